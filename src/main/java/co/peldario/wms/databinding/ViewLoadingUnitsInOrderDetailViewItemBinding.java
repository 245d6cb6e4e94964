/*
 * Binds a row layout that wraps one LoadingUnitView in a LinearLayout root. bind finds the
 * LoadingUnitView by id and reuses the root as loadingUnitsInOrderDetailViewItem. If the child is
 * absent, it throws with the id's resource name. Both inflate overloads end in bind.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.incoming.loadingunitviews.LoadingUnitView;

public final class ViewLoadingUnitsInOrderDetailViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one child looked up by id; a binding is never built without it.
   */
  @NonNull
  public final LoadingUnitView loadingUnitView;

  /**
   * Same object as rootView, set from a cast of the root in bind.
   */
  @NonNull
  public final LinearLayout loadingUnitsInOrderDetailViewItem;

  private ViewLoadingUnitsInOrderDetailViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingUnitView loadingUnitView,
      @NonNull LinearLayout loadingUnitsInOrderDetailViewItem) {
    this.rootView = rootView;
    this.loadingUnitView = loadingUnitView;
    this.loadingUnitsInOrderDetailViewItem = loadingUnitsInOrderDetailViewItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingUnitsInOrderDetailViewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds the row and supplies its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingUnitsInOrderDetailViewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout parameters only; attaching happens just when attachToParent is true, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_loading_units_in_order_detail_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingUnitsInOrderDetailViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LoadingUnitView loadingUnitView = ViewBindings.findChildViewById(rootView, id = R.id.loadingUnitView);
      if (loadingUnitView == null) {
        break missingId;
      }

      LinearLayout loadingUnitsInOrderDetailViewItem = (LinearLayout) rootView;

      return new ViewLoadingUnitsInOrderDetailViewItemBinding((LinearLayout) rootView,
          loadingUnitView, loadingUnitsInOrderDetailViewItem);
    }
    // Reached only after the break, when id holds R.id.loadingUnitView; the resource name makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
