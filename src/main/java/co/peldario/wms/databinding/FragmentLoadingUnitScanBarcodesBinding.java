/*
 * Binds the fragment_loading_unit_scan_barcodes layout, a LinearLayout root with a barcode scanner
 * view, an empty-aware recycler view and an included ready button, to final typed fields. inflate
 * builds the view tree and passes its root to bind. bind looks up each child by id, wraps the
 * include in a ViewButtonReadyBinding, and either returns the full binding or throws naming the
 * first missing id.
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

public final class FragmentLoadingUnitScanBarcodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  /**
   * Nested binding of the included ready-button layout rather than a view; its fields give access
   * to the button itself.
   */
  @NonNull
  public final ViewButtonReadyBinding btnReady;

  /**
   * Same object as rootView, taken from the root by a cast.
   */
  @NonNull
  public final LinearLayout loadingUnitScanBarcodesFragment;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  private FragmentLoadingUnitScanBarcodesBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonReadyBinding btnReady,
      @NonNull LinearLayout loadingUnitScanBarcodesFragment,
      @NonNull PeldarioEmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnReady = btnReady;
    this.loadingUnitScanBarcodesFragment = loadingUnitScanBarcodesFragment;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingUnitScanBarcodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; attaching is done by addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentLoadingUnitScanBarcodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loading_unit_scan_barcodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingUnitScanBarcodesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so when a break fires it names the view that was not
    // found.
    missingId: {
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.btnReady;
      // The include is found as a plain View and null-checked before its own binding is created
      // from it.
      View btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      // A root of another class throws ClassCastException here instead of the missing-view
      // exception.
      LinearLayout loadingUnitScanBarcodesFragment = (LinearLayout) rootView;

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentLoadingUnitScanBarcodesBinding((LinearLayout) rootView, barcodeScannerView,
          binding_btnReady, loadingUnitScanBarcodesFragment, recyclerView);
    }
    // Example: if recyclerView is absent, the message ends with the package:id/recyclerView
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
