/*
 * Binds one row layout: a LinearLayout root holding seven TextViews and an indicator ImageView for
 * barcodes, loading-unit barcodes, product name, expected quantity and type. Both inflate
 * overloads end in bind, which resolves every child once and passes them to the private
 * constructor. Callers then reach the views through the public final fields or getRoot.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewLoadingUnitOrderDetailActivityItemBinding implements ViewBinding {
  /**
   * Root of the inflated row; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barcodes;

  @NonNull
  public final TextView barcodesTitle;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final TextView loadingUnitsBarcodes;

  @NonNull
  public final TextView loadingUnitsBarcodesTitle;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView quantityExpected;

  /**
   * Same object as rootView, taken by casting the root rather than by an id lookup, so it can
   * never cause the missing-view error.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView type;

  /**
   * Private, so instances come only from bind, after every lookup returned non-null.
   */
  private ViewLoadingUnitOrderDetailActivityItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView barcodes, @NonNull TextView barcodesTitle, @NonNull ImageView imgIndicator,
      @NonNull TextView loadingUnitsBarcodes, @NonNull TextView loadingUnitsBarcodesTitle,
      @NonNull TextView productName, @NonNull TextView quantityExpected,
      @NonNull LinearLayout rootLayout, @NonNull TextView type) {
    this.rootView = rootView;
    this.barcodes = barcodes;
    this.barcodesTitle = barcodesTitle;
    this.imgIndicator = imgIndicator;
    this.loadingUnitsBarcodes = loadingUnitsBarcodes;
    this.loadingUnitsBarcodesTitle = loadingUnitsBarcodesTitle;
    this.productName = productName;
    this.quantityExpected = quantityExpected;
    this.rootLayout = rootLayout;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingUnitOrderDetailActivityItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the row gets no layout parameters from a container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingUnitOrderDetailActivityItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters from it, while false stops it from
    // attaching, so only the check below attaches; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_loading_unit_order_detail_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingUnitOrderDetailActivityItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order, and the first null leaves id at that view; e.g. if productName
      // is absent, the five earlier checks pass and id holds R.id.productName.
      id = R.id.barcodes;
      TextView barcodes = ViewBindings.findChildViewById(rootView, id);
      if (barcodes == null) {
        break missingId;
      }

      id = R.id.barcodesTitle;
      TextView barcodesTitle = ViewBindings.findChildViewById(rootView, id);
      if (barcodesTitle == null) {
        break missingId;
      }

      id = R.id.imgIndicator;
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

      id = R.id.loadingUnitsBarcodes;
      TextView loadingUnitsBarcodes = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitsBarcodes == null) {
        break missingId;
      }

      id = R.id.loadingUnitsBarcodesTitle;
      TextView loadingUnitsBarcodesTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitsBarcodesTitle == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.quantityExpected;
      TextView quantityExpected = ViewBindings.findChildViewById(rootView, id);
      if (quantityExpected == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ViewLoadingUnitOrderDetailActivityItemBinding((LinearLayout) rootView, barcodes,
          barcodesTitle, imgIndicator, loadingUnitsBarcodes, loadingUnitsBarcodesTitle,
          productName, quantityExpected, rootLayout, type);
    }
    // Turns the numeric id into a package:id/entry name, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
