/*
 * Maps a row layout to typed references: five TextViews (clientName, date, filteredProducts,
 * orderNumber, otherProducts) and a nested LinearLayout, productsLayout. inflate builds
 * R.layout.view_filtered_orders_fragment_item, optionally adds it to a parent, and delegates to
 * bind. bind looks up the children in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. Otherwise it passes all of them to the private constructor. The
 * root LinearLayout serves as both rootView and itemMainLayout.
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

public final class ViewFilteredOrdersFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView filteredProducts;

  /**
   * Alias of the root view rather than a separate child; bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView otherProducts;

  /**
   * Found by id beneath the root, unlike itemMainLayout. The layout must declare it as a
   * LinearLayout to match this type.
   */
  @NonNull
  public final LinearLayout productsLayout;

  private ViewFilteredOrdersFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clientName, @NonNull TextView date, @NonNull TextView filteredProducts,
      @NonNull LinearLayout itemMainLayout, @NonNull TextView orderNumber,
      @NonNull TextView otherProducts, @NonNull LinearLayout productsLayout) {
    this.rootView = rootView;
    this.clientName = clientName;
    this.date = date;
    this.filteredProducts = filteredProducts;
    this.itemMainLayout = itemMainLayout;
    this.orderNumber = orderNumber;
    this.otherProducts = otherProducts;
    this.productsLayout = productsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilteredOrdersFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilteredOrdersFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a parent only shapes the root's layout params. The
    // explicit addView below does the attaching and fails on a null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_filtered_orders_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilteredOrdersFragmentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order: clientName, date, filteredProducts, then the root cast,
    // orderNumber, otherProducts and productsLayout. For example, a layout missing both date and
    // otherProducts reports only date, because the first break ends the block.
    missingId: {
      id = R.id.clientName;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.filteredProducts;
      TextView filteredProducts = ViewBindings.findChildViewById(rootView, id);
      if (filteredProducts == null) {
        break missingId;
      }

      // The root cast happens only after three lookups succeed. A layout missing clientName
      // therefore reports that id even if its root is not a LinearLayout.
      LinearLayout itemMainLayout = (LinearLayout) rootView;

      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.otherProducts;
      TextView otherProducts = ViewBindings.findChildViewById(rootView, id);
      if (otherProducts == null) {
        break missingId;
      }

      id = R.id.productsLayout;
      // findChildViewById returns the type the caller expects. A view with this id but of another
      // class surfaces as a ClassCastException, not a missing-view error.
      LinearLayout productsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsLayout == null) {
        break missingId;
      }

      return new ViewFilteredOrdersFragmentItemBinding((LinearLayout) rootView, clientName, date,
          filteredProducts, itemMainLayout, orderNumber, otherProducts, productsLayout);
    }
    // Only a break lands here. id still holds the failed lookup's id, which getResourceName
    // expands into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
