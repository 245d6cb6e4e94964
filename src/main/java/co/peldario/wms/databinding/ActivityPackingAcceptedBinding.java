/*
 * Turns the packing layout into a holder of typed view references. bind searches each required
 * child by id in a fixed order and wraps the ready-button include in its own binding. It builds
 * the holder only when every lookup has succeeded. inflate only builds the tree and passes its
 * root to bind.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.SalesOrderNoteView;

/**
 * Holds the views of activity_packing_accepted, written as the view-binding generator writes them.
 */
public final class ActivityPackingAcceptedBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as the layout's LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final RecyclerView boxRecyclerView;

  @NonNull
  public final Spinner boxesSpinner;

  /**
   * A binding of an included layout rather than a view; the ready button's views are reached
   * through it.
   */
  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final Button buttonBoxSize;

  @NonNull
  public final Button buttonCamera;

  @NonNull
  public final Button buttonCloseBox;

  @NonNull
  public final Button buttonPrintLabel;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final SalesOrderNoteView salesOrderNote;

  @NonNull
  public final Switch searchSwitch;

  /**
   * Private, so holders come only from bind, after every view has been found.
   */
  private ActivityPackingAcceptedBinding(@NonNull LinearLayout rootView, @NonNull BarcodeScannerView barcodeScannerView, @NonNull RecyclerView boxRecyclerView, @NonNull Spinner boxesSpinner, @NonNull ViewButtonReadyBinding btnReady, @NonNull Button buttonBoxSize, @NonNull Button buttonCamera, @NonNull Button buttonCloseBox, @NonNull Button buttonPrintLabel, @NonNull RecyclerView productRecyclerView, @NonNull SalesOrderNoteView salesOrderNote, @NonNull Switch searchSwitch) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.boxRecyclerView = boxRecyclerView;
    this.boxesSpinner = boxesSpinner;
    this.btnReady = btnReady;
    this.buttonBoxSize = buttonBoxSize;
    this.buttonCamera = buttonCamera;
    this.buttonCloseBox = buttonCloseBox;
    this.buttonPrintLabel = buttonPrintLabel;
    this.productRecyclerView = productRecyclerView;
    this.salesOrderNote = salesOrderNote;
    this.searchSwitch = searchSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackingAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackingAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so inflate returns the layout's root rather than the parent.
    // With attachToParent true, addView follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_packing_accepted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackingAcceptedBinding bind(@NonNull View rootView) {
    // The id under search; after a break it is the id reported as missing.
    int id;
    // Any failed lookup leaves this block for the throw below, so the holder is built only when
    // all eleven views are present.
    missingId: {
      id = R.id.barcodeScannerView;
      // The found view is cast to the custom BarcodeScannerView type, so a view of another class
      // under this id throws ClassCastException, not the missing-view error.
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.boxRecyclerView;
      RecyclerView boxRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (boxRecyclerView == null) {
        break missingId;
      }

      id = R.id.boxesSpinner;
      Spinner boxesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (boxesSpinner == null) {
        break missingId;
      }

      id = R.id.btnReady;
      View btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }
      // The included layout's own bind checks its views and can throw before the lookups below
      // run.
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      id = R.id.buttonBoxSize;
      Button buttonBoxSize = ViewBindings.findChildViewById(rootView, id);
      if (buttonBoxSize == null) {
        break missingId;
      }

      id = R.id.buttonCamera;
      Button buttonCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.buttonCloseBox;
      Button buttonCloseBox = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseBox == null) {
        break missingId;
      }

      id = R.id.buttonPrintLabel;
      Button buttonPrintLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrintLabel == null) {
        break missingId;
      }

      id = R.id.productRecyclerView;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.salesOrderNote;
      SalesOrderNoteView salesOrderNote = ViewBindings.findChildViewById(rootView, id);
      if (salesOrderNote == null) {
        break missingId;
      }

      id = R.id.searchSwitch;
      Switch searchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (searchSwitch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityPackingAcceptedBinding((LinearLayout) rootView, barcodeScannerView, boxRecyclerView, boxesSpinner, binding_btnReady, buttonBoxSize, buttonCamera, buttonCloseBox, buttonPrintLabel, productRecyclerView, salesOrderNote, searchSwitch);
    }
    // Lookups stop at the first gap: if both buttonCamera and searchSwitch are missing, only
    // buttonCamera is named, as "co.peldario.wms:id/buttonCamera".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
