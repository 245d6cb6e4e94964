/*
 * Binds one counting row of batch details. inflate builds the row layout and passes its root to
 * bind, which finds six children under the root and stores them with the root in an immutable
 * holder. Callers then fill the expiration date, quantity, reasons, serial and title from the
 * public fields. bind throws as soon as any child id is absent, so a binding is never returned
 * with only some of its views filled in.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

/**
 * Holds final view references only. The views belong to the inflated layout tree, and this object
 * keeps no other state.
 */
public final class ViewBatchesListCountingItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView expirationDate;

    @NonNull
    public final TextView quantity;

    @NonNull
    public final TextView reasons;

    @NonNull
    public final LinearLayout reasonsLayout;

    @NonNull
    public final TextView serial;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ViewBatchesListCountingItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView expirationDate, @NonNull TextView quantity,
            @NonNull TextView reasons, @NonNull LinearLayout reasonsLayout,
            @NonNull TextView serial, @NonNull TextView title) {
        this.rootView = rootView;
        this.expirationDate = expirationDate;
        this.quantity = quantity;
        this.reasons = reasons;
        this.reasonsLayout = reasonsLayout;
        this.serial = serial;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the row stays detached and gets no layout params from a
     * container.
     */
    @NonNull
    public static ViewBatchesListCountingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBatchesListCountingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // from it, while the actual attaching is done below. attachToParent may be true only with
        // a non-null parent, because addView is called on it directly.
        View root = inflater.inflate(R.layout.view_batches_list_counting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBatchesListCountingItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // The lookup order decides which id is reported. If both quantity and title are absent,
        // the message names quantity, because the block is left at the first null.
        missingId: {
            id = R.id.expiration_date;
            TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
            if (expirationDate == null) {
                break missingId;
            }

            id = R.id.quantity;
            TextView quantity = ViewBindings.findChildViewById(rootView, id);
            if (quantity == null) {
                break missingId;
            }

            id = R.id.reasons;
            TextView reasons = ViewBindings.findChildViewById(rootView, id);
            if (reasons == null) {
                break missingId;
            }

            id = R.id.reasonsLayout;
            LinearLayout reasonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (reasonsLayout == null) {
                break missingId;
            }

            id = R.id.serial;
            TextView serial = ViewBindings.findChildViewById(rootView, id);
            if (serial == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout, even after
            // all six children were found.
            return new ViewBatchesListCountingItemBinding((LinearLayout) rootView, expirationDate,
                    quantity, reasons, reasonsLayout, serial, title);
        }
        // Turns the numeric id into a readable name such as co.peldario.wms:id/serial for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
