/*
 * Binds the add-product-serial screen layout to typed view references. inflate builds the tree
 * from activity_add_product_serial and passes the root to bind. bind checks five required children
 * in order and wraps the included ready button in a ViewButtonReadyBinding. It returns a holder of
 * final fields. The root LinearLayout is exposed both through getRoot and as
 * addProductSerialActivity. The first missing child stops binding with a NullPointerException
 * naming its id.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.AddProductHeader;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class ActivityAddProductSerialBinding implements ViewBinding {
  /**
   * Holds the same view object as addProductSerialActivity; getRoot returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addProductSerialActivity;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  /**
   * A nested binding for the included ready-button layout rather than a plain View.
   */
  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final AddProductHeader productHeader;

  @NonNull
  public final FrameLayout reasonSelectorFrameLayout;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  private ActivityAddProductSerialBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addProductSerialActivity,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonReadyBinding btnReady,
      @NonNull AddProductHeader productHeader, @NonNull FrameLayout reasonSelectorFrameLayout,
      @NonNull PeldarioEmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.addProductSerialActivity = addProductSerialActivity;
    this.barcodeScannerView = barcodeScannerView;
    this.btnReady = btnReady;
    this.productHeader = productHeader;
    this.reasonSelectorFrameLayout = reasonSelectorFrameLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddProductSerialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddProductSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The attach below runs on request and then needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_product_serial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddProductSerialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // rootView must be a LinearLayout, or this cast throws ClassCastException before the first
      // lookup.
      LinearLayout addProductSerialActivity = (LinearLayout) rootView;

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
      // Wrapped only once the null check has passed, so the nested binding never gets a missing
      // view.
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

      // Reached only when all five lookups succeeded.
      return new ActivityAddProductSerialBinding((LinearLayout) rootView, addProductSerialActivity,
          barcodeScannerView, binding_btnReady, productHeader, reasonSelectorFrameLayout,
          recyclerView);
    }
    // id names the lookup that broke out. For example, a missing productHeader leaves id at the
    // productHeader id, and the message reports that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
