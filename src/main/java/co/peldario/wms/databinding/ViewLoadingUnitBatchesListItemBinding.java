/*
 * Binds the views of the view_loading_unit_batches_list_item layout: a LinearLayout root holding a
 * barcode, a serial container, a check image, an expiration date and its title, and a quantity.
 * inflate builds the layout and passes the root to bind. bind looks up each child in a fixed order
 * and constructs the object only when all six are present; otherwise it throws, naming the first
 * absent ID.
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

public final class ViewLoadingUnitBatchesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barcode;

  @NonNull
  public final LinearLayout batchAdapterSerialContainer;

  @NonNull
  public final ImageView checkedImage;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final TextView expirationDateTitle;

  @NonNull
  public final TextView quantity;

  /**
   * Receives the root and the six children that were found. None can be null, because bind leaves
   * before reaching this on any miss.
   */
  private ViewLoadingUnitBatchesListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView barcode, @NonNull LinearLayout batchAdapterSerialContainer,
      @NonNull ImageView checkedImage, @NonNull TextView expirationDate,
      @NonNull TextView expirationDateTitle, @NonNull TextView quantity) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.batchAdapterSerialContainer = batchAdapterSerialContainer;
    this.checkedImage = checkedImage;
    this.expirationDate = expirationDate;
    this.expirationDateTitle = expirationDateTitle;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingUnitBatchesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingUnitBatchesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflating, so that bind still gets the new root.
    // With attachToParent true, a null parent cannot be used.
    View root = inflater.inflate(R.layout.view_loading_unit_batches_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingUnitBatchesListItemBinding bind(@NonNull View rootView) {
    // id tracks the ID of the current search. For example, if barcode is found but
    // batch_adapter_serial_container is not, the break leaves id at that ID and the message names
    // it.
    int id;
    missingId: {
      id = R.id.barcode;
      TextView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      // The layout ID here is batch_adapter_serial_container, so renaming the field does not
      // change what is searched for.
      id = R.id.batch_adapter_serial_container;
      LinearLayout batchAdapterSerialContainer = ViewBindings.findChildViewById(rootView, id);
      if (batchAdapterSerialContainer == null) {
        break missingId;
      }

      id = R.id.checked_image;
      ImageView checkedImage = ViewBindings.findChildViewById(rootView, id);
      if (checkedImage == null) {
        break missingId;
      }

      id = R.id.expirationDate;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.expirationDateTitle;
      TextView expirationDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTitle == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six lookups, so a wrong root type
      // surfaces only when every child was found.
      return new ViewLoadingUnitBatchesListItemBinding((LinearLayout) rootView, barcode,
          batchAdapterSerialContainer, checkedImage, expirationDate, expirationDateTitle, quantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
