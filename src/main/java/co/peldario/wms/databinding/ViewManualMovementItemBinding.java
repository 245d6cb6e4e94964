/*
 * Binds a row layout whose LinearLayout root holds a suggested-location image, an indicator image,
 * location and title text, product article number, name and SKU, and quantity. bind resolves the
 * eight children in field order and treats the root itself as mainLayout. It throws naming the
 * first child not found; otherwise the private constructor stores every view. Both inflate
 * overloads funnel into bind.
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

public final class ViewManualMovementItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSuggestedLocation;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationTitle;

  /**
   * Not a child: bind sets it to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView productArticleNumber;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productSku;

  @NonNull
  public final TextView quantity;

  /**
   * Private, so the only route to an instance is bind, after all eight lookups returned non-null.
   */
  private ViewManualMovementItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnSuggestedLocation, @NonNull ImageView imgIndicator,
      @NonNull TextView location, @NonNull TextView locationTitle, @NonNull LinearLayout mainLayout,
      @NonNull TextView productArticleNumber, @NonNull TextView productName,
      @NonNull TextView productSku, @NonNull TextView quantity) {
    this.rootView = rootView;
    this.btnSuggestedLocation = btnSuggestedLocation;
    this.imgIndicator = imgIndicator;
    this.location = location;
    this.locationTitle = locationTitle;
    this.mainLayout = mainLayout;
    this.productArticleNumber = productArticleNumber;
    this.productName = productName;
    this.productSku = productSku;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewManualMovementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the row detached and without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewManualMovementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the check below does, and it throws on addView if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_manual_movement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewManualMovementItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The first null lookup ends the block with id still set to that view; e.g. with
      // btnSuggestedLocation and imgIndicator present but location absent, id is R.id.location.
      id = R.id.btnSuggestedLocation;
      ImageView btnSuggestedLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggestedLocation == null) {
        break missingId;
      }

      id = R.id.imgIndicator;
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      // The cast sits between lookups but changes no id; a non-LinearLayout root throws
      // ClassCastException here only if the four earlier children were found.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.productArticleNumber;
      TextView productArticleNumber = ViewBindings.findChildViewById(rootView, id);
      if (productArticleNumber == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productSku;
      TextView productSku = ViewBindings.findChildViewById(rootView, id);
      if (productSku == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      return new ViewManualMovementItemBinding((LinearLayout) rootView, btnSuggestedLocation,
          imgIndicator, location, locationTitle, mainLayout, productArticleNumber, productName,
          productSku, quantity);
    }
    // Maps the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
