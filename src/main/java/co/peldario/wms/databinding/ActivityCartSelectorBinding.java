/*
 * Binds the activity_cart_selector layout to typed fields: a root LinearLayout, two buttons, a
 * barcode scanner view, a PeldarioEmptyRecyclerView, a nested LinearLayout and eight text views.
 * Both inflate overloads end in bind, which is the only caller of the private constructor, so an
 * instance exists only when every required child was found. bind looks up the children by id in a
 * fixed order and throws rather than return a partial binding. The root is not looked up by id but
 * cast, and it is stored twice, as rootView and as cartSelectorActivity.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class ActivityCartSelectorBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts the layout's top view to LinearLayout, so the layout
   * must have a LinearLayout at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button allInOneBox;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout cartSelectorActivity;

  @NonNull
  public final Button chooseBoxQuantity;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView productArticleNumber;

  @NonNull
  public final TextView productArticleNumberTitle;

  @NonNull
  public final TextView productSku;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView quantityBoxed;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final TextView salesOrder;

  @NonNull
  public final TextView textView2;

  /**
   * Does no checks of its own, because bind has already made sure every argument is non-null.
   */
  private ActivityCartSelectorBinding(@NonNull LinearLayout rootView, @NonNull Button allInOneBox,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull LinearLayout cartSelectorActivity,
      @NonNull Button chooseBoxQuantity, @NonNull LinearLayout linearLayout,
      @NonNull TextView product, @NonNull TextView productArticleNumber,
      @NonNull TextView productArticleNumberTitle, @NonNull TextView productSku,
      @NonNull TextView quantity, @NonNull TextView quantityBoxed,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull TextView salesOrder,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.allInOneBox = allInOneBox;
    this.barcodeScannerView = barcodeScannerView;
    this.cartSelectorActivity = cartSelectorActivity;
    this.chooseBoxQuantity = chooseBoxQuantity;
    this.linearLayout = linearLayout;
    this.product = product;
    this.productArticleNumber = productArticleNumber;
    this.productArticleNumberTitle = productArticleNumberTitle;
    this.productSku = productSku;
    this.quantity = quantity;
    this.quantityBoxed = quantityBoxed;
    this.recyclerView = recyclerView;
    this.salesOrder = salesOrder;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has nothing to build layout parameters from, so layout_
   * attributes on the root are dropped and the view is left detached.
   */
  @NonNull
  public static ActivityCartSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout parameters. Attaching happens through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cart_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds children with ViewBindings.findChildViewById, which searches below rootView and not
   * rootView itself. When several children are absent, only the first in check order is reported:
   * if productSku and textView2 are both missing, the message names productSku.
   */
  @NonNull
  public static ActivityCartSelectorBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first absent child view.
    int id;
    missingId: {
      id = R.id.allInOneBox;
      Button allInOneBox = ViewBindings.findChildViewById(rootView, id);
      if (allInOneBox == null) {
        break missingId;
      }

      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only once
      // allInOneBox and barcodeScannerView have been found. If either of those is missing, that is
      // reported first.
      LinearLayout cartSelectorActivity = (LinearLayout) rootView;

      id = R.id.chooseBoxQuantity;
      Button chooseBoxQuantity = ViewBindings.findChildViewById(rootView, id);
      if (chooseBoxQuantity == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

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

      id = R.id.productArticleNumberTitle;
      TextView productArticleNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (productArticleNumberTitle == null) {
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

      id = R.id.quantityBoxed;
      TextView quantityBoxed = ViewBindings.findChildViewById(rootView, id);
      if (quantityBoxed == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.salesOrder;
      TextView salesOrder = ViewBindings.findChildViewById(rootView, id);
      if (salesOrder == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ActivityCartSelectorBinding((LinearLayout) rootView, allInOneBox,
          barcodeScannerView, cartSelectorActivity, chooseBoxQuantity, linearLayout, product,
          productArticleNumber, productArticleNumberTitle, productSku, quantity, quantityBoxed,
          recyclerView, salesOrder, textView2);
    }
    // id still holds the last value assigned before the break. getResourceName gives the
    // package:type/entry form, so a missing quantityBoxed yields a name ending in
    // id/quantityBoxed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps every public field of a returned binding
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
