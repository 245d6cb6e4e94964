/*
 * Binds a sales-order overview row: a box-status image, a location and its title, the order number
 * and a Material selection check box. inflate builds the layout and forwards the root to bind,
 * which verifies the five children in declaration order and gives up on the first absent one; the
 * constructor then stores them in final fields. itemMainLayout is the root view, cast rather than
 * searched for.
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

import com.google.android.material.checkbox.MaterialCheckBox;

public final class ViewTurboLabelSalesOrderOverviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBoxesStatus;

  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView salesOrderNum;

  /**
   * Declared as MaterialCheckBox, so the layout's view with this id must be that class or a
   * subclass; any other type fails in bind with ClassCastException rather than as a missing view.
   */
  @NonNull
  public final MaterialCheckBox selectedCheck;

  private ViewTurboLabelSalesOrderOverviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBoxesStatus, @NonNull LinearLayout itemMainLayout,
      @NonNull TextView location, @NonNull TextView locationTitle,
      @NonNull TextView salesOrderNum, @NonNull MaterialCheckBox selectedCheck) {
    this.rootView = rootView;
    this.imgBoxesStatus = imgBoxesStatus;
    this.itemMainLayout = itemMainLayout;
    this.location = location;
    this.locationTitle = locationTitle;
    this.salesOrderNum = salesOrderNum;
    this.selectedCheck = selectedCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTurboLabelSalesOrderOverviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the result unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTurboLabelSalesOrderOverviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is always the item root, since the inflater never attaches it; attachment,
    // when requested, is done by the next lines.
    View root = inflater.inflate(R.layout.view_turbo_label_sales_order_overview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTurboLabelSalesOrderOverviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgBoxesStatus;
      ImageView imgBoxesStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgBoxesStatus == null) {
        break missingId;
      }

      LinearLayout itemMainLayout = (LinearLayout) rootView;

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.salesOrderNum;
      TextView salesOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (salesOrderNum == null) {
        break missingId;
      }

      id = R.id.selectedCheck;
      // Last check; once it passes, every required child exists and construction cannot fail.
      MaterialCheckBox selectedCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheck == null) {
        break missingId;
      }

      return new ViewTurboLabelSalesOrderOverviewItemBinding((LinearLayout) rootView, imgBoxesStatus,
          itemMainLayout, location, locationTitle, salesOrderNum, selectedCheck);
    }
    // Only reached after a break; id then names the first missing child, e.g. salesOrderNum when
    // the image, location and title were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
