/*
 * Binds a store list item with a product text and a quantity text inside its own layout. inflate
 * turns the layout into views and passes the root to bind, which takes the root as mainLayout,
 * then finds product, quantity and quantityLayout by id, failing on the first absent one. The
 * private constructor keeps the results in final fields.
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

public final class ViewTurboStoreFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final LinearLayout quantityLayout;

  private ViewTurboStoreFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull TextView product, @NonNull TextView quantity,
      @NonNull LinearLayout quantityLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.product = product;
    this.quantity = quantity;
    this.quantityLayout = quantityLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTurboStoreFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is not attached and gets no container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTurboStoreFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching inside the inflater would make it return
    // the parent instead of the item root that bind needs.
    View root = inflater.inflate(R.layout.view_turbo_store_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTurboStoreFragmentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no search; a root that is not a LinearLayout throws ClassCastException
      // before any id is recorded.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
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

      return new ViewTurboStoreFragmentItemBinding((LinearLayout) rootView, mainLayout, product,
          quantity, quantityLayout);
    }
    // id names the first failed lookup, e.g. quantityLayout when product and quantity were both
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
