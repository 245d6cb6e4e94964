/*
 * Binds the quick-pick quantity dialog layout to typed fields. inflate() builds
 * R.layout.dialog_quick_pick_quantity and passes its root to bind(). bind() finds each required
 * child by ID and hands them to the private constructor. Callers then reach the add and remove
 * buttons, the boxQuantity input, the quantity labels and the confirm button through final public
 * fields. Binding either succeeds with every view present or throws an exception naming the first
 * missing ID.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.QuantityInputEditText;

/**
 * Every public field is non-null once bind() returns, and quickPickQuantityDialog is the same
 * object that getRoot() returns.
 */
public final class DialogQuickPickQuantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final QuantityInputEditText boxQuantity;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView productName;

  /**
   * The root itself, bound without a lookup, so it can never be reported as missing.
   */
  @NonNull
  public final LinearLayout quickPickQuantityDialog;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final TextView requestedQuantity;

  @NonNull
  public final TextView scannedQuantity;

  private DialogQuickPickQuantityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addButton, @NonNull QuantityInputEditText boxQuantity,
      @NonNull Button buttonConfirm, @NonNull ImageView imgIndicator, @NonNull TextView location,
      @NonNull TextView locationTitle, @NonNull TextView productName,
      @NonNull LinearLayout quickPickQuantityDialog, @NonNull ImageButton removeButton,
      @NonNull TextView requestedQuantity, @NonNull TextView scannedQuantity) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.boxQuantity = boxQuantity;
    this.buttonConfirm = buttonConfirm;
    this.imgIndicator = imgIndicator;
    this.location = location;
    this.locationTitle = locationTitle;
    this.productName = productName;
    this.quickPickQuantityDialog = quickPickQuantityDialog;
    this.removeButton = removeButton;
    this.requestedQuantity = requestedQuantity;
    this.scannedQuantity = scannedQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickPickQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickPickQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand only when attachToParent is true; that
    // path needs a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_quick_pick_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickPickQuantityBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the error path below can name whichever view was missing when
    // the block was left.
    int id;
    // Lookups run in the order written. With both location and productName absent, id still holds
    // R.id.location when the block exits, so only that ID is reported.
    missingId: {
      id = R.id.addButton;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.boxQuantity;
      // The QuantityInputEditText type comes from the variable, so a view with this ID of another
      // class throws ClassCastException here instead of returning null.
      QuantityInputEditText boxQuantity = ViewBindings.findChildViewById(rootView, id);
      if (boxQuantity == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.imgIndicator;
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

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

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException before the
      // remaining lookups run.
      LinearLayout quickPickQuantityDialog = (LinearLayout) rootView;

      id = R.id.removeButton;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.requestedQuantity;
      TextView requestedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (requestedQuantity == null) {
        break missingId;
      }

      id = R.id.scannedQuantity;
      TextView scannedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (scannedQuantity == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so both references point at one
      // view.
      return new DialogQuickPickQuantityBinding((LinearLayout) rootView, addButton, boxQuantity,
          buttonConfirm, imgIndicator, location, locationTitle, productName,
          quickPickQuantityDialog, removeButton, requestedQuantity, scannedQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with null fields, which lets every public field be
    // treated as non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
