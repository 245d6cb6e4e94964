/*
 * Binds the activity_info_position layout: a root LinearLayout holding an included ready button, a
 * title, a PeldarioEmptyRecyclerView, a search LinearLayout, a FrameLayout and a
 * SwipeRefreshLayout. Both inflate overloads go through bind, which checks each child by id in
 * field order and throws at the first one absent. The included button is exposed as a nested
 * ViewButtonReadyBinding, and the root appears twice, as rootView and as infoPositionActivity.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class ActivityInfoPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ViewButtonReadyBinding built from the view under id btnReady, not that view itself.
   */
  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final LinearLayout infoPositionActivity;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  /**
   * A LinearLayout found by id below the root, separate from the root LinearLayout held in
   * infoPositionActivity.
   */
  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final FrameLayout searchProductOrLocationFragment;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityInfoPositionBinding(@NonNull LinearLayout rootView,
      @NonNull ViewButtonReadyBinding btnReady, @NonNull LinearLayout infoPositionActivity,
      @NonNull TextView lblTitle, @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull LinearLayout searchLayout,
      @NonNull FrameLayout searchProductOrLocationFragment,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnReady = btnReady;
    this.infoPositionActivity = infoPositionActivity;
    this.lblTitle = lblTitle;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.searchProductOrLocationFragment = searchProductOrLocationFragment;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching can be a separate addView. That call is made on
    // parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_info_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoPositionBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first absent child view.
    int id;
    missingId: {
      id = R.id.btnReady;
      // Found as a plain View because only the nested binding built from it is stored.
      View btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }
      // Reached only after the null check, so ViewButtonReadyBinding.bind never gets null.
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      // Cast once btnReady is found, so a root that is not a LinearLayout raises
      // ClassCastException here only if btnReady was present.
      LinearLayout infoPositionActivity = (LinearLayout) rootView;

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchProductOrLocationFragment;
      FrameLayout searchProductOrLocationFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchProductOrLocationFragment == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityInfoPositionBinding((LinearLayout) rootView, binding_btnReady,
          infoPositionActivity, lblTitle, recyclerView, searchLayout, searchProductOrLocationFragment,
          swipeRefreshLayout);
    }
    // For example, if the earlier checks pass and searchLayout and swipeRefreshLayout are both
    // absent, the message names searchLayout, the first of the two to be checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
