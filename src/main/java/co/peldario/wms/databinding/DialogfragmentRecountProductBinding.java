/*
 * Gives typed access to the recount-product dialog fragment: a LinearLayout root with a quantity
 * input and a remaining-units label. The inflate overloads load
 * R.layout.dialogfragment_recount_product and pass the view to bind, which requires splitQuantity
 * and then unitsRemaining. A binding is built only when both exist; otherwise a
 * NullPointerException names the missing id.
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

public final class DialogfragmentRecountProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuantityInputEditText splitQuantity;

  @NonNull
  public final TextView unitsRemaining;

  private DialogfragmentRecountProductBinding(@NonNull LinearLayout rootView,
      @NonNull QuantityInputEditText splitQuantity, @NonNull TextView unitsRemaining) {
    this.rootView = rootView;
    this.splitQuantity = splitQuantity;
    this.unitsRemaining = unitsRemaining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentRecountProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentRecountProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attaching is left to the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialogfragment_recount_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentRecountProductBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.splitQuantity;
      QuantityInputEditText splitQuantity = ViewBindings.findChildViewById(rootView, id);
      if (splitQuantity == null) {
        break missingId;
      }

      // Checked second, so it is reported only when splitQuantity was found. If both are missing,
      // the message names splitQuantity.
      id = R.id.unitsRemaining;
      TextView unitsRemaining = ViewBindings.findChildViewById(rootView, id);
      if (unitsRemaining == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogfragmentRecountProductBinding((LinearLayout) rootView, splitQuantity,
          unitsRemaining);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing unitsRemaining gives a message ending in id/unitsRemaining.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
