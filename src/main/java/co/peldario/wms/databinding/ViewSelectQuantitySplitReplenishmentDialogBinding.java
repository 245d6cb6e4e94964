/*
 * Binds the view_select_quantity_split_replenishment_dialog layout, exposing its single
 * QuantityInputEditText as boxQuantity alongside the LinearLayout root. The inflate overloads
 * create the tree and defer to bind, which either returns a complete binding or throws naming the
 * absent ID.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.QuantityInputEditText;

public final class ViewSelectQuantitySplitReplenishmentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuantityInputEditText boxQuantity;

  private ViewSelectQuantitySplitReplenishmentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull QuantityInputEditText boxQuantity) {
    this.rootView = rootView;
    this.boxQuantity = boxQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectQuantitySplitReplenishmentDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectQuantitySplitReplenishmentDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attachment happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_select_quantity_split_replenishment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectQuantitySplitReplenishmentDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.boxQuantity;
      // findChildViewById searches only the views below rootView, so a boxQuantity ID placed on
      // the root itself would not be found.
      QuantityInputEditText boxQuantity = ViewBindings.findChildViewById(rootView, id);
      if (boxQuantity == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound view is a LinearLayout.
      return new ViewSelectQuantitySplitReplenishmentDialogBinding((LinearLayout) rootView,
          boxQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
