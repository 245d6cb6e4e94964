/*
 * Gives typed access to the views of the fragment_select_quantity_none layout: a barcode scanner,
 * a ready button, product labels, picked and requested quantity labels, a quantity-by-scan layout
 * and a quantity input field. inflate creates the layout and passes its root to bind, which can
 * also be used on an existing root. bind looks up nine children by id and throws at the first
 * missing one. The ready button is wrapped in a ViewButtonReadyBinding. selectQuantityNoneFragment
 * is not looked up; it is the root itself, cast to LinearLayout.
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
import co.peldario.wms.ui.common.QuantityInputEditText;

/**
 * Holds the views of fragment_select_quantity_none, written as the view-binding generator writes them.
 */
public final class FragmentSelectQuantityNoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final TextView lblProductArticleNumber;

  @NonNull
  public final TextView lblProductDetail;

  @NonNull
  public final TextView lblProductName;

  @NonNull
  public final TextView lblProductSku;

  @NonNull
  public final TextView pickedQuantity;

  @NonNull
  public final LinearLayout quantityByScanLayout;

  @NonNull
  public final QuantityInputEditText quantityEditText;

  @NonNull
  public final TextView requestedQuantity;

  @NonNull
  public final LinearLayout selectQuantityNoneFragment;

  /**
   * Private; only bind calls it. rootView and selectQuantityNoneFragment both receive the same
   * root object, so both fields refer to one view.
   */
  private FragmentSelectQuantityNoneBinding(@NonNull LinearLayout rootView, @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonReadyBinding btnReady, @NonNull TextView lblProductArticleNumber, @NonNull TextView lblProductDetail, @NonNull TextView lblProductName, @NonNull TextView lblProductSku, @NonNull TextView pickedQuantity, @NonNull LinearLayout quantityByScanLayout, @NonNull QuantityInputEditText quantityEditText, @NonNull TextView requestedQuantity, @NonNull LinearLayout selectQuantityNoneFragment) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnReady = btnReady;
    this.lblProductArticleNumber = lblProductArticleNumber;
    this.lblProductDetail = lblProductDetail;
    this.lblProductName = lblProductName;
    this.lblProductSku = lblProductSku;
    this.pickedQuantity = pickedQuantity;
    this.quantityByScanLayout = quantityByScanLayout;
    this.quantityEditText = quantityEditText;
    this.requestedQuantity = requestedQuantity;
    this.selectQuantityNoneFragment = selectQuantityNoneFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind; it is the same object as selectQuantityNoneFragment.
    return rootView;
  }

  @NonNull
  public static FragmentSelectQuantityNoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_* attributes are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectQuantityNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root; attaching, when requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_select_quantity_none, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectQuantityNoneBinding bind(@NonNull View rootView) {
    // Set before each of the nine lookups; the root cast at the end does not change it, so on
    // failure it always names a looked-up child.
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
      // Wraps the found ready-button view before the label lookups run; if a later lookup fails,
      // this binding is discarded along with everything else.
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      id = R.id.lblProductArticleNumber;
      TextView lblProductArticleNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblProductArticleNumber == null) {
        break missingId;
      }

      id = R.id.lblProductDetail;
      TextView lblProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (lblProductDetail == null) {
        break missingId;
      }

      id = R.id.lblProductName;
      TextView lblProductName = ViewBindings.findChildViewById(rootView, id);
      if (lblProductName == null) {
        break missingId;
      }

      id = R.id.lblProductSku;
      TextView lblProductSku = ViewBindings.findChildViewById(rootView, id);
      if (lblProductSku == null) {
        break missingId;
      }

      id = R.id.pickedQuantity;
      TextView pickedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (pickedQuantity == null) {
        break missingId;
      }

      id = R.id.quantityByScanLayout;
      // A LinearLayout nested inside the root, separate from the root LinearLayout held in
      // selectQuantityNoneFragment.
      LinearLayout quantityByScanLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityByScanLayout == null) {
        break missingId;
      }

      id = R.id.quantityEditText;
      // Declared as QuantityInputEditText, so the view found under this id is expected to be that
      // custom input class.
      QuantityInputEditText quantityEditText = ViewBindings.findChildViewById(rootView, id);
      if (quantityEditText == null) {
        break missingId;
      }

      id = R.id.requestedQuantity;
      TextView requestedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (requestedQuantity == null) {
        break missingId;
      }

      // This field needs no lookup because it is the root view itself; it cannot fail, so it never
      // leads to the error path.
      LinearLayout selectQuantityNoneFragment = (LinearLayout) rootView;

      // The root is cast to LinearLayout twice, once here and once above for
      // selectQuantityNoneFragment; a root of another type throws ClassCastException at the
      // earlier cast.
      return new FragmentSelectQuantityNoneBinding((LinearLayout) rootView, barcodeScannerView, binding_btnReady, lblProductArticleNumber, lblProductDetail, lblProductName, lblProductSku, pickedQuantity, quantityByScanLayout, quantityEditText, requestedQuantity, selectQuantityNoneFragment);
    }
    // For example, if quantityEditText is missing, id is R.id.quantityEditText at the break and
    // the message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
