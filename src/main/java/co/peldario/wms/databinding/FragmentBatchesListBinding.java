/*
 * Either inflate overload inflates fragment_batches_list and passes its root to bind. bind
 * resolves the expandable add button and its layout, the finish button, the product name label and
 * the list, in that order. The first missing child stops bind with a NullPointerException naming
 * its id, so any binding returned has every child field set. The finish button is wrapped in its
 * own ViewButtonFinishBinding, and the root is stored twice, as rootView and as
 * batchesListActivity.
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
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.ExpandableFabLayout;

/**
 * This binding class is responsible for binding the layout components of the fragment
 * related to the display of a list of batches. It holds references to views defined in
 * the layout 'fragment_batches_list', providing direct access to the UI elements from
 * the fragment code without manual view lookups with `findViewById`.
 */

public final class FragmentBatchesListBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * addBatchFab and addBatchFabLayout are each found by their own id; bind does not check how
     * the two are nested.
     */
    public final ExpandableFab addBatchFab;

    public final ExpandableFabLayout addBatchFabLayout;

    public final RelativeLayout batchesListActivity;

    /**
     * Nested binding for the finish button, so its inner views are reached through this object
     * rather than through the raw view.
     */
    public final ViewButtonFinishBinding btnFinish;

    public final TextView productName;

    public final PeldarioEmptyRecyclerView recyclerView;

    private FragmentBatchesListBinding(RelativeLayout rootView, ExpandableFab addBatchFab,
            ExpandableFabLayout addBatchFabLayout, RelativeLayout batchesListActivity,
            ViewButtonFinishBinding btnFinish, TextView productName,
            PeldarioEmptyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.addBatchFab = addBatchFab;
        this.addBatchFabLayout = addBatchFabLayout;
        this.batchesListActivity = batchesListActivity;
        this.btnFinish = btnFinish;
        this.productName = productName;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBatchesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBatchesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached but with the parent's layout parameters; attaching is left
        // to the addView below.
        View root = inflater.inflate(R.layout.fragment_batches_list, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBatchesListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Checks run in field order, so with both addBatchFab and recyclerView missing, the
            // message names addBatchFab.
            id = R.id.addBatchFab;
            ExpandableFab addBatchFab = ViewBindings.findChildViewById(rootView, id);
            if (addBatchFab == null) {
                break missingId;
            }

            id = R.id.addBatchFabLayout;
            ExpandableFabLayout addBatchFabLayout = ViewBindings.findChildViewById(rootView, id);
            if (addBatchFabLayout == null) {
                break missingId;
            }

            // The root cast comes after the two button lookups, so a root that is not a
            // RelativeLayout is reported only once those two are found.
            RelativeLayout batchesListActivity = (RelativeLayout) rootView;

            id = R.id.btnFinish;
            View btnFinish = ViewBindings.findChildViewById(rootView, id);
            if (btnFinish == null) {
                break missingId;
            }
            // The finish-button child is bound as its own layout before the remaining lookups run.
            ViewButtonFinishBinding binding_btnFinish = ViewButtonFinishBinding.bind(btnFinish);

            id = R.id.productName;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // A child with this id that is not a PeldarioEmptyRecyclerView throws
            // ClassCastException at this assignment.
            PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentBatchesListBinding((RelativeLayout) rootView, addBatchFab,
                    addBatchFabLayout, batchesListActivity, binding_btnFinish, productName,
                    recyclerView);
        }
        // Reached only through a break; id holds the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
