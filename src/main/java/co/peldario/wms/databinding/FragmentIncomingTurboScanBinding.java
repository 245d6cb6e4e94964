/*
 * Gives typed access to the views of the fragment_incoming_turbo_scan layout: a barcode scanner, a
 * finish button, a total-quantity label, a frame layout for a reason selector, and a list. inflate
 * creates the layout and passes its root to bind, while bind can also wrap a root the caller
 * already holds. bind resolves the children in a fixed order and fails on the first one it cannot
 * find. The finish button is exposed as a ViewButtonFinishBinding wrapped around the found view,
 * not as a plain view.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Holds the views of fragment_incoming_turbo_scan, written as the view-binding generator writes them.
 */
public final class FragmentIncomingTurboScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final ViewButtonFinishBinding btnFinish;

  @NonNull
  public final TextView lblTotalQuantity;

  @NonNull
  public final FrameLayout reasonSelectorFrameLayout;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  /**
   * Private; only bind calls it, and only once every child has been found, so no field is ever
   * null.
   */
  private FragmentIncomingTurboScanBinding(@NonNull LinearLayout rootView, @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonFinishBinding btnFinish, @NonNull TextView lblTotalQuantity, @NonNull FrameLayout reasonSelectorFrameLayout, @NonNull PeldarioEmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnFinish = btnFinish;
    this.lblTotalQuantity = lblTotalQuantity;
    this.reasonSelectorFrameLayout = reasonSelectorFrameLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomingTurboScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomingTurboScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so that the returned view is
    // the layout root; the parent is used only for layout params and for the manual addView below.
    View root = inflater.inflate(R.layout.fragment_incoming_turbo_scan, parent, false);
    if (attachToParent) {
      // This path dereferences parent, so a null parent combined with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomingTurboScanBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit to the error path, while the
    // return at its end is the only way out on success.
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
      // Built only after the btnFinish lookup is known to be non-null; this wrapper works on the
      // found view, not on the whole fragment root.
      ViewButtonFinishBinding binding_btnFinish = ViewButtonFinishBinding.bind(btnFinish);

      id = R.id.lblTotalQuantity;
      TextView lblTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalQuantity == null) {
        break missingId;
      }

      id = R.id.reasonSelectorFrameLayout;
      FrameLayout reasonSelectorFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonSelectorFrameLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException at this cast.
      return new FragmentIncomingTurboScanBinding((LinearLayout) rootView, barcodeScannerView, binding_btnFinish, lblTotalQuantity, reasonSelectorFrameLayout, recyclerView);
    }
    // id still holds the last id tried, so the message names the view whose lookup failed, e.g.
    // reasonSelectorFrameLayout if that frame is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
