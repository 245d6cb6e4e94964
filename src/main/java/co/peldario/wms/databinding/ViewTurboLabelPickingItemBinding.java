/*
 * Binds a picking item row with an indicator image, a location and its title, and the missing and
 * requested quantities. The two inflate overloads create the view tree and pass its root to bind,
 * which checks five children by id in a fixed order, and the private constructor keeps them
 * together with the root. itemMainLayout is not looked up: it is the root view, so it and getRoot
 * return the same LinearLayout.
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

public final class ViewTurboLabelPickingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView missingQuantity;

  @NonNull
  public final TextView requestedQuantity;

  private ViewTurboLabelPickingItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIndicator, @NonNull LinearLayout itemMainLayout,
      @NonNull TextView location, @NonNull TextView locationTitle,
      @NonNull TextView missingQuantity, @NonNull TextView requestedQuantity) {
    this.rootView = rootView;
    this.imgIndicator = imgIndicator;
    this.itemMainLayout = itemMainLayout;
    this.location = location;
    this.locationTitle = locationTitle;
    this.missingQuantity = missingQuantity;
    this.requestedQuantity = requestedQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTurboLabelPickingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTurboLabelPickingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root because attaching is never left to the inflater; the parent, when
    // given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.view_turbo_label_picking_item, parent, false);
    // Requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTurboLabelPickingItemBinding bind(@NonNull View rootView) {
    // Records the id under test before each lookup so the failure message can name it.
    int id;
    missingId: {
      id = R.id.imgIndicator;
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

      // Cast of the root itself; id still holds imgIndicator's id here, which has no effect
      // because no break comes before the next assignment.
      LinearLayout itemMainLayout = (LinearLayout) rootView;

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

      id = R.id.missingQuantity;
      TextView missingQuantity = ViewBindings.findChildViewById(rootView, id);
      if (missingQuantity == null) {
        break missingId;
      }

      id = R.id.requestedQuantity;
      TextView requestedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (requestedQuantity == null) {
        break missingId;
      }

      return new ViewTurboLabelPickingItemBinding((LinearLayout) rootView, imgIndicator,
          itemMainLayout, location, locationTitle, missingQuantity, requestedQuantity);
    }
    // getResourceName turns the int id into its package:type/name form, so an absent
    // missingQuantity view is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
