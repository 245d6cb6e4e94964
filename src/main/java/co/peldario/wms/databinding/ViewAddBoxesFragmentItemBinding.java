/*
 * Binds the view_add_boxes_fragment_item layout, a LinearLayout row whose TextViews show a box's
 * id, dimensions, weight, sales order, packing sequence and shipment tracking. Both inflate
 * overloads end in bind. bind fills all nine fields from the inflated root and throws a
 * NullPointerException naming the first child it cannot find.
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

public final class ViewAddBoxesFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxId;

  @NonNull
  public final TextView height;

  @NonNull
  public final TextView length;

  /**
   * The same object as the root: bind casts rootView into this field instead of searching for it,
   * because the child lookup never matches the root itself.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView packingSequenceNum;

  @NonNull
  public final TextView salesOrderNum;

  @NonNull
  public final TextView shipmentTracking;

  @NonNull
  public final TextView weight;

  @NonNull
  public final TextView width;

  /**
   * Private; bind is its only caller, so all fields are non-null once an instance exists.
   */
  private ViewAddBoxesFragmentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView boxId,
      @NonNull TextView height, @NonNull TextView length, @NonNull LinearLayout mainLayout,
      @NonNull TextView packingSequenceNum, @NonNull TextView salesOrderNum,
      @NonNull TextView shipmentTracking, @NonNull TextView weight, @NonNull TextView width) {
    this.rootView = rootView;
    this.boxId = boxId;
    this.height = height;
    this.length = length;
    this.mainLayout = mainLayout;
    this.packingSequenceNum = packingSequenceNum;
    this.salesOrderNum = salesOrderNum;
    this.shipmentTracking = shipmentTracking;
    this.weight = weight;
    this.width = width;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddBoxesFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the result is detached, and the root's XML
    // layout params have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddBoxesFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the layout root; the attachToParent case is
    // handled by the addView call below.
    View root = inflater.inflate(R.layout.view_add_boxes_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddBoxesFragmentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and id is set before each one, so a break leaves the failed id
      // behind; if boxId, height and length exist but packingSequenceNum does not, the message
      // names packingSequenceNum, and the root cast before it has already run.
      id = R.id.boxId;
      TextView boxId = ViewBindings.findChildViewById(rootView, id);
      if (boxId == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.length;
      TextView length = ViewBindings.findChildViewById(rootView, id);
      if (length == null) {
        break missingId;
      }

      // This step cannot cause a break; a root of another view type throws ClassCastException here
      // instead.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.packingSequenceNum;
      TextView packingSequenceNum = ViewBindings.findChildViewById(rootView, id);
      if (packingSequenceNum == null) {
        break missingId;
      }

      id = R.id.salesOrderNum;
      TextView salesOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (salesOrderNum == null) {
        break missingId;
      }

      id = R.id.shipmentTracking;
      TextView shipmentTracking = ViewBindings.findChildViewById(rootView, id);
      if (shipmentTracking == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.width;
      TextView width = ViewBindings.findChildViewById(rootView, id);
      if (width == null) {
        break missingId;
      }

      return new ViewAddBoxesFragmentItemBinding((LinearLayout) rootView, boxId, height, length,
          mainLayout, packingSequenceNum, salesOrderNum, shipmentTracking, weight, width);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
