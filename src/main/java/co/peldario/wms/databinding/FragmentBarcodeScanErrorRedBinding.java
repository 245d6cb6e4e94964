/*
 * Wraps the root of the fragment_barcode_scan_error_red layout, which has no child views to look
 * up, so bind only checks for null and casts. Both inflate overloads end in bind and return a
 * binding whose two fields refer to the same LinearLayout.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.peldario.wms.R;

/**
 * View binding for the fragment_barcode_scan_error_red layout.
 */

public final class FragmentBarcodeScanErrorRedBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout fragmentBarcodeScanError;

    private FragmentBarcodeScanErrorRedBinding(LinearLayout rootView,
            LinearLayout fragmentBarcodeScanError) {
        this.rootView = rootView;
        this.fragmentBarcodeScanError = fragmentBarcodeScanError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBarcodeScanErrorRedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBarcodeScanErrorRedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here even when attaching, so the explicit addView below is the only
        // attach; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_barcode_scan_error_red, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBarcodeScanErrorRedBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView instead of passing through the cast; a
        // root that is not a LinearLayout throws ClassCastException on the next line.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout fragmentBarcodeScanError = (LinearLayout) rootView;

        return new FragmentBarcodeScanErrorRedBinding((LinearLayout) rootView,
                fragmentBarcodeScanError);
    }
}
