/*
 * Binds the view_add_product_header layout, a LinearLayout header holding location and product
 * TextViews. Both inflate overloads end in bind, which requires both children and otherwise throws
 * a NullPointerException naming the first one that is missing.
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

public final class ViewAddProductHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView product;

  /**
   * The header root itself; bind assigns it by casting rootView, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout viewCountingAddProductHeader;

  private ViewAddProductHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView location,
      @NonNull TextView product, @NonNull LinearLayout viewCountingAddProductHeader) {
    this.rootView = rootView;
    this.location = location;
    this.product = product;
    this.viewCountingAddProductHeader = viewCountingAddProductHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddProductHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddProductHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the header root is returned rather than parent; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_add_product_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddProductHeaderBinding bind(@NonNull View rootView) {
    int id;
    // location is looked up before product, so when both are absent only location is named.
    missingId: {
      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      // Placed after the lookups, so a missing child is reported before a root of the wrong type
      // can fail this cast with ClassCastException.
      LinearLayout viewCountingAddProductHeader = (LinearLayout) rootView;

      return new ViewAddProductHeaderBinding((LinearLayout) rootView, location, product,
          viewCountingAddProductHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
