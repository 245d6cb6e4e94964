/*
 * Gives typed access to the views of the activity_selected_order_return layout: a barcode scanner,
 * a finish button, the client name and order number and date text views, and a list. Callers
 * either inflate the layout, which then runs bind on the new root, or call bind on a root view
 * they already have. bind looks up each required child by id and builds the binding only when
 * every lookup succeeds. The finish button's view is wrapped in its own ViewButtonFinishBinding,
 * so its inner views are reached through that object.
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
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

/**
 * Holds the views of activity_selected_order_return, written as the view-binding generator writes them.
 */
public final class ActivitySelectedOrderReturnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final ViewButtonFinishBinding btnFinish;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final TextView salesOrderDate;

  @NonNull
  public final TextView salesOrderNumber;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned a view; each public field is therefore non-null.
   */
  private ActivitySelectedOrderReturnBinding(@NonNull LinearLayout rootView, @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonFinishBinding btnFinish, @NonNull TextView clientName, @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull TextView salesOrderDate, @NonNull TextView salesOrderNumber) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnFinish = btnFinish;
    this.clientName = clientName;
    this.recyclerView = recyclerView;
    this.salesOrderDate = salesOrderDate;
    this.salesOrderNumber = salesOrderNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so it is the inflated layout's top view
    // and never a parent it was added to.
    return rootView;
  }

  @NonNull
  public static ActivitySelectedOrderReturnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to build layout params from and the root's
    // layout_* attributes from the XML are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectedOrderReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, because inflating
    // with attach true returns the parent rather than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_selected_order_return, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectedOrderReturnBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried; when a lookup fails the block is left with this
    // still set, which lets the code after the block name the missing view.
    int id;
    missingId: {
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      View btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }
      ViewButtonFinishBinding binding_btnFinish = ViewButtonFinishBinding.bind(btnFinish);

      id = R.id.clientName;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.salesOrderDate;
      TextView salesOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (salesOrderDate == null) {
        break missingId;
      }

      id = R.id.salesOrderNumber;
      TextView salesOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (salesOrderNumber == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout whose top view is of another type throws
      // ClassCastException here even after every lookup has passed.
      return new ActivitySelectedOrderReturnBinding((LinearLayout) rootView, barcodeScannerView, binding_btnFinish, clientName, recyclerView, salesOrderDate, salesOrderNumber);
    }
    // Reached only through a break; for example, if salesOrderDate is absent, id is
    // R.id.salesOrderDate and the message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
