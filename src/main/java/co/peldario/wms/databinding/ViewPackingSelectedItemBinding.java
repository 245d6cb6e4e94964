/*
 * Keeps direct references to the views of the view_packing_selected_item layout, so callers use
 * fields instead of searching the view tree. Both inflate overloads build the tree and pass it to
 * bind. bind looks up six children by id and throws on the first one it cannot find. Otherwise it
 * passes every view to the private constructor. bind can also wrap a tree the caller inflated
 * itself, but that tree's root must be a LinearLayout.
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

public final class ViewPackingSelectedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final ImageView imgInfo;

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
   * The constructor is private, so every instance comes from bind with all six lookups already
   * checked for null.
   */
  private ViewPackingSelectedItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIndicator, @NonNull ImageView imgInfo,
      @NonNull LinearLayout itemMainLayout, @NonNull TextView lblProductArticleNumber,
      @NonNull TextView lblProductSku, @NonNull TextView lblQuantity, @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.imgIndicator = imgIndicator;
    this.imgInfo = imgInfo;
    this.itemMainLayout = itemMainLayout;
    this.lblProductArticleNumber = lblProductArticleNumber;
    this.lblProductSku = lblProductSku;
    this.lblQuantity = lblQuantity;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the LinearLayout that bind received, which is the same view as itemMainLayout.
    return rootView;
  }

  @NonNull
  public static ViewPackingSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPackingSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed to false lets parent supply layout params while still returning
    // the layout root. Attaching is then done by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_packing_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPackingSelectedItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgIndicator;
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException rather than the
      // missing-view exception. No lookup follows it within this step, so id still holding
      // imgInfo's id here is harmless.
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

      return new ViewPackingSelectedItemBinding((LinearLayout) rootView, imgIndicator, imgInfo,
          itemMainLayout, lblProductArticleNumber, lblProductSku, lblQuantity, lblTitle);
    }
    // This is reached only through a break, so id holds the first id in lookup order that was not
    // found. For example, if imgInfo and lblTitle are both absent, the checks stop at imgInfo and
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
