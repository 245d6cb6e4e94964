/*
 * Binds the views of the view_itemize_loading_unit_fragment_loose_item layout: a batches
 * container, a check button, three product text views and a products FrameLayout. An instance
 * comes from inflate, which builds the layout and calls bind, or from bind on an existing root.
 * bind requires each of six child IDs in turn and the root to be a LinearLayout. It stores that
 * root both as the private root and as itemMainLayout.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewItemizeLoadingUnitFragmentLooseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout batchesLayout;

  @NonNull
  public final ImageButton imgChecked;

  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productQuantity;

  @NonNull
  public final TextView productSku;

  @NonNull
  public final FrameLayout productsLayout;

  /**
   * Assigns fields only; bind has made all the checks before this runs.
   */
  private ViewItemizeLoadingUnitFragmentLooseItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout batchesLayout, @NonNull ImageButton imgChecked,
      @NonNull LinearLayout itemMainLayout, @NonNull TextView productName,
      @NonNull TextView productQuantity, @NonNull TextView productSku,
      @NonNull FrameLayout productsLayout) {
    this.rootView = rootView;
    this.batchesLayout = batchesLayout;
    this.imgChecked = imgChecked;
    this.itemMainLayout = itemMainLayout;
    this.productName = productName;
    this.productQuantity = productQuantity;
    this.productSku = productSku;
    this.productsLayout = productsLayout;
  }

  /**
   * Returns the same LinearLayout as itemMainLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied and nothing is
   * attached.
   */
  @NonNull
  public static ViewItemizeLoadingUnitFragmentLooseItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemizeLoadingUnitFragmentLooseItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_itemize_loading_unit_fragment_loose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemizeLoadingUnitFragmentLooseItemBinding bind(@NonNull View rootView) {
    // Lookup order is batchesLayout, imgChecked, productName, productQuantity, productSku,
    // productsLayout. If several views are absent, only the first in that order is reported,
    // because the break happens on the first null and id does not advance after it.
    int id;
    missingId: {
      id = R.id.batchesLayout;
      LinearLayout batchesLayout = ViewBindings.findChildViewById(rootView, id);
      if (batchesLayout == null) {
        break missingId;
      }

      id = R.id.imgChecked;
      ImageButton imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      // Taken from the root by cast. Once the first two lookups succeed, a root that is not a
      // LinearLayout throws ClassCastException here instead of the missing-view exception.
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

      id = R.id.productsLayout;
      FrameLayout productsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsLayout == null) {
        break missingId;
      }

      return new ViewItemizeLoadingUnitFragmentLooseItemBinding((LinearLayout) rootView,
          batchesLayout, imgChecked, itemMainLayout, productName, productQuantity, productSku,
          productsLayout);
    }
    // getResourceName resolves the stored ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
