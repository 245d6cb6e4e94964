/*
 * Wraps the inflated activity_search_product layout and holds typed references to its barcode
 * scanner, ready button, list and AppCompat SearchView. The inflate methods create the view tree
 * and pass it to bind, which resolves four children in order and throws on the first missing one,
 * naming it. Unlike sibling bindings, it has no public field for the root; the root is reached
 * only through getRoot.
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
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class ActivitySearchProductBinding implements ViewBinding {
  /**
   * Cast to LinearLayout only when the binding is constructed, after every child lookup has
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  /**
   * Nested binding for the included ready-button layout, built by ViewButtonReadyBinding.bind on
   * the found view.
   */
  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  /**
   * androidx.appcompat SearchView, not the platform one; a platform SearchView under this ID fails
   * the assignment in bind.
   */
  @NonNull
  public final SearchView searchView;

  private ActivitySearchProductBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonReadyBinding btnReady,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnReady = btnReady;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchProductBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID so that the code after the labeled block can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.btnReady;
      View btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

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

      // The only root cast in bind, so a root that is not a LinearLayout throws ClassCastException
      // only after all four children were found.
      return new ActivitySearchProductBinding((LinearLayout) rootView, barcodeScannerView,
          binding_btnReady, recyclerView, searchView);
    }
    // Example: if searchView is the only absent child, id is R.id.searchView and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
