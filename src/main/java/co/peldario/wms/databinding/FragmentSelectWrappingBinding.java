/*
 * Gives typed access to the views of fragment_select_wrapping: a barcode scanner view, an included
 * ready button and two labels. inflate builds the layout and defers to bind, which resolves the
 * four children by id in order. bind stops at the first child that is absent and reports it
 * through a NullPointerException. Only a complete set of views yields an instance, and the root
 * doubles as the selectWrappingFragment field.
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

public final class FragmentSelectWrappingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final TextView lblPacking;

  @NonNull
  public final TextView lblWrappingPosition;

  /**
   * Same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final LinearLayout selectWrappingFragment;

  private FragmentSelectWrappingBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonReadyBinding btnReady,
      @NonNull TextView lblPacking, @NonNull TextView lblWrappingPosition,
      @NonNull LinearLayout selectWrappingFragment) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnReady = btnReady;
    this.lblPacking = lblPacking;
    this.lblWrappingPosition = lblWrappingPosition;
    this.selectWrappingFragment = selectWrappingFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectWrappingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the inflated root is detached and carries no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectWrappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root rather than parent,
    // which bind relies on; the optional addView then attaches it. Passing true for attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_wrapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectWrappingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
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
      // The included button's root is wrapped in ViewButtonReadyBinding, so btnReady exposes that
      // binding, not the raw view.
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      id = R.id.lblPacking;
      TextView lblPacking = ViewBindings.findChildViewById(rootView, id);
      if (lblPacking == null) {
        break missingId;
      }

      id = R.id.lblWrappingPosition;
      TextView lblWrappingPosition = ViewBindings.findChildViewById(rootView, id);
      if (lblWrappingPosition == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise this cast throws ClassCastException
      // before any binding is returned.
      LinearLayout selectWrappingFragment = (LinearLayout) rootView;

      return new FragmentSelectWrappingBinding((LinearLayout) rootView, barcodeScannerView,
          binding_btnReady, lblPacking, lblWrappingPosition, selectWrappingFragment);
    }
    // Reached only through a break, so id holds the first missing view; for example, it holds
    // lblPacking's id when the scanner and button were found but lblPacking was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
