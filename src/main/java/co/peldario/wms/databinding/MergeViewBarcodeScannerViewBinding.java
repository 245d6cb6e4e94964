/*
 * Collects a barcode input view and five image buttons from a container and keeps them in final
 * public fields, so callers avoid repeated lookups. inflate adds the layout's views straight into
 * the given parent and then passes that same parent to bind, so the parent becomes the root. bind
 * looks up the six views in a fixed order. It either builds the binding with all of them or
 * throws, naming the first view it could not find.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeInputView;

public final class MergeViewBarcodeScannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BarcodeInputView barcodeInputView;

  @NonNull
  public final ImageButton btnClearSearch;

  @NonNull
  public final ImageButton btnLoadingUnitScanner;

  @NonNull
  public final ImageButton btnStartReading;

  @NonNull
  public final ImageButton btnSuggestedCode;

  @NonNull
  public final ImageButton btnSuggestedLocation;

  private MergeViewBarcodeScannerViewBinding(@NonNull View rootView,
      @NonNull BarcodeInputView barcodeInputView, @NonNull ImageButton btnClearSearch,
      @NonNull ImageButton btnLoadingUnitScanner, @NonNull ImageButton btnStartReading,
      @NonNull ImageButton btnSuggestedCode, @NonNull ImageButton btnSuggestedLocation) {
    this.rootView = rootView;
    this.barcodeInputView = barcodeInputView;
    this.btnClearSearch = btnClearSearch;
    this.btnLoadingUnitScanner = btnLoadingUnitScanner;
    this.btnStartReading = btnStartReading;
    this.btnSuggestedCode = btnSuggestedCode;
    this.btnSuggestedLocation = btnSuggestedLocation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeViewBarcodeScannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check reports a null parent as
    // an exception named "parent" before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to that parent, so
    // this layout produces no separate root view of its own.
    inflater.inflate(R.layout.merge_view_barcode_scanner_view, parent);
    // Binding against parent means getRoot returns the caller's container, and every lookup
    // searches that container's children.
    return bind(parent);
  }

  @NonNull
  public static MergeViewBarcodeScannerViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's id.
    // For example, if btnStartReading is absent, the first three lookups succeed, id is left as
    // R.id.btnStartReading, and the last two buttons are never looked up.
    missingId: {
      id = R.id.barcodeInputView;
      BarcodeInputView barcodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeInputView == null) {
        break missingId;
      }

      id = R.id.btnClearSearch;
      ImageButton btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.btnLoadingUnitScanner;
      ImageButton btnLoadingUnitScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadingUnitScanner == null) {
        break missingId;
      }

      id = R.id.btnStartReading;
      ImageButton btnStartReading = ViewBindings.findChildViewById(rootView, id);
      if (btnStartReading == null) {
        break missingId;
      }

      id = R.id.btnSuggestedCode;
      ImageButton btnSuggestedCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggestedCode == null) {
        break missingId;
      }

      id = R.id.btnSuggestedLocation;
      ImageButton btnSuggestedLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggestedLocation == null) {
        break missingId;
      }

      return new MergeViewBarcodeScannerViewBinding(rootView, barcodeInputView, btnClearSearch,
          btnLoadingUnitScanner, btnStartReading, btnSuggestedCode, btnSuggestedLocation);
    }
    // This line is reached only through a break, so id names the first missing view, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
