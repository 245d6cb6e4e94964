/*
 * Holds typed references to the views of the fragment_select_packing_location layout: a barcode
 * scanner view, a ready button, a list and a sales-order note view, all under a LinearLayout root.
 * inflate builds the tree and calls bind. bind finds four children in a fixed order and wraps the
 * button view in its own ViewButtonReadyBinding. It throws with the first absent id. The root is
 * stored twice, as rootView and as selectPackingLocation.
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
import co.peldario.wms.ui.common.SalesOrderNoteView;

public final class FragmentSelectPackingLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final SalesOrderNoteView salesOrderNote;

  @NonNull
  public final LinearLayout selectPackingLocation;

  private FragmentSelectPackingLocationBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonReadyBinding btnReady,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull SalesOrderNoteView salesOrderNote,
      @NonNull LinearLayout selectPackingLocation) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnReady = btnReady;
    this.recyclerView = recyclerView;
    this.salesOrderNote = salesOrderNote;
    this.selectPackingLocation = selectPackingLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPackingLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPackingLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached below only when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_packing_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPackingLocationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, R.id.barcodeScannerView);
      if (barcodeScannerView == null) {
        id = R.id.barcodeScannerView;
        break missingId;
      }

      // The button is fetched as a plain View and then handed to ViewButtonReadyBinding.bind, so
      // the field holds that nested binding. The null check runs first, so the nested bind never
      // sees null.
      View btnReady = ViewBindings.findChildViewById(rootView, R.id.btnReady);
      if (btnReady == null) {
        id = R.id.btnReady;
        break missingId;
      }
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      // This is checked last, so if recyclerView and salesOrderNote are both missing, the error
      // names recyclerView.
      SalesOrderNoteView salesOrderNote = ViewBindings.findChildViewById(rootView, R.id.salesOrderNote);
      if (salesOrderNote == null) {
        id = R.id.salesOrderNote;
        break missingId;
      }

      // This is the same object as rootView, cast again. A root of another type throws
      // ClassCastException.
      LinearLayout selectPackingLocation = (LinearLayout) rootView;

      return new FragmentSelectPackingLocationBinding((LinearLayout) rootView, barcodeScannerView,
          binding_btnReady, recyclerView, salesOrderNote, selectPackingLocation);
    }
    // This line is reached only through a break, so id is always set. The thrown message ends with
    // the resource name, for example "…:id/salesOrderNote".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
