/*
 * Wraps a row layout holding an ImageView, imgArrow, and three TextViews (lblSupplier, lblTitle,
 * returnLabel) in a holder of final references. Both inflate overloads create
 * R.layout.view_incoming_day_detail_item and delegate to bind. bind checks each required child in
 * turn and throws naming the first absent one. Otherwise it returns a holder in which getRoot and
 * incomingDayDetailActivityItem reach the same root LinearLayout.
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

public final class ViewIncomingDayDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  /**
   * The row's root itself, assigned in bind by casting rootView, not a child looked up by id.
   */
  @NonNull
  public final LinearLayout incomingDayDetailActivityItem;

  @NonNull
  public final TextView lblSupplier;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView returnLabel;

  private ViewIncomingDayDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgArrow, @NonNull LinearLayout incomingDayDetailActivityItem,
      @NonNull TextView lblSupplier, @NonNull TextView lblTitle, @NonNull TextView returnLabel) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.incomingDayDetailActivityItem = incomingDayDetailActivityItem;
    this.lblSupplier = lblSupplier;
    this.lblTitle = lblTitle;
    this.returnLabel = returnLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIncomingDayDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent layout params; attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIncomingDayDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, since attachToRoot is false. The addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_incoming_day_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIncomingDayDetailItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its id, so the break path reports the first failure only. For
    // example, a layout missing lblSupplier breaks with id == R.id.lblSupplier, and lblTitle and
    // returnLabel are never checked.
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // Runs after imgArrow is found. A root that is not a LinearLayout throws ClassCastException
      // here rather than reaching the missing-view message.
      LinearLayout incomingDayDetailActivityItem = (LinearLayout) rootView;

      id = R.id.lblSupplier;
      TextView lblSupplier = ViewBindings.findChildViewById(rootView, id);
      if (lblSupplier == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.returnLabel;
      TextView returnLabel = ViewBindings.findChildViewById(rootView, id);
      if (returnLabel == null) {
        break missingId;
      }

      return new ViewIncomingDayDetailItemBinding((LinearLayout) rootView, imgArrow,
          incomingDayDetailActivityItem, lblSupplier, lblTitle, returnLabel);
    }
    // Reached only through a break. getResourceName expands the stored id into package:id/name
    // form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
