/*
 * Binds the activity_incoming_day_detail layout: a root LinearLayout with a
 * PeldarioEmptyRecyclerView, a date text view and a SwipeRefreshLayout. inflate hands the new view
 * to bind, which casts the root, then finds the three children by id and throws on the first one
 * missing. The root is held twice, in rootView and in incomingDayDetailActivity.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class ActivityIncomingDayDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. It comes from a cast, not an id lookup.
   */
  @NonNull
  public final LinearLayout incomingDayDetailActivity;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityIncomingDayDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout incomingDayDetailActivity,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull TextView selectedDate,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.incomingDayDetailActivity = incomingDayDetailActivity;
    this.recyclerView = recyclerView;
    this.selectedDate = selectedDate;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomingDayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomingDayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. The addView below does the attaching and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_incoming_day_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomingDayDetailBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first absent child view.
    int id;
    missingId: {
      // The cast is the first step, so a root that is not a LinearLayout throws ClassCastException
      // before any id is checked, and no missing-view message is produced.
      LinearLayout incomingDayDetailActivity = (LinearLayout) rootView;

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectedDate;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      // Searched from rootView like the others, so it is found even if other views sit inside it
      // or around it.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityIncomingDayDetailBinding((LinearLayout) rootView,
          incomingDayDetailActivity, recyclerView, selectedDate, swipeRefreshLayout);
    }
    // Only the first absent id is named. If recyclerView was found and selectedDate is missing,
    // the message ends in id/selectedDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
