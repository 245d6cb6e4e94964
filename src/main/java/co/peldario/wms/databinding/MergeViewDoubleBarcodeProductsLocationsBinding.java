/*
 * Exposes the recycler view of the products and locations layout after that layout has been added
 * into a caller's container. inflate attaches the views to the parent and then binds the parent,
 * so the container serves as root. bind performs one lookup and throws with the view's resource
 * name when the lookup fails.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

/**
 * Binding for the products and locations layout. Like the products binding, it exposes a single
 * PeldarioEmptyRecyclerView under the id recyclerView.
 */
public final class MergeViewDoubleBarcodeProductsLocationsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  private MergeViewDoubleBarcodeProductsLocationsBinding(@NonNull View rootView,
      @NonNull PeldarioEmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeViewDoubleBarcodeProductsLocationsBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull does not stop a null at runtime, and inflating into a
    // null parent would leave no view to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent, which is why the next step binds parent
    // instead of a returned root.
    inflater.inflate(R.layout.merge_view_double_barcode_products_locations, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeViewDoubleBarcodeProductsLocationsBinding bind(@NonNull View rootView) {
    PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    // Only children of rootView are searched, so the recycler must be nested inside the container
    // for this lookup to succeed.
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.recyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MergeViewDoubleBarcodeProductsLocationsBinding(rootView, recyclerView);
  }
}
