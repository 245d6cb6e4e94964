/*
 * Holds typed references to one row of six TextViews (action, loadingUnit, location, merchant,
 * merchantTitle, task) under a LinearLayout root. Each inflate overload builds
 * R.layout.view_home_loading_unit_tasks_item and hands it to bind. bind checks every child in
 * order and returns a complete holder only when all of them exist. Otherwise it throws with the
 * first missing id's resource name. getRoot and itemMainLayout expose the same root object.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewHomeLoadingUnitTasksItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView action;

  /**
   * Points at the root itself: bind casts rootView here instead of searching for a child with this
   * id.
   */
  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final TextView loadingUnit;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView merchant;

  @NonNull
  public final TextView merchantTitle;

  @NonNull
  public final TextView task;

  private ViewHomeLoadingUnitTasksItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView action, @NonNull LinearLayout itemMainLayout,
      @NonNull TextView loadingUnit, @NonNull TextView location, @NonNull TextView merchant,
      @NonNull TextView merchantTitle, @NonNull TextView task) {
    this.rootView = rootView;
    this.action = action;
    this.itemMainLayout = itemMainLayout;
    this.loadingUnit = loadingUnit;
    this.location = location;
    this.merchant = merchant;
    this.merchantTitle = merchantTitle;
    this.task = task;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeLoadingUnitTasksItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no container-derived layout params; the caller attaches it
    // later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeLoadingUnitTasksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so passing parent only gives the root suitable layout
    // params. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_home_loading_unit_tasks_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeLoadingUnitTasksItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes its id before calling findChildViewById, so the exit path always reports
    // the lookup that returned null. For example, if merchant is absent, id == R.id.merchant at
    // the break, and merchantTitle and task are skipped.
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // Requires a LinearLayout root. Only action has been checked when this cast runs, so a wrong
      // root type with a missing action still reports action.
      LinearLayout itemMainLayout = (LinearLayout) rootView;

      id = R.id.loadingUnit;
      TextView loadingUnit = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnit == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.merchant;
      TextView merchant = ViewBindings.findChildViewById(rootView, id);
      if (merchant == null) {
        break missingId;
      }

      id = R.id.merchantTitle;
      TextView merchantTitle = ViewBindings.findChildViewById(rootView, id);
      if (merchantTitle == null) {
        break missingId;
      }

      id = R.id.task;
      TextView task = ViewBindings.findChildViewById(rootView, id);
      if (task == null) {
        break missingId;
      }

      return new ViewHomeLoadingUnitTasksItemBinding((LinearLayout) rootView, action, itemMainLayout,
          loadingUnit, location, merchant, merchantTitle, task);
    }
    // Reached only via break. The stored id becomes a package:id/name string for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
