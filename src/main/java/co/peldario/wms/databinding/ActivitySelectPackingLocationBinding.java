/*
 * Wraps the inflated activity_select_packing_location layout and holds typed references to its
 * barcode scanner, ready button, list and sales order note. The inflate methods create the view
 * tree and pass it to bind, which resolves four children in order and throws on the first missing
 * one, naming it. The root is exposed both through getRoot and through the selectPackingLocation
 * field. The binding holds no other state.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;
import co.peldario.wms.ui.common.SalesOrderNoteView;

public final class ActivitySelectPackingLocationBinding implements ViewBinding {
  /**
   * Same object as selectPackingLocation.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  /**
   * Nested binding for the included ready-button layout; its inner views are reached through this
   * object.
   */
  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  /**
   * Resolved under R.id.salesOrderNote and typed as the app's SalesOrderNoteView.
   */
  @NonNull
  public final SalesOrderNoteView salesOrderNote;

  @NonNull
  public final LinearLayout selectPackingLocation;

  private ActivitySelectPackingLocationBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonReadyBinding btnReady,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull SalesOrderNoteView salesOrderNote,
      @NonNull LinearLayout selectPackingLocation) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnReady = btnReady;
    this.recyclerView = recyclerView;
    this.salesOrderNote = salesOrderNote;
    this.selectPackingLocation = selectPackingLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPackingLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPackingLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only shapes layout params; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_select_packing_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPackingLocationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, and every break follows such an assignment, so the failure path
    // names the last ID tried.
    int id;
    missingId: {
      id = R.id.barcodeScannerView;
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

      // The root cast happens only after all lookups succeed, so a non-LinearLayout root throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout selectPackingLocation = (LinearLayout) rootView;

      return new ActivitySelectPackingLocationBinding((LinearLayout) rootView, barcodeScannerView,
          binding_btnReady, recyclerView, salesOrderNote, selectPackingLocation);
    }
    // Example: if barcodeScannerView is absent, id is R.id.barcodeScannerView, no other child is
    // searched, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
