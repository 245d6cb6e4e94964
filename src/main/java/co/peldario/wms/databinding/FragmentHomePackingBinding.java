/*
 * Binds the fragment_home_packing layout and gives typed access to a list view and its
 * swipe-to-refresh container. inflate creates the tree without attaching it unless asked, then
 * delegates to bind. bind resolves each required child and either returns a fully populated
 * binding or throws. rootView and homePackingActivity refer to the same LinearLayout.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentHomePackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homePackingActivity;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentHomePackingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homePackingActivity, @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.homePackingActivity = homePackingActivity;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout parameters here. The tree joins parent solely through
    // the addView below, which is skipped when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_home_packing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePackingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field homePackingActivity is the root cast to LinearLayout, not a child. A different
      // root type throws ClassCastException at this line.
      LinearLayout homePackingActivity = (LinearLayout) rootView;

      // Setting id before the search keeps the failing resource available after the labeled block.
      // For example, a layout lacking swipeRefreshLayout leaves R.id.swipeRefreshLayout in id when
      // the break runs.
      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentHomePackingBinding((LinearLayout) rootView, homePackingActivity,
          recyclerView, swipeRefreshLayout);
    }
    // The message carries the full resource name of the missing view, so the layout entry at fault
    // can be identified from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
