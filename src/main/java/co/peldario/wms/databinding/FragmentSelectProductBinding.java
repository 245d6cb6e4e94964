/*
 * Holds typed references to the views of the fragment_select_product layout. These are text views
 * for article number, SKU, barcodes and product labels, plus an image, a barcode scanner view, a
 * double-barcode selector, two buttons and their containers. Both inflate overloads build the tree
 * and pass it to bind. bind resolves thirteen children by id in a fixed order, then returns a
 * binding holding them all or throws with the first absent one. The root LinearLayout is stored
 * both as rootView and as selectProductFragment, and no field changes after construction.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.DoubleBarcodeProductSelector;

public final class FragmentSelectProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articleNumber;

  @NonNull
  public final TextView articleNumberTitle;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final TextView barcodes;

  @NonNull
  public final Button buttonProductMissing;

  /**
   * This field is typed as DoubleBarcodeProductSelector, so findChildViewById's generic result is
   * cast to that type. A view of another class under this id throws ClassCastException at bind.
   */
  @NonNull
  public final DoubleBarcodeProductSelector doubleBarcodesList;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout infoPosition;

  @NonNull
  public final TextView lblProductDetail;

  @NonNull
  public final TextView lblProductName;

  @NonNull
  public final LinearLayout productSkuBarcodeLayout;

  @NonNull
  public final LinearLayout selectProductFragment;

  @NonNull
  public final TextView sku;

  @NonNull
  public final Button takeAllButton;

  /**
   * This constructor is private, so callers get instances only through bind or inflate, with every
   * view already checked.
   */
  private FragmentSelectProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articleNumber, @NonNull TextView articleNumberTitle,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull TextView barcodes,
      @NonNull Button buttonProductMissing, @NonNull DoubleBarcodeProductSelector doubleBarcodesList,
      @NonNull ImageView imageView, @NonNull FrameLayout infoPosition,
      @NonNull TextView lblProductDetail, @NonNull TextView lblProductName,
      @NonNull LinearLayout productSkuBarcodeLayout, @NonNull LinearLayout selectProductFragment,
      @NonNull TextView sku, @NonNull Button takeAllButton) {
    this.rootView = rootView;
    this.articleNumber = articleNumber;
    this.articleNumberTitle = articleNumberTitle;
    this.barcodeScannerView = barcodeScannerView;
    this.barcodes = barcodes;
    this.buttonProductMissing = buttonProductMissing;
    this.doubleBarcodesList = doubleBarcodesList;
    this.imageView = imageView;
    this.infoPosition = infoPosition;
    this.lblProductDetail = lblProductDetail;
    this.lblProductName = lblProductName;
    this.productSkuBarcodeLayout = productSkuBarcodeLayout;
    this.selectProductFragment = selectProductFragment;
    this.sku = sku;
    this.takeAllButton = takeAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root gets no layout params from one and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only shapes layout params. addView
    // below does the attach, and throws NullPointerException if attachToParent is true with a null
    // parent.
    View root = inflater.inflate(R.layout.fragment_select_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectProductBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each lookup searches below the root and returns null when nothing matches. A null makes
      // the block break with that id and skips all later lookups.
      TextView articleNumber = ViewBindings.findChildViewById(rootView, R.id.articleNumber);
      if (articleNumber == null) {
        id = R.id.articleNumber;
        break missingId;
      }

      TextView articleNumberTitle = ViewBindings.findChildViewById(rootView, R.id.articleNumberTitle);
      if (articleNumberTitle == null) {
        id = R.id.articleNumberTitle;
        break missingId;
      }

      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, R.id.barcodeScannerView);
      if (barcodeScannerView == null) {
        id = R.id.barcodeScannerView;
        break missingId;
      }

      TextView barcodes = ViewBindings.findChildViewById(rootView, R.id.barcodes);
      if (barcodes == null) {
        id = R.id.barcodes;
        break missingId;
      }

      Button buttonProductMissing = ViewBindings.findChildViewById(rootView, R.id.buttonProductMissing);
      if (buttonProductMissing == null) {
        id = R.id.buttonProductMissing;
        break missingId;
      }

      DoubleBarcodeProductSelector doubleBarcodesList = ViewBindings.findChildViewById(rootView, R.id.doubleBarcodesList);
      if (doubleBarcodesList == null) {
        id = R.id.doubleBarcodesList;
        break missingId;
      }

      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      FrameLayout infoPosition = ViewBindings.findChildViewById(rootView, R.id.infoPosition);
      if (infoPosition == null) {
        id = R.id.infoPosition;
        break missingId;
      }

      TextView lblProductDetail = ViewBindings.findChildViewById(rootView, R.id.lblProductDetail);
      if (lblProductDetail == null) {
        id = R.id.lblProductDetail;
        break missingId;
      }

      TextView lblProductName = ViewBindings.findChildViewById(rootView, R.id.lblProductName);
      if (lblProductName == null) {
        id = R.id.lblProductName;
        break missingId;
      }

      LinearLayout productSkuBarcodeLayout = ViewBindings.findChildViewById(rootView, R.id.productSkuBarcodeLayout);
      if (productSkuBarcodeLayout == null) {
        id = R.id.productSkuBarcodeLayout;
        break missingId;
      }

      // The root itself carries this id, so no search is needed. It sits between lookups but can
      // fail only with ClassCastException, for a root that is not a LinearLayout.
      LinearLayout selectProductFragment = (LinearLayout) rootView;

      // sku is still checked after the root cast, so a missing sku is reported only if every
      // earlier view was found. If sku and takeAllButton are both absent, the message names sku.
      TextView sku = ViewBindings.findChildViewById(rootView, R.id.sku);
      if (sku == null) {
        id = R.id.sku;
        break missingId;
      }

      Button takeAllButton = ViewBindings.findChildViewById(rootView, R.id.takeAllButton);
      if (takeAllButton == null) {
        id = R.id.takeAllButton;
        break missingId;
      }

      return new FragmentSelectProductBinding((LinearLayout) rootView, articleNumber,
          articleNumberTitle, barcodeScannerView, barcodes, buttonProductMissing, doubleBarcodesList,
          imageView, infoPosition, lblProductDetail, lblProductName, productSkuBarcodeLayout,
          selectProductFragment, sku, takeAllButton);
    }
    // getResourceName turns the int id into a full resource name, for example
    // "…:id/takeAllButton", so the exception message names the view. An unknown id makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
