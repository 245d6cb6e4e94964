/*
 * Binds the view_source_location_item layout, holding thirteen child views found by ID (three
 * ImageViews, eight TextViews and two nested LinearLayouts) plus the LinearLayout root, which is
 * kept privately and also exposed as mainLayout. Callers either inflate the layout or pass an
 * existing tree to bind. Either way, bind checks every required child in a fixed order and returns
 * only a fully populated binding, throwing at the first ID it cannot resolve. Because the fields
 * are final and set once, a binding always reflects the views that were present when bind ran.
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

public final class ViewSourceLocationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final TextView loadingUnitCode;

  @NonNull
  public final ImageView loadingUnitIcon;

  /**
   * Typed as LinearLayout, so if the layout holds a different view type under this ID, bind fails
   * with ClassCastException at the assignment rather than with the missing-view
   * NullPointerException.
   */
  @NonNull
  public final LinearLayout loadingUnitTitleLayout;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationTitle;

  /**
   * The root itself, not a child; mainLayout and getRoot return the same LinearLayout.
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
  public final LinearLayout productTitleLayout;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView quantityTitle;

  private ViewSourceLocationItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIndicator, @NonNull ImageView imgMenu,
      @NonNull TextView loadingUnitCode, @NonNull ImageView loadingUnitIcon,
      @NonNull LinearLayout loadingUnitTitleLayout, @NonNull TextView location,
      @NonNull TextView locationTitle, @NonNull LinearLayout mainLayout,
      @NonNull TextView productArticleNumber, @NonNull TextView productName,
      @NonNull TextView productSku, @NonNull LinearLayout productTitleLayout,
      @NonNull TextView quantity, @NonNull TextView quantityTitle) {
    this.rootView = rootView;
    this.imgIndicator = imgIndicator;
    this.imgMenu = imgMenu;
    this.loadingUnitCode = loadingUnitCode;
    this.loadingUnitIcon = loadingUnitIcon;
    this.loadingUnitTitleLayout = loadingUnitTitleLayout;
    this.location = location;
    this.locationTitle = locationTitle;
    this.mainLayout = mainLayout;
    this.productArticleNumber = productArticleNumber;
    this.productName = productName;
    this.productSku = productSku;
    this.productTitleLayout = productTitleLayout;
    this.quantity = quantity;
    this.quantityTitle = quantityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSourceLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSourceLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent; the parent only supplies layout params, and
    // attaching is done by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_source_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSourceLocationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, and breaking out leaves it at the failed ID; lookups after
    // the first failure never run.
    missingId: {
      id = R.id.imgIndicator;
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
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
      // The search runs through rootView's descendants, so this nested layout is found at any
      // depth, not only as a direct child.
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

      // Obtained by casting the root, because findChildViewById does not match the root itself; a
      // root that is not a LinearLayout fails here with ClassCastException.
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

      id = R.id.productTitleLayout;
      LinearLayout productTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (productTitleLayout == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.quantityTitle;
      TextView quantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (quantityTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and mainLayout are the same instance.
      return new ViewSourceLocationItemBinding((LinearLayout) rootView, imgIndicator, imgMenu,
          loadingUnitCode, loadingUnitIcon, loadingUnitTitleLayout, location, locationTitle,
          mainLayout, productArticleNumber, productName, productSku, productTitleLayout, quantity,
          quantityTitle);
    }
    // The exception names the resource, for example co.peldario.wms:id/quantityTitle, so a layout
    // edit that drops or renames an ID is easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
