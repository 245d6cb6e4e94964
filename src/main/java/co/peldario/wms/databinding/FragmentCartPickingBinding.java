/*
 * Gives typed access to the views of the fragment_cart_picking layout: a list, a scan button and a
 * title, with the root also kept as cartPickingFragment. Both inflate overloads go through bind.
 * bind casts the root first and then finds the three children in order. It throws a
 * NullPointerException naming the first missing id, so a returned binding has every field set.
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

/**
 * Binding class for fragment_cart_picking layout.
 *
 * This class provides a direct reference to the views in the layout,
 * allowing easy access without the need for findViewById calls.
 */

public final class FragmentCartPickingBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The same RelativeLayout object as rootView, taken from the one cast in bind.
   */
  public final RelativeLayout cartPickingFragment;

  public final PeldarioEmptyRecyclerView recyclerView;

  public final FloatingActionButton scanFab;

  public final TextView title;

  private FragmentCartPickingBinding(RelativeLayout rootView, RelativeLayout cartPickingFragment,
      PeldarioEmptyRecyclerView recyclerView, FloatingActionButton scanFab, TextView title) {
    this.rootView = rootView;
    this.cartPickingFragment = cartPickingFragment;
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
  public static FragmentCartPickingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartPickingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with the parent's layout parameters; the addView below attaches the root
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_cart_picking, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartPickingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when every child is present.
      RelativeLayout cartPickingFragment = (RelativeLayout) rootView;

      // Lookups run as list, scan button, title; with the list and the title both missing, the
      // message names recyclerView.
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

      return new FragmentCartPickingBinding((RelativeLayout) rootView, cartPickingFragment,
          recyclerView, scanFab, title);
    }
    // Reached only through a break; the failed id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
