/*
 * Binds the fragment_home_loading_unit_tasks layout, exposing its list view and the
 * swipe-to-refresh container as final fields. Callers either inflate, which creates the views and
 * then binds them, or call bind on a tree they already have. Lookups run in a fixed order and stop
 * at the first gap. The root view is stored both as rootView and as homeLoadingUnitTasksFragment.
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

public final class FragmentHomeLoadingUnitTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeLoadingUnitTasksFragment;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentHomeLoadingUnitTasksBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeLoadingUnitTasksFragment,
      @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.homeLoadingUnitTasksFragment = homeLoadingUnitTasksFragment;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLoadingUnitTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLoadingUnitTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below rather than done by the inflater, so one path
    // serves both attached and detached use.
    View root = inflater.inflate(R.layout.fragment_home_loading_unit_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLoadingUnitTasksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the fragment container, so it is cast rather than looked up. A root
      // that is not a LinearLayout fails here with a ClassCastException, before any child is
      // checked.
      LinearLayout homeLoadingUnitTasksFragment = (LinearLayout) rootView;

      // Children are checked in the order recyclerView then swipeRefreshLayout. If both are
      // absent, only recyclerView is reported, because the first null breaks out.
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

      return new FragmentHomeLoadingUnitTasksBinding((LinearLayout) rootView,
          homeLoadingUnitTasksFragment, recyclerView, swipeRefreshLayout);
    }
    // Reached only through a break, when id holds the resource of the first missing child; that
    // name is turned into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
