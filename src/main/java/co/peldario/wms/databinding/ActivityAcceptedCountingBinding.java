/*
 * Binds the accepted-counting screen layout to typed view references. inflate builds the view tree
 * from activity_accepted_counting and hands the root to bind. bind looks up each required child by
 * id and wraps the included finish-button view in its own ViewButtonFinishBinding. It then returns
 * a holder whose fields never change afterwards. The root view serves both as rootView and as
 * acceptedCountingActivity. If any required child is absent, bind stops at the first gap and
 * throws rather than returning a partly filled binding.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.ExpandableFabLayout;

public final class ActivityAcceptedCountingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout acceptedCountingActivity;

  @NonNull
  public final ExpandableFab addBatchFab;

  @NonNull
  public final ExpandableFabLayout addLoadingUnitFabLayout;

  /**
   * A nested binding for the included finish-button layout rather than a plain View; that layout's
   * own views are reached through it.
   */
  @NonNull
  public final ViewButtonFinishBinding btnFinish;

  @NonNull
  public final FrameLayout reasonSelectorFrameLayout;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final TextView titleProductList;

  private ActivityAcceptedCountingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout acceptedCountingActivity, @NonNull ExpandableFab addBatchFab,
      @NonNull ExpandableFabLayout addLoadingUnitFabLayout,
      @NonNull ViewButtonFinishBinding btnFinish,
      @NonNull FrameLayout reasonSelectorFrameLayout, @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull TextView titleProductList) {
    this.rootView = rootView;
    this.acceptedCountingActivity = acceptedCountingActivity;
    this.addBatchFab = addBatchFab;
    this.addLoadingUnitFabLayout = addLoadingUnitFabLayout;
    this.btnFinish = btnFinish;
    this.reasonSelectorFrameLayout = reasonSelectorFrameLayout;
    this.recyclerView = recyclerView;
    this.titleProductList = titleProductList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcceptedCountingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcceptedCountingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater take the parent's layout params
    // without attaching. Attaching then happens below only when requested, so parent must be
    // non-null whenever attachToParent is true or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_accepted_counting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcceptedCountingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself is the acceptedCountingActivity view, so rootView must be a RelativeLayout
      // or this cast throws ClassCastException before any child lookup runs.
      RelativeLayout acceptedCountingActivity = (RelativeLayout) rootView;

      id = R.id.addBatchFab;
      ExpandableFab addBatchFab = ViewBindings.findChildViewById(rootView, id);
      if (addBatchFab == null) {
        break missingId;
      }

      id = R.id.addLoadingUnitFabLayout;
      ExpandableFabLayout addLoadingUnitFabLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLoadingUnitFabLayout == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      View btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so it always wraps a view that
      // exists.
      ViewButtonFinishBinding binding_btnFinish = ViewButtonFinishBinding.bind(btnFinish);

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

      id = R.id.titleProductList;
      TextView titleProductList = ViewBindings.findChildViewById(rootView, id);
      if (titleProductList == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ActivityAcceptedCountingBinding((RelativeLayout) rootView, acceptedCountingActivity,
          addBatchFab, addLoadingUnitFabLayout, binding_btnFinish, reasonSelectorFrameLayout,
          recyclerView, titleProductList);
    }
    // id still holds the lookup that failed. For example, if recyclerView is absent, id was last
    // set to the recyclerView id before the break, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
