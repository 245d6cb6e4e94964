/*
 * Binds the add-product-lot screen layout to typed view references. inflate builds the tree from
 * activity_add_product_lot and passes the root to bind. bind checks seven required children in a
 * fixed order and wraps the included ready button in a ViewButtonReadyBinding. It returns a holder
 * of final fields. The root LinearLayout is exposed both through getRoot and as
 * addProductLotActivity. A missing child ends binding at the first gap with a NullPointerException
 * naming that id, so a binding that does come back always has every field set.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.AddProductHeader;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.ProductQuantityInputView;

public final class ActivityAddProductLotBinding implements ViewBinding {
  /**
   * Holds the same view object as addProductLotActivity; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addProductLotActivity;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final TextView batchExpirationDateTextView;

  /**
   * A nested binding for the included ready-button layout rather than a plain View, so callers
   * reach that button's parts through it.
   */
  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final TextView lotBarcodeTitle;

  @NonNull
  public final AddProductHeader productHeader;

  @NonNull
  public final ProductQuantityInputView productQuantityInputView;

  @NonNull
  public final FrameLayout reasonSelectorFrameLayout;

  private ActivityAddProductLotBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addProductLotActivity,
      @NonNull BarcodeScannerView barcodeScannerView,
      @NonNull TextView batchExpirationDateTextView, @NonNull ViewButtonReadyBinding btnReady,
      @NonNull TextView lotBarcodeTitle, @NonNull AddProductHeader productHeader,
      @NonNull ProductQuantityInputView productQuantityInputView,
      @NonNull FrameLayout reasonSelectorFrameLayout) {
    this.rootView = rootView;
    this.addProductLotActivity = addProductLotActivity;
    this.barcodeScannerView = barcodeScannerView;
    this.batchExpirationDateTextView = batchExpirationDateTextView;
    this.btnReady = btnReady;
    this.lotBarcodeTitle = lotBarcodeTitle;
    this.productHeader = productHeader;
    this.productQuantityInputView = productQuantityInputView;
    this.reasonSelectorFrameLayout = reasonSelectorFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddProductLotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddProductLotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params here. The manual addView below attaches
    // the root only on request, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_product_lot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddProductLotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException before the
      // first lookup.
      LinearLayout addProductLotActivity = (LinearLayout) rootView;

      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      // Looked up by its underscored layout id, while the field uses the camel-case form
      // batchExpirationDateTextView.
      id = R.id.batch_expiration_date_text_view;
      TextView batchExpirationDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (batchExpirationDateTextView == null) {
        break missingId;
      }

      id = R.id.btnReady;
      View btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested binding never receives a missing view.
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      // Another underscored id, mapped to the field lotBarcodeTitle.
      id = R.id.lot_barcode_title;
      TextView lotBarcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (lotBarcodeTitle == null) {
        break missingId;
      }

      id = R.id.productHeader;
      AddProductHeader productHeader = ViewBindings.findChildViewById(rootView, id);
      if (productHeader == null) {
        break missingId;
      }

      id = R.id.productQuantityInputView;
      ProductQuantityInputView productQuantityInputView = ViewBindings.findChildViewById(rootView, id);
      if (productQuantityInputView == null) {
        break missingId;
      }

      id = R.id.reasonSelectorFrameLayout;
      FrameLayout reasonSelectorFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonSelectorFrameLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivityAddProductLotBinding((LinearLayout) rootView, addProductLotActivity,
          barcodeScannerView, batchExpirationDateTextView, binding_btnReady, lotBarcodeTitle,
          productHeader, productQuantityInputView, reasonSelectorFrameLayout);
    }
    // The message names the resource, for example "co.peldario.wms:id/productHeader", taken from the
    // id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time rather than as a null field
    // discovered later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
