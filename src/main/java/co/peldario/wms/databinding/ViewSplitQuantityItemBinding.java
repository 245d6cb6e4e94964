/*
 * Binds the view_split_quantity_item layout, pairing a BarcodeScannerView and a
 * QuantityInputEditText with two TextView labels inside a LinearLayout root. inflate builds the
 * tree and calls bind. bind resolves all four children by ID and only then constructs the binding,
 * so a returned binding never holds a null field.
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
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.QuantityInputEditText;

public final class ViewSplitQuantityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as BarcodeScannerView; a view of another class under this ID in the layout makes bind
   * fail with ClassCastException.
   */
  @NonNull
  public final BarcodeScannerView barcodeScanLocation;

  @NonNull
  public final QuantityInputEditText inputQuantityEditText;

  @NonNull
  public final TextView lblLocation;

  @NonNull
  public final TextView lblQuantity;

  private ViewSplitQuantityItemBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScanLocation,
      @NonNull QuantityInputEditText inputQuantityEditText, @NonNull TextView lblLocation,
      @NonNull TextView lblQuantity) {
    this.rootView = rootView;
    this.barcodeScanLocation = barcodeScanLocation;
    this.inputQuantityEditText = inputQuantityEditText;
    this.lblLocation = lblLocation;
    this.lblQuantity = lblQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplitQuantityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no container layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplitQuantityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under this method's control through addView; attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_split_quantity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplitQuantityItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still holding that view's ID, skipping the rest and
    // reaching the exception below.
    missingId: {
      id = R.id.barcode_scan_location;
      BarcodeScannerView barcodeScanLocation = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanLocation == null) {
        break missingId;
      }

      id = R.id.inputQuantityEditText;
      QuantityInputEditText inputQuantityEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputQuantityEditText == null) {
        break missingId;
      }

      id = R.id.lblLocation;
      TextView lblLocation = ViewBindings.findChildViewById(rootView, id);
      if (lblLocation == null) {
        break missingId;
      }

      id = R.id.lblQuantity;
      TextView lblQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lblQuantity == null) {
        break missingId;
      }

      // Unlike the children, the root is not checked for its type before this cast, so a
      // non-LinearLayout root throws ClassCastException here.
      return new ViewSplitQuantityItemBinding((LinearLayout) rootView, barcodeScanLocation,
          inputQuantityEditText, lblLocation, lblQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
