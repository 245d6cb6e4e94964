/*
 * Holds typed references to the views of the fragment_search_third_parties layout, so callers
 * reach the search box and the list through fields instead of id lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind finds each required child, casts the root, and
 * then returns a binding or throws with the first absent id. An instance keeps only the references
 * taken at bind time and has no other state.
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

public final class FragmentSearchThirdPartiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchProdOrSupplierActivity;

  @NonNull
  public final SearchView searchView;

  private FragmentSearchThirdPartiesBinding(@NonNull LinearLayout rootView,
      @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull LinearLayout searchProdOrSupplierActivity, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchProdOrSupplierActivity = searchProdOrSupplierActivity;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchThirdPartiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchThirdPartiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater takes layout params from it
    // without attaching the view. Attaching happens next, and only when asked. With attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_third_parties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchThirdPartiesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      // The root itself fills this field, so this field and getRoot return the same object. A root
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout searchProdOrSupplierActivity = (LinearLayout) rootView;

      SearchView searchView = ViewBindings.findChildViewById(rootView, R.id.searchView);
      if (searchView == null) {
        id = R.id.searchView;
        break missingId;
      }

      return new FragmentSearchThirdPartiesBinding((LinearLayout) rootView, recyclerView,
          searchProdOrSupplierActivity, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
