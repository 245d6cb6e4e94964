/*
 * Binds the views of the fragment_add_truck layout: a barcode scanner, a title, a licence plate
 * label, a text field, and a ready button held as a nested ViewButtonReadyBinding. Inflation
 * always goes through bind, which resolves the required children one by one and throws on the
 * first missing id, so callers never receive a partly filled binding. The root's type is checked
 * only midway through bind, after the scanner and the ready button have been found.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;

/**
 * A view binding for the fragment_add_truck layout.
 *
 * This binding provides direct access to the views without
 * the need to use findViewById every time.
 */

public final class FragmentAddTruckBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final BarcodeScannerView barcodeScannerView;

  public final ViewButtonReadyBinding btnReady;

  /**
   * Same object as rootView; both come from casting the root in bind.
   */
  public final LinearLayout fragmentAddTruck;

  public final TextView licencePlate;

  public final TextView title;

  public final EditText truckInfoEditText;

  private FragmentAddTruckBinding(LinearLayout rootView, BarcodeScannerView barcodeScannerView,
      ViewButtonReadyBinding btnReady, LinearLayout fragmentAddTruck, TextView licencePlate,
      TextView title, EditText truckInfoEditText) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnReady = btnReady;
    this.fragmentAddTruck = fragmentAddTruck;
    this.licencePlate = licencePlate;
    this.title = title;
    this.truckInfoEditText = truckInfoEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTruckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call even when attaching, so the root picks up the
    // parent's layout parameters and is added only by the addView below.
    View root = inflater.inflate(R.layout.fragment_add_truck, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTruckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in the order scanner, button, licence plate, title, text field; with the
      // title and the text field both missing, the message names title.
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
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      // This cast comes after the first two lookups, so a root of the wrong type with a missing
      // scanner reports the missing view rather than a ClassCastException.
      LinearLayout fragmentAddTruck = (LinearLayout) rootView;

      id = R.id.licencePlate;
      TextView licencePlate = ViewBindings.findChildViewById(rootView, id);
      if (licencePlate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.truckInfoEditText;
      // A view with this id that is not an EditText throws ClassCastException at this assignment.
      EditText truckInfoEditText = ViewBindings.findChildViewById(rootView, id);
      if (truckInfoEditText == null) {
        break missingId;
      }

      return new FragmentAddTruckBinding((LinearLayout) rootView, barcodeScannerView,
          binding_btnReady, fragmentAddTruck, licencePlate, title, truckInfoEditText);
    }
    // Reached only through a break; the resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
