/*
 * Wraps the single Button that forms the whole accent-button layout. inflate creates it and may
 * add it to a parent, and bind casts the root into the binding. No children are looked up, so
 * getRoot is the only view this binding exposes.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.peldario.wms.R;

public final class ViewButtonAccentBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    private ViewButtonAccentBinding(@NonNull Button rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewButtonAccentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewButtonAccentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. A true attachToParent needs a non-null
        // parent for the addView call.
        View root = inflater.inflate(R.layout.view_button_accent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewButtonAccentBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast and produce a binding whose getRoot
        // returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewButtonAccentBinding((Button) rootView);
    }
}
