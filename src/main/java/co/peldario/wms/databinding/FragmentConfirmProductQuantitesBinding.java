/*
 * Binds the fragment_confirm_product_quantites layout: a barcode scanner view, a list view and a
 * finish control that is exposed through ViewButtonFinishBinding rather than as a plain view. Both
 * inflate methods lead into bind, which resolves each child by id in order and throws naming the
 * first one it cannot find. A returned object therefore has every field set.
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

public final class FragmentConfirmProductQuantitesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  /**
   * A binding object, not a view: bind builds it from the view found under R.id.btnFinish.
   */
  @NonNull
  public final ViewButtonFinishBinding btnFinish;

  @NonNull
  public final LinearLayout confirmProductsQuantities;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  private FragmentConfirmProductQuantitesBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonFinishBinding btnFinish,
      @NonNull LinearLayout confirmProductsQuantities,
      @NonNull PeldarioEmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnFinish = btnFinish;
    this.confirmProductsQuantities = confirmProductsQuantities;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmProductQuantitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmProductQuantitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, only when asked, and then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_confirm_product_quantites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmProductQuantitesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      // Looked up as a plain View because only its presence is checked here; the typed wrapping
      // happens in the next step.
      View btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }
      // Runs after the null check, so ViewButtonFinishBinding.bind is only reached with a view
      // that was found.
      ViewButtonFinishBinding binding_btnFinish = ViewButtonFinishBinding.bind(btnFinish);

      // The root view doubles as confirmProductsQuantities; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout confirmProductsQuantities = (LinearLayout) rootView;

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentConfirmProductQuantitesBinding((LinearLayout) rootView, barcodeScannerView,
          binding_btnFinish, confirmProductsQuantities, recyclerView);
    }
    // Builds the message from whichever id was last assigned, for example R.id.recyclerView when
    // that is the only child absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
