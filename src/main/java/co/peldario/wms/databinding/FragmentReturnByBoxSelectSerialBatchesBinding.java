/*
 * Connects the fragment_return_by_box_select_serial_batches layout to typed references. The
 * inflate overloads create the root and delegate to bind. bind finds a barcode scanner, the nested
 * ready button, two labels and the list view among the root's children, in that order.
 * selectQuantitySeriesFragment is the root LinearLayout itself, the same object getRoot returns.
 * The first required id that cannot be found ends bind with a NullPointerException carrying that
 * id's resource name.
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

public final class FragmentReturnByBoxSelectSerialBatchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final TextView lblProduct;

  @NonNull
  public final TextView lblSummary;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectQuantitySeriesFragment;

  private FragmentReturnByBoxSelectSerialBatchesBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonReadyBinding btnReady,
      @NonNull TextView lblProduct, @NonNull TextView lblSummary,
      @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull LinearLayout selectQuantitySeriesFragment) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnReady = btnReady;
    this.lblProduct = lblProduct;
    this.lblSummary = lblSummary;
    this.recyclerView = recyclerView;
    this.selectQuantitySeriesFragment = selectQuantitySeriesFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnByBoxSelectSerialBatchesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied, and the caller attaches the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnByBoxSelectSerialBatchesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.fragment_return_by_box_select_serial_batches, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The view is attached before bind,
      // so a later missing-view exception leaves it in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnByBoxSelectSerialBatchesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If btnReady is absent, for instance, id holds R.id.btnReady at the break, and the scan stops
    // before lblProduct, lblSummary and recyclerView.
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
      // The nested binding is created as soon as its container is found, ahead of the remaining
      // lookups.
      ViewButtonReadyBinding btnReadyBinding = ViewButtonReadyBinding.bind(btnReady);

      id = R.id.lblProduct;
      TextView lblProduct = ViewBindings.findChildViewById(rootView, id);
      if (lblProduct == null) {
        break missingId;
      }

      id = R.id.lblSummary;
      TextView lblSummary = ViewBindings.findChildViewById(rootView, id);
      if (lblSummary == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast, not a lookup: findChildViewById only searches children, and this reference is the
      // root itself. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout selectQuantitySeriesFragment = (LinearLayout) rootView;

      return new FragmentReturnByBoxSelectSerialBatchesBinding((LinearLayout) rootView,
          barcodeScannerView, btnReadyBinding, lblProduct, lblSummary, recyclerView,
          selectQuantitySeriesFragment);
    }
    // Turns the failed id into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
