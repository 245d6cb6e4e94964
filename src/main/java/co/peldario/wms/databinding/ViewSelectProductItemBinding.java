/*
 * Binds the view_select_product_item layout, which holds an info image button and a product label
 * in a root LinearLayout. inflate builds the tree and calls bind. bind finds the button and the
 * label by ID and throws at the first one missing. The root is kept both as rootView and as
 * itemMainLayout.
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

public final class ViewSelectProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgInfo;

  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final TextView lblProduct;

  /**
   * This is private and is reached only from bind after both lookups succeed.
   */
  private ViewSelectProductItemBinding(@NonNull LinearLayout rootView,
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
  public static ViewSelectProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. The addView below is the only place
    // attachment happens.
    View root = inflater.inflate(R.layout.view_select_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectProductItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so the break reports the view that failed. With imgInfo
    // present and lblProduct absent, id holds R.id.lblProduct at the break.
    missingId: {
      id = R.id.imgInfo;
      ImageButton imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      // The root doubles as itemMainLayout. The cast sits between the two lookups, so a root of
      // the wrong type throws ClassCastException before lblProduct is checked.
      LinearLayout itemMainLayout = (LinearLayout) rootView;

      id = R.id.lblProduct;
      TextView lblProduct = ViewBindings.findChildViewById(rootView, id);
      if (lblProduct == null) {
        break missingId;
      }

      return new ViewSelectProductItemBinding((LinearLayout) rootView, imgInfo, itemMainLayout,
          lblProduct);
    }
    // This is reached only after a break. The full resource name of id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
