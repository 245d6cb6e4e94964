/*
 * Binds the fragment_add_stock_lot layout to typed fields. Its LinearLayout root holds a product
 * header, a barcode scanner view, lot and expiration text views, a quantity input and a ready
 * button. inflate builds the tree and delegates to bind. bind casts the root, then finds each
 * child by id in order, wrapping the ready button in its own binding. It throws
 * NullPointerException naming the first id not found.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentAddStockLotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private rootView, exposed under the layout's own id.
   */
  @NonNull
  public final LinearLayout addStockLotFragment;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  /**
   * Bound from the snake-case id batch_expiration_date_text_view; the field name differs from the
   * id's spelling.
   */
  @NonNull
  public final TextView batchExpirationDateTextView;

  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final TextView lotBarcodeTitle;

  @NonNull
  public final AddProductHeader productHeader;

  @NonNull
  public final ProductQuantityInputView productQuantityInputView;

  private FragmentAddStockLotBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addStockLotFragment, @NonNull BarcodeScannerView barcodeScannerView,
      @NonNull TextView batchExpirationDateTextView, @NonNull ViewButtonReadyBinding btnReady,
      @NonNull TextView lotBarcodeTitle, @NonNull AddProductHeader productHeader,
      @NonNull ProductQuantityInputView productQuantityInputView) {
    this.rootView = rootView;
    this.addStockLotFragment = addStockLotFragment;
    this.barcodeScannerView = barcodeScannerView;
    this.batchExpirationDateTextView = batchExpirationDateTextView;
    this.btnReady = btnReady;
    this.lotBarcodeTitle = lotBarcodeTitle;
    this.productHeader = productHeader;
    this.productQuantityInputView = productQuantityInputView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddStockLotBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, leaving the caller to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddStockLotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only provides layout params. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_add_stock_lot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddStockLotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any child id is checked.
      LinearLayout addStockLotFragment = (LinearLayout) rootView;

      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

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
      // The found button view is wrapped by ViewButtonReadyBinding.bind; its children are reached
      // through btnReady.
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      // Looked up by the snake-case id lot_barcode_title, which must stay in step with the layout
      // file.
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

      // Reached only when all six child lookups succeeded, so every field of the new binding is
      // non-null.
      return new FragmentAddStockLotBinding((LinearLayout) rootView, addStockLotFragment,
          barcodeScannerView, batchExpirationDateTextView, binding_btnReady, lotBarcodeTitle,
          productHeader, productQuantityInputView);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
