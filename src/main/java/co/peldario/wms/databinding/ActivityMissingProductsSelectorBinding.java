/*
 * Wraps the inflated activity_missing_products_selector layout and holds typed references to its
 * views. The inflate methods build the view tree and hand it to bind, which looks up each required
 * child by ID and either returns a binding or throws, naming the first view it could not find. The
 * binding keeps no other state, and its references never change after construction.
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

public final class ActivityMissingProductsSelectorBinding implements ViewBinding {
  /**
   * Same object as missingProductsSelectorActivity, because bind casts the one root view to
   * LinearLayout for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included ready-button layout, built by ViewButtonReadyBinding.bind from
   * the view found under R.id.btnReady.
   */
  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final LinearLayout missingProductsSelectorActivity;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private ActivityMissingProductsSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ViewButtonReadyBinding btnReady,
      @NonNull LinearLayout missingProductsSelectorActivity,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnReady = btnReady;
    this.missingProductsSelectorActivity = missingProductsSelectorActivity;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissingProductsSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissingProductsSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params, and attaching
    // happens separately below; a null parent with attachToParent true reaches addView on null.
    View root = inflater.inflate(R.layout.activity_missing_products_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissingProductsSelectorBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; every break follows an assignment, so after the block id names
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.btnReady;
      View btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      // The root itself is the layout view; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout missingProductsSelectorActivity = (LinearLayout) rootView;

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityMissingProductsSelectorBinding((LinearLayout) rootView, binding_btnReady,
          missingProductsSelectorActivity, recyclerView, title);
    }
    // Example: if btnReady and recyclerView resolve but title does not, id is R.id.title and the
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
