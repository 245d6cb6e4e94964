/*
 * Binds a lot row that pairs lot details with an editable quantity. inflate builds the row, and
 * bind gathers the indicator image, a QuantityInputEditText, and four labels for batch code,
 * expiration date, free units and measure unit. The root LinearLayout is also exposed as
 * itemMainLayout. Every view is checked in bind, so once a binding exists all seven public fields
 * are non-null and callers can read the entered quantity or fill the labels without null checks.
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
import co.peldario.wms.ui.common.QuantityInputEditText;

public final class ViewConfirmLotOrSerialLotItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgIndicator;

    /**
     * Typed as the custom input class. If the layout puts a view of another class under this id,
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final QuantityInputEditText inputQuantityEditText;

    @NonNull
    public final LinearLayout itemMainLayout;

    @NonNull
    public final TextView lblBatchCode;

    @NonNull
    public final TextView lblExpirationDate;

    @NonNull
    public final TextView lblFreeUnits;

    @NonNull
    public final TextView lblMeasureUnit;

    private ViewConfirmLotOrSerialLotItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgIndicator, @NonNull QuantityInputEditText inputQuantityEditText,
            @NonNull LinearLayout itemMainLayout, @NonNull TextView lblBatchCode,
            @NonNull TextView lblExpirationDate, @NonNull TextView lblFreeUnits,
            @NonNull TextView lblMeasureUnit) {
        this.rootView = rootView;
        this.imgIndicator = imgIndicator;
        this.inputQuantityEditText = inputQuantityEditText;
        this.itemMainLayout = itemMainLayout;
        this.lblBatchCode = lblBatchCode;
        this.lblExpirationDate = lblExpirationDate;
        this.lblFreeUnits = lblFreeUnits;
        this.lblMeasureUnit = lblMeasureUnit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewConfirmLotOrSerialLotItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewConfirmLotOrSerialLotItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only, and when attachToParent is true it must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.view_confirm_lot_or_serial_lot_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewConfirmLotOrSerialLotItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Checks run in this order: imgIndicator, inputQuantityEditText, then the labels. For
        // example, with both lblFreeUnits and lblMeasureUnit absent, the message names
        // lblFreeUnits.
        missingId: {
            id = R.id.imgIndicator;
            ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
            if (imgIndicator == null) {
                break missingId;
            }

            id = R.id.inputQuantityEditText;
            QuantityInputEditText inputQuantityEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputQuantityEditText == null) {
                break missingId;
            }

            // Same object as the root. Because the cast comes after two lookups, a root that lacks
            // imgIndicator reports the missing id rather than a ClassCastException.
            LinearLayout itemMainLayout = (LinearLayout) rootView;

            id = R.id.lblBatchCode;
            TextView lblBatchCode = ViewBindings.findChildViewById(rootView, id);
            if (lblBatchCode == null) {
                break missingId;
            }

            id = R.id.lblExpirationDate;
            TextView lblExpirationDate = ViewBindings.findChildViewById(rootView, id);
            if (lblExpirationDate == null) {
                break missingId;
            }

            id = R.id.lblFreeUnits;
            TextView lblFreeUnits = ViewBindings.findChildViewById(rootView, id);
            if (lblFreeUnits == null) {
                break missingId;
            }

            id = R.id.lblMeasureUnit;
            TextView lblMeasureUnit = ViewBindings.findChildViewById(rootView, id);
            if (lblMeasureUnit == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView field, so getRoot and itemMainLayout
            // return the same view.
            return new ViewConfirmLotOrSerialLotItemBinding((LinearLayout) rootView, imgIndicator,
                    inputQuantityEditText, itemMainLayout, lblBatchCode, lblExpirationDate,
                    lblFreeUnits, lblMeasureUnit);
        }
        // id holds whichever lookup failed, because each step assigns id before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
