/*
 * Holds typed references to the views of the fragment_select_lot_batch layout: a barcode scanner
 * view, a ready button, a product label and a list. They sit under a LinearLayout root that also
 * fills selectLotBatchFragment. inflate builds the tree and calls bind, which checks four children
 * in order and throws with the first missing id. The ready button is held as its own
 * ViewButtonReadyBinding, so its inner views are reached through that nested binding.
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

public final class FragmentSelectLotBatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  /**
   * This field holds the nested binding built from the btnReady view, not the view itself.
   */
  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final TextView lblProduct;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectLotBatchFragment;

  private FragmentSelectLotBatchBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonReadyBinding btnReady,
      @NonNull TextView lblProduct, @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull LinearLayout selectLotBatchFragment) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnReady = btnReady;
    this.lblProduct = lblProduct;
    this.recyclerView = recyclerView;
    this.selectLotBatchFragment = selectLotBatchFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLotBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLotBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_lot_batch, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. Inflating with false above keeps the view from being added twice.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLotBatchBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, R.id.barcodeScannerView);
      if (barcodeScannerView == null) {
        id = R.id.barcodeScannerView;
        break missingId;
      }

      // The button is looked up as a plain View because it is only passed on to the nested
      // binding. A null still stops here, before bind is called on it.
      View btnReady = ViewBindings.findChildViewById(rootView, R.id.btnReady);
      if (btnReady == null) {
        id = R.id.btnReady;
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here and passes straight to the
      // caller.
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      TextView lblProduct = ViewBindings.findChildViewById(rootView, R.id.lblProduct);
      if (lblProduct == null) {
        id = R.id.lblProduct;
        break missingId;
      }

      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      // The root carries this id, so no lookup is needed. A root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout selectLotBatchFragment = (LinearLayout) rootView;

      return new FragmentSelectLotBatchBinding((LinearLayout) rootView, barcodeScannerView,
          binding_btnReady, lblProduct, recyclerView, selectLotBatchFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
