/*
 * Wraps the inflated activity_product_missing layout and holds typed references to its barcode
 * scanner, create-picking button and list. The inflate methods create the view tree and pass it to
 * bind, which resolves the children in a fixed order and throws on the first missing one, naming
 * it. The root view is exposed both through getRoot and through the productMissingFragment field.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class ActivityProductMissingBinding implements ViewBinding {
  /**
   * Same object as productMissingFragment.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  /**
   * Plain Button found under R.id.buttonCreatePicking; a view under that ID that is not a Button
   * fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Button buttonCreatePicking;

  @NonNull
  public final LinearLayout productMissingFragment;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  private ActivityProductMissingBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull Button buttonCreatePicking,
      @NonNull LinearLayout productMissingFragment,
      @NonNull PeldarioEmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.buttonCreatePicking = buttonCreatePicking;
    this.productMissingFragment = productMissingFragment;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductMissingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductMissingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_product_missing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductMissingBinding bind(@NonNull View rootView) {
    // Set before each lookup; every break follows an assignment, so on failure it names the absent
    // view.
    int id;
    missingId: {
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.buttonCreatePicking;
      Button buttonCreatePicking = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreatePicking == null) {
        break missingId;
      }

      // Taken after the first two lookups without updating id; a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout productMissingFragment = (LinearLayout) rootView;

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityProductMissingBinding((LinearLayout) rootView, barcodeScannerView,
          buttonCreatePicking, productMissingFragment, recyclerView);
    }
    // Example: if barcodeScannerView and buttonCreatePicking resolve but recyclerView does not, id
    // is R.id.recyclerView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
