/*
 * Binds a confirmation row showing an indicator image, a title and a quantity. inflate builds the
 * row, and bind collects the image and two labels from under the root. The root LinearLayout is
 * also exposed as itemMainLayout, so the same container is reachable through two names. A missing
 * child makes bind throw with that child's id.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewConfirmLotOrSerialItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgIndicator;

    @NonNull
    public final LinearLayout itemMainLayout;

    @NonNull
    public final TextView lblQuantity;

    @NonNull
    public final TextView lblTitle;

    private ViewConfirmLotOrSerialItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgIndicator, @NonNull LinearLayout itemMainLayout,
            @NonNull TextView lblQuantity, @NonNull TextView lblTitle) {
        this.rootView = rootView;
        this.imgIndicator = imgIndicator;
        this.itemMainLayout = itemMainLayout;
        this.lblQuantity = lblQuantity;
        this.lblTitle = lblTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewConfirmLotOrSerialItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewConfirmLotOrSerialItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to build layout params, and addView does the
        // attaching. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.view_confirm_lot_or_serial_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewConfirmLotOrSerialItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // The three lookups run in a fixed order, so when several children are absent the earliest
        // is reported: imgIndicator before lblQuantity, and lblQuantity before lblTitle.
        missingId: {
            id = R.id.imgIndicator;
            ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
            if (imgIndicator == null) {
                break missingId;
            }

            // This is the root itself, taken by cast rather than by id. It throws
            // ClassCastException right away if the root is not a LinearLayout, before the label
            // lookups run.
            LinearLayout itemMainLayout = (LinearLayout) rootView;

            id = R.id.lblQuantity;
            TextView lblQuantity = ViewBindings.findChildViewById(rootView, id);
            if (lblQuantity == null) {
                break missingId;
            }

            id = R.id.lblTitle;
            TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
            if (lblTitle == null) {
                break missingId;
            }

            return new ViewConfirmLotOrSerialItemBinding((LinearLayout) rootView, imgIndicator,
                    itemMainLayout, lblQuantity, lblTitle);
        }
        // Reached only through a break, with id still holding the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
