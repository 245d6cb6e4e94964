/*
 * Connects the fragment_return_by_box_select_lot_batches layout to typed references. The inflate
 * overloads produce the root and pass it to bind, which resolves a scanner, the nested ready
 * button, two labels and the list view by id. The root LinearLayout is exposed twice, through
 * getRoot and as selectQuantityBatchFragment, and both point at the same object. Any required id
 * missing from the layout aborts bind with a NullPointerException naming that id.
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

public final class FragmentReturnByBoxSelectLotBatchesBinding implements ViewBinding {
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
  public final LinearLayout selectQuantityBatchFragment;

  private FragmentReturnByBoxSelectLotBatchesBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonReadyBinding btnReady,
      @NonNull TextView lblProduct, @NonNull TextView lblSummary,
      @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull LinearLayout selectQuantityBatchFragment) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnReady = btnReady;
    this.lblProduct = lblProduct;
    this.lblSummary = lblSummary;
    this.recyclerView = recyclerView;
    this.selectQuantityBatchFragment = selectQuantityBatchFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnByBoxSelectLotBatchesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnByBoxSelectLotBatchesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root; parent, when given,
    // only supplies layout params at this point.
    View root = inflater.inflate(R.layout.fragment_return_by_box_select_lot_batches, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here. The root is attached before bind, so
      // it stays in parent if bind fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnByBoxSelectLotBatchesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if lblSummary is missing, id still equals R.id.lblSummary at the break, so the
    // error names lblSummary and recyclerView is never looked up.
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
      // Built before lblProduct is looked up, so an exception from the nested binding comes before
      // any check of the later ids.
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

      // Taken directly from the root by cast rather than by an id lookup, so this line cannot
      // raise the missing-view error; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout selectQuantityBatchFragment = (LinearLayout) rootView;

      return new FragmentReturnByBoxSelectLotBatchesBinding((LinearLayout) rootView,
          barcodeScannerView, btnReadyBinding, lblProduct, lblSummary, recyclerView,
          selectQuantityBatchFragment);
    }
    // getResourceName returns the id in full package:type/entry form, which is what the message
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
