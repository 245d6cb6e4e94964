/*
 * Binds the fragment_home_replenishment layout, whose root is a RelativeLayout. It exposes an
 * expandable FAB and its layout, a list view, a search row, a swipe-to-refresh container and a
 * nested binding for the searchBarcodeFragment view. inflate creates the tree and calls bind,
 * which resolves children in a fixed order. For the nested view, bind delegates to
 * MergeViewBarcodeScannerBinding.bind. The binding exists only once every step has succeeded.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.ExpandableFabLayout;

public final class FragmentHomeReplenishmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableFab addMovementFab;

  @NonNull
  public final ExpandableFabLayout addMovementFabLayout;

  @NonNull
  public final RelativeLayout homeReplenishmentFragment;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  /**
   * Holds a binding object rather than a View. Callers reach the scanner's own children through
   * this field's members, not through this class.
   */
  @NonNull
  public final MergeViewBarcodeScannerBinding searchBarcodeFragment;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentHomeReplenishmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableFab addMovementFab, @NonNull ExpandableFabLayout addMovementFabLayout,
      @NonNull RelativeLayout homeReplenishmentFragment,
      @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull MergeViewBarcodeScannerBinding searchBarcodeFragment,
      @NonNull LinearLayout searchLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.addMovementFab = addMovementFab;
    this.addMovementFabLayout = addMovementFabLayout;
    this.homeReplenishmentFragment = homeReplenishmentFragment;
    this.recyclerView = recyclerView;
    this.searchBarcodeFragment = searchBarcodeFragment;
    this.searchLayout = searchLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeReplenishmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeReplenishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by an optional addView means a true attachToParent with a null
    // parent fails at the addView call.
    View root = inflater.inflate(R.layout.fragment_home_replenishment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeReplenishmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The FAB and its layout are checked before the root cast, so a layout missing either is
      // reported by name even if the root type is wrong.
      id = R.id.addMovementFab;
      ExpandableFab addMovementFab = ViewBindings.findChildViewById(rootView, id);
      if (addMovementFab == null) {
        break missingId;
      }

      id = R.id.addMovementFabLayout;
      ExpandableFabLayout addMovementFabLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMovementFabLayout == null) {
        break missingId;
      }

      // The RelativeLayout root is both rootView and homeReplenishmentFragment. Any other root
      // type throws ClassCastException here.
      RelativeLayout homeReplenishmentFragment = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBarcodeFragment;
      // Found as a plain View because it is passed on to another binding rather than stored
      // directly. A null result breaks out with id set to R.id.searchBarcodeFragment.
      View searchBarcodeFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchBarcodeFragment == null) {
        break missingId;
      }
      // The found view is handed to MergeViewBarcodeScannerBinding.bind. Any failure inside that
      // call propagates from here before searchLayout or swipeRefreshLayout is checked.
      MergeViewBarcodeScannerBinding binding_searchBarcodeFragment = MergeViewBarcodeScannerBinding.bind(searchBarcodeFragment);

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The nested binding, not the raw searchBarcodeFragment view, is passed to the constructor.
      return new FragmentHomeReplenishmentBinding((RelativeLayout) rootView, addMovementFab,
          addMovementFabLayout, homeReplenishmentFragment, recyclerView,
          binding_searchBarcodeFragment, searchLayout, swipeRefreshLayout);
    }
    // id names the first failure among addMovementFab, addMovementFabLayout, recyclerView,
    // searchBarcodeFragment, searchLayout and swipeRefreshLayout, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
