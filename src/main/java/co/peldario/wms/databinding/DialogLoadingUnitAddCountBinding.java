/*
 * Binds the dialog_loading_unit_add_count layout: a QuantityInputEditText for the box count plus
 * OK and cancel buttons under a LinearLayout root. inflate builds the tree and hands it to bind,
 * which resolves the three children by ID. It returns an instance only when all three exist;
 * otherwise it throws, naming the first absent view.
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
import co.peldario.wms.ui.common.QuantityInputEditText;

public final class DialogLoadingUnitAddCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a custom view from the app's ui.common package; the found view is cast to this type,
   * so the layout must declare this class or a subclass under that ID.
   */
  @NonNull
  public final QuantityInputEditText boxQuantity;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  private DialogLoadingUnitAddCountBinding(@NonNull LinearLayout rootView,
      @NonNull QuantityInputEditText boxQuantity, @NonNull Button btnCancel,
      @NonNull Button btnOk) {
    this.rootView = rootView;
    this.boxQuantity = boxQuantity;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingUnitAddCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingUnitAddCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; attaching is done by addView below, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_loading_unit_add_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingUnitAddCountBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the missing view's ID, for
    // example R.id.btnOk when boxQuantity and btnCancel were both found.
    missingId: {
      id = R.id.boxQuantity;
      QuantityInputEditText boxQuantity = ViewBindings.findChildViewById(rootView, id);
      if (boxQuantity == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though all three
      // lookups succeeded.
      return new DialogLoadingUnitAddCountBinding((LinearLayout) rootView, boxQuantity, btnCancel,
          btnOk);
    }
    // The resource name replaces the raw integer ID in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
