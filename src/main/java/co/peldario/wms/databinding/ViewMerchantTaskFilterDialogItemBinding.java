/*
 * Binds a row layout with an indicator ImageView and a lblTitle TextView in a LinearLayout root.
 * bind looks up the image, then the title, and reuses the root as
 * viewMerchantTaskFilterDialogItem. It throws naming the first absent child. Both inflate
 * overloads end in bind.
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

public final class ViewMerchantTaskFilterDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final TextView lblTitle;

  /**
   * Same object as rootView, filled from a cast rather than a lookup.
   */
  @NonNull
  public final LinearLayout viewMerchantTaskFilterDialogItem;

  private ViewMerchantTaskFilterDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIndicator, @NonNull TextView lblTitle,
      @NonNull LinearLayout viewMerchantTaskFilterDialogItem) {
    this.rootView = rootView;
    this.imgIndicator = imgIndicator;
    this.lblTitle = lblTitle;
    this.viewMerchantTaskFilterDialogItem = viewMerchantTaskFilterDialogItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMerchantTaskFilterDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMerchantTaskFilterDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that only the attachToParent check attaches; true with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.view_merchant_task_filter_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMerchantTaskFilterDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id = R.id.imgIndicator);
      if (imgIndicator == null) {
        break missingId;
      }

      // Reassigning id inside the call means a missing title reports R.id.lblTitle even though
      // imgIndicator was checked first.
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id = R.id.lblTitle);
      if (lblTitle == null) {
        break missingId;
      }

      LinearLayout viewMerchantTaskFilterDialogItem = (LinearLayout) rootView;

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // passed.
      return new ViewMerchantTaskFilterDialogItemBinding((LinearLayout) rootView, imgIndicator,
          lblTitle, viewMerchantTaskFilterDialogItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
