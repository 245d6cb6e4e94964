/*
 * Binds one row of the counting home list, which shows a task, a title, and location and product
 * values each with its own caption label. inflate builds the row and bind collects six TextViews
 * under the root. The root LinearLayout is exposed twice, as getRoot and as itemMainLayout. Any
 * missing label aborts bind with an exception naming its id, so callers can fill every field
 * without null checks.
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
 * Immutable after construction. Each public field points into the same inflated row.
 */
public final class ViewCountingHomeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemMainLayout;

    @NonNull
    public final TextView lblTask;

    @NonNull
    public final TextView lblTitle;

    @NonNull
    public final TextView location;

    @NonNull
    public final TextView locationTitle;

    @NonNull
    public final TextView product;

    @NonNull
    public final TextView productTitle;

    private ViewCountingHomeItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemMainLayout, @NonNull TextView lblTask,
            @NonNull TextView lblTitle, @NonNull TextView location,
            @NonNull TextView locationTitle, @NonNull TextView product,
            @NonNull TextView productTitle) {
        this.rootView = rootView;
        this.itemMainLayout = itemMainLayout;
        this.lblTask = lblTask;
        this.lblTitle = lblTitle;
        this.location = location;
        this.locationTitle = locationTitle;
        this.product = product;
        this.productTitle = productTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCountingHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCountingHomeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. attachToParent true without a parent would call
        // addView on null, so the two must be passed together.
        View root = inflater.inflate(R.layout.view_counting_home_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCountingHomeItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // The order is lblTask, lblTitle, location, locationTitle, product, productTitle. For
        // example, with location and product both absent, the reported id is location.
        missingId: {
            // Unlike the sibling row bindings, this cast runs before any lookup. A root that is
            // not a LinearLayout throws ClassCastException even when children are missing, and
            // never reaches the missing-id message.
            LinearLayout itemMainLayout = (LinearLayout) rootView;

            id = R.id.lblTask;
            TextView lblTask = ViewBindings.findChildViewById(rootView, id);
            if (lblTask == null) {
                break missingId;
            }

            id = R.id.lblTitle;
            TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
            if (lblTitle == null) {
                break missingId;
            }

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.locationTitle;
            TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
            if (locationTitle == null) {
                break missingId;
            }

            id = R.id.product;
            TextView product = ViewBindings.findChildViewById(rootView, id);
            if (product == null) {
                break missingId;
            }

            id = R.id.productTitle;
            TextView productTitle = ViewBindings.findChildViewById(rootView, id);
            if (productTitle == null) {
                break missingId;
            }

            // The root is cast again for rootView, so both the itemMainLayout field and getRoot
            // return this one view.
            return new ViewCountingHomeItemBinding((LinearLayout) rootView, itemMainLayout, lblTask,
                    lblTitle, location, locationTitle, product, productTitle);
        }
        // Only reached by a break, so id names the first label not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
