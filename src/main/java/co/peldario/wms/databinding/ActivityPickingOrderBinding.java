/*
 * Wraps the inflated activity_picking_order layout, whose root is a RelativeLayout, and holds
 * typed references to its list, scan button and title. The inflate methods create the view tree
 * and pass it to bind, which looks the views up in order and throws on the first missing one,
 * naming it. The binding keeps no other state.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityPickingOrderBinding implements ViewBinding {
  /**
   * Same object as pickingOrderActivity.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout pickingOrderActivity;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  /**
   * Material FloatingActionButton, resolved from the layout under R.id.scanFab.
   */
  @NonNull
  public final FloatingActionButton scanFab;

  @NonNull
  public final TextView title;

  private ActivityPickingOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout pickingOrderActivity, @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull FloatingActionButton scanFab, @NonNull TextView title) {
    this.rootView = rootView;
    this.pickingOrderActivity = pickingOrderActivity;
    this.recyclerView = recyclerView;
    this.scanFab = scanFab;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout params; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_picking_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickingOrderBinding bind(@NonNull View rootView) {
    // Only read after a break, and each break comes right after an assignment, so it always names
    // the failed lookup.
    int id;
    missingId: {
      // The root cast comes first, before any lookup, so a root that is not a RelativeLayout fails
      // with ClassCastException before any child is searched.
      RelativeLayout pickingOrderActivity = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scanFab;
      FloatingActionButton scanFab = ViewBindings.findChildViewById(rootView, id);
      if (scanFab == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityPickingOrderBinding((RelativeLayout) rootView, pickingOrderActivity,
          recyclerView, scanFab, title);
    }
    // Example: if recyclerView is found but scanFab is not, id is R.id.scanFab and title is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
