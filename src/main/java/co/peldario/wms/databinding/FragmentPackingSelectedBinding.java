/*
 * Binds the views of the screen for a selected packing: a barcode scanner view with its title,
 * accept and product-missing buttons, a recycler view and a sales order note under a LinearLayout
 * root. inflate inflates the layout and passes the tree to bind. bind resolves each child by id in
 * declaration order and throws a NullPointerException naming the first id it cannot find. bind
 * creates no views, only finds them. packingSelectedActivity refers to the root itself.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentPackingSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barcodeScannerTitle;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonProductMissing;

  /**
   * Same object as rootView; bind assigns the cast root here.
   */
  @NonNull
  public final LinearLayout packingSelectedActivity;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final SalesOrderNoteView salesOrderNote;

  /**
   * Private; reached only from bind once every reference has been found non-null.
   */
  private FragmentPackingSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView barcodeScannerTitle, @NonNull BarcodeScannerView barcodeScannerView,
      @NonNull Button buttonAccept, @NonNull Button buttonProductMissing,
      @NonNull LinearLayout packingSelectedActivity,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull SalesOrderNoteView salesOrderNote) {
    this.rootView = rootView;
    this.barcodeScannerTitle = barcodeScannerTitle;
    this.barcodeScannerView = barcodeScannerView;
    this.buttonAccept = buttonAccept;
    this.buttonProductMissing = buttonProductMissing;
    this.packingSelectedActivity = packingSelectedActivity;
    this.recyclerView = recyclerView;
    this.salesOrderNote = salesOrderNote;
  }

  /**
   * Returns the root already typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment.
   */
  @NonNull
  public static FragmentPackingSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackingSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; attaching happens below when requested.
    View root = inflater.inflate(R.layout.fragment_packing_selected, parent, false);
    // Calling with true and a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackingSelectedBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id first, so a break leaves the missing id in place for the error below.
    missingId: {
      id = R.id.barcodeScannerTitle;
      TextView barcodeScannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerTitle == null) {
        break missingId;
      }

      id = R.id.barcodeScannerView;
      // The result is cast to BarcodeScannerView; a view with this id of another class fails with
      // ClassCastException instead of breaking out.
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.buttonAccept;
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonProductMissing;
      Button buttonProductMissing = ViewBindings.findChildViewById(rootView, id);
      if (buttonProductMissing == null) {
        break missingId;
      }

      // Taken from the root, not by id; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout packingSelectedActivity = (LinearLayout) rootView;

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

      // Only reached after all six lookups succeeded.
      return new FragmentPackingSelectedBinding((LinearLayout) rootView, barcodeScannerTitle,
          barcodeScannerView, buttonAccept, buttonProductMissing, packingSelectedActivity,
          recyclerView, salesOrderNote);
    }
    // The message carries the resource name of the first failed lookup; with barcodeScannerView
    // and salesOrderNote both missing, barcodeScannerView is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
