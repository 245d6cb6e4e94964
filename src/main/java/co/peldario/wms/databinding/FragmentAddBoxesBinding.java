/*
 * Binds the fragment_add_boxes layout to typed fields. Its LinearLayout root holds a barcode
 * scanner view, a ready button, an order info text and a list. inflate creates the view tree and
 * hands it to bind, which must find every child before it builds the binding. addBoxesFragment is
 * the root itself, not a separate child.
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

public final class FragmentAddBoxesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private rootView, exposed under the layout's own id.
   */
  @NonNull
  public final LinearLayout addBoxesFragment;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final TextView orderInfo;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  private FragmentAddBoxesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addBoxesFragment, @NonNull BarcodeScannerView barcodeScannerView,
      @NonNull ViewButtonReadyBinding btnReady, @NonNull TextView orderInfo,
      @NonNull PeldarioEmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.addBoxesFragment = addBoxesFragment;
    this.barcodeScannerView = barcodeScannerView;
    this.btnReady = btnReady;
    this.orderInfo = orderInfo;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBoxesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment; the caller attaches getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBoxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_add_boxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBoxesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any child id is checked.
      LinearLayout addBoxesFragment = (LinearLayout) rootView;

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
      // The ready button view is wrapped in its own binding, so its inner views are reached
      // through btnReady.
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      id = R.id.orderInfo;
      TextView orderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderInfo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as addBoxesFragment, so both
      // refer to one view.
      return new FragmentAddBoxesBinding((LinearLayout) rootView, addBoxesFragment, barcodeScannerView,
          binding_btnReady, orderInfo, recyclerView);
    }
    // Runs only after a break; id names the first of barcodeScannerView, btnReady, orderInfo and
    // recyclerView that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
