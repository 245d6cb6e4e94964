/*
 * Gives typed access to the single barcode scanner view in the fragment_barcode_scanner layout.
 * The inflate overloads inflate the layout, optionally add it to a parent, and pass the root to
 * bind. bind returns a binding only when the scanner child is present; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;

/**
 * FragmentBarcodeScannerBinding class contains a single view, barcodeScannerView,
 * which is used for displaying and interacting with a barcode scanner.
 */

public final class FragmentBarcodeScannerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final BarcodeScannerView barcodeScannerView;

    private FragmentBarcodeScannerBinding(LinearLayout rootView,
            BarcodeScannerView barcodeScannerView) {
        this.rootView = rootView;
        this.barcodeScannerView = barcodeScannerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout parameters; the addView
        // below is the single attach point.
        View root = inflater.inflate(R.layout.fragment_barcode_scanner, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBarcodeScannerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // findChildViewById searches below the root, not the root itself; a child with this id
            // of another type throws ClassCastException on assignment.
            id = R.id.barcodeScannerView;
            BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
            if (barcodeScannerView == null) {
                break missingId;
            }

            // The root is cast only after the scanner is found, so a root that is not a
            // LinearLayout surfaces as ClassCastException here.
            return new FragmentBarcodeScannerBinding((LinearLayout) rootView, barcodeScannerView);
        }
        // Reached only through a break, with id holding the scanner's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
