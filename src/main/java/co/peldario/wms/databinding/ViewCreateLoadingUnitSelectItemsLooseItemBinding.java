/*
 * Wraps a row layout holding an ImageButton and three TextViews, productName, productQuantity and
 * productSku, in a holder of final references. The inflate overloads build
 * R.layout.view_create_loading_unit_select_items_loose_item and route it through bind. bind either
 * finds every required child or throws, so callers can use each field without null checks. The
 * root LinearLayout is reachable both through getRoot and through itemMainLayout.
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

public final class ViewCreateLoadingUnitSelectItemsLooseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgChecked;

  /**
   * Same object as the private rootView: bind casts the root rather than searching for a child.
   */
  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productQuantity;

  @NonNull
  public final TextView productSku;

  private ViewCreateLoadingUnitSelectItemsLooseItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgChecked, @NonNull LinearLayout itemMainLayout,
      @NonNull TextView productName, @NonNull TextView productQuantity,
      @NonNull TextView productSku) {
    this.rootView = rootView;
    this.imgChecked = imgChecked;
    this.itemMainLayout = itemMainLayout;
    this.productName = productName;
    this.productQuantity = productQuantity;
    this.productSku = productSku;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateLoadingUnitSelectItemsLooseItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form for a detached row: there is no parent to supply layout params, and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateLoadingUnitSelectItemsLooseItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can derive matching layout params. Attaching happens
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_create_loading_unit_select_items_loose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateLoadingUnitSelectItemsLooseItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it holds the id that failed. For
    // example, a missing productQuantity leaves id == R.id.productQuantity, and productSku is
    // never searched.
    missingId: {
      id = R.id.imgChecked;
      ImageButton imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException instead of the
      // missing-view message.
      LinearLayout itemMainLayout = (LinearLayout) rootView;

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productQuantity;
      TextView productQuantity = ViewBindings.findChildViewById(rootView, id);
      if (productQuantity == null) {
        break missingId;
      }

      id = R.id.productSku;
      TextView productSku = ViewBindings.findChildViewById(rootView, id);
      if (productSku == null) {
        break missingId;
      }

      return new ViewCreateLoadingUnitSelectItemsLooseItemBinding((LinearLayout) rootView,
          imgChecked, itemMainLayout, productName, productQuantity, productSku);
    }
    // Only the break path reaches this line. getResourceName turns the stored id into a readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
