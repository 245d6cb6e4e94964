/*
 * Connects the fragment_search_order layout to typed references: three labels, two separate
 * barcode scanners (one held as orderNumberBarcodeScannerView, one as productBarcodeScannerView),
 * a list view, a SearchView and a SwipeRefreshLayout. The inflate overloads inflate the root and
 * pass it to bind, which looks up each child by id in declaration order. searchOrderFragment is
 * the root LinearLayout, the same object getRoot returns. The first id not found among the root's
 * children ends bind with a NullPointerException naming it.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentSearchOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblProduct;

  @NonNull
  public final TextView lblSummary;

  @NonNull
  public final TextView lblSupplier;

  @NonNull
  public final BarcodeScannerView orderNumberBarcodeScannerView;

  @NonNull
  public final BarcodeScannerView productBarcodeScannerView;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchOrderFragment;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentSearchOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView lblProduct,
      @NonNull TextView lblSummary, @NonNull TextView lblSupplier,
      @NonNull BarcodeScannerView orderNumberBarcodeScannerView,
      @NonNull BarcodeScannerView productBarcodeScannerView,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull LinearLayout searchOrderFragment,
      @NonNull SearchView searchView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.lblProduct = lblProduct;
    this.lblSummary = lblSummary;
    this.lblSupplier = lblSupplier;
    this.orderNumberBarcodeScannerView = orderNumberBarcodeScannerView;
    this.productBarcodeScannerView = productBarcodeScannerView;
    this.recyclerView = recyclerView;
    this.searchOrderFragment = searchOrderFragment;
    this.searchView = searchView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent.
    View root = inflater.inflate(R.layout.fragment_search_order, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws. Because addView precedes bind, a
      // missing-view exception leaves the root already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order below, so only the first missing view is reported: if both
    // searchView and swipeRefreshLayout are absent, id equals R.id.searchView at the break, and
    // swipeRefreshLayout is never checked.
    missingId: {
      id = R.id.lblProduct;
      TextView lblProduct = ViewBindings.findChildViewById(rootView, id);
      if (lblProduct == null) {
        break missingId;
      }

      id = R.id.lblSummary;
      TextView lblSummary = ViewBindings.findChildViewById(rootView, id);
      if (lblSummary == null) {
        break missingId;
      }

      id = R.id.lblSupplier;
      TextView lblSupplier = ViewBindings.findChildViewById(rootView, id);
      if (lblSupplier == null) {
        break missingId;
      }

      id = R.id.orderNumberBarcodeScannerView;
      // findChildViewById searches the root's children and returns null when no descendant has
      // this id.
      BarcodeScannerView orderNumberBarcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberBarcodeScannerView == null) {
        break missingId;
      }

      id = R.id.productBarcodeScannerView;
      BarcodeScannerView productBarcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (productBarcodeScannerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root by cast in the middle of the lookups, so it never causes a break; a
      // non-LinearLayout root throws ClassCastException.
      LinearLayout searchOrderFragment = (LinearLayout) rootView;

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new FragmentSearchOrderBinding((LinearLayout) rootView, lblProduct, lblSummary,
          lblSupplier, orderNumberBarcodeScannerView, productBarcodeScannerView, recyclerView,
          searchOrderFragment, searchView, swipeRefreshLayout);
    }
    // Converts the failed id to its package:type/entry resource name; an id unknown to the
    // resources makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
