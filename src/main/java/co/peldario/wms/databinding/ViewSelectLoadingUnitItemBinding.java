/*
 * Binds the view_select_loading_unit_item layout, which holds two text views for a product name
 * and SKU in a root LinearLayout. inflate builds the tree and calls bind. bind resolves both text
 * views by ID and throws, naming the view, if either is absent. The root is exposed both by
 * getRoot and as selectLoadingUnitFragmentItem.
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

public final class ViewSelectLoadingUnitItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productSku;

  @NonNull
  public final LinearLayout selectLoadingUnitFragmentItem;

  /**
   * bind calls this only when both text views were found, so every field holds a view.
   */
  private ViewSelectLoadingUnitItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productName, @NonNull TextView productSku,
      @NonNull LinearLayout selectLoadingUnitFragmentItem) {
    this.rootView = rootView;
    this.productName = productName;
    this.productSku = productSku;
    this.selectLoadingUnitFragmentItem = selectLoadingUnitFragmentItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectLoadingUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectLoadingUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. The parent, if any, lends layout parameters, and
    // addView attaches it only on request.
    View root = inflater.inflate(R.layout.view_select_loading_unit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectLoadingUnitItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id takes that view's ID. A break therefore leaves the missing view's ID
    // for the error that follows the block.
    missingId: {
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

      // No lookup is done for this field, because it is the root itself cast to LinearLayout. The
      // cast happens after both text views are found.
      LinearLayout selectLoadingUnitFragmentItem = (LinearLayout) rootView;

      return new ViewSelectLoadingUnitItemBinding((LinearLayout) rootView, productName, productSku,
          selectLoadingUnitFragmentItem);
    }
    // This is reached only via a break. The ID is converted to its full resource name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
