/*
 * Binds a manual-movement list item that shows a product's article number, name, SKU and quantity.
 * inflate builds the view tree from the layout and hands its root to bind, which takes the root as
 * mainLayout and then finds the four text views by id, stopping at the first one absent. The
 * constructor stores the results in final fields. getRoot and mainLayout return the same object.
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

public final class ViewTurboCollectManualMovementItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private ViewTurboCollectManualMovementItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull TextView productArticleNumber,
      @NonNull TextView productName, @NonNull TextView productSku, @NonNull TextView quantity) {
    this.rootView = rootView;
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
  public static ViewTurboCollectManualMovementItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent: nothing is attached, and the root's layout parameters are
    // not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTurboCollectManualMovementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root rather than the parent, which bind
    // needs; attaching, if asked for, follows by hand.
    View root = inflater.inflate(R.layout.view_turbo_collect_manual_movement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTurboCollectManualMovementItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before any id is set: the cast needs no lookup, and a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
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

      return new ViewTurboCollectManualMovementItemBinding((LinearLayout) rootView, mainLayout,
          productArticleNumber, productName, productSku, quantity);
    }
    // Reached only through a break, with id holding the first absent view, e.g. productSku when
    // productArticleNumber and productName were found but productSku was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
