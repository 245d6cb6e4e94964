/*
 * Gives typed access to the views of the fragment_order_detail layout: order and supplier text
 * views, a supplier info layout, several buttons, a barcode scanner, two lists, a finish button
 * and a new-loading-unit section. inflate creates the layout and passes its root to bind, which
 * can also wrap an existing root. bind looks up fifteen children in a fixed order and throws at
 * the first missing one; two of them, btnFinish and newLoadingUnit, are found as plain views and
 * then wrapped in their own bindings. The two lists have different types: loadingUnitsRecyclerView
 * is a plain RecyclerView and recyclerView is a PeldarioEmptyRecyclerView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

/**
 * Holds the views of fragment_order_detail, written as the view-binding generator writes them.
 */
public final class FragmentOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addLoadingUnitButton;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final ViewButtonFinishBinding btnFinish;

  @NonNull
  public final TextView deliveryDateTextView;

  @NonNull
  public final Button fastIncomingButton;

  @NonNull
  public final RecyclerView loadingUnitsRecyclerView;

  @NonNull
  public final ViewNewLoadingUnitBinding newLoadingUnit;

  @NonNull
  public final TextView notesTextView;

  @NonNull
  public final TextView orderNumberTextView;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final TextView stateTextView;

  @NonNull
  public final TextView supplierIdTextView;

  @NonNull
  public final LinearLayout supplierInfoLayout;

  @NonNull
  public final TextView supplierNameTextView;

  @NonNull
  public final Button turboScanButton;

  /**
   * Private; only bind calls it, with all fifteen children already found and the two nested
   * bindings already built, so no field can be null.
   */
  private FragmentOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull Button addLoadingUnitButton, @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonFinishBinding btnFinish, @NonNull TextView deliveryDateTextView, @NonNull Button fastIncomingButton, @NonNull RecyclerView loadingUnitsRecyclerView, @NonNull ViewNewLoadingUnitBinding newLoadingUnit, @NonNull TextView notesTextView, @NonNull TextView orderNumberTextView, @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull TextView stateTextView, @NonNull TextView supplierIdTextView, @NonNull LinearLayout supplierInfoLayout, @NonNull TextView supplierNameTextView, @NonNull Button turboScanButton) {
    this.rootView = rootView;
    this.addLoadingUnitButton = addLoadingUnitButton;
    this.barcodeScannerView = barcodeScannerView;
    this.btnFinish = btnFinish;
    this.deliveryDateTextView = deliveryDateTextView;
    this.fastIncomingButton = fastIncomingButton;
    this.loadingUnitsRecyclerView = loadingUnitsRecyclerView;
    this.newLoadingUnit = newLoadingUnit;
    this.notesTextView = notesTextView;
    this.orderNumberTextView = orderNumberTextView;
    this.recyclerView = recyclerView;
    this.stateTextView = stateTextView;
    this.supplierIdTextView = supplierIdTextView;
    this.supplierInfoLayout = supplierInfoLayout;
    this.supplierNameTextView = supplierNameTextView;
    this.turboScanButton = turboScanButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, the layout's top view.
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes from the XML are not applied at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that the return value is the layout root; attaching to a
    // parent is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Updated before every lookup; whichever lookup fails leaves its id here for the message after
    // the block.
    int id;
    // Each failed lookup uses break to reach a single error path; the return at the end of the
    // block is reached only when all fifteen lookups succeed.
    missingId: {
      id = R.id.addLoadingUnitButton;
      Button addLoadingUnitButton = ViewBindings.findChildViewById(rootView, id);
      if (addLoadingUnitButton == null) {
        break missingId;
      }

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
      // Wraps the found finish-button view in its own binding; this runs before the remaining
      // lookups, so it is built even if a later view turns out to be missing and the whole bind
      // then throws.
      ViewButtonFinishBinding binding_btnFinish = ViewButtonFinishBinding.bind(btnFinish);

      id = R.id.deliveryDateTextView;
      TextView deliveryDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateTextView == null) {
        break missingId;
      }

      id = R.id.fastIncomingButton;
      Button fastIncomingButton = ViewBindings.findChildViewById(rootView, id);
      if (fastIncomingButton == null) {
        break missingId;
      }

      // Looked up as a plain RecyclerView, unlike recyclerView further down, which is looked up as
      // a PeldarioEmptyRecyclerView; each variable's declared type decides the type returned.
      id = R.id.loadingUnitsRecyclerView;
      RecyclerView loadingUnitsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitsRecyclerView == null) {
        break missingId;
      }

      id = R.id.newLoadingUnit;
      View newLoadingUnit = ViewBindings.findChildViewById(rootView, id);
      if (newLoadingUnit == null) {
        break missingId;
      }
      // Like btnFinish, newLoadingUnit is bound as a nested binding from the view found under its
      // id, and callers reach its inner views through that binding.
      ViewNewLoadingUnitBinding binding_newLoadingUnit = ViewNewLoadingUnitBinding.bind(newLoadingUnit);

      id = R.id.notesTextView;
      TextView notesTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesTextView == null) {
        break missingId;
      }

      id = R.id.orderNumberTextView;
      TextView orderNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stateTextView;
      TextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      id = R.id.supplierIdTextView;
      TextView supplierIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (supplierIdTextView == null) {
        break missingId;
      }

      id = R.id.supplierInfoLayout;
      // supplierInfoLayout is a LinearLayout inside the root, separate from the root LinearLayout
      // that getRoot returns.
      LinearLayout supplierInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (supplierInfoLayout == null) {
        break missingId;
      }

      id = R.id.supplierNameTextView;
      TextView supplierNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (supplierNameTextView == null) {
        break missingId;
      }

      id = R.id.turboScanButton;
      Button turboScanButton = ViewBindings.findChildViewById(rootView, id);
      if (turboScanButton == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed; any other root type
      // throws ClassCastException after the lookups.
      return new FragmentOrderDetailBinding((LinearLayout) rootView, addLoadingUnitButton, barcodeScannerView, binding_btnFinish, deliveryDateTextView, fastIncomingButton, loadingUnitsRecyclerView, binding_newLoadingUnit, notesTextView, orderNumberTextView, recyclerView, stateTextView, supplierIdTextView, supplierInfoLayout, supplierNameTextView, turboScanButton);
    }
    // For example, if notesTextView is missing, the six earlier lookups and both nested bindings
    // have already run, id is R.id.notesTextView, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
