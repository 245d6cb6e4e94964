/*
 * Wraps the views of the fragment_confirm_lot_or_serial layout in one object whose final fields
 * hold a title text, a barcode scanner view, accept and reject buttons and a list view. Callers
 * either inflate the layout through an inflate method or pass an already inflated root to bind.
 * Both paths end in bind, which looks up each child by id and only then calls the private
 * constructor. Once built, the object holds fixed references and does no further lookup.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentConfirmLotOrSerialBinding implements ViewBinding {
  /**
   * Same object as confirmLotOrSerialFragment, because bind passes the one root view into both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barcodeScannerTitle;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonReject;

  @NonNull
  public final LinearLayout confirmLotOrSerialFragment;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  private FragmentConfirmLotOrSerialBinding(@NonNull LinearLayout rootView,
      @NonNull TextView barcodeScannerTitle, @NonNull BarcodeScannerView barcodeScannerView,
      @NonNull Button buttonAccept, @NonNull Button buttonReject,
      @NonNull LinearLayout confirmLotOrSerialFragment,
      @NonNull PeldarioEmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.barcodeScannerTitle = barcodeScannerTitle;
    this.barcodeScannerView = barcodeScannerView;
    this.buttonAccept = buttonAccept;
    this.buttonReject = buttonReject;
    this.confirmLotOrSerialFragment = confirmLotOrSerialFragment;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmLotOrSerialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere;
    // the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmLotOrSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent for the root's layout params
    // while attachment is left to the explicit addView below. Because of that, attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_confirm_lot_or_serial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmLotOrSerialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the view that
    // was absent. Lookups run in the listed order, so if buttonAccept and recyclerView are both
    // missing, the error names buttonAccept.
    missingId: {
      id = R.id.barcodeScannerTitle;
      TextView barcodeScannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerTitle == null) {
        break missingId;
      }

      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.buttonAccept;
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonReject;
      Button buttonReject = ViewBindings.findChildViewById(rootView, id);
      if (buttonReject == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a layout whose root is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout confirmLotOrSerialFragment = (LinearLayout) rootView;

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentConfirmLotOrSerialBinding((LinearLayout) rootView, barcodeScannerTitle,
          barcodeScannerView, buttonAccept, buttonReject, confirmLotOrSerialFragment, recyclerView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
