/*
 * Binds the fragment_add_remove_stock layout to typed fields. Its LinearLayout root holds an
 * action button, a child LinearLayout, title and value text views for location, product and
 * quantity, and a reason selector container. inflate builds the tree and passes the root to bind.
 * bind resolves each child by id in order and builds the binding only when all are present;
 * otherwise it throws naming the first id not found. addRemoveStockFragment and getRoot return the
 * same root view.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class FragmentAddRemoveStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout addRemoveStockFragment;

  /**
   * A child found by the id linearLayout, distinct from addRemoveStockFragment, which is the root.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView quantityTitle;

  /**
   * This binding references only the container; it holds no field for anything placed inside the
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout reasonSelectorFrameLayout;

  private FragmentAddRemoveStockBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull LinearLayout addRemoveStockFragment,
      @NonNull LinearLayout linearLayout, @NonNull TextView location,
      @NonNull TextView locationTitle, @NonNull TextView product, @NonNull TextView productTitle,
      @NonNull TextView quantity, @NonNull TextView quantityTitle,
      @NonNull FrameLayout reasonSelectorFrameLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.addRemoveStockFragment = addRemoveStockFragment;
    this.linearLayout = linearLayout;
    this.location = location;
    this.locationTitle = locationTitle;
    this.product = product;
    this.productTitle = productTitle;
    this.quantity = quantity;
    this.quantityTitle = quantityTitle;
    this.reasonSelectorFrameLayout = reasonSelectorFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddRemoveStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRemoveStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is the separate addView step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_remove_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddRemoveStockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast sits after the actionButton lookup. If both actionButton is missing and the root
      // is not a LinearLayout, the NullPointerException for actionButton is thrown, not a
      // ClassCastException.
      LinearLayout addRemoveStockFragment = (LinearLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Title and value views come in pairs for location, product and quantity, each looked up
      // separately, so either member of a pair being absent aborts the bind.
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

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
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

      id = R.id.quantityTitle;
      TextView quantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (quantityTitle == null) {
        break missingId;
      }

      id = R.id.reasonSelectorFrameLayout;
      FrameLayout reasonSelectorFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonSelectorFrameLayout == null) {
        break missingId;
      }

      // The same root is passed twice: as rootView for getRoot and as addRemoveStockFragment.
      return new FragmentAddRemoveStockBinding((LinearLayout) rootView, actionButton,
          addRemoveStockFragment, linearLayout, location, locationTitle, product, productTitle,
          quantity, quantityTitle, reasonSelectorFrameLayout);
    }
    // id holds the id whose lookup just failed. getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
