/*
 * Binds the product-info layout to typed references. inflate inflates R.layout.view_product_info,
 * optionally adds it to a parent, and passes the root to bind. bind fetches seven required
 * children by id and uses the root itself as productInfoLayout. A missing child stops bind with a
 * NullPointerException naming that id's resource, so a returned binding has no null field.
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

public final class ViewProductInfoBinding implements ViewBinding {
  /**
   * Exposed through getRoot. The cast in bind requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView productArticleNumber;

  @NonNull
  public final LinearLayout productArticleNumberLayout;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final LinearLayout productInfoLayout;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productSku;

  /**
   * Reachable only from bind, after all seven lookups have succeeded. Each field is set once here
   * and never reassigned.
   */
  private ViewProductInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout descriptionLayout, @NonNull ImageView imageView,
      @NonNull TextView productArticleNumber, @NonNull LinearLayout productArticleNumberLayout,
      @NonNull TextView productDescription, @NonNull LinearLayout productInfoLayout,
      @NonNull TextView productName, @NonNull TextView productSku) {
    this.rootView = rootView;
    this.descriptionLayout = descriptionLayout;
    this.imageView = imageView;
    this.productArticleNumber = productArticleNumber;
    this.productArticleNumberLayout = productArticleNumberLayout;
    this.productDescription = productDescription;
    this.productInfoLayout = productInfoLayout;
    this.productName = productName;
    this.productSku = productSku;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is built without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, so bind sees the
    // right tree. Adding to parent afterwards needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups go in a fixed order, and id is updated before each one. If imageView and productSku
    // are both absent, only imageView's name reaches the exception.
    missingId: {
      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.productArticleNumber;
      TextView productArticleNumber = ViewBindings.findChildViewById(rootView, id);
      if (productArticleNumber == null) {
        break missingId;
      }

      id = R.id.productArticleNumberLayout;
      LinearLayout productArticleNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (productArticleNumberLayout == null) {
        break missingId;
      }

      id = R.id.productDescription;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      // No lookup is done here. The root doubles as productInfoLayout, and a non-LinearLayout root
      // throws ClassCastException at this cast.
      LinearLayout productInfoLayout = (LinearLayout) rootView;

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

      // The same root object fills both rootView and productInfoLayout.
      return new ViewProductInfoBinding((LinearLayout) rootView, descriptionLayout, imageView,
          productArticleNumber, productArticleNumberLayout, productDescription, productInfoLayout,
          productName, productSku);
    }
    // Reached only by a break from the block above, with id naming the failed lookup.
    // getResourceName converts it to a readable resource name and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
