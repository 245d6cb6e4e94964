/*
 * Gives typed access to the views of the fragment_select_loading_unit layout: a LoadingUnitView, a
 * barcode scanner and a RecyclerView. inflate creates the layout and passes its root to bind, and
 * bind can also be used on an existing root. bind finds the three children in order and throws if
 * any is missing. There are no nested bindings, so each field holds the found view directly.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.incoming.loadingunitviews.LoadingUnitView;

/**
 * Holds the views of fragment_select_loading_unit, written as the view-binding generator writes them.
 */
public final class FragmentSelectLoadingUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingUnitView loadingUnitView;

  @NonNull
  public final BarcodeScannerView selectLoadingUnitBarcodeScannerView;

  @NonNull
  public final RecyclerView selectLoadingUnitViewRecycler;

  /**
   * Private; only bind calls it, and only after all three views have been found.
   */
  private FragmentSelectLoadingUnitBinding(@NonNull LinearLayout rootView, @NonNull LoadingUnitView loadingUnitView, @NonNull BarcodeScannerView selectLoadingUnitBarcodeScannerView, @NonNull RecyclerView selectLoadingUnitViewRecycler) {
    this.rootView = rootView;
    this.loadingUnitView = loadingUnitView;
    this.selectLoadingUnitBarcodeScannerView = selectLoadingUnitBarcodeScannerView;
    this.selectLoadingUnitViewRecycler = selectLoadingUnitViewRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, i.e. the layout's top view.
    return rootView;
  }

  @NonNull
  public static FragmentSelectLoadingUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLoadingUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; when asked, the view is
    // added to the parent afterwards.
    View root = inflater.inflate(R.layout.fragment_select_loading_unit, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLoadingUnitBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; a failed lookup breaks out with it still set, so the
    // exception can name that view.
    int id;
    missingId: {
      id = R.id.loadingUnitView;
      // Looked up with LoadingUnitView as the declared type, so the view found under this id is
      // expected to be that custom class.
      LoadingUnitView loadingUnitView = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitView == null) {
        break missingId;
      }

      id = R.id.selectLoadingUnitBarcodeScannerView;
      BarcodeScannerView selectLoadingUnitBarcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (selectLoadingUnitBarcodeScannerView == null) {
        break missingId;
      }

      id = R.id.selectLoadingUnitViewRecycler;
      RecyclerView selectLoadingUnitViewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectLoadingUnitViewRecycler == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException if the layout's top view
      // is of another type.
      return new FragmentSelectLoadingUnitBinding((LinearLayout) rootView, loadingUnitView, selectLoadingUnitBarcodeScannerView, selectLoadingUnitViewRecycler);
    }
    // For example, when selectLoadingUnitViewRecycler is absent, the first two lookups succeed and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
