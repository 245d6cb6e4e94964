/*
 * Keeps direct references to the views of the view_picking_task_item layout: seven text labels,
 * two FrameLayout containers and the root. The inflate overloads create the tree and pass it to
 * bind. bind casts the root first and then checks nine child ids in order. It throws a
 * NullPointerException naming the first id that cannot be found; otherwise it hands every view to
 * the private constructor.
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

public final class ViewPickingTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it from the cast root rather than from
   * a child lookup.
   */
  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final TextView lblNote;

  @NonNull
  public final TextView lblSalesOrderCount;

  @NonNull
  public final TextView lblSequenceNumber;

  @NonNull
  public final TextView lblType;

  @NonNull
  public final FrameLayout llHeanders;

  @NonNull
  public final TextView merchants;

  @NonNull
  public final TextView merchantsTitle;

  @NonNull
  public final TextView pickingNoteTitle;

  @NonNull
  public final FrameLayout productsLayout;

  /**
   * The constructor is private, so each instance has passed all nine non-null checks in bind.
   */
  private ViewPickingTaskItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemMainLayout, @NonNull TextView lblNote,
      @NonNull TextView lblSalesOrderCount, @NonNull TextView lblSequenceNumber,
      @NonNull TextView lblType, @NonNull FrameLayout llHeanders, @NonNull TextView merchants,
      @NonNull TextView merchantsTitle, @NonNull TextView pickingNoteTitle,
      @NonNull FrameLayout productsLayout) {
    this.rootView = rootView;
    this.itemMainLayout = itemMainLayout;
    this.lblNote = lblNote;
    this.lblSalesOrderCount = lblSalesOrderCount;
    this.lblSequenceNumber = lblSequenceNumber;
    this.lblType = lblType;
    this.llHeanders = llHeanders;
    this.merchants = merchants;
    this.merchantsTitle = merchantsTitle;
    this.pickingNoteTitle = pickingNoteTitle;
    this.productsLayout = productsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPickingTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPickingTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching happens by hand with
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_picking_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPickingTaskItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block to the throw after it. Only a full set of
    // views reaches the return.
    missingId: {
      // This cast runs before any id is assigned. A root that is not a LinearLayout therefore
      // throws ClassCastException before any child is checked.
      LinearLayout itemMainLayout = (LinearLayout) rootView;

      id = R.id.lblNote;
      TextView lblNote = ViewBindings.findChildViewById(rootView, id);
      if (lblNote == null) {
        break missingId;
      }

      id = R.id.lblSalesOrderCount;
      TextView lblSalesOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (lblSalesOrderCount == null) {
        break missingId;
      }

      id = R.id.lblSequenceNumber;
      TextView lblSequenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblSequenceNumber == null) {
        break missingId;
      }

      id = R.id.lblType;
      TextView lblType = ViewBindings.findChildViewById(rootView, id);
      if (lblType == null) {
        break missingId;
      }

      id = R.id.llHeanders;
      // If the view with this id is not a FrameLayout, this assignment throws ClassCastException
      // instead of breaking out.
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

      id = R.id.pickingNoteTitle;
      TextView pickingNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickingNoteTitle == null) {
        break missingId;
      }

      id = R.id.productsLayout;
      FrameLayout productsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsLayout == null) {
        break missingId;
      }

      return new ViewPickingTaskItemBinding((LinearLayout) rootView, itemMainLayout, lblNote,
          lblSalesOrderCount, lblSequenceNumber, lblType, llHeanders, merchants, merchantsTitle,
          pickingNoteTitle, productsLayout);
    }
    // id is the last one assigned before the break, so it names the first missing view. For
    // example, with lblType and pickingNoteTitle both absent, checking stops at lblType and only
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
