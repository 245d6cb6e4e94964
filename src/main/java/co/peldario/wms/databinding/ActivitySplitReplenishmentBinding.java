/*
 * Wraps the inflated activity_split_replenishment layout and holds typed references to its ready
 * button, list and title label. The inflate methods create the view tree and pass it to bind,
 * which resolves the children in order and throws on the first missing one, naming it. The root is
 * exposed both through getRoot and through the splitReplenishmentActivity field, and the binding
 * holds no other state.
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
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class ActivitySplitReplenishmentBinding implements ViewBinding {
  /**
   * Same object as splitReplenishmentActivity.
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
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout splitReplenishmentActivity;

  @NonNull
  public final TextView titleLabel;

  private ActivitySplitReplenishmentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewButtonReadyBinding btnReady, @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull LinearLayout splitReplenishmentActivity, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.btnReady = btnReady;
    this.recyclerView = recyclerView;
    this.splitReplenishmentActivity = splitReplenishmentActivity;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplitReplenishmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplitReplenishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the attach step below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_split_replenishment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplitReplenishmentBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress; each break follows an assignment, so it names the
    // missing view.
    int id;
    missingId: {
      id = R.id.btnReady;
      View btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken between lookups without updating id; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout splitReplenishmentActivity = (LinearLayout) rootView;

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new ActivitySplitReplenishmentBinding((LinearLayout) rootView, binding_btnReady,
          recyclerView, splitReplenishmentActivity, titleLabel);
    }
    // Example: if btnReady and recyclerView resolve but titleLabel does not, id is R.id.titleLabel
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
