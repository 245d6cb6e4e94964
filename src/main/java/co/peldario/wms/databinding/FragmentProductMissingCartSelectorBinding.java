/*
 * Binds a LinearLayout-rooted layout that holds a barcode scanner view and a list view. It either
 * inflates the layout or accepts an existing tree, and it checks that both children exist before
 * building the object. The root is exposed twice: privately through getRoot and publicly as
 * productMissingCartSelectorFragment.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentProductMissingCartSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final LinearLayout productMissingCartSelectorFragment;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  private FragmentProductMissingCartSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView,
      @NonNull LinearLayout productMissingCartSelectorFragment,
      @NonNull PeldarioEmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.productMissingCartSelectorFragment = productMissingCartSelectorFragment;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductMissingCartSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductMissingCartSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only lends layout parameters; attaching with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_product_missing_cart_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductMissingCartSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id still naming the view
    // that was not found.
    missingId: {
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      // The root itself, taken by cast because findChildViewById only searches below the root. It
      // cannot be missing, so it needs no check and leaves id unchanged.
      LinearLayout productMissingCartSelectorFragment = (LinearLayout) rootView;

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentProductMissingCartSelectorBinding((LinearLayout) rootView,
          barcodeScannerView, productMissingCartSelectorFragment, recyclerView);
    }
    // Example: with recyclerView absent, id holds R.id.recyclerView and the exception message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
