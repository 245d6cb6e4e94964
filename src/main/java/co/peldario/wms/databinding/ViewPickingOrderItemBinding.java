/*
 * Keeps direct references to the views of the view_picking_order_item layout: eleven text labels,
 * one image and the root. Both inflate overloads build the tree and delegate to bind. bind looks
 * up twelve child ids in a fixed order and throws a NullPointerException naming the first one that
 * is absent. Only when every lookup succeeds does bind pass the views to the private constructor.
 * Callers that inflated the layout elsewhere can call bind directly, as long as the root is a
 * LinearLayout.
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

public final class ViewPickingOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fulfillmentOrderSequenceNum;

  @NonNull
  public final TextView fulfillmentOrderTitle;

  @NonNull
  public final ImageView imgIndicator;

  /**
   * This is the same object as rootView, because bind stores the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final TextView location;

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

  @NonNull
  public final TextView salesOrderNum;

  @NonNull
  public final TextView salesOrderTitle;

  /**
   * The constructor is private, so an instance exists only after bind has found all twelve
   * children.
   */
  private ViewPickingOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fulfillmentOrderSequenceNum, @NonNull TextView fulfillmentOrderTitle,
      @NonNull ImageView imgIndicator, @NonNull LinearLayout itemMainLayout,
      @NonNull TextView location, @NonNull TextView locationTitle,
      @NonNull TextView missingQuantity, @NonNull TextView productArticleNumber,
      @NonNull TextView productName, @NonNull TextView productSku,
      @NonNull TextView requestedQuantity, @NonNull TextView salesOrderNum,
      @NonNull TextView salesOrderTitle) {
    this.rootView = rootView;
    this.fulfillmentOrderSequenceNum = fulfillmentOrderSequenceNum;
    this.fulfillmentOrderTitle = fulfillmentOrderTitle;
    this.imgIndicator = imgIndicator;
    this.itemMainLayout = itemMainLayout;
    this.location = location;
    this.locationTitle = locationTitle;
    this.missingQuantity = missingQuantity;
    this.productArticleNumber = productArticleNumber;
    this.productName = productName;
    this.productSku = productSku;
    this.requestedQuantity = requestedQuantity;
    this.salesOrderNum = salesOrderNum;
    this.salesOrderTitle = salesOrderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the same LinearLayout that bind cast and stored, which is also itemMainLayout.
    return rootView;
  }

  @NonNull
  public static ViewPickingOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no parent-based layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPickingOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the inflater returns the layout root rather than the parent.
    // Adding the root to parent is done by hand, which means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_picking_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPickingOrderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every null lookup breaks out of this labeled block to the throw below. The return inside is
    // reached only with all twelve views.
    missingId: {
      id = R.id.fulfillmentOrderSequenceNum;
      TextView fulfillmentOrderSequenceNum = ViewBindings.findChildViewById(rootView, id);
      if (fulfillmentOrderSequenceNum == null) {
        break missingId;
      }

      id = R.id.fulfillmentOrderTitle;
      TextView fulfillmentOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (fulfillmentOrderTitle == null) {
        break missingId;
      }

      id = R.id.imgIndicator;
      // The only non-text child is this one. If the view with this id is not an ImageView, the
      // assignment throws ClassCastException rather than breaking out.
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException, and ids after
      // imgIndicator are never checked.
      LinearLayout itemMainLayout = (LinearLayout) rootView;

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

      id = R.id.salesOrderNum;
      TextView salesOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (salesOrderNum == null) {
        break missingId;
      }

      id = R.id.salesOrderTitle;
      TextView salesOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (salesOrderTitle == null) {
        break missingId;
      }

      return new ViewPickingOrderItemBinding((LinearLayout) rootView, fulfillmentOrderSequenceNum,
          fulfillmentOrderTitle, imgIndicator, itemMainLayout, location, locationTitle,
          missingQuantity, productArticleNumber, productName, productSku, requestedQuantity,
          salesOrderNum, salesOrderTitle);
    }
    // After a break, id names the first missing view in lookup order. For example, with location
    // and salesOrderNum both absent, checking stops at location and its name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
