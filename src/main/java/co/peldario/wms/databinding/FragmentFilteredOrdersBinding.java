/*
 * Binds fragment_filtered_orders: a LinearLayout root holding a list view and a Material
 * ChipGroup. Inflating and binding an existing root both go through bind, which checks the two
 * children by id and throws naming the first one missing.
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

import com.google.android.material.chip.ChipGroup;

public final class FragmentFilteredOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as the private rootView, exposed under the root's own id name.
   */
  @NonNull
  public final LinearLayout filteredOrdersFragment;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final ChipGroup selectedFilterChipGroup;

  private FragmentFilteredOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filteredOrdersFragment, @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull ChipGroup selectedFilterChipGroup) {
    this.rootView = rootView;
    this.filteredOrdersFragment = filteredOrdersFragment;
    this.recyclerView = recyclerView;
    this.selectedFilterChipGroup = selectedFilterChipGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilteredOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilteredOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_filtered_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilteredOrdersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root cast comes before id is first assigned. Every break below follows an assignment,
      // so id is always set when the message is built.
      LinearLayout filteredOrdersFragment = (LinearLayout) rootView;

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectedFilterChipGroup;
      // A view of another type under this id throws ClassCastException on assignment instead of
      // producing the missing-view message.
      ChipGroup selectedFilterChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilterChipGroup == null) {
        break missingId;
      }

      return new FragmentFilteredOrdersBinding((LinearLayout) rootView, filteredOrdersFragment,
          recyclerView, selectedFilterChipGroup);
    }
    // For example, recyclerView present but selectedFilterChipGroup absent leaves id at
    // R.id.selectedFilterChipGroup, whose name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
