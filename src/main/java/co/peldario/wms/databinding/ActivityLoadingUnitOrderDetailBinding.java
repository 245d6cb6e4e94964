/*
 * Turns the loading-unit order detail layout into a holder of typed view references. inflate
 * builds the view tree and hands its root to bind. bind looks each required child up by id in a
 * fixed order and wraps the two included button layouts in their own bindings. It calls the
 * private constructor only when every lookup has succeeded. Callers then use the public fields and
 * getRoot instead of searching the tree themselves.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.incoming.loadingunitviews.LoadingUnitView;

/**
 * Holds the views of activity_loading_unit_order_detail, written as the view-binding generator writes them.
 */
public final class ActivityLoadingUnitOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, typed as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding of an included layout rather than a view; the button's own views are reached through
   * it.
   */
  @NonNull
  public final ViewButtonFinishBinding btnFinish;

  @NonNull
  public final ViewButtonAccentBinding btnNext;

  @NonNull
  public final TextView deliveryDateTextView;

  @NonNull
  public final LoadingUnitView loadingUnitsInOrderDetailLoadingUnitView;

  @NonNull
  public final TextView notesTextView;

  @NonNull
  public final TextView orderNumberTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView stateTextView;

  @NonNull
  public final TextView supplierIdTextView;

  @NonNull
  public final TextView supplierNameTextView;

  /**
   * Private, so a holder exists only after bind has found every view it takes.
   */
  private ActivityLoadingUnitOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull ViewButtonFinishBinding btnFinish, @NonNull ViewButtonAccentBinding btnNext, @NonNull TextView deliveryDateTextView, @NonNull LoadingUnitView loadingUnitsInOrderDetailLoadingUnitView, @NonNull TextView notesTextView, @NonNull TextView orderNumberTextView, @NonNull RecyclerView recyclerView, @NonNull TextView stateTextView, @NonNull TextView supplierIdTextView, @NonNull TextView supplierNameTextView) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnNext = btnNext;
    this.deliveryDateTextView = deliveryDateTextView;
    this.loadingUnitsInOrderDetailLoadingUnitView = loadingUnitsInOrderDetailLoadingUnitView;
    this.notesTextView = notesTextView;
    this.orderNumberTextView = orderNumberTextView;
    this.recyclerView = recyclerView;
    this.stateTextView = stateTextView;
    this.supplierIdTextView = supplierIdTextView;
    this.supplierNameTextView = supplierNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingUnitOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingUnitOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, because LayoutInflater would
    // then return the parent while bind needs the layout's own root; attaching follows through
    // addView.
    View root = inflater.inflate(R.layout.activity_loading_unit_order_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingUnitOrderDetailBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so that after a break it still names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block to the throw below; reaching its return means
    // all ten views were found.
    missingId: {
      id = R.id.btnFinish;
      View btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }
      // The found view is the root of an included layout; that layout's own bind checks its views
      // and can throw in turn.
      ViewButtonFinishBinding binding_btnFinish = ViewButtonFinishBinding.bind(btnFinish);

      id = R.id.btnNext;
      View btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      ViewButtonAccentBinding binding_btnNext = ViewButtonAccentBinding.bind(btnNext);

      id = R.id.deliveryDateTextView;
      TextView deliveryDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateTextView == null) {
        break missingId;
      }

      id = R.id.loadingUnitsInOrderDetailLoadingUnitView;
      // The result is cast to the variable's type, so a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      LoadingUnitView loadingUnitsInOrderDetailLoadingUnitView = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitsInOrderDetailLoadingUnitView == null) {
        break missingId;
      }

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
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.supplierNameTextView;
      TextView supplierNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (supplierNameTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new ActivityLoadingUnitOrderDetailBinding((LinearLayout) rootView, binding_btnFinish, binding_btnNext, deliveryDateTextView, loadingUnitsInOrderDetailLoadingUnitView, notesTextView, orderNumberTextView, recyclerView, stateTextView, supplierIdTextView, supplierNameTextView);
    }
    // getResourceName gives the full name, such as "co.peldario.wms:id/notesTextView", so the
    // message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
