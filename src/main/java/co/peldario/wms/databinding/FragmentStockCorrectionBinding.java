/*
 * Exposes the three buttons and three guidelines of the fragment_stock_correction layout, whose
 * root is a ConstraintLayout, as typed fields. Either inflate overload inflates the layout and
 * passes its root to bind, the single place where instances are made. bind fetches the six
 * children by id in a fixed order and throws a NullPointerException naming the first one absent. A
 * returned binding therefore always holds all six.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class FragmentStockCorrectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addStock;

  /**
   * Guidelines are required children here just like the buttons: a layout without guideline3,
   * guideline4 or guideline5 fails bind.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Button removeCompleteStock;

  @NonNull
  public final Button removeStock;

  /**
   * Same ConstraintLayout object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout stockCorrectionFragment;

  /**
   * Private, so callers get instances only through bind, which has already null-checked each view.
   */
  private FragmentStockCorrectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addStock, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull Button removeCompleteStock,
      @NonNull Button removeStock, @NonNull ConstraintLayout stockCorrectionFragment) {
    this.rootView = rootView;
    this.addStock = addStock;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.removeCompleteStock = removeCompleteStock;
    this.removeStock = removeStock;
    this.stockCorrectionFragment = stockCorrectionFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller adds it to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root for bind, while parent only
    // provides layout parameters. If attachToParent is true, parent has to be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.fragment_stock_correction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockCorrectionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The lookup order here, with addStock first, decides which id the exception reports when
      // more than one view is missing.
      id = R.id.addStock;
      Button addStock = ViewBindings.findChildViewById(rootView, id);
      if (addStock == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.removeCompleteStock;
      Button removeCompleteStock = ViewBindings.findChildViewById(rootView, id);
      if (removeCompleteStock == null) {
        break missingId;
      }

      id = R.id.removeStock;
      Button removeStock = ViewBindings.findChildViewById(rootView, id);
      if (removeStock == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a ConstraintLayout; otherwise it throws
      // ClassCastException, not the NullPointerException below.
      ConstraintLayout stockCorrectionFragment = (ConstraintLayout) rootView;

      return new FragmentStockCorrectionBinding((ConstraintLayout) rootView, addStock, guideline3,
          guideline4, guideline5, removeCompleteStock, removeStock, stockCorrectionFragment);
    }
    // The message is, for example, "co.peldario.wms:id/guideline4" when that guideline is the first
    // one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
