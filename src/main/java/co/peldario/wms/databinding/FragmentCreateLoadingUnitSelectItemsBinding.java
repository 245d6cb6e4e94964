/*
 * Binds fragment_create_loading_unit_select_items, which holds two barcode scanner views, a finish
 * button, a header, and two LinearLayout sections with list views, one for loading units and one
 * for loose items. Both inflate overloads inflate the layout and pass its root to bind. bind
 * checks eight descendants by id in a fixed order and creates the object only when every one is
 * found; otherwise it throws with the name of the first missing id. The two scanner fields and the
 * two list fields are told apart only by the ids they are looked up under.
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
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentCreateLoadingUnitSelectItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.barcodeScannerView, a different id from the one used for
   * selectLoadingUnitBarcodeScannerView, so the two fields are resolved by separate lookups.
   */
  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final LinearLayout createLoadingUnitSelectItemsFragment;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout loadingUnitItemsLayout;

  @NonNull
  public final PeldarioEmptyRecyclerView loadingUnitsRecyclerView;

  @NonNull
  public final LinearLayout looseItemsLayout;

  @NonNull
  public final PeldarioEmptyRecyclerView looseItemsRecyclerView;

  @NonNull
  public final BarcodeScannerView selectLoadingUnitBarcodeScannerView;

  private FragmentCreateLoadingUnitSelectItemsBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull Button btnFinish,
      @NonNull LinearLayout createLoadingUnitSelectItemsFragment, @NonNull TextView headerTitle,
      @NonNull LinearLayout loadingUnitItemsLayout,
      @NonNull PeldarioEmptyRecyclerView loadingUnitsRecyclerView,
      @NonNull LinearLayout looseItemsLayout,
      @NonNull PeldarioEmptyRecyclerView looseItemsRecyclerView,
      @NonNull BarcodeScannerView selectLoadingUnitBarcodeScannerView) {
    // Every argument has already passed a null check or is the root itself, so no field is ever
    // null after construction.
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnFinish = btnFinish;
    this.createLoadingUnitSelectItemsFragment = createLoadingUnitSelectItemsFragment;
    this.headerTitle = headerTitle;
    this.loadingUnitItemsLayout = loadingUnitItemsLayout;
    this.loadingUnitsRecyclerView = loadingUnitsRecyclerView;
    this.looseItemsLayout = looseItemsLayout;
    this.looseItemsRecyclerView = looseItemsRecyclerView;
    this.selectLoadingUnitBarcodeScannerView = selectLoadingUnitBarcodeScannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateLoadingUnitSelectItemsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateLoadingUnitSelectItemsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_loading_unit_select_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateLoadingUnitSelectItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // All eight lookups run before any object is built, so a partly bound instance is never
    // returned. A layout missing only selectLoadingUnitBarcodeScannerView still goes through the
    // seven earlier searches before throwing.
    missingId: {
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // The root cast sits between lookups and does not touch id. If it throws ClassCastException,
      // that exception propagates as is and is not turned into the missing-view message.
      LinearLayout createLoadingUnitSelectItemsFragment = (LinearLayout) rootView;

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.loadingUnitItemsLayout;
      // findChildViewById is generic, so assigning its result to a LinearLayout variable casts it.
      // A view of another type under this id throws ClassCastException rather than being reported
      // as missing.
      LinearLayout loadingUnitItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitItemsLayout == null) {
        break missingId;
      }

      id = R.id.loadingUnitsRecyclerView;
      PeldarioEmptyRecyclerView loadingUnitsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitsRecyclerView == null) {
        break missingId;
      }

      id = R.id.looseItemsLayout;
      LinearLayout looseItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (looseItemsLayout == null) {
        break missingId;
      }

      id = R.id.looseItemsRecyclerView;
      PeldarioEmptyRecyclerView looseItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (looseItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectLoadingUnitBarcodeScannerView;
      // Last lookup. If it fails, id holds R.id.selectLoadingUnitBarcodeScannerView when the
      // message is built.
      BarcodeScannerView selectLoadingUnitBarcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (selectLoadingUnitBarcodeScannerView == null) {
        break missingId;
      }

      return new FragmentCreateLoadingUnitSelectItemsBinding((LinearLayout) rootView,
          barcodeScannerView, btnFinish, createLoadingUnitSelectItemsFragment, headerTitle,
          loadingUnitItemsLayout, loadingUnitsRecyclerView, looseItemsLayout, looseItemsRecyclerView,
          selectLoadingUnitBarcodeScannerView);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
