/*
 * Binds the fragment_loading_unit_batches_list layout, a RelativeLayout root holding an expandable
 * add-batch button with its layout, three text views, an empty-aware recycler view and an included
 * finish button. bind finds each child by id in order. For the include, it finds the include's
 * root view and wraps it in a ViewButtonFinishBinding, so callers reach that button through a
 * nested binding rather than a plain view. Any missing id stops the lookup chain and raises an
 * exception that names that id.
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

public final class FragmentLoadingUnitBatchesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableFab addBatchFab;

  @NonNull
  public final ExpandableFabLayout addBatchFabLayout;

  /**
   * Same object as rootView; it comes from a cast of the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout batchesListActivity;

  /**
   * Not a view but the binding of the included finish-button layout. Reach its widgets through
   * this field, and the included root through its getRoot.
   */
  @NonNull
  public final ViewButtonFinishBinding btnFinish;

  @NonNull
  public final TextView loadingUnitBarcode;

  @NonNull
  public final TextView productName;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final TextView requestedQuantity;

  private FragmentLoadingUnitBatchesListBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableFab addBatchFab, @NonNull ExpandableFabLayout addBatchFabLayout,
      @NonNull RelativeLayout batchesListActivity, @NonNull ViewButtonFinishBinding btnFinish,
      @NonNull TextView loadingUnitBarcode, @NonNull TextView productName,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull TextView requestedQuantity) {
    this.rootView = rootView;
    this.addBatchFab = addBatchFab;
    this.addBatchFabLayout = addBatchFabLayout;
    this.batchesListActivity = batchesListActivity;
    this.btnFinish = btnFinish;
    this.loadingUnitBarcode = loadingUnitBarcode;
    this.productName = productName;
    this.recyclerView = recyclerView;
    this.requestedQuantity = requestedQuantity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingUnitBatchesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; addView does it afterwards, so a true attachToParent
   * requires a non-null parent.
   */
  @NonNull
  public static FragmentLoadingUnitBatchesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loading_unit_batches_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingUnitBatchesListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it pointing at the view
    // that was missing.
    missingId: {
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

      // A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout batchesListActivity = (RelativeLayout) rootView;

      id = R.id.btnFinish;
      // The include is first found as a plain View by its id. The null check covers the case where
      // the include is absent entirely, before the nested bind is attempted.
      View btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }
      ViewButtonFinishBinding binding_btnFinish = ViewButtonFinishBinding.bind(btnFinish);

      id = R.id.loadingUnitBarcode;
      TextView loadingUnitBarcode = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitBarcode == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.requestedQuantity;
      TextView requestedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (requestedQuantity == null) {
        break missingId;
      }

      // The nested binding_btnFinish is passed, not the raw btnFinish view, which matches the
      // constructor's ViewButtonFinishBinding parameter.
      return new FragmentLoadingUnitBatchesListBinding((RelativeLayout) rootView, addBatchFab,
          addBatchFabLayout, batchesListActivity, binding_btnFinish, loadingUnitBarcode,
          productName, recyclerView, requestedQuantity);
    }
    // Example: if requestedQuantity is absent, id holds R.id.requestedQuantity. The message ends
    // with its full resource name in package:id/requestedQuantity form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
