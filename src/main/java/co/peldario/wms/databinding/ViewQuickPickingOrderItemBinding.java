/*
 * Binds the quick-picking order row layout, a LinearLayout root with indicators, location, product
 * and quantity views, to typed references. inflate inflates
 * R.layout.view_quick_picking_order_item, optionally adds it to a parent, and gives the root to
 * bind. bind looks up ten children by id in a fixed order and uses the root itself as
 * itemMainLayout. It throws a NullPointerException naming the first id it cannot find, so every
 * field of a returned binding is non-null.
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

public final class ViewQuickPickingOrderItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the supplied view to LinearLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final ImageView imgIndicatorDone;

  /**
   * This is the root view itself, the same object as rootView, and never the result of a lookup.
   */
  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final TextView location;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView missingQuantity;

  @NonNull
  public final TextView productArticleNumber;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productSku;

  @NonNull
  public final TextView requestedQuantity;

  /**
   * Private and called only from bind, once all ten lookups have succeeded. Each field is then
   * fixed for the binding's lifetime.
   */
  private ViewQuickPickingOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIndicator, @NonNull ImageView imgIndicatorDone,
      @NonNull LinearLayout itemMainLayout, @NonNull TextView location,
      @NonNull LinearLayout locationLayout, @NonNull TextView locationTitle,
      @NonNull TextView missingQuantity, @NonNull TextView productArticleNumber,
      @NonNull TextView productName, @NonNull TextView productSku,
      @NonNull TextView requestedQuantity) {
    this.rootView = rootView;
    this.imgIndicator = imgIndicator;
    this.imgIndicatorDone = imgIndicatorDone;
    this.itemMainLayout = itemMainLayout;
    this.location = location;
    this.locationLayout = locationLayout;
    this.locationTitle = locationTitle;
    this.missingQuantity = missingQuantity;
    this.productArticleNumber = productArticleNumber;
    this.productName = productName;
    this.productSku = productSku;
    this.requestedQuantity = requestedQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuickPickingOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuickPickingOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row root itself, while a given parent still supplies
    // layout params. attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_quick_picking_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuickPickingOrderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, and a null result breaks out at once. Only the earliest
    // missing view is reported. For example, with location and requestedQuantity both absent, the
    // message names location.
    missingId: {
      id = R.id.imgIndicator;
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

      id = R.id.imgIndicatorDone;
      ImageView imgIndicatorDone = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicatorDone == null) {
        break missingId;
      }

      // The root is taken as itemMainLayout without a lookup. id still holds imgIndicatorDone's
      // id, but a non-LinearLayout root throws ClassCastException here rather than the
      // missing-view message.
      LinearLayout itemMainLayout = (LinearLayout) rootView;

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.missingQuantity;
      TextView missingQuantity = ViewBindings.findChildViewById(rootView, id);
      if (missingQuantity == null) {
        break missingId;
      }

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

      id = R.id.requestedQuantity;
      TextView requestedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (requestedQuantity == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root fills both rootView and
      // itemMainLayout.
      return new ViewQuickPickingOrderItemBinding((LinearLayout) rootView, imgIndicator,
          imgIndicatorDone, itemMainLayout, location, locationLayout, locationTitle,
          missingQuantity, productArticleNumber, productName, productSku, requestedQuantity);
    }
    // Reached only through a break, with id naming the failed lookup. getResourceName gives its
    // readable resource name and throws Resources.NotFoundException for an id unknown to the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
