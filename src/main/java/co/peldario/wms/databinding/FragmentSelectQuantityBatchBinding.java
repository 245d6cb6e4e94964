/*
 * Gives typed access to the views of the fragment_select_quantity_batch layout: a barcode scanner,
 * a ready button, product labels, required and selected summary labels, and a RecyclerView.
 * inflate builds the layout and passes its root to bind, which can also wrap a root the caller
 * holds. bind looks up eight children in order and throws at the first missing one. The ready
 * button is found as a view and wrapped in a ViewButtonReadyBinding, so its inner views are
 * reached through that object.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;

/**
 * Holds the views of fragment_select_quantity_batch, written as the view-binding generator writes them.
 */
public final class FragmentSelectQuantityBatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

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
  public final RecyclerView recyclerView;

  /**
   * Private; bind calls it only after all eight lookups succeed and the ready-button binding is
   * built.
   */
  private FragmentSelectQuantityBatchBinding(@NonNull LinearLayout rootView, @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonReadyBinding btnReady, @NonNull TextView lblProduct, @NonNull TextView lblProductArticleNumber, @NonNull TextView lblProductSku, @NonNull TextView lblSummaryRequired, @NonNull TextView lblSummarySelected, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnReady = btnReady;
    this.lblProduct = lblProduct;
    this.lblProductArticleNumber = lblProductArticleNumber;
    this.lblProductSku = lblProductSku;
    this.lblSummaryRequired = lblSummaryRequired;
    this.lblSummarySelected = lblSummarySelected;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentSelectQuantityBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the XML root's layout_* attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectQuantityBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when a parent is given, so that the result is the layout root and not
    // the parent; bind depends on that.
    View root = inflater.inflate(R.layout.fragment_select_quantity_batch, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectQuantityBatchBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so that after a break the error path reports the view
    // that was not found.
    int id;
    // A labeled block gives all eight failed lookups one shared exit; success leaves only through
    // the return at its end.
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
      // Built right after btnReady is found, before the label lookups, so it is already created
      // even if a later lookup fails and bind throws.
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
      // Unlike several other layouts, this list is looked up as a plain RecyclerView, not as a
      // PeldarioEmptyRecyclerView.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException once all lookups
      // pass.
      return new FragmentSelectQuantityBatchBinding((LinearLayout) rootView, barcodeScannerView, binding_btnReady, lblProduct, lblProductArticleNumber, lblProductSku, lblSummaryRequired, lblSummarySelected, recyclerView);
    }
    // For example, if lblSummarySelected is missing, id is R.id.lblSummarySelected at the break
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
