/*
 * Wraps the inflated view_accepted_counting_item layout, a RelativeLayout root holding location,
 * product, article number, quantity, reasons and SKU rows, and exposes each required child as a
 * typed final field. Callers either inflate the layout with one of the inflate overloads, which
 * end in bind, or pass an existing view to bind directly. bind looks up every child in a fixed
 * order and either returns a fully populated instance or throws an exception naming the first id
 * it could not find, so a caller never gets a half-filled binding.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewAcceptedCountingItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind stores this same object in mainLayout as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView location;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView locationTitle;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is always the same
   * object as getRoot().
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView productArticleNumber;

  @NonNull
  public final LinearLayout productArticleNumberLayout;

  @NonNull
  public final TextView productArticleNumberTitle;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final LinearLayout quantityLayout;

  @NonNull
  public final TextView reasons;

  @NonNull
  public final LinearLayout reasonsLayout;

  @NonNull
  public final TextView sku;

  @NonNull
  public final LinearLayout skuLayout;

  @NonNull
  public final TextView skuTitle;

  /**
   * Private, so bind is the only way to create an instance, and every reference passed here has
   * already been null-checked there.
   */
  private ViewAcceptedCountingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView location, @NonNull LinearLayout locationLayout,
      @NonNull TextView locationTitle, @NonNull RelativeLayout mainLayout,
      @NonNull TextView product, @NonNull TextView productArticleNumber,
      @NonNull LinearLayout productArticleNumberLayout,
      @NonNull TextView productArticleNumberTitle, @NonNull LinearLayout productLayout,
      @NonNull TextView productTitle, @NonNull TextView quantity,
      @NonNull LinearLayout quantityLayout, @NonNull TextView reasons,
      @NonNull LinearLayout reasonsLayout, @NonNull TextView sku, @NonNull LinearLayout skuLayout,
      @NonNull TextView skuTitle) {
    this.rootView = rootView;
    this.location = location;
    this.locationLayout = locationLayout;
    this.locationTitle = locationTitle;
    this.mainLayout = mainLayout;
    this.product = product;
    this.productArticleNumber = productArticleNumber;
    this.productArticleNumberLayout = productArticleNumberLayout;
    this.productArticleNumberTitle = productArticleNumberTitle;
    this.productLayout = productLayout;
    this.productTitle = productTitle;
    this.quantity = quantity;
    this.quantityLayout = quantityLayout;
    this.reasons = reasons;
    this.reasonsLayout = reasonsLayout;
    this.sku = sku;
    this.skuLayout = skuLayout;
    this.skuTitle = skuTitle;
  }

  /**
   * Returns the root typed as RelativeLayout, the same object as mainLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAcceptedCountingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build the root's layout params from, so the
    // root's XML layout attributes are ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAcceptedCountingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout root rather
    // than parent, which is what bind needs; parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.view_accepted_counting_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAcceptedCountingItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each lookup stores its id first and breaks out on null, so the first missing child in this
    // order is the one reported; if location and locationLayout exist but locationTitle does not,
    // id ends as R.id.locationTitle.
    missingId: {
      id = R.id.location;
      // findChildViewById searches the children of rootView, not rootView itself.
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, so this step cannot break out on a missing
      // id; a root that is not a RelativeLayout throws ClassCastException instead.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.productArticleNumber;
      TextView productArticleNumber = ViewBindings.findChildViewById(rootView, id);
      if (productArticleNumber == null) {
        break missingId;
      }

      id = R.id.productArticleNumberLayout;
      LinearLayout productArticleNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (productArticleNumberLayout == null) {
        break missingId;
      }

      id = R.id.productArticleNumberTitle;
      TextView productArticleNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (productArticleNumberTitle == null) {
        break missingId;
      }

      id = R.id.productLayout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.quantityLayout;
      LinearLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.reasons;
      TextView reasons = ViewBindings.findChildViewById(rootView, id);
      if (reasons == null) {
        break missingId;
      }

      id = R.id.reasonsLayout;
      LinearLayout reasonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonsLayout == null) {
        break missingId;
      }

      id = R.id.sku;
      TextView sku = ViewBindings.findChildViewById(rootView, id);
      if (sku == null) {
        break missingId;
      }

      id = R.id.skuLayout;
      LinearLayout skuLayout = ViewBindings.findChildViewById(rootView, id);
      if (skuLayout == null) {
        break missingId;
      }

      id = R.id.skuTitle;
      TextView skuTitle = ViewBindings.findChildViewById(rootView, id);
      if (skuTitle == null) {
        break missingId;
      }

      return new ViewAcceptedCountingItemBinding((RelativeLayout) rootView, location, locationLayout,
          locationTitle, mainLayout, product, productArticleNumber, productArticleNumberLayout,
          productArticleNumberTitle, productLayout, productTitle, quantity, quantityLayout, reasons,
          reasonsLayout, sku, skuLayout, skuTitle);
    }
    // Reached only through a break; turns the failed id into its full resource name for the
    // message, for example the entry for locationTitle in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
