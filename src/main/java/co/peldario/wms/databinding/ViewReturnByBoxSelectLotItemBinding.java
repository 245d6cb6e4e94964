/*
 * Binds the view_return_by_box_select_lot_item layout: a QuantityInputEditText plus labels for
 * batch code, expiration date, free units and measure unit. inflate builds the tree and passes it
 * to bind. bind resolves the five children by ID in order and throws as soon as one is missing.
 * The root LinearLayout is exposed both through getRoot and as selectQuantityBatchItem.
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
import co.peldario.wms.ui.common.QuantityInputEditText;

public final class ViewReturnByBoxSelectLotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuantityInputEditText inputQuantityEditText;

  @NonNull
  public final TextView lblBatchCode;

  @NonNull
  public final TextView lblExpirationDate;

  @NonNull
  public final TextView lblFreeUnits;

  @NonNull
  public final TextView lblMeasureUnit;

  @NonNull
  public final LinearLayout selectQuantityBatchItem;

  /**
   * This is private, so bind is the only way to create an instance. bind calls it only when all
   * five child views have been found.
   */
  private ViewReturnByBoxSelectLotItemBinding(@NonNull LinearLayout rootView,
      @NonNull QuantityInputEditText inputQuantityEditText, @NonNull TextView lblBatchCode,
      @NonNull TextView lblExpirationDate, @NonNull TextView lblFreeUnits,
      @NonNull TextView lblMeasureUnit, @NonNull LinearLayout selectQuantityBatchItem) {
    this.rootView = rootView;
    this.inputQuantityEditText = inputQuantityEditText;
    this.lblBatchCode = lblBatchCode;
    this.lblExpirationDate = lblExpirationDate;
    this.lblFreeUnits = lblFreeUnits;
    this.lblMeasureUnit = lblMeasureUnit;
    this.selectQuantityBatchItem = selectQuantityBatchItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReturnByBoxSelectLotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReturnByBoxSelectLotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, the inflater never attaches the root. A given parent only shapes
    // the layout parameters until the addView below.
    View root = inflater.inflate(R.layout.view_return_by_box_select_lot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReturnByBoxSelectLotItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so the break leaves the missing view's ID behind for the error
    // message. The lookups run in the order shown, and the first absent view is the one reported.
    missingId: {
      id = R.id.inputQuantityEditText;
      // This call returns the view typed as the declared local, here QuantityInputEditText. It is
      // null when no view under the root has this ID.
      QuantityInputEditText inputQuantityEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputQuantityEditText == null) {
        break missingId;
      }

      id = R.id.lblBatchCode;
      TextView lblBatchCode = ViewBindings.findChildViewById(rootView, id);
      if (lblBatchCode == null) {
        break missingId;
      }

      id = R.id.lblExpirationDate;
      TextView lblExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (lblExpirationDate == null) {
        break missingId;
      }

      id = R.id.lblFreeUnits;
      TextView lblFreeUnits = ViewBindings.findChildViewById(rootView, id);
      if (lblFreeUnits == null) {
        break missingId;
      }

      id = R.id.lblMeasureUnit;
      TextView lblMeasureUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblMeasureUnit == null) {
        break missingId;
      }

      // The root is cast only after all five lookups, so a missing child is reported before a root
      // of the wrong type could raise ClassCastException.
      LinearLayout selectQuantityBatchItem = (LinearLayout) rootView;

      return new ViewReturnByBoxSelectLotItemBinding((LinearLayout) rootView,
          inputQuantityEditText, lblBatchCode, lblExpirationDate, lblFreeUnits, lblMeasureUnit,
          selectQuantityBatchItem);
    }
    // This is reached only by a break. The numeric ID is turned into its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
