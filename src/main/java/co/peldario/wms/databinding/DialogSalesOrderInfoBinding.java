/*
 * Binds the sales order info dialog layout to typed fields. inflate turns
 * R.layout.dialog_sales_order_info into a view tree and hands it to bind, which looks up every
 * required child by id and passes them all to the private constructor. Callers fill the public
 * TextView fields with text, reach the row containers through the LinearLayout fields, and show
 * the tree returned by getRoot. The fields are final and set once, so a binding describes the one
 * tree it was built from, and a new tree needs a new inflate or bind.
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

/**
 * Each public field is a direct reference into the inflated tree, so setting a field's text or
 * visibility changes what the dialog shows; there is no copy to write back.
 */
@SuppressWarnings("all")
public final class DialogSalesOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView city;

  @NonNull
  public final LinearLayout cityLayout;

  @NonNull
  public final TextView country;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final TextView criterium;

  @NonNull
  public final LinearLayout criteriumLayout;

  @NonNull
  public final TextView deliveryDate;

  @NonNull
  public final LinearLayout fulfillmentOrderInfoLayout;

  @NonNull
  public final TextView fulfillmentOrderSequenceNum;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLayout;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final LinearLayout salesOrderInfoDialog;

  @NonNull
  public final TextView salesOrderNum;

  @NonNull
  public final LinearLayout shipToLayout;

  @NonNull
  public final TextView shippingMethod;

  @NonNull
  public final LinearLayout shippingMethodLayout;

  @NonNull
  public final TextView street;

  @NonNull
  public final LinearLayout streetLayout;

  @NonNull
  public final TextView streetNumber;

  @NonNull
  public final LinearLayout streetNumberLayout;

  @NonNull
  public final TextView zip;

  @NonNull
  public final LinearLayout zipLayout;

  /**
   * Private, so instances come from bind, which finds every argument before construction; the
   * constructor only stores references and checks nothing itself.
   */
  private DialogSalesOrderInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView city,
      @NonNull LinearLayout cityLayout, @NonNull TextView country,
      @NonNull LinearLayout countryLayout, @NonNull TextView criterium,
      @NonNull LinearLayout criteriumLayout, @NonNull TextView deliveryDate,
      @NonNull LinearLayout fulfillmentOrderInfoLayout,
      @NonNull TextView fulfillmentOrderSequenceNum, @NonNull TextView name,
      @NonNull LinearLayout nameLayout, @NonNull LinearLayout salesOrderInfoDialog,
      @NonNull TextView salesOrderNum, @NonNull LinearLayout shipToLayout,
      @NonNull TextView shippingMethod, @NonNull LinearLayout shippingMethodLayout,
      @NonNull TextView street, @NonNull LinearLayout streetLayout,
      @NonNull TextView streetNumber, @NonNull LinearLayout streetNumberLayout,
      @NonNull TextView zip, @NonNull LinearLayout zipLayout) {
    this.rootView = rootView;
    this.city = city;
    this.cityLayout = cityLayout;
    this.country = country;
    this.countryLayout = countryLayout;
    this.criterium = criterium;
    this.criteriumLayout = criteriumLayout;
    this.deliveryDate = deliveryDate;
    this.fulfillmentOrderInfoLayout = fulfillmentOrderInfoLayout;
    this.fulfillmentOrderSequenceNum = fulfillmentOrderSequenceNum;
    this.name = name;
    this.nameLayout = nameLayout;
    this.salesOrderInfoDialog = salesOrderInfoDialog;
    this.salesOrderNum = salesOrderNum;
    this.shipToLayout = shipToLayout;
    this.shippingMethod = shippingMethod;
    this.shippingMethodLayout = shippingMethodLayout;
    this.street = street;
    this.streetLayout = streetLayout;
    this.streetNumber = streetNumber;
    this.streetNumberLayout = streetNumberLayout;
    this.zip = zip;
    this.zipLayout = zipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSalesOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSalesOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the inflated layout itself; with true it
    // would return the parent. A given parent only supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.dialog_sales_order_info, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because it is
    // dereferenced here; with a null parent only false is valid.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSalesOrderInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.cityLayout;
      LinearLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.countryLayout;
      LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.criterium;
      TextView criterium = ViewBindings.findChildViewById(rootView, id);
      if (criterium == null) {
        break missingId;
      }

      id = R.id.criteriumLayout;
      LinearLayout criteriumLayout = ViewBindings.findChildViewById(rootView, id);
      if (criteriumLayout == null) {
        break missingId;
      }

      id = R.id.deliveryDate;
      TextView deliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDate == null) {
        break missingId;
      }

      id = R.id.fulfillmentOrderInfoLayout;
      LinearLayout fulfillmentOrderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fulfillmentOrderInfoLayout == null) {
        break missingId;
      }

      id = R.id.fulfillmentOrderSequenceNum;
      TextView fulfillmentOrderSequenceNum = ViewBindings.findChildViewById(rootView, id);
      if (fulfillmentOrderSequenceNum == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because findChildViewById searches only descendants
      // and would not match the root's own id. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining lookups run.
      LinearLayout salesOrderInfoDialog = (LinearLayout) rootView;

      id = R.id.salesOrderNum;
      TextView salesOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (salesOrderNum == null) {
        break missingId;
      }

      id = R.id.shipToLayout;
      LinearLayout shipToLayout = ViewBindings.findChildViewById(rootView, id);
      if (shipToLayout == null) {
        break missingId;
      }

      id = R.id.shippingMethod;
      TextView shippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethod == null) {
        break missingId;
      }

      id = R.id.shippingMethodLayout;
      LinearLayout shippingMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodLayout == null) {
        break missingId;
      }

      id = R.id.street;
      TextView street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.streetLayout;
      LinearLayout streetLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetLayout == null) {
        break missingId;
      }

      id = R.id.streetNumber;
      TextView streetNumber = ViewBindings.findChildViewById(rootView, id);
      if (streetNumber == null) {
        break missingId;
      }

      id = R.id.streetNumberLayout;
      LinearLayout streetNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetNumberLayout == null) {
        break missingId;
      }

      id = R.id.zip;
      TextView zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      id = R.id.zipLayout;
      LinearLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-one looked-up children were found. The root is cast again for
      // rootView, so rootView and salesOrderInfoDialog are the same object.
      return new DialogSalesOrderInfoBinding((LinearLayout) rootView, city, cityLayout, country,
          countryLayout, criterium, criteriumLayout, deliveryDate, fulfillmentOrderInfoLayout,
          fulfillmentOrderSequenceNum, name, nameLayout, salesOrderInfoDialog, salesOrderNum,
          shipToLayout, shippingMethod, shippingMethodLayout, street, streetLayout, streetNumber,
          streetNumberLayout, zip, zipLayout);
    }
    // getResourceName turns the numeric id into its full name of the form package:type/entry,
    // using the root's own resources, so the message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, so a binding that was returned never holds a null in its
    // @NonNull fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
