/*
 * Binds the view_select_product_location_item layout, which has an info image button and a product
 * label under a root LinearLayout. Its fields and lookup order match ViewSelectProductItemBinding,
 * but the layout it inflates is different. inflate builds the tree and calls bind. bind resolves
 * the two children by ID and throws naming the first one missing.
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

public final class ViewSelectProductLocationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgInfo;

  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final TextView lblProduct;

  /**
   * bind calls this only after both imgInfo and lblProduct have been found.
   */
  private ViewSelectProductLocationItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgInfo, @NonNull LinearLayout itemMainLayout,
      @NonNull TextView lblProduct) {
    this.rootView = rootView;
    this.imgInfo = imgInfo;
    this.itemMainLayout = itemMainLayout;
    this.lblProduct = lblProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectProductLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectProductLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. Attachment happens only through addView, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_select_product_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectProductLocationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the absent view.
    missingId: {
      id = R.id.imgInfo;
      ImageButton imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      // The root itself is itemMainLayout. It must be a LinearLayout, or the cast throws
      // ClassCastException before lblProduct is looked up.
      LinearLayout itemMainLayout = (LinearLayout) rootView;

      id = R.id.lblProduct;
      TextView lblProduct = ViewBindings.findChildViewById(rootView, id);
      if (lblProduct == null) {
        break missingId;
      }

      return new ViewSelectProductLocationItemBinding((LinearLayout) rootView, imgInfo,
          itemMainLayout, lblProduct);
    }
    // This is reached only through a break. getResourceName makes the failing ID readable in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
