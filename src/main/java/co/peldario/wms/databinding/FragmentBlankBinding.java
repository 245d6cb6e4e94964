/*
 * Wraps the root of the fragment_blank layout, which has no child views to look up. Both inflate
 * overloads end in bind, which rejects a null root and casts the root to ConstraintLayout.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.peldario.wms.R;

/**
 * A basic view binding class for a blank fragment, holding only its root view.
 */

public final class FragmentBlankBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private FragmentBlankBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the root is added at most once, by the addView below;
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_blank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBlankBinding bind(@NonNull View rootView) {
        // Null fails with the message rootView; a root of another type throws ClassCastException
        // on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentBlankBinding((ConstraintLayout) rootView);
    }
}
