/*
 * Connects the fragment_search_merchants layout to a search field and a list view. Both inflate
 * overloads end in bind, which finds the list first and then the SearchView among the root's
 * children. searchMerchantFragment is the root LinearLayout, the same object getRoot returns. If
 * either child is missing, bind throws a NullPointerException naming the first one not found.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentSearchMerchantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchMerchantFragment;

  @NonNull
  public final SearchView searchView;

  private FragmentSearchMerchantsBinding(@NonNull LinearLayout rootView,
      @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull LinearLayout searchMerchantFragment, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchMerchantFragment = searchMerchantFragment;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchMerchantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMerchantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout root; parent, if any, sets
    // layout params.
    View root = inflater.inflate(R.layout.fragment_search_merchants, parent, false);
    if (attachToParent) {
      // A null parent here throws. The root is attached before bind, so it remains in parent if
      // bind then fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchMerchantsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if only searchView is missing, recyclerView is found, the root cast runs, and id
    // ends as R.id.searchView at the break.
    missingId: {
      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Set by casting the root between the two lookups; it cannot trigger the missing-view error,
      // but a non-LinearLayout root throws ClassCastException.
      LinearLayout searchMerchantFragment = (LinearLayout) rootView;

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentSearchMerchantsBinding((LinearLayout) rootView, recyclerView,
          searchMerchantFragment, searchView);
    }
    // getResourceName gives the package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
