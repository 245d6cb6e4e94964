/*
 * Wraps the inflated activity_print_packing_labels layout and holds typed references to its ready
 * button, horizontal progress bar, list, and the ship-to and shipping-method text views together
 * with their LinearLayouts. The inflate methods create the view tree and pass it to bind, which
 * resolves seven children in a fixed order and throws on the first missing one, naming it. The
 * constructor stores every reference, and getRoot only returns the root, so the binding holds no
 * other state.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class ActivityPrintPackingLabelsBinding implements ViewBinding {
  /**
   * Same object as printPackingLabelsActivity, since bind casts the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included ready-button layout, built from the view found under
   * R.id.btnReady.
   */
  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  @NonNull
  public final LinearLayout printPackingLabelsActivity;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  /**
   * shipTo and shipToLayout are separate lookups, so each ID must be present in the layout on its
   * own.
   */
  @NonNull
  public final TextView shipTo;

  @NonNull
  public final LinearLayout shipToLayout;

  /**
   * Like the ship-to pair, shippingMethod and shippingMethodLayout are resolved and checked
   * independently.
   */
  @NonNull
  public final TextView shippingMethod;

  @NonNull
  public final LinearLayout shippingMethodLayout;

  private ActivityPrintPackingLabelsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewButtonReadyBinding btnReady, @NonNull ProgressBar horizontalProgressBar,
      @NonNull LinearLayout printPackingLabelsActivity,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull TextView shipTo,
      @NonNull LinearLayout shipToLayout, @NonNull TextView shippingMethod,
      @NonNull LinearLayout shippingMethodLayout) {
    this.rootView = rootView;
    this.btnReady = btnReady;
    this.horizontalProgressBar = horizontalProgressBar;
    this.printPackingLabelsActivity = printPackingLabelsActivity;
    this.recyclerView = recyclerView;
    this.shipTo = shipTo;
    this.shipToLayout = shipToLayout;
    this.shippingMethod = shippingMethod;
    this.shippingMethodLayout = shippingMethodLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintPackingLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintPackingLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is a separate
    // step that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_print_packing_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintPackingLabelsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, once the block exits through a break, it holds the ID
    // that was not found.
    int id;
    missingId: {
      id = R.id.btnReady;
      View btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      id = R.id.horizontalProgressBar;
      // Assigned as ProgressBar, so a view of another type under this ID throws ClassCastException
      // instead of the missing-view exception.
      ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      // Taken without updating id; a root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout printPackingLabelsActivity = (LinearLayout) rootView;

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shipTo;
      TextView shipTo = ViewBindings.findChildViewById(rootView, id);
      if (shipTo == null) {
        break missingId;
      }

      id = R.id.shipToLayout;
      LinearLayout shipToLayout = ViewBindings.findChildViewById(rootView, id);
      if (shipToLayout == null) {
        break missingId;
      }

      id = R.id.shippingMethod;
      TextView shippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethod == null) {
        break missingId;
      }

      id = R.id.shippingMethodLayout;
      LinearLayout shippingMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodLayout == null) {
        break missingId;
      }

      return new ActivityPrintPackingLabelsBinding((LinearLayout) rootView, binding_btnReady,
          horizontalProgressBar, printPackingLabelsActivity, recyclerView, shipTo, shipToLayout,
          shippingMethod, shippingMethodLayout);
    }
    // Example: with everything up to shipTo found but shipToLayout absent, id is
    // R.id.shipToLayout, the two shipping-method views are never searched, and the message names
    // shipToLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
