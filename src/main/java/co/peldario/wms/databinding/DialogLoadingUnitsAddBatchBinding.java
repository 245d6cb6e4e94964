/*
 * Gives typed access to the dialog_loading_units_add_batch layout, whose ScrollView root holds a
 * barcode scanner view, a product text, a lot barcode title, a batch expiration date text and a
 * product quantity input. inflate creates the tree and passes it to bind. bind resolves five
 * children by ID, takes the sixth reference from the root itself, and only then calls the private
 * constructor. The root is therefore reachable through both getRoot and
 * loadingUnitsAddBatchDialog, which hold the same object.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.ProductQuantityInputView;

public final class DialogLoadingUnitsAddBatchBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This is a custom view from ui.common; the layout must declare this class under the
   * barcodeScannerView ID for the typed lookup to succeed.
   */
  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final TextView batchExpirationDateTextView;

  /**
   * This is the same object as rootView; it is not looked up by ID.
   */
  @NonNull
  public final ScrollView loadingUnitsAddBatchDialog;

  @NonNull
  public final TextView lotBarcodeTitle;

  @NonNull
  public final TextView product;

  /**
   * This is a custom view from ui.common, so the found view must be a ProductQuantityInputView or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ProductQuantityInputView productQuantityInputView;

  private DialogLoadingUnitsAddBatchBinding(@NonNull ScrollView rootView,
      @NonNull BarcodeScannerView barcodeScannerView,
      @NonNull TextView batchExpirationDateTextView,
      @NonNull ScrollView loadingUnitsAddBatchDialog, @NonNull TextView lotBarcodeTitle,
      @NonNull TextView product, @NonNull ProductQuantityInputView productQuantityInputView) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.batchExpirationDateTextView = batchExpirationDateTextView;
    this.loadingUnitsAddBatchDialog = loadingUnitsAddBatchDialog;
    this.lotBarcodeTitle = lotBarcodeTitle;
    this.product = product;
    this.productQuantityInputView = productQuantityInputView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingUnitsAddBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingUnitsAddBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; the addView below does the attaching, so parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_loading_units_add_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingUnitsAddBatchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before the search, so a break leaves id naming the first missing
    // view; views after it are not checked.
    missingId: {
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.batchExpirationDateTextView;
      TextView batchExpirationDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (batchExpirationDateTextView == null) {
        break missingId;
      }

      // This root cast sits between the ID lookups; a root of another type throws
      // ClassCastException here instead of the missing-view exception.
      ScrollView loadingUnitsAddBatchDialog = (ScrollView) rootView;

      id = R.id.lotBarcodeTitle;
      TextView lotBarcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (lotBarcodeTitle == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.productQuantityInputView;
      ProductQuantityInputView productQuantityInputView = ViewBindings.findChildViewById(rootView, id);
      if (productQuantityInputView == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned views, which is what lets every field
      // be non-null.
      return new DialogLoadingUnitsAddBatchBinding((ScrollView) rootView, barcodeScannerView,
          batchExpirationDateTextView, loadingUnitsAddBatchDialog, lotBarcodeTitle, product,
          productQuantityInputView);
    }
    // The message carries the resource name, such as the full name of productQuantityInputView's
    // ID, rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
