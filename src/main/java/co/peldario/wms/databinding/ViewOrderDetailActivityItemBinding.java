/*
 * Binds the view_order_detail_activity_item layout, a LinearLayout root with ten required
 * TextViews, to typed fields. inflate produces the view tree from the layout and delegates to
 * bind, so every instance has passed bind's checks. bind walks the IDs in a fixed order and stops
 * at the first absent one, reporting it by resource name. rootLayout and getRoot refer to the same
 * root.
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

public final class ViewOrderDetailActivityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barcode;

  @NonNull
  public final TextView loadingUnits;

  @NonNull
  public final TextView loadingUnitsTitle;

  @NonNull
  public final TextView productArticleNumber;

  @NonNull
  public final TextView productArticleNumberTitle;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productSku;

  @NonNull
  public final TextView quantityExpected;

  @NonNull
  public final TextView quantitySelected;

  /**
   * Same object as rootView, exposed publicly; it is not looked up by ID.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView type;

  private ViewOrderDetailActivityItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView barcode, @NonNull TextView loadingUnits, @NonNull TextView loadingUnitsTitle,
      @NonNull TextView productArticleNumber, @NonNull TextView productArticleNumberTitle,
      @NonNull TextView productName, @NonNull TextView productSku,
      @NonNull TextView quantityExpected, @NonNull TextView quantitySelected,
      @NonNull LinearLayout rootLayout, @NonNull TextView type) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.loadingUnits = loadingUnits;
    this.loadingUnitsTitle = loadingUnitsTitle;
    this.productArticleNumber = productArticleNumber;
    this.productArticleNumberTitle = productArticleNumberTitle;
    this.productName = productName;
    this.productSku = productSku;
    this.quantityExpected = quantityExpected;
    this.quantitySelected = quantitySelected;
    this.rootLayout = rootLayout;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout parameters from the layout file are not applied until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps attaching under this method's control; a
    // true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_order_detail_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailActivityItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // break missingId leaves the block before the return, and since id is set before each lookup
    // it names the view that was not found.
    missingId: {
      id = R.id.barcode;
      TextView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.loadingUnits;
      TextView loadingUnits = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnits == null) {
        break missingId;
      }

      id = R.id.loadingUnitsTitle;
      TextView loadingUnitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitsTitle == null) {
        break missingId;
      }

      id = R.id.productArticleNumber;
      TextView productArticleNumber = ViewBindings.findChildViewById(rootView, id);
      if (productArticleNumber == null) {
        break missingId;
      }

      id = R.id.productArticleNumberTitle;
      TextView productArticleNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (productArticleNumberTitle == null) {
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

      id = R.id.quantityExpected;
      TextView quantityExpected = ViewBindings.findChildViewById(rootView, id);
      if (quantityExpected == null) {
        break missingId;
      }

      id = R.id.quantitySelected;
      TextView quantitySelected = ViewBindings.findChildViewById(rootView, id);
      if (quantitySelected == null) {
        break missingId;
      }

      // The root is taken as rootLayout between the quantitySelected and type lookups; this cast
      // throws ClassCastException if the root is not a LinearLayout, even before type is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ViewOrderDetailActivityItemBinding((LinearLayout) rootView, barcode, loadingUnits,
          loadingUnitsTitle, productArticleNumber, productArticleNumberTitle, productName,
          productSku, quantityExpected, quantitySelected, rootLayout, type);
    }
    // Example: if quantityExpected is missing, the seven lookups before it succeed, id is
    // R.id.quantityExpected, and the message ends with that resource's full name; later views are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
