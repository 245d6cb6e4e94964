/*
 * Binds the view_selected_order_return_item layout, giving typed access to eight TextViews and the
 * LinearLayout root. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each required child in a fixed order and either returns a binding with every field set or throws
 * at the first absent one. mainLayout and the private rootView are one and the same root, so
 * getRoot and mainLayout act on the same view.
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

public final class ViewSelectedOrderReturnItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barcodeTextView;

  @NonNull
  public final TextView itemTitle;

  /**
   * Refers to the root itself, so layout changes made through mainLayout and through getRoot
   * affect the same view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView productArticleNumber;

  @NonNull
  public final TextView productArticleNumberTitle;

  @NonNull
  public final TextView productSku;

  @NonNull
  public final TextView quantityReceivedTextView;

  @NonNull
  public final TextView quantitySentTextView;

  @NonNull
  public final TextView typeTextView;

  private ViewSelectedOrderReturnItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView barcodeTextView, @NonNull TextView itemTitle,
      @NonNull LinearLayout mainLayout, @NonNull TextView productArticleNumber,
      @NonNull TextView productArticleNumberTitle, @NonNull TextView productSku,
      @NonNull TextView quantityReceivedTextView, @NonNull TextView quantitySentTextView,
      @NonNull TextView typeTextView) {
    this.rootView = rootView;
    this.barcodeTextView = barcodeTextView;
    this.itemTitle = itemTitle;
    this.mainLayout = mainLayout;
    this.productArticleNumber = productArticleNumber;
    this.productArticleNumberTitle = productArticleNumberTitle;
    this.productSku = productSku;
    this.quantityReceivedTextView = quantityReceivedTextView;
    this.quantitySentTextView = quantitySentTextView;
    this.typeTextView = typeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectedOrderReturnItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view with no parent, so no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectedOrderReturnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, not by the inflater; the parent
    // argument only shapes the root's layout params, and it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_selected_order_return_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectedOrderReturnItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The shared id variable is reassigned before each lookup, so when a lookup returns null the
    // break exits with id still naming the view that was not found, which the code after the block
    // turns into the exception message.
    missingId: {
      id = R.id.barcode_text_view;
      TextView barcodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTextView == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, since findChildViewById searches only
      // below rootView; a non-LinearLayout root fails here with ClassCastException before the
      // remaining lookups run.
      LinearLayout mainLayout = (LinearLayout) rootView;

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

      id = R.id.productSku;
      TextView productSku = ViewBindings.findChildViewById(rootView, id);
      if (productSku == null) {
        break missingId;
      }

      id = R.id.quantity_received_text_view;
      TextView quantityReceivedTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityReceivedTextView == null) {
        break missingId;
      }

      id = R.id.quantity_sent_text_view;
      TextView quantitySentTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantitySentTextView == null) {
        break missingId;
      }

      id = R.id.type_text_view;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      return new ViewSelectedOrderReturnItemBinding((LinearLayout) rootView, barcodeTextView,
          itemTitle, mainLayout, productArticleNumber, productArticleNumberTitle, productSku,
          quantityReceivedTextView, quantitySentTextView, typeTextView);
    }
    // The message carries the resource name of the missing ID, for example
    // co.peldario.wms:id/productSku, rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
