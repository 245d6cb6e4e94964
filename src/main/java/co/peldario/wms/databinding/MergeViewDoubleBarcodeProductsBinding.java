/*
 * Holds the recycler view placed inside a caller's container, so code using that container can
 * reach the list directly. inflate puts the layout's views into the given parent and binds the
 * parent itself, so getRoot returns the caller's container rather than a new view. If the recycler
 * is missing, binding fails instead of producing a binding that holds a null field.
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
 * Binding for the double barcode products layout. Its only field is recyclerView, a
 * PeldarioEmptyRecyclerView.
 */
public final class MergeViewDoubleBarcodeProductsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  private MergeViewDoubleBarcodeProductsBinding(@NonNull View rootView,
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
  public static MergeViewDoubleBarcodeProductsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no standalone root to fall back on, so a null parent is rejected with the message
    // "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_view_double_barcode_products, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeViewDoubleBarcodeProductsBinding bind(@NonNull View rootView) {
    PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    // A missing recyclerView stops binding with an exception that carries its resource name, so
    // callers never receive a binding with a null field.
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.recyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MergeViewDoubleBarcodeProductsBinding(rootView, recyclerView);
  }
}
