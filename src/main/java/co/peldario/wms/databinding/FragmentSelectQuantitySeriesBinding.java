/*
 * Binds the views of the fragment_select_quantity_series layout to typed fields, so callers can
 * reach them without repeated lookups. Callers start with either inflate overload, which inflates
 * the layout and hands its root to bind; bind can also be called directly on a root inflated
 * elsewhere. bind looks up each required child by id in a fixed order and wraps the included ready
 * button in its own binding. It builds the instance only after every lookup has succeeded, so no
 * field is ever null.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentSelectQuantitySeriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  /**
   * btnReady holds the binding of the included button layout rather than a plain view, so the
   * button's own views are reached through that binding's fields.
   */
  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final TextView lblProduct;

  @NonNull
  public final TextView lblProductArticleNumber;

  @NonNull
  public final TextView lblProductSku;

  @NonNull
  public final TextView lblSummaryRequired;

  @NonNull
  public final TextView lblSummarySelected;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  /**
   * Same object as rootView, because bind passes the root view for both arguments.
   */
  @NonNull
  public final LinearLayout selectQuantitySeriesFragment;

  /**
   * Private so that only bind creates instances, and only after every lookup has returned a view.
   */
  private FragmentSelectQuantitySeriesBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonReadyBinding btnReady,
      @NonNull TextView lblProduct, @NonNull TextView lblProductArticleNumber,
      @NonNull TextView lblProductSku, @NonNull TextView lblSummaryRequired,
      @NonNull TextView lblSummarySelected, @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull LinearLayout selectQuantitySeriesFragment) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnReady = btnReady;
    this.lblProduct = lblProduct;
    this.lblProductArticleNumber = lblProductArticleNumber;
    this.lblProductSku = lblProductSku;
    this.lblSummaryRequired = lblSummaryRequired;
    this.lblSummarySelected = lblSummarySelected;
    this.recyclerView = recyclerView;
    this.selectQuantitySeriesFragment = selectQuantitySeriesFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectQuantitySeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectQuantitySeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root itself, which bind needs;
    // parent still supplies layout parameters, and attaching is done by hand below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_select_quantity_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectQuantitySeriesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, the exception names the
      // first one in this sequence.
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
      // Runs only after the null check, so the included layout's root is known to exist before its
      // own binding is built.
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      id = R.id.lblProduct;
      TextView lblProduct = ViewBindings.findChildViewById(rootView, id);
      if (lblProduct == null) {
        break missingId;
      }

      id = R.id.lblProductArticleNumber;
      TextView lblProductArticleNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblProductArticleNumber == null) {
        break missingId;
      }

      id = R.id.lblProductSku;
      TextView lblProductSku = ViewBindings.findChildViewById(rootView, id);
      if (lblProductSku == null) {
        break missingId;
      }

      id = R.id.lblSummaryRequired;
      TextView lblSummaryRequired = ViewBindings.findChildViewById(rootView, id);
      if (lblSummaryRequired == null) {
        break missingId;
      }

      id = R.id.lblSummarySelected;
      TextView lblSummarySelected = ViewBindings.findChildViewById(rootView, id);
      if (lblSummarySelected == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      LinearLayout selectQuantitySeriesFragment = (LinearLayout) rootView;

      return new FragmentSelectQuantitySeriesBinding((LinearLayout) rootView, barcodeScannerView,
          binding_btnReady, lblProduct, lblProductArticleNumber, lblProductSku, lblSummaryRequired,
          lblSummarySelected, recyclerView, selectQuantitySeriesFragment);
    }
    // The resulting message reads like "co.peldario.wms:id/lblProduct", naming the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
