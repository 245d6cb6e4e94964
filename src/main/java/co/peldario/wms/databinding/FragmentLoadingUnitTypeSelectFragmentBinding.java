/*
 * Binds the views of the loading-unit type selection screen. inflate builds the layout and passes
 * it to bind. bind looks up the ready button, wraps it in its own binding, then finds the recycler
 * view. A NullPointerException naming the first absent id stops bind, so a constructed instance
 * holds every reference. The loadingUnitTypeSelectFragment field is the root LinearLayout itself.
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
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentLoadingUnitTypeSelectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final LinearLayout loadingUnitTypeSelectFragment;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  /**
   * Private; bind is the only caller and passes references it has already checked.
   */
  private FragmentLoadingUnitTypeSelectFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewButtonReadyBinding btnReady,
      @NonNull LinearLayout loadingUnitTypeSelectFragment,
      @NonNull PeldarioEmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnReady = btnReady;
    this.loadingUnitTypeSelectFragment = loadingUnitTypeSelectFragment;
    this.recyclerView = recyclerView;
  }

  /**
   * Narrows the return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingUnitTypeSelectFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingUnitTypeSelectFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, while parent still shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_loading_unit_type_select_fragment, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingUnitTypeSelectFragmentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnReady;
      View btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }
      // Wrapped before the recycler lookup, so the ready-button binding is already built even when
      // that lookup then fails.
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      // The root is cast without any id lookup; a root of another type throws ClassCastException
      // here.
      LinearLayout loadingUnitTypeSelectFragment = (LinearLayout) rootView;

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentLoadingUnitTypeSelectFragmentBinding((LinearLayout) rootView,
          binding_btnReady, loadingUnitTypeSelectFragment, recyclerView);
    }
    // id holds whichever lookup broke out; if both children were missing it is btnReady, because
    // that is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
