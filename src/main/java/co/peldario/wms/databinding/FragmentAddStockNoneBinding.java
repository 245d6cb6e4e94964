/*
 * Holds typed references to the views of the fragment_add_stock_none layout, so callers read
 * fields instead of searching the view tree. Both inflate overloads end in bind, which checks the
 * required children in a fixed order and either returns a complete instance or throws. Each child
 * field is checked for null before the private constructor runs, so a returned binding can be used
 * without null checks. The ready button is kept as a nested ViewButtonReadyBinding built from the
 * child view found in bind.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.AddProductHeader;

import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.ExpandableFabLayout;

/**
 * A view binding for the fragment_add_stock_none layout.
 *
 * This class provides a direct reference to the views in the layout,
 * allowing easy access without the need for findViewById calls.
 */

public final class FragmentAddStockNoneBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Refers to the same RelativeLayout object as rootView, since bind assigns both from the one
     * cast root.
     */
    public final RelativeLayout addProductNoneActivity;

    public final ExpandableFab addQuantityFab;

    public final ExpandableFabLayout addQuantityFabLayout;

    /**
     * The child found under R.id.btnReady, wrapped in its own binding so its inner views are
     * reached through this object's fields rather than through a raw View.
     */
    public final ViewButtonReadyBinding btnReady;

    public final AddProductHeader productHeader;

    public final TextView totalCount;

    private FragmentAddStockNoneBinding(RelativeLayout rootView,
            RelativeLayout addProductNoneActivity, ExpandableFab addQuantityFab,
            ExpandableFabLayout addQuantityFabLayout, ViewButtonReadyBinding btnReady,
            AddProductHeader productHeader, TextView totalCount) {
        this.rootView = rootView;
        this.addProductNoneActivity = addProductNoneActivity;
        this.addQuantityFab = addQuantityFab;
        this.addQuantityFabLayout = addQuantityFabLayout;
        this.btnReady = btnReady;
        this.productHeader = productHeader;
        this.totalCount = totalCount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddStockNoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddStockNoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent but always with attach false, so the root gets layout parameters that suit
        // that parent without being added yet; the addView below then does the attaching, at most
        // once.
        View root = inflater.inflate(R.layout.fragment_add_stock_none, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddStockNoneBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The cast throws ClassCastException if the given root is not a RelativeLayout, before
            // any child lookup runs.
            RelativeLayout addProductNoneActivity = (RelativeLayout) rootView;

            // Each id is stored before its lookup so that, after a break, id names the view that
            // failed; the checks run in field order, so with both addQuantityFab and totalCount
            // missing, the message names addQuantityFab.
            id = R.id.addQuantityFab;
            // findChildViewById searches below rootView, and its generic result is cast on
            // assignment, so a view with this id but another type throws ClassCastException here.
            ExpandableFab addQuantityFab = ViewBindings.findChildViewById(rootView, id);
            if (addQuantityFab == null) {
                break missingId;
            }

            id = R.id.addQuantityFabLayout;
            ExpandableFabLayout addQuantityFabLayout = ViewBindings.findChildViewById(rootView, id);
            if (addQuantityFabLayout == null) {
                break missingId;
            }

            id = R.id.btnReady;
            View btnReady = ViewBindings.findChildViewById(rootView, id);
            if (btnReady == null) {
                break missingId;
            }
            ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

            id = R.id.productHeader;
            AddProductHeader productHeader = ViewBindings.findChildViewById(rootView, id);
            if (productHeader == null) {
                break missingId;
            }

            id = R.id.totalCount;
            TextView totalCount = ViewBindings.findChildViewById(rootView, id);
            if (totalCount == null) {
                break missingId;
            }

            return new FragmentAddStockNoneBinding((RelativeLayout) rootView,
                    addProductNoneActivity, addQuantityFab, addQuantityFabLayout, binding_btnReady,
                    productHeader, totalCount);
        }
        // Reached only through a break; getResourceName turns the numeric id into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
