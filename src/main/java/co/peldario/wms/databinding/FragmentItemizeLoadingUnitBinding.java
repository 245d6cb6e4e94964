/*
 * Holds typed, final references to the views of the fragment_itemize_loading_unit layout: a
 * LinearLayout root with two barcode scanner views, three buttons, a title and two empty-aware
 * recycler views, each inside its own layout. A binding comes from inflate, which builds the view
 * tree and passes its root to bind, or from bind called directly on a root that is already
 * inflated. bind looks up each view by id in a fixed order. It returns a binding only when every
 * lookup succeeds, and otherwise throws an exception that names the first id it could not find.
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

public final class FragmentItemizeLoadingUnitBinding implements ViewBinding {
  /**
   * Same object as loadingUnitItemizeFragment; it stays private and is exposed as the ViewBinding
   * root through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  /**
   * The layout root itself, cast from the view passed to bind rather than searched for among its
   * descendants.
   */
  @NonNull
  public final LinearLayout loadingUnitItemizeFragment;

  @NonNull
  public final LinearLayout loadingUnitItemsLayout;

  @NonNull
  public final TextView loadingUnitTitle;

  @NonNull
  public final PeldarioEmptyRecyclerView loadingUnitsRecyclerView;

  @NonNull
  public final LinearLayout looseItemsLayout;

  @NonNull
  public final PeldarioEmptyRecyclerView looseItemsRecyclerView;

  @NonNull
  public final BarcodeScannerView selectLoadingUnitBarcodeScannerView;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. Two
   * pairs of arguments share a type (two BarcodeScannerViews and two PeldarioEmptyRecyclerViews),
   * so swapping them at the call site would still compile but would bind the wrong views.
   */
  private FragmentItemizeLoadingUnitBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull Button btnFinish,
      @NonNull Button btnNext, @NonNull Button btnPrevious,
      @NonNull LinearLayout loadingUnitItemizeFragment,
      @NonNull LinearLayout loadingUnitItemsLayout, @NonNull TextView loadingUnitTitle,
      @NonNull PeldarioEmptyRecyclerView loadingUnitsRecyclerView,
      @NonNull LinearLayout looseItemsLayout,
      @NonNull PeldarioEmptyRecyclerView looseItemsRecyclerView,
      @NonNull BarcodeScannerView selectLoadingUnitBarcodeScannerView) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnFinish = btnFinish;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.loadingUnitItemizeFragment = loadingUnitItemizeFragment;
    this.loadingUnitItemsLayout = loadingUnitItemsLayout;
    this.loadingUnitTitle = loadingUnitTitle;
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentItemizeLoadingUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it only to build layout params and is always told
   * not to attach. Attaching is then done by addView, so passing attachToParent as true requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentItemizeLoadingUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_itemize_loading_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block lets any failed lookup jump straight to the error path, with id still
   * holding the id that was being searched for.
   */
  @NonNull
  public static FragmentItemizeLoadingUnitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order, so when several views are absent the exception reports the
    // earliest, starting with barcodeScannerView.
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

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than with the
      // missing-view exception.
      LinearLayout loadingUnitItemizeFragment = (LinearLayout) rootView;

      id = R.id.loadingUnitItemsLayout;
      LinearLayout loadingUnitItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitItemsLayout == null) {
        break missingId;
      }

      id = R.id.loadingUnitTitle;
      TextView loadingUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitTitle == null) {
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
      BarcodeScannerView selectLoadingUnitBarcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (selectLoadingUnitBarcodeScannerView == null) {
        break missingId;
      }

      return new FragmentItemizeLoadingUnitBinding((LinearLayout) rootView, barcodeScannerView,
          btnFinish, btnNext, btnPrevious, loadingUnitItemizeFragment, loadingUnitItemsLayout,
          loadingUnitTitle, loadingUnitsRecyclerView, looseItemsLayout, looseItemsRecyclerView,
          selectLoadingUnitBarcodeScannerView);
    }
    // Reached only through a break. Example: if btnNext is absent, id was last set to R.id.btnNext
    // and the search returns null. The message then reads "Missing required view with ID: "
    // followed by the full resource name in package:id/btnNext form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
