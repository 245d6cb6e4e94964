/*
 * Binds the fragment_turbo_label_picking layout, a RelativeLayout holding a list, a floating scan
 * button and a title, to typed fields. inflate creates the layout and calls bind, which finds each
 * child by id. bind builds the instance only when all three are present; otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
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

public final class FragmentTurboLabelPickingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as PeldarioEmptyRecyclerView, so the view under this id must be of that type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton scanFab;

  @NonNull
  public final TextView title;

  /**
   * Same RelativeLayout object as rootView.
   */
  @NonNull
  public final RelativeLayout turboLabelPickingFragment;

  private FragmentTurboLabelPickingBinding(@NonNull RelativeLayout rootView,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull FloatingActionButton scanFab,
      @NonNull TextView title, @NonNull RelativeLayout turboLabelPickingFragment) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.scanFab = scanFab;
    this.title = title;
    this.turboLabelPickingFragment = turboLabelPickingFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTurboLabelPickingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTurboLabelPickingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root, not parent, because attachToRoot is false; attaching happens
    // separately and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_turbo_label_picking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTurboLabelPickingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Checked first, so a layout missing both recyclerView and title reports recyclerView.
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

      // Needs a RelativeLayout root, or this cast throws ClassCastException.
      RelativeLayout turboLabelPickingFragment = (RelativeLayout) rootView;

      return new FragmentTurboLabelPickingBinding((RelativeLayout) rootView, recyclerView, scanFab,
          title, turboLabelPickingFragment);
    }
    // The message is, for example, "co.peldario.wms:id/scanFab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
