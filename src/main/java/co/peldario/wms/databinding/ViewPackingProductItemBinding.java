/*
 * Binds the view_packing_product_item layout: a LinearLayout root with three ImageButtons and four
 * TextViews. inflate builds the tree from the layout and always ends in bind, the only path to an
 * instance, so every public field is non-null. bind checks the children in a fixed order and
 * throws with the first absent child's resource name. itemMainLayout and getRoot return the same
 * root.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewPackingProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgDivideProduct;

  @NonNull
  public final ImageButton imgPackProduct;

  @NonNull
  public final ImageButton imgRecountProduct;

  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final TextView lblProductArticleNumber;

  @NonNull
  public final TextView lblProductSku;

  @NonNull
  public final TextView lblQuantity;

  @NonNull
  public final TextView lblTitle;

  /**
   * Takes the root twice, as rootView and itemMainLayout, plus the seven looked-up children; only
   * bind calls it.
   */
  private ViewPackingProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgDivideProduct, @NonNull ImageButton imgPackProduct,
      @NonNull ImageButton imgRecountProduct, @NonNull LinearLayout itemMainLayout,
      @NonNull TextView lblProductArticleNumber, @NonNull TextView lblProductSku,
      @NonNull TextView lblQuantity, @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.imgDivideProduct = imgDivideProduct;
    this.imgPackProduct = imgPackProduct;
    this.imgRecountProduct = imgRecountProduct;
    this.itemMainLayout = itemMainLayout;
    this.lblProductArticleNumber = lblProductArticleNumber;
    this.lblProductSku = lblProductSku;
    this.lblQuantity = lblQuantity;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPackingProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): detached and without a parent's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPackingProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_packing_product_item, parent, false);
    // Attaching happens here instead of in the inflater; with attachToParent true, a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPackingProductItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are missing: with both
      // imgDivideProduct and lblTitle absent, only imgDivideProduct is named.
      id = R.id.imgDivideProduct;
      ImageButton imgDivideProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgDivideProduct == null) {
        break missingId;
      }

      id = R.id.imgPackProduct;
      // Each ImageButton lookup requires that class at its ID; another class throws
      // ClassCastException instead.
      ImageButton imgPackProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgPackProduct == null) {
        break missingId;
      }

      id = R.id.imgRecountProduct;
      ImageButton imgRecountProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgRecountProduct == null) {
        break missingId;
      }

      // The root is reused as itemMainLayout without a search, so it never triggers the missing-ID
      // path; a non-LinearLayout root throws ClassCastException here.
      LinearLayout itemMainLayout = (LinearLayout) rootView;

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

      return new ViewPackingProductItemBinding((LinearLayout) rootView, imgDivideProduct,
          imgPackProduct, imgRecountProduct, itemMainLayout, lblProductArticleNumber, lblProductSku,
          lblQuantity, lblTitle);
    }
    // Reached only by break; getResourceName turns the integer id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
