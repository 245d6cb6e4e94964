/*
 * Binds a row layout whose LinearLayout root holds a cart box barcode, an indicator image, and
 * missing and requested quantity text. bind resolves the four children in that order and takes the
 * root itself as itemMainLayout. It then either builds the binding through the private constructor
 * or throws naming the first absent child. Both inflate overloads end in bind.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewMissingProductCartSelectorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cartBoxBarcode;

  @NonNull
  public final ImageView imgIndicator;

  /**
   * Not looked up: bind sets it to the root, so it and getRoot share one object.
   */
  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final TextView missingQuantity;

  @NonNull
  public final TextView requestedQuantity;

  private ViewMissingProductCartSelectorItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cartBoxBarcode, @NonNull ImageView imgIndicator,
      @NonNull LinearLayout itemMainLayout, @NonNull TextView missingQuantity,
      @NonNull TextView requestedQuantity) {
    this.rootView = rootView;
    this.cartBoxBarcode = cartBoxBarcode;
    this.imgIndicator = imgIndicator;
    this.itemMainLayout = itemMainLayout;
    this.missingQuantity = missingQuantity;
    this.requestedQuantity = requestedQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissingProductCartSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissingProductCartSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching is left to the check below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_missing_product_cart_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMissingProductCartSelectorItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Ids are assigned in the order checked; e.g. if cartBoxBarcode and imgIndicator exist but
      // missingQuantity does not, id ends as R.id.missingQuantity and requestedQuantity is never
      // searched.
      id = R.id.cartBoxBarcode;
      TextView cartBoxBarcode = ViewBindings.findChildViewById(rootView, id);
      if (cartBoxBarcode == null) {
        break missingId;
      }

      id = R.id.imgIndicator;
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the first two
      // lookups pass.
      LinearLayout itemMainLayout = (LinearLayout) rootView;

      id = R.id.missingQuantity;
      TextView missingQuantity = ViewBindings.findChildViewById(rootView, id);
      if (missingQuantity == null) {
        break missingId;
      }

      id = R.id.requestedQuantity;
      TextView requestedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (requestedQuantity == null) {
        break missingId;
      }

      return new ViewMissingProductCartSelectorItemBinding((LinearLayout) rootView, cartBoxBarcode,
          imgIndicator, itemMainLayout, missingQuantity, requestedQuantity);
    }
    // Converts the failing id to its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
