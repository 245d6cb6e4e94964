/*
 * Binds the fragment_home_picking layout, exposing a barcode scanner view, a search row, a list
 * view and a swipe-to-refresh container, plus the root LinearLayout. inflate builds the tree and
 * passes it to bind. bind verifies each required child in turn. It returns the binding only when
 * all four are present; otherwise it throws naming the first absent one.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentHomePickingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final LinearLayout homePickingFragment;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentHomePickingBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull LinearLayout homePickingFragment,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull LinearLayout searchLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.homePickingFragment = homePickingFragment;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePickingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePickingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false passed to inflate keeps the inflater from attaching; the conditional addView does
    // that step instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_picking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePickingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // barcodeScannerView is checked before the root is cast. A missing scanner is therefore
      // reported even when the root has the wrong type.
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      // The root doubles as homePickingFragment. Casting it to LinearLayout throws
      // ClassCastException if the layout root is another view type.
      LinearLayout homePickingFragment = (LinearLayout) rootView;

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Lookup order is barcodeScannerView, recyclerView, searchLayout, swipeRefreshLayout. If
      // searchLayout and swipeRefreshLayout are both missing, id holds R.id.searchLayout when the
      // break happens, so only that one is named.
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

      return new FragmentHomePickingBinding((LinearLayout) rootView, barcodeScannerView,
          homePickingFragment, recyclerView, searchLayout, swipeRefreshLayout);
    }
    // Only a break reaches this point, and id then holds the last resource assigned, the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
