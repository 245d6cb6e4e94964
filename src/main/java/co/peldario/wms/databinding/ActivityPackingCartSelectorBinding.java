/*
 * Wraps the inflated activity_packing_cart_selector layout and holds typed references to its
 * scanner, ready button, list, sales order note and title views. The inflate methods create the
 * view tree and pass it to bind, which resolves six references in a fixed order and stops at the
 * first missing child. When a child is missing, bind throws an exception whose message carries
 * that child's resource name. After construction the binding only hands back the same references
 * and holds no other state.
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
import co.peldario.wms.ui.common.SalesOrderNoteView;

public final class ActivityPackingCartSelectorBinding implements ViewBinding {
  /**
   * Same object as packingCartSelectorActivity; both come from casting the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  /**
   * Nested binding for the included ready-button layout, so its own child views are reached
   * through this object rather than through the root.
   */
  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final LinearLayout packingCartSelectorActivity;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final SalesOrderNoteView salesOrderNote;

  @NonNull
  public final TextView titleText;

  private ActivityPackingCartSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonReadyBinding btnReady,
      @NonNull LinearLayout packingCartSelectorActivity,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull SalesOrderNoteView salesOrderNote,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnReady = btnReady;
    this.packingCartSelectorActivity = packingCartSelectorActivity;
    this.recyclerView = recyclerView;
    this.salesOrderNote = salesOrderNote;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackingCartSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is created detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackingCartSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a parent only contributes layout params; the optional attach
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_packing_cart_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackingCartSelectorBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress so the failure path after the labeled block can
    // report exactly which view was absent.
    int id;
    missingId: {
      id = R.id.barcodeScannerView;
      // findChildViewById searches the root's descendants, and the result is assigned as the
      // declared view type, so a view of another type under this ID fails with ClassCastException.
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.btnReady;
      View btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      // Taken between lookups without touching id; a non-LinearLayout root throws
      // ClassCastException here rather than the missing-view exception.
      LinearLayout packingCartSelectorActivity = (LinearLayout) rootView;

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.salesOrderNote;
      SalesOrderNoteView salesOrderNote = ViewBindings.findChildViewById(rootView, id);
      if (salesOrderNote == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityPackingCartSelectorBinding((LinearLayout) rootView, barcodeScannerView,
          binding_btnReady, packingCartSelectorActivity, recyclerView, salesOrderNote, titleText);
    }
    // Example: with barcodeScannerView, btnReady and recyclerView present but salesOrderNote
    // absent, id is R.id.salesOrderNote, so titleText is never looked up and the message names
    // salesOrderNote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
