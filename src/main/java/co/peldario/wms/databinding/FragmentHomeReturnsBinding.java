/*
 * Binds the fragment_home_returns layout, whose root is a LinearLayout. It gives typed access to a
 * search view, a date spinner, a chip group, three filter chips, an image button, a list view, and
 * a nested binding for the btnShowOrders view. inflate builds the tree and delegates to bind. bind
 * resolves all ten children in alphabetical order of field name and returns a binding only when
 * none is missing. Otherwise it throws with the first absent resource.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class FragmentHomeReturnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View. It is produced by ViewButtonReadyBinding.bind on the view found
   * under R.id.btnShowOrders.
   */
  @NonNull
  public final ViewButtonReadyBinding btnShowOrders;

  @NonNull
  public final ImageButton btnStartReading;

  @NonNull
  public final Chip customerFilterChip;

  @NonNull
  public final Spinner dateSpinner;

  @NonNull
  public final LinearLayout homeReturnsFragment;

  @NonNull
  public final Chip orderFilterChip;

  @NonNull
  public final Chip productFilterChip;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ChipGroup selectedFilterChipGroup;

  private FragmentHomeReturnsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewButtonReadyBinding btnShowOrders, @NonNull ImageButton btnStartReading,
      @NonNull Chip customerFilterChip, @NonNull Spinner dateSpinner,
      @NonNull LinearLayout homeReturnsFragment, @NonNull Chip orderFilterChip,
      @NonNull Chip productFilterChip, @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull SearchView searchView, @NonNull ChipGroup selectedFilterChipGroup) {
    this.rootView = rootView;
    this.btnShowOrders = btnShowOrders;
    this.btnStartReading = btnStartReading;
    this.customerFilterChip = customerFilterChip;
    this.dateSpinner = dateSpinner;
    this.homeReturnsFragment = homeReturnsFragment;
    this.orderFilterChip = orderFilterChip;
    this.productFilterChip = productFilterChip;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.selectedFilterChipGroup = selectedFilterChipGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeReturnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeReturnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does that when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_home_returns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeReturnsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnShowOrders is looked up first, as a plain View, because it is wrapped in its own
      // binding rather than stored as found.
      id = R.id.btnShowOrders;
      View btnShowOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnShowOrders == null) {
        break missingId;
      }
      // Runs only after the null check passes. Any failure inside ViewButtonReadyBinding.bind
      // propagates before the remaining children are checked.
      ViewButtonReadyBinding binding_btnShowOrders = ViewButtonReadyBinding.bind(btnShowOrders);

      id = R.id.btnStartReading;
      ImageButton btnStartReading = ViewBindings.findChildViewById(rootView, id);
      if (btnStartReading == null) {
        break missingId;
      }

      id = R.id.customerFilterChip;
      Chip customerFilterChip = ViewBindings.findChildViewById(rootView, id);
      if (customerFilterChip == null) {
        break missingId;
      }

      id = R.id.dateSpinner;
      Spinner dateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dateSpinner == null) {
        break missingId;
      }

      // The root itself becomes homeReturnsFragment through a cast. It is reached only after
      // btnShowOrders, btnStartReading, customerFilterChip and dateSpinner have been found, so a
      // wrong root type surfaces here as ClassCastException.
      LinearLayout homeReturnsFragment = (LinearLayout) rootView;

      id = R.id.orderFilterChip;
      Chip orderFilterChip = ViewBindings.findChildViewById(rootView, id);
      if (orderFilterChip == null) {
        break missingId;
      }

      id = R.id.productFilterChip;
      Chip productFilterChip = ViewBindings.findChildViewById(rootView, id);
      if (productFilterChip == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Last required child. When both searchView and selectedFilterChipGroup are absent, the
      // break at searchView means only R.id.searchView is reported.
      id = R.id.selectedFilterChipGroup;
      ChipGroup selectedFilterChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilterChipGroup == null) {
        break missingId;
      }

      // The wrapped btnShowOrders binding is passed in place of the raw view, and the root is
      // passed again as homeReturnsFragment.
      return new FragmentHomeReturnsBinding((LinearLayout) rootView, binding_btnShowOrders,
          btnStartReading, customerFilterChip, dateSpinner, homeReturnsFragment, orderFilterChip,
          productFilterChip, recyclerView, searchView, selectedFilterChipGroup);
    }
    // id still holds the resource whose lookup returned null, and its package-qualified name
    // completes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
