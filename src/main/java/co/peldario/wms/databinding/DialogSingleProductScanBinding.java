/*
 * Binds the single product scan dialog. inflate builds R.layout.dialog_single_product_scan, and
 * bind resolves the scanner view, the cancel image, the remove button and three TextViews. It also
 * finds an included finish button and wraps it in its own ViewButtonFinishBinding. Callers reach
 * the finish button's inner views through btnFinish rather than through a plain View, and show
 * getRoot.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;

@SuppressWarnings("all")
public final class DialogSingleProductScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  /**
   * Typed as ImageView rather than Button, so bind needs the id to resolve to an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView btnCancel;

  /**
   * Holds a nested binding for the included layout, not the View found under R.id.btnFinish.
   */
  @NonNull
  public final ViewButtonFinishBinding btnFinish;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView quatityText;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final TextView title;

  private DialogSingleProductScanBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull ImageView btnCancel,
      @NonNull ViewButtonFinishBinding btnFinish, @NonNull TextView productTitle,
      @NonNull TextView quatityText, @NonNull ImageButton removeButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnCancel = btnCancel;
    this.btnFinish = btnFinish;
    this.productTitle = productTitle;
    this.quatityText = quatityText;
    this.removeButton = removeButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleProductScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleProductScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_single_product_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleProductScanBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      // Looked up as a plain View because its concrete type belongs to the included layout, which
      // the nested binding handles.
      View btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }
      // Built right after the null check, so the nested binding exists before the constructor
      // runs. An exception thrown by this call is not caught here and escapes without the
      // missing-id message below.
      ViewButtonFinishBinding btnFinishBinding = ViewButtonFinishBinding.bind(btnFinish);

      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.quatityText;
      TextView quatityText = ViewBindings.findChildViewById(rootView, id);
      if (quatityText == null) {
        break missingId;
      }

      id = R.id.removeButton;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Passes btnFinishBinding, not the raw view, for btnFinish. The root cast still requires a
      // LinearLayout top element.
      return new DialogSingleProductScanBinding((LinearLayout) rootView, barcodeScannerView,
          btnCancel, btnFinishBinding, productTitle, quatityText, removeButton, title);
    }
    // id holds the first failed lookup. For the included button that is R.id.btnFinish, because id
    // is set before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
