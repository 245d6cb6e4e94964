/*
 * Binds the view_new_incoming_fragment_item layout, a LinearLayout holding nine required
 * TextViews, to typed fields. inflate creates the tree from the layout resource and always ends in
 * bind, so each instance carries every field already found. bind checks the children in a fixed
 * order and stops at the first absent one, turning its ID into a readable resource name for the
 * exception. mainLayout and getRoot both return the root.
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

public final class ViewNewIncomingFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barcodeNumbers;

  @NonNull
  public final TextView barcodeNumbersTitle;

  @NonNull
  public final TextView barcodeTextView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView productArticleNumber;

  @NonNull
  public final TextView productArticleNumberTitle;

  @NonNull
  public final TextView productSku;

  @NonNull
  public final TextView quantityTextView;

  @NonNull
  public final TextView typeTextView;

  private ViewNewIncomingFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView barcodeNumbers, @NonNull TextView barcodeNumbersTitle,
      @NonNull TextView barcodeTextView, @NonNull TextView itemTitle,
      @NonNull LinearLayout mainLayout, @NonNull TextView productArticleNumber,
      @NonNull TextView productArticleNumberTitle, @NonNull TextView productSku,
      @NonNull TextView quantityTextView, @NonNull TextView typeTextView) {
    this.rootView = rootView;
    this.barcodeNumbers = barcodeNumbers;
    this.barcodeNumbersTitle = barcodeNumbersTitle;
    this.barcodeTextView = barcodeTextView;
    this.itemTitle = itemTitle;
    this.mainLayout = mainLayout;
    this.productArticleNumber = productArticleNumber;
    this.productArticleNumberTitle = productArticleNumberTitle;
    this.productSku = productSku;
    this.quantityTextView = quantityTextView;
    this.typeTextView = typeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewIncomingFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewIncomingFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_new_incoming_fragment_item, parent, false);
    // The inflater was told not to attach, so the view is added here only on request; a true flag
    // with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewIncomingFragmentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break jumps past the return to the lines after the block, leaving id at the ID that was
    // not found.
    missingId: {
      id = R.id.barcodeNumbers;
      TextView barcodeNumbers = ViewBindings.findChildViewById(rootView, id);
      if (barcodeNumbers == null) {
        break missingId;
      }

      id = R.id.barcodeNumbersTitle;
      TextView barcodeNumbersTitle = ViewBindings.findChildViewById(rootView, id);
      if (barcodeNumbersTitle == null) {
        break missingId;
      }

      // Some IDs use underscores (barcode_text_view, quantity_text_view, type_text_view) while
      // their fields are camel case, so renaming an ID in the layout means changing the matching
      // line here.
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

      // The root is reused as mainLayout without a lookup; this cast throws ClassCastException if
      // the layout root is not a LinearLayout.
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

      id = R.id.quantity_text_view;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.type_text_view;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      return new ViewNewIncomingFragmentItemBinding((LinearLayout) rootView, barcodeNumbers,
          barcodeNumbersTitle, barcodeTextView, itemTitle, mainLayout, productArticleNumber,
          productArticleNumberTitle, productSku, quantityTextView, typeTextView);
    }
    // getResourceName gives the full name, so a missing productSku yields a message ending in
    // id/productSku rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
