/*
 * Gives typed access to the views inside the view_info_position_item layout, so callers reach each
 * child through a field instead of looking it up. Callers get an instance from an inflate method,
 * which builds the layout and passes its root to bind, or they call bind directly on a root they
 * already have. bind looks up each required child by ID in a fixed order. It either returns a
 * fully populated object or throws, naming the first ID it could not find. The root LinearLayout
 * is held privately and returned by getRoot, and mainLayout refers to that same object.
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
import co.peldario.wms.ui.common.ProductInfoView;

public final class ViewInfoPositionItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to LinearLayout, so a root of any other
   * type fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout expandableLayout;

  @NonNull
  public final LinearLayout expandedLayout;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView lblProductArticleNumber;

  @NonNull
  public final TextView lblProductSku;

  @NonNull
  public final TextView lblQuantity;

  @NonNull
  public final TextView lblTitle;

  /**
   * Not looked up by ID. bind assigns the root itself here, so mainLayout and getRoot always
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ProductInfoView productInfoView;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances only come from bind, which has already found every argument before
   * construction.
   */
  private ViewInfoPositionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout expandableLayout, @NonNull LinearLayout expandedLayout,
      @NonNull ImageView imgArrow, @NonNull TextView lblProductArticleNumber,
      @NonNull TextView lblProductSku, @NonNull TextView lblQuantity, @NonNull TextView lblTitle,
      @NonNull LinearLayout mainLayout, @NonNull ProductInfoView productInfoView,
      @NonNull LinearLayout productLayout, @NonNull TextView quantity, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.expandableLayout = expandableLayout;
    this.expandedLayout = expandedLayout;
    this.imgArrow = imgArrow;
    this.lblProductArticleNumber = lblProductArticleNumber;
    this.lblProductSku = lblProductSku;
    this.lblQuantity = lblQuantity;
    this.lblTitle = lblTitle;
    this.mainLayout = mainLayout;
    this.productInfoView = productInfoView;
    this.productLayout = productLayout;
    this.quantity = quantity;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ViewInfoPositionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoPositionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Attaching is done
    // below instead, because inflating with attach set to true returns the parent rather than the
    // new root, and bind needs the root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_info_position_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoPositionItemBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID into id before searching. When a lookup returns null and the break
    // leaves the labelled block, id still names the missing view. For example, if date and
    // expandableLayout are found but expandedLayout is not, id holds R.id.expandedLayout and the
    // exception message carries that resource name.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      LinearLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.expandedLayout;
      LinearLayout expandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandedLayout == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.lblProductArticleNumber;
      TextView lblProductArticleNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblProductArticleNumber == null) {
        break missingId;
      }

      id = R.id.lblProductSku;
      TextView lblProductSku = ViewBindings.findChildViewById(rootView, id);
      if (lblProductSku == null) {
        break missingId;
      }

      id = R.id.lblQuantity;
      TextView lblQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lblQuantity == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // No search happens here, so the error can never report this name. The cast is the same one
      // applied to rootView in the constructor call below.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.productInfoView;
      ProductInfoView productInfoView = ViewBindings.findChildViewById(rootView, id);
      if (productInfoView == null) {
        break missingId;
      }

      id = R.id.productLayout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewInfoPositionItemBinding((LinearLayout) rootView, date, expandableLayout,
          expandedLayout, imgArrow, lblProductArticleNumber, lblProductSku, lblQuantity, lblTitle,
          mainLayout, productInfoView, productLayout, quantity, title);
    }
    // Reached only through a break, so id is the first ID in lookup order that had no matching
    // view. getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
