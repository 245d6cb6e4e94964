/*
 * Holds direct references to every view of the view_replenishment_task_item layout, so a caller
 * can reach the check box, labels and containers without searching the tree again. Both inflate
 * overloads build the tree and pass its root to bind. bind finds each required child by ID in a
 * fixed order and throws at the first one that is absent. The root LinearLayout is kept twice, as
 * rootView and as itemMainLayout, so both fields point at one object. Instances come only from
 * bind, because the constructor is private.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewReplenishmentTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox itemCheckBox;

  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final TextView lblSequenceNumber;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView lblType;

  @NonNull
  public final FrameLayout llHeanders;

  @NonNull
  public final TextView merchants;

  @NonNull
  public final TextView merchantsTitle;

  @NonNull
  public final FrameLayout productsLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever left
   * null.
   */
  private ViewReplenishmentTaskItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox itemCheckBox, @NonNull LinearLayout itemMainLayout,
      @NonNull TextView lblSequenceNumber, @NonNull TextView lblTitle, @NonNull TextView lblType,
      @NonNull FrameLayout llHeanders, @NonNull TextView merchants,
      @NonNull TextView merchantsTitle, @NonNull FrameLayout productsLayout) {
    this.rootView = rootView;
    this.itemCheckBox = itemCheckBox;
    this.itemMainLayout = itemMainLayout;
    this.lblSequenceNumber = lblSequenceNumber;
    this.lblTitle = lblTitle;
    this.lblType = lblType;
    this.llHeanders = llHeanders;
    this.merchants = merchants;
    this.merchantsTitle = merchantsTitle;
    this.productsLayout = productsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReplenishmentTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays unattached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReplenishmentTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root itself. A non-null parent only
    // supplies layout parameters here, and the attach is done by the addView below when it is
    // requested.
    View root = inflater.inflate(R.layout.view_replenishment_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReplenishmentTaskItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup. When a view is missing, the break leaves id
    // naming exactly that view for the error after the block. Checks run in field order, so if
    // both lblTitle and merchants were absent, only lblTitle would be reported.
    missingId: {
      id = R.id.itemCheckBox;
      CheckBox itemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckBox == null) {
        break missingId;
      }

      // The root itself serves as itemMainLayout, so no lookup is needed. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout itemMainLayout = (LinearLayout) rootView;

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

      id = R.id.lblType;
      TextView lblType = ViewBindings.findChildViewById(rootView, id);
      if (lblType == null) {
        break missingId;
      }

      id = R.id.llHeanders;
      FrameLayout llHeanders = ViewBindings.findChildViewById(rootView, id);
      if (llHeanders == null) {
        break missingId;
      }

      id = R.id.merchants;
      TextView merchants = ViewBindings.findChildViewById(rootView, id);
      if (merchants == null) {
        break missingId;
      }

      id = R.id.merchantsTitle;
      TextView merchantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (merchantsTitle == null) {
        break missingId;
      }

      id = R.id.productsLayout;
      FrameLayout productsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsLayout == null) {
        break missingId;
      }

      return new ViewReplenishmentTaskItemBinding((LinearLayout) rootView, itemCheckBox,
          itemMainLayout, lblSequenceNumber, lblTitle, lblType, llHeanders, merchants,
          merchantsTitle, productsLayout);
    }
    // This runs only after a break. getResourceName turns the failing ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
