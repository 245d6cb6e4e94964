/*
 * Gives typed access to the views of the fragment_movement layout: three buttons, a list and a
 * title. inflate builds the layout and passes its root to bind, and bind can also wrap an existing
 * root. Each child is looked up by id; if any is missing, bind throws a NullPointerException
 * naming that id instead of returning a partly filled binding. This binding has no nested
 * bindings; every field is a direct view.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

/** Binds fragment_movement (written as the view binding generator writes it). */
public final class FragmentMovementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStoreAll;

  @NonNull
  public final Button btnTurboCollect;

  @NonNull
  public final Button btnTurboStore;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after all five lookups have succeeded.
   */
  private FragmentMovementBinding(@NonNull LinearLayout rootView, @NonNull Button btnStoreAll,
      @NonNull Button btnTurboCollect, @NonNull Button btnTurboStore,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnStoreAll = btnStoreAll;
    this.btnTurboCollect = btnTurboCollect;
    this.btnTurboStore = btnTurboStore;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that the returned view is the layout root that bind expects;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_movement, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovementBinding bind(@NonNull View rootView) {
    // Set before each lookup; if a lookup returns null, control leaves the block and this value
    // identifies the missing view in the exception message.
    int id;
    missingId: {
      id = R.id.btnStoreAll;
      Button btnStoreAll = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreAll == null) {
        break missingId;
      }

      id = R.id.btnTurboCollect;
      Button btnTurboCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnTurboCollect == null) {
        break missingId;
      }

      id = R.id.btnTurboStore;
      Button btnTurboStore = ViewBindings.findChildViewById(rootView, id);
      if (btnTurboStore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of any other type throws
      // ClassCastException once the lookups pass.
      return new FragmentMovementBinding((LinearLayout) rootView, btnStoreAll, btnTurboCollect,
          btnTurboStore, recyclerView, title);
    }
    // For example, if btnTurboStore is missing, the first two button lookups succeed, id is
    // R.id.btnTurboStore at the break, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
