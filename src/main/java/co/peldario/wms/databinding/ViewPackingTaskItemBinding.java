/*
 * Keeps direct references to the views of the view_packing_task_item layout: eleven text labels,
 * two FrameLayout containers and the root. The inflate overloads create the tree and hand it to
 * bind. bind checks twelve child ids in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. When every lookup succeeds, bind passes the views to the private
 * constructor. The fields are final and set once, so one instance always refers to the same views.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewPackingTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxesTitle;

  @NonNull
  public final TextView fulfillmentOrderSequenceNum;

  @NonNull
  public final TextView fulfillmentOrderTitle;

  /**
   * This is the same object as rootView, because bind fills it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final TextView lblBoxes;

  @NonNull
  public final TextView lblLocation;

  @NonNull
  public final TextView lblOrder;

  @NonNull
  public final TextView lblSequenceNumber;

  @NonNull
  public final TextView lblTitle;

  /**
   * The field type is FrameLayout, so the layout's view with this id must be a FrameLayout or bind
   * fails at the assignment.
   */
  @NonNull
  public final FrameLayout llHeanders;

  @NonNull
  public final TextView merchant;

  @NonNull
  public final TextView merchantTitle;

  @NonNull
  public final FrameLayout productsLayout;

  /**
   * The constructor is private, so instances exist only after bind has confirmed all twelve
   * children are present.
   */
  private ViewPackingTaskItemBinding(@NonNull LinearLayout rootView, @NonNull TextView boxesTitle,
      @NonNull TextView fulfillmentOrderSequenceNum, @NonNull TextView fulfillmentOrderTitle,
      @NonNull LinearLayout itemMainLayout, @NonNull TextView lblBoxes,
      @NonNull TextView lblLocation, @NonNull TextView lblOrder,
      @NonNull TextView lblSequenceNumber, @NonNull TextView lblTitle,
      @NonNull FrameLayout llHeanders, @NonNull TextView merchant, @NonNull TextView merchantTitle,
      @NonNull FrameLayout productsLayout) {
    this.rootView = rootView;
    this.boxesTitle = boxesTitle;
    this.fulfillmentOrderSequenceNum = fulfillmentOrderSequenceNum;
    this.fulfillmentOrderTitle = fulfillmentOrderTitle;
    this.itemMainLayout = itemMainLayout;
    this.lblBoxes = lblBoxes;
    this.lblLocation = lblLocation;
    this.lblOrder = lblOrder;
    this.lblSequenceNumber = lblSequenceNumber;
    this.lblTitle = lblTitle;
    this.llHeanders = llHeanders;
    this.merchant = merchant;
    this.merchantTitle = merchantTitle;
    this.productsLayout = productsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPackingTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPackingTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params, and attach is done below with
    // addView. Passing attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.view_packing_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPackingTaskItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw after it. Only a complete set
    // of views reaches the return inside.
    missingId: {
      id = R.id.boxesTitle;
      TextView boxesTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxesTitle == null) {
        break missingId;
      }

      id = R.id.fulfillmentOrderSequenceNum;
      TextView fulfillmentOrderSequenceNum = ViewBindings.findChildViewById(rootView, id);
      if (fulfillmentOrderSequenceNum == null) {
        break missingId;
      }

      id = R.id.fulfillmentOrderTitle;
      TextView fulfillmentOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (fulfillmentOrderTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before lblBoxes or any
      // later id is checked.
      LinearLayout itemMainLayout = (LinearLayout) rootView;

      id = R.id.lblBoxes;
      TextView lblBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lblBoxes == null) {
        break missingId;
      }

      id = R.id.lblLocation;
      TextView lblLocation = ViewBindings.findChildViewById(rootView, id);
      if (lblLocation == null) {
        break missingId;
      }

      id = R.id.lblOrder;
      TextView lblOrder = ViewBindings.findChildViewById(rootView, id);
      if (lblOrder == null) {
        break missingId;
      }

      id = R.id.lblSequenceNumber;
      TextView lblSequenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblSequenceNumber == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.llHeanders;
      // findChildViewById returns whatever type the assignment asks for. If the view with this id
      // is not a FrameLayout, the assignment throws ClassCastException instead of breaking out.
      FrameLayout llHeanders = ViewBindings.findChildViewById(rootView, id);
      if (llHeanders == null) {
        break missingId;
      }

      id = R.id.merchant;
      TextView merchant = ViewBindings.findChildViewById(rootView, id);
      if (merchant == null) {
        break missingId;
      }

      id = R.id.merchantTitle;
      TextView merchantTitle = ViewBindings.findChildViewById(rootView, id);
      if (merchantTitle == null) {
        break missingId;
      }

      id = R.id.productsLayout;
      FrameLayout productsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsLayout == null) {
        break missingId;
      }

      return new ViewPackingTaskItemBinding((LinearLayout) rootView, boxesTitle,
          fulfillmentOrderSequenceNum, fulfillmentOrderTitle, itemMainLayout, lblBoxes, lblLocation,
          lblOrder, lblSequenceNumber, lblTitle, llHeanders, merchant, merchantTitle,
          productsLayout);
    }
    // id holds the last value assigned before the break. For example, if lblLocation and merchant
    // are both absent, the checks stop after lblLocation and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
