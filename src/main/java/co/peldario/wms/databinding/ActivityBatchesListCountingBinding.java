/*
 * Binds the batches-list counting screen layout to typed view references. inflate builds the tree
 * from activity_batches_list_counting and passes the root to bind. bind checks five required
 * children and wraps the included ready button in a ViewButtonReadyBinding. It returns a holder of
 * final fields. The root RelativeLayout serves both as rootView and as
 * batchesListCountingActivity. The first missing child stops binding with a NullPointerException
 * that names its id.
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

import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.ExpandableFabLayout;

public final class ActivityBatchesListCountingBinding implements ViewBinding {
  /**
   * Holds the same view object as batchesListCountingActivity; getRoot returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableFab addBatchFab;

  @NonNull
  public final ExpandableFabLayout addBatchFabLayout;

  @NonNull
  public final RelativeLayout batchesListCountingActivity;

  /**
   * A nested binding for the included ready-button layout rather than a plain View.
   */
  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final TextView titleActivityBatches;

  private ActivityBatchesListCountingBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableFab addBatchFab, @NonNull ExpandableFabLayout addBatchFabLayout,
      @NonNull RelativeLayout batchesListCountingActivity, @NonNull ViewButtonReadyBinding btnReady,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull TextView titleActivityBatches) {
    this.rootView = rootView;
    this.addBatchFab = addBatchFab;
    this.addBatchFabLayout = addBatchFabLayout;
    this.batchesListCountingActivity = batchesListCountingActivity;
    this.btnReady = btnReady;
    this.recyclerView = recyclerView;
    this.titleActivityBatches = titleActivityBatches;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchesListCountingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchesListCountingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so only the parent's layout params are used. The attach below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_batches_list_counting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchesListCountingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addBatchFab;
      ExpandableFab addBatchFab = ViewBindings.findChildViewById(rootView, id);
      if (addBatchFab == null) {
        break missingId;
      }

      id = R.id.addBatchFabLayout;
      ExpandableFabLayout addBatchFabLayout = ViewBindings.findChildViewById(rootView, id);
      if (addBatchFabLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups. A missing fab or fab layout is therefore reported
      // before a root of the wrong type is detected; past this point, a non-RelativeLayout root
      // throws ClassCastException.
      RelativeLayout batchesListCountingActivity = (RelativeLayout) rootView;

      id = R.id.btnReady;
      View btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }
      // Created only after the null check, so the nested binding always wraps an existing view.
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleActivityBatches;
      TextView titleActivityBatches = ViewBindings.findChildViewById(rootView, id);
      if (titleActivityBatches == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new ActivityBatchesListCountingBinding((RelativeLayout) rootView, addBatchFab,
          addBatchFabLayout, batchesListCountingActivity, binding_btnReady, recyclerView,
          titleActivityBatches);
    }
    // id still holds the failed lookup. For example, if addBatchFab is found but addBatchFabLayout
    // is not, id is the addBatchFabLayout id, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
