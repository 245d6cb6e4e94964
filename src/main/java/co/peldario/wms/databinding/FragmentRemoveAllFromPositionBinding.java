/*
 * Binds a LinearLayout-rooted layout made of a button, two TextViews, an inner LinearLayout, a
 * FrameLayout and a list view. inflate builds the tree and passes it to bind. bind checks each
 * child in a fixed order and calls the constructor only when all are present. The FrameLayout
 * field gives callers a container view, and the root is exposed both through getRoot and as
 * removeAllFromPositionFragment.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentRemoveAllFromPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final FrameLayout reasonSelectorFrameLayout;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout removeAllFromPositionFragment;

  private FragmentRemoveAllFromPositionBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull LinearLayout linearLayout, @NonNull TextView location,
      @NonNull TextView locationTitle, @NonNull FrameLayout reasonSelectorFrameLayout,
      @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull LinearLayout removeAllFromPositionFragment) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.linearLayout = linearLayout;
    this.location = location;
    this.locationTitle = locationTitle;
    this.reasonSelectorFrameLayout = reasonSelectorFrameLayout;
    this.recyclerView = recyclerView;
    this.removeAllFromPositionFragment = removeAllFromPositionFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoveAllFromPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoveAllFromPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only lends layout parameters; attaching with a null parent
    // would fail at addView.
    View root = inflater.inflate(R.layout.fragment_remove_all_from_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoveAllFromPositionBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out here, leaving id on that view's ID for the message and skipping
    // every later lookup.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById returns null when no view below the root carries this ID, which sends
      // control to the throw.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.reasonSelectorFrameLayout;
      FrameLayout reasonSelectorFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonSelectorFrameLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken last and by cast, because the root itself is never found by findChildViewById. It
      // cannot be missing, so no check follows.
      LinearLayout removeAllFromPositionFragment = (LinearLayout) rootView;

      // The root is passed twice, as rootView and as removeAllFromPositionFragment, so both fields
      // refer to the same view.
      return new FragmentRemoveAllFromPositionBinding((LinearLayout) rootView, actionButton,
          linearLayout, location, locationTitle, reasonSelectorFrameLayout, recyclerView,
          removeAllFromPositionFragment);
    }
    // Example: with locationTitle absent, the lookups for actionButton, linearLayout and location
    // succeed, id holds R.id.locationTitle, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
