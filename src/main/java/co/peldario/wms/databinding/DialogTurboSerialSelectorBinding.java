/*
 * Gives typed access to the turbo serial selector dialog, whose root is a LinearLayout, including
 * a nested binding for the finish button. The inflate overloads load
 * R.layout.dialog_turbo_serial_selector and pass the new view to bind. bind looks up each child by
 * id in order and throws, naming the first one missing. The root view also serves as the
 * selectQuantitySeriesFragment field.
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

public final class DialogTurboSerialSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  /**
   * Holds a nested binding built over the finish button's view, not the view itself.
   */
  @NonNull
  public final ViewButtonFinishBinding btnFinish;

  @NonNull
  public final TextView lblProduct;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectQuantitySeriesFragment;

  private DialogTurboSerialSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonFinishBinding btnFinish,
      @NonNull TextView lblProduct, @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull LinearLayout selectQuantitySeriesFragment) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnFinish = btnFinish;
    this.lblProduct = lblProduct;
    this.recyclerView = recyclerView;
    this.selectQuantitySeriesFragment = selectQuantitySeriesFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTurboSerialSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTurboSerialSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root and not parent. Attaching needs a
    // non-null parent, since addView on null throws.
    View root = inflater.inflate(R.layout.dialog_turbo_serial_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTurboSerialSelectorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      // Found as a plain View and then wrapped by ViewButtonFinishBinding.bind. The wrap happens
      // before lblProduct is looked up, so it runs even when a later view turns out to be missing.
      View btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }
      ViewButtonFinishBinding btnFinishBinding = ViewButtonFinishBinding.bind(btnFinish);

      id = R.id.lblProduct;
      TextView lblProduct = ViewBindings.findChildViewById(rootView, id);
      if (lblProduct == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is done here: the root itself fills this field, so getRoot and
      // selectQuantitySeriesFragment return the same object. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout selectQuantitySeriesFragment = (LinearLayout) rootView;

      return new DialogTurboSerialSelectorBinding((LinearLayout) rootView, barcodeScannerView,
          btnFinishBinding, lblProduct, recyclerView, selectQuantitySeriesFragment);
    }
    // For example, if recyclerView is absent, the three earlier steps pass, id holds
    // R.id.recyclerView, and the message ends with id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
