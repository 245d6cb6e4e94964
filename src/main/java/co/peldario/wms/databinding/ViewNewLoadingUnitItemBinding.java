/*
 * Binds the view_new_loading_unit_item layout, whose LinearLayout root holds a single required
 * LoadingUnitView. Both inflate overloads build the view tree and hand it to bind, the only maker
 * of instances, which fails with the child's resource name if that view is absent.
 * newLoadingUnitViewItem and getRoot return the same root object.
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

public final class ViewNewLoadingUnitItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingUnitView loadingUnitView;

  @NonNull
  public final LinearLayout newLoadingUnitViewItem;

  private ViewNewLoadingUnitItemBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingUnitView loadingUnitView, @NonNull LinearLayout newLoadingUnitViewItem) {
    this.rootView = rootView;
    this.loadingUnitView = loadingUnitView;
    this.newLoadingUnitViewItem = newLoadingUnitViewItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewLoadingUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewLoadingUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the addView below does it instead, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_new_loading_unit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewLoadingUnitItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.loadingUnitView;
      // The child must be a LoadingUnitView; another view class at this ID throws
      // ClassCastException here instead of the missing-view exception.
      LoadingUnitView loadingUnitView = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitView == null) {
        break missingId;
      }

      LinearLayout newLoadingUnitViewItem = (LinearLayout) rootView;

      return new ViewNewLoadingUnitItemBinding((LinearLayout) rootView, loadingUnitView,
          newLoadingUnitViewItem);
    }
    // Only loadingUnitView can be missing, so this message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
