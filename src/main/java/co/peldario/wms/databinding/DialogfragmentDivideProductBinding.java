/*
 * Gives typed access to the divide-product dialog fragment: a LinearLayout root with a quantity
 * input and two text labels. The inflate overloads load R.layout.dialogfragment_divide_product and
 * pass the view to bind, which checks boxQuantity, unitsPerBox and unitsRemaining in that order. A
 * binding is built only when all three are found; otherwise a NullPointerException names the first
 * missing id.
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
import co.peldario.wms.ui.common.QuantityInputEditText;

public final class DialogfragmentDivideProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuantityInputEditText boxQuantity;

  @NonNull
  public final TextView unitsPerBox;

  @NonNull
  public final TextView unitsRemaining;

  private DialogfragmentDivideProductBinding(@NonNull LinearLayout rootView,
      @NonNull QuantityInputEditText boxQuantity, @NonNull TextView unitsPerBox,
      @NonNull TextView unitsRemaining) {
    this.rootView = rootView;
    this.boxQuantity = boxQuantity;
    this.unitsPerBox = unitsPerBox;
    this.unitsRemaining = unitsRemaining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentDivideProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentDivideProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the call returns the layout root instead of parent. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialogfragment_divide_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentDivideProductBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Because id is reassigned before each lookup, a break carries the id of the view that failed.
    // For example, it holds R.id.unitsPerBox when boxQuantity was found but unitsPerBox was not.
    missingId: {
      id = R.id.boxQuantity;
      QuantityInputEditText boxQuantity = ViewBindings.findChildViewById(rootView, id);
      if (boxQuantity == null) {
        break missingId;
      }

      id = R.id.unitsPerBox;
      TextView unitsPerBox = ViewBindings.findChildViewById(rootView, id);
      if (unitsPerBox == null) {
        break missingId;
      }

      id = R.id.unitsRemaining;
      TextView unitsRemaining = ViewBindings.findChildViewById(rootView, id);
      if (unitsRemaining == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogfragmentDivideProductBinding((LinearLayout) rootView, boxQuantity,
          unitsPerBox, unitsRemaining);
    }
    // The name has package:type/entry form, so the example above gives a message ending in
    // id/unitsPerBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
