/*
 * Binds the views of the multiple packing screen: two buttons, two labels and a recycler view
 * under a LinearLayout root. inflate creates the view tree and always defers to bind. bind looks
 * up each child by id in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. The fragmentBatchPacking field is the root view itself, so it
 * and getRoot return the same object.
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
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentMultiplePackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonFinish;

  @NonNull
  public final Button buttonScanProduct;

  @NonNull
  public final LinearLayout fragmentBatchPacking;

  @NonNull
  public final TextView lblPacking;

  @NonNull
  public final TextView lblWrappingPosition;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  /**
   * Private, so only bind builds instances, after all lookups have succeeded.
   */
  private FragmentMultiplePackingBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonFinish, @NonNull Button buttonScanProduct,
      @NonNull LinearLayout fragmentBatchPacking, @NonNull TextView lblPacking,
      @NonNull TextView lblWrappingPosition, @NonNull PeldarioEmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonFinish = buttonFinish;
    this.buttonScanProduct = buttonScanProduct;
    this.fragmentBatchPacking = fragmentBatchPacking;
    this.lblPacking = lblPacking;
    this.lblWrappingPosition = lblWrappingPosition;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the root typed as LinearLayout instead of plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root carries no parent layout params.
   */
  @NonNull
  public static FragmentMultiplePackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiplePackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the flag is honoured by addView below.
    View root = inflater.inflate(R.layout.fragment_multiple_packing, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiplePackingBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id
    // unchanged. Leaving the block without returning happens only through a break.
    missingId: {
      id = R.id.buttonFinish;
      // A view found under this id but of another class throws ClassCastException on assignment
      // instead of breaking out.
      Button buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.buttonScanProduct;
      Button buttonScanProduct = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanProduct == null) {
        break missingId;
      }

      // Uses the root itself, with no lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout fragmentBatchPacking = (LinearLayout) rootView;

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

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentMultiplePackingBinding((LinearLayout) rootView, buttonFinish,
          buttonScanProduct, fragmentBatchPacking, lblPacking, lblWrappingPosition, recyclerView);
    }
    // Resolves the last id set before the break into its resource name; with both buttons missing,
    // buttonFinish is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
