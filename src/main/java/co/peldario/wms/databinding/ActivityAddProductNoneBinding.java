/*
 * Binds the add-product-none screen layout to typed view references. inflate builds the tree from
 * activity_add_product_none and passes the root to bind. bind checks seven required children in
 * order and wraps the included ready button in a ViewButtonReadyBinding. It returns a holder of
 * final fields. The root RelativeLayout serves both as rootView and as addProductNoneActivity. If
 * a child is missing, bind stops at that lookup and throws with the missing id's resource name, so
 * a returned binding never holds a null field.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.AddProductHeader;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.ExpandableFabLayout;

public final class ActivityAddProductNoneBinding implements ViewBinding {
  /**
   * Holds the same view object as addProductNoneActivity; getRoot returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addProductNoneActivity;

  @NonNull
  public final ExpandableFab addQuantityFab;

  @NonNull
  public final ExpandableFabLayout addQuantityFabLayout;

  /**
   * A nested binding for the included ready-button layout, not a plain View; the button's inner
   * views come from it.
   */
  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final AddProductHeader productHeader;

  @NonNull
  public final FrameLayout reasonSelectorFrameLayout;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final TextView totalCount;

  private ActivityAddProductNoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addProductNoneActivity, @NonNull ExpandableFab addQuantityFab,
      @NonNull ExpandableFabLayout addQuantityFabLayout, @NonNull ViewButtonReadyBinding btnReady,
      @NonNull AddProductHeader productHeader, @NonNull FrameLayout reasonSelectorFrameLayout,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.addProductNoneActivity = addProductNoneActivity;
    this.addQuantityFab = addQuantityFab;
    this.addQuantityFabLayout = addQuantityFabLayout;
    this.btnReady = btnReady;
    this.productHeader = productHeader;
    this.reasonSelectorFrameLayout = reasonSelectorFrameLayout;
    this.recyclerView = recyclerView;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddProductNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddProductNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows the parent's layout params. Attaching
    // happens below when asked, and then parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_product_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddProductNoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is the addProductNoneActivity view itself, so a root that is not a RelativeLayout
      // fails here with ClassCastException before any lookup.
      RelativeLayout addProductNoneActivity = (RelativeLayout) rootView;

      id = R.id.addQuantityFab;
      ExpandableFab addQuantityFab = ViewBindings.findChildViewById(rootView, id);
      if (addQuantityFab == null) {
        break missingId;
      }

      id = R.id.addQuantityFabLayout;
      ExpandableFabLayout addQuantityFabLayout = ViewBindings.findChildViewById(rootView, id);
      if (addQuantityFabLayout == null) {
        break missingId;
      }

      id = R.id.btnReady;
      View btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }
      // Created only after the null check, so the nested binding always wraps an existing view.
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      id = R.id.productHeader;
      AddProductHeader productHeader = ViewBindings.findChildViewById(rootView, id);
      if (productHeader == null) {
        break missingId;
      }

      id = R.id.reasonSelectorFrameLayout;
      FrameLayout reasonSelectorFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonSelectorFrameLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.totalCount;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new ActivityAddProductNoneBinding((RelativeLayout) rootView, addProductNoneActivity,
          addQuantityFab, addQuantityFabLayout, binding_btnReady, productHeader,
          reasonSelectorFrameLayout, recyclerView, totalCount);
    }
    // id still holds the failed lookup. For example, if totalCount is absent, the last assignment
    // before the break was the totalCount id, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
