/*
 * Binds the general product-info layout, a LinearLayout root with ten text fields and one image,
 * to typed references. inflate inflates R.layout.view_product_info_general, adds the root to a
 * parent only when asked, and passes it to bind. bind looks up eleven children by id in a fixed
 * order and uses the root itself as productInfoGeneral. It throws a NullPointerException naming
 * the first id it cannot find, so every field of a returned binding is non-null.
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

public final class ViewProductInfoGeneralBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the supplied view to LinearLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productArticleNumber;

  @NonNull
  public final TextView productArticleNumberTitle;

  @NonNull
  public final TextView productBarcodes;

  @NonNull
  public final TextView productHeight;

  /**
   * This is the only child bind looks up as an ImageView. Every other lookup in bind expects a
   * TextView.
   */
  @NonNull
  public final ImageView productImage;

  /**
   * This is the root view itself, not a separate child. It refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout productInfoGeneral;

  @NonNull
  public final TextView productLength;

  @NonNull
  public final TextView productSku;

  @NonNull
  public final TextView productTags;

  @NonNull
  public final TextView productType;

  @NonNull
  public final TextView productWeight;

  @NonNull
  public final TextView productWidth;

  /**
   * Private, so bind is the only way to obtain an instance. It runs only once all eleven lookups
   * have returned a view.
   */
  private ViewProductInfoGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productArticleNumber, @NonNull TextView productArticleNumberTitle,
      @NonNull TextView productBarcodes, @NonNull TextView productHeight,
      @NonNull ImageView productImage, @NonNull LinearLayout productInfoGeneral,
      @NonNull TextView productLength, @NonNull TextView productSku, @NonNull TextView productTags,
      @NonNull TextView productType, @NonNull TextView productWeight, @NonNull TextView productWidth) {
    this.rootView = rootView;
    this.productArticleNumber = productArticleNumber;
    this.productArticleNumberTitle = productArticleNumberTitle;
    this.productBarcodes = productBarcodes;
    this.productHeight = productHeight;
    this.productImage = productImage;
    this.productInfoGeneral = productInfoGeneral;
    this.productLength = productLength;
    this.productSku = productSku;
    this.productTags = productTags;
    this.productType = productType;
    this.productWeight = productWeight;
    this.productWidth = productWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductInfoGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent, so the root has no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductInfoGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate is told not to attach so that it returns the layout root, while a given parent still
    // supplies layout params. Attachment happens by hand below, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_product_info_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductInfoGeneralBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step first records its id, then looks up the view, breaking out on null. Only the
    // earliest missing view in this order is reported. For example, if productBarcodes and
    // productWidth are both gone, the message names productBarcodes.
    missingId: {
      id = R.id.productArticleNumber;
      TextView productArticleNumber = ViewBindings.findChildViewById(rootView, id);
      if (productArticleNumber == null) {
        break missingId;
      }

      id = R.id.productArticleNumberTitle;
      TextView productArticleNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (productArticleNumberTitle == null) {
        break missingId;
      }

      id = R.id.productBarcodes;
      TextView productBarcodes = ViewBindings.findChildViewById(rootView, id);
      if (productBarcodes == null) {
        break missingId;
      }

      id = R.id.productHeight;
      TextView productHeight = ViewBindings.findChildViewById(rootView, id);
      if (productHeight == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      // The root is used directly as productInfoGeneral, with no lookup. A root that is not a
      // LinearLayout throws ClassCastException here instead of the missing-view message.
      LinearLayout productInfoGeneral = (LinearLayout) rootView;

      id = R.id.productLength;
      TextView productLength = ViewBindings.findChildViewById(rootView, id);
      if (productLength == null) {
        break missingId;
      }

      id = R.id.productSku;
      TextView productSku = ViewBindings.findChildViewById(rootView, id);
      if (productSku == null) {
        break missingId;
      }

      id = R.id.productTags;
      TextView productTags = ViewBindings.findChildViewById(rootView, id);
      if (productTags == null) {
        break missingId;
      }

      id = R.id.productType;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      id = R.id.productWeight;
      TextView productWeight = ViewBindings.findChildViewById(rootView, id);
      if (productWeight == null) {
        break missingId;
      }

      id = R.id.productWidth;
      TextView productWidth = ViewBindings.findChildViewById(rootView, id);
      if (productWidth == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root is passed as both rootView and
      // productInfoGeneral.
      return new ViewProductInfoGeneralBinding((LinearLayout) rootView, productArticleNumber,
          productArticleNumberTitle, productBarcodes, productHeight, productImage, productInfoGeneral,
          productLength, productSku, productTags, productType, productWeight, productWidth);
    }
    // Reached only by a break. getResourceName gives the readable resource name of the id that
    // failed, and it throws Resources.NotFoundException if that id is unknown to the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
