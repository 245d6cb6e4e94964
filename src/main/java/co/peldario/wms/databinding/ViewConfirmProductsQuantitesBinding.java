/*
 * Binds a product row for confirming quantities. inflate builds it, and bind fetches five labels
 * from under the root: an item title, the article number, the SKU, a quantity and a type. The root
 * LinearLayout is also exposed as mainLayout, so callers can style or click the whole row through
 * either name. bind either returns a binding with every field set or throws with the id of the
 * first absent label.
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

public final class ViewConfirmProductsQuantitesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final TextView lblProductArticleNumber;

    @NonNull
    public final TextView lblProductSku;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView quantityTextView;

    @NonNull
    public final TextView typeTextView;

    /**
     * Private. Only bind calls it, after each argument has been found or cast.
     */
    private ViewConfirmProductsQuantitesBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemTitle, @NonNull TextView lblProductArticleNumber,
            @NonNull TextView lblProductSku, @NonNull LinearLayout mainLayout,
            @NonNull TextView quantityTextView, @NonNull TextView typeTextView) {
        this.rootView = rootView;
        this.itemTitle = itemTitle;
        this.lblProductArticleNumber = lblProductArticleNumber;
        this.lblProductSku = lblProductSku;
        this.mainLayout = mainLayout;
        this.quantityTextView = quantityTextView;
        this.typeTextView = typeTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewConfirmProductsQuantitesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewConfirmProductsQuantitesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, and attaching happens through addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_confirm_products_quantites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewConfirmProductsQuantitesBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Lookups follow this order: itemTitle, lblProductArticleNumber, lblProductSku,
        // quantity_text_view, type_text_view. If the SKU and type labels are both missing, the
        // message names lblProductSku.
        missingId: {
            id = R.id.itemTitle;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.lblProductArticleNumber;
            TextView lblProductArticleNumber = ViewBindings.findChildViewById(rootView, id);
            if (lblProductArticleNumber == null) {
                break missingId;
            }

            id = R.id.lblProductSku;
            TextView lblProductSku = ViewBindings.findChildViewById(rootView, id);
            if (lblProductSku == null) {
                break missingId;
            }

            // The root cast to LinearLayout. It fails with ClassCastException for any other root
            // type, but only once the first three labels were found.
            LinearLayout mainLayout = (LinearLayout) rootView;

            // The layout id is quantity_text_view while the field is quantityTextView. Renaming
            // the id in the layout means updating this R.id reference.
            id = R.id.quantity_text_view;
            TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
            if (quantityTextView == null) {
                break missingId;
            }

            // The same snake_case id to camelCase field mapping applies to type_text_view and
            // typeTextView.
            id = R.id.type_text_view;
            TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
            if (typeTextView == null) {
                break missingId;
            }

            return new ViewConfirmProductsQuantitesBinding((LinearLayout) rootView, itemTitle,
                    lblProductArticleNumber, lblProductSku, mainLayout, quantityTextView,
                    typeTextView);
        }
        // Resolves the id of the failed lookup into a name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
