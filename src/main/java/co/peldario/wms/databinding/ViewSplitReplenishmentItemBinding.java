/*
 * Binds the split-replenishment item layout: an inflate overload turns the layout resource into a
 * view tree, bind looks up each required child by its resource id and checks it is present, and
 * the private constructor stores the views in final fields so callers reach them without further
 * lookups. The root must be a LinearLayout and is held twice, as the result of getRoot and as
 * mainLayout. The binding keeps no other state, and instances come only from inflate or bind.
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

public final class ViewSplitReplenishmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView destination;

  @NonNull
  public final TextView destinationLocationTitle;

  @NonNull
  public final TextView loadingUnitCode;

  @NonNull
  public final ImageView loadingUnitIcon;

  @NonNull
  public final LinearLayout loadingUnitTitleLayout;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationTitle;

  /**
   * Same object as rootView: bind takes the root itself for this field rather than searching for
   * it by id.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView productArticleNumber;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productSku;

  @NonNull
  public final TextView quantity;

  private ViewSplitReplenishmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView destination, @NonNull TextView destinationLocationTitle,
      @NonNull TextView loadingUnitCode, @NonNull ImageView loadingUnitIcon,
      @NonNull LinearLayout loadingUnitTitleLayout, @NonNull TextView location,
      @NonNull TextView locationTitle, @NonNull LinearLayout mainLayout,
      @NonNull TextView productArticleNumber, @NonNull TextView productName,
      @NonNull TextView productSku, @NonNull TextView quantity) {
    this.rootView = rootView;
    this.destination = destination;
    this.destinationLocationTitle = destinationLocationTitle;
    this.loadingUnitCode = loadingUnitCode;
    this.loadingUnitIcon = loadingUnitIcon;
    this.loadingUnitTitleLayout = loadingUnitTitleLayout;
    this.location = location;
    this.locationTitle = locationTitle;
    this.mainLayout = mainLayout;
    this.productArticleNumber = productArticleNumber;
    this.productName = productName;
    this.productSku = productSku;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplitReplenishmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the inflater builds no LayoutParams for the
    // root from a container; the caller supplies them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplitReplenishmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams; attaching is
    // left to the lines below, so the returned view is always the inflated item and never the
    // parent, which bind requires.
    View root = inflater.inflate(R.layout.view_split_replenishment_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplitReplenishmentItemBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it names the first absent view;
    // every break follows an assignment, so id is set whenever the block is left.
    int id;
    // Each path that finds every view returns inside this labeled block, so control falls out of
    // it only through a break for a missing view.
    missingId: {
      id = R.id.destination;
      TextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.destinationLocationTitle;
      TextView destinationLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (destinationLocationTitle == null) {
        break missingId;
      }

      id = R.id.loadingUnitCode;
      TextView loadingUnitCode = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitCode == null) {
        break missingId;
      }

      id = R.id.loadingUnitIcon;
      ImageView loadingUnitIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitIcon == null) {
        break missingId;
      }

      id = R.id.loadingUnitTitleLayout;
      LinearLayout loadingUnitTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitTitleLayout == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view; a root of any other type throws
      // ClassCastException here, and id keeps its previous value.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.productArticleNumber;
      TextView productArticleNumber = ViewBindings.findChildViewById(rootView, id);
      if (productArticleNumber == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productSku;
      TextView productSku = ViewBindings.findChildViewById(rootView, id);
      if (productSku == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      return new ViewSplitReplenishmentItemBinding((LinearLayout) rootView, destination,
          destinationLocationTitle, loadingUnitCode, loadingUnitIcon, loadingUnitTitleLayout,
          location, locationTitle, mainLayout, productArticleNumber, productName, productSku,
          quantity);
    }
    // Reports the resource name, e.g. "co.peldario.wms:id/quantity", instead of the bare int.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an unchecked NullPointerException means callers need no try block; the lookup
    // order above decides which view is named, e.g. with both location and quantity absent the
    // message names location.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
