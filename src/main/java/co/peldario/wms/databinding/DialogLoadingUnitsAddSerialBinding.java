/*
 * Binds the dialog_loading_units_add_serial layout: a ScrollView root with a barcode scanner view,
 * a product text, a PeldarioEmptyRecyclerView and a LinearLayout for serial barcodes. inflate
 * produces the tree and forwards it to bind. bind looks up four children by ID and uses the root
 * itself for loadingUnitsAddBatchDialog, so that field and getRoot return the same object. A
 * missing child stops construction with an exception naming it.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class DialogLoadingUnitsAddSerialBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  /**
   * Holds the root ScrollView, the same reference as rootView, taken by a cast rather than by an
   * ID lookup.
   */
  @NonNull
  public final ScrollView loadingUnitsAddBatchDialog;

  @NonNull
  public final TextView product;

  /**
   * This is a custom recycler view from ui.common; the view found under R.id.recyclerView must be
   * of this type.
   */
  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  /**
   * Found through R.id.serial_barcode_layout; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final LinearLayout serialBarcodeLayout;

  private DialogLoadingUnitsAddSerialBinding(@NonNull ScrollView rootView,
      @NonNull BarcodeScannerView barcodeScannerView,
      @NonNull ScrollView loadingUnitsAddBatchDialog, @NonNull TextView product,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull LinearLayout serialBarcodeLayout) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.loadingUnitsAddBatchDialog = loadingUnitsAddBatchDialog;
    this.product = product;
    this.recyclerView = recyclerView;
    this.serialBarcodeLayout = serialBarcodeLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingUnitsAddSerialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and its layout parameters are unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingUnitsAddSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; with attachToParent true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_loading_units_add_serial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingUnitsAddSerialBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup; on a break it names the first view not found, for example
    // R.id.recyclerView when the scanner and product text were present.
    missingId: {
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      // Root cast; a tree whose root is not a ScrollView throws ClassCastException here, before
      // the remaining lookups run.
      ScrollView loadingUnitsAddBatchDialog = (ScrollView) rootView;

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.serial_barcode_layout;
      LinearLayout serialBarcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (serialBarcodeLayout == null) {
        break missingId;
      }

      // The same root cast is applied again for rootView, so both fields receive one object.
      return new DialogLoadingUnitsAddSerialBinding((ScrollView) rootView, barcodeScannerView,
          loadingUnitsAddBatchDialog, product, recyclerView, serialBarcodeLayout);
    }
    // Converts the ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
