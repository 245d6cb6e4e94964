/*
 * Both inflate overloads inflate fragment_add_stock_serial and hand its root to bind, which looks
 * up each required child in a fixed order and throws on the first missing one. Every instance
 * returned therefore has all of its child fields set. The ready button is kept as a nested
 * ViewButtonReadyBinding built from the child found in bind.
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
import co.peldario.wms.ui.common.AddProductHeader;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

/**
 * A view binding for the fragment_add_stock_serial layout, holding the barcode scanner,
 * the product header, the list and the ready button.
 */

public final class FragmentAddStockSerialBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The same LinearLayout object as rootView; both are taken from the cast root in bind.
   */
  public final LinearLayout addStockSerialFragment;

  public final BarcodeScannerView barcodeScannerView;

  public final ViewButtonReadyBinding btnReady;

  public final AddProductHeader productHeader;

  public final PeldarioEmptyRecyclerView recyclerView;

  private FragmentAddStockSerialBinding(LinearLayout rootView, LinearLayout addStockSerialFragment,
      BarcodeScannerView barcodeScannerView, ViewButtonReadyBinding btnReady,
      AddProductHeader productHeader, PeldarioEmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.addStockSerialFragment = addStockSerialFragment;
    this.barcodeScannerView = barcodeScannerView;
    this.btnReady = btnReady;
    this.productHeader = productHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddStockSerialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddStockSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false, so the root gets parent-suited layout parameters without
    // being added twice; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_add_stock_serial, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddStockSerialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout, before the first lookup.
      LinearLayout addStockSerialFragment = (LinearLayout) rootView;

      // The order of the checks decides which id is reported: with the scanner and the list both
      // missing, the message names barcodeScannerView.
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.btnReady;
      // Looked up as a plain View because only the nested binding below needs it, and that binding
      // resolves the button's own children.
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

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentAddStockSerialBinding((LinearLayout) rootView, addStockSerialFragment,
          barcodeScannerView, binding_btnReady, productHeader, recyclerView);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
