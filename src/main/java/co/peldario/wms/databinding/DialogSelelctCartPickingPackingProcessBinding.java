/*
 * Binds the dialog from R.layout.dialog_selelct_cart_picking_packing_process. bind looks up its
 * two LinearLayouts, two ImageButtons and two TextViews and keeps them as fields, and inflate
 * creates the tree and defers to bind. Callers attach listeners to the buttons or containers and
 * show getRoot. The binding holds only view references and keeps no state beyond the tree it was
 * built from.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

@SuppressWarnings("all")
public final class DialogSelelctCartPickingPackingProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allInOnePosition;

  /**
   * The field names are camel-case forms of the snake_case ids, as bind shows: idBtnFullLocation
   * comes from R.id.id_btn_full_location, and idTextSplitQuantity from
   * R.id.id_text_split_quantity.
   */
  @NonNull
  public final ImageButton idBtnFullLocation;

  @NonNull
  public final ImageButton idBtnSplitQuantity;

  @NonNull
  public final TextView idTextFullLocation;

  @NonNull
  public final TextView idTextSplitQuantity;

  @NonNull
  public final LinearLayout separatePosition;

  private DialogSelelctCartPickingPackingProcessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allInOnePosition, @NonNull ImageButton idBtnFullLocation,
      @NonNull ImageButton idBtnSplitQuantity, @NonNull TextView idTextFullLocation,
      @NonNull TextView idTextSplitQuantity, @NonNull LinearLayout separatePosition) {
    this.rootView = rootView;
    this.allInOnePosition = allInOnePosition;
    this.idBtnFullLocation = idBtnFullLocation;
    this.idBtnSplitQuantity = idBtnSplitQuantity;
    this.idTextFullLocation = idTextFullLocation;
    this.idTextSplitQuantity = idTextSplitQuantity;
    this.separatePosition = separatePosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelelctCartPickingPackingProcessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelelctCartPickingPackingProcessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout and not the parent. A non-null parent is
    // required when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_selelct_cart_picking_packing_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelelctCartPickingPackingProcessBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups follow field order and break at the first miss. If both id_btn_split_quantity and
    // separatePosition are absent, only id_btn_split_quantity is reported, because its check comes
    // first.
    missingId: {
      id = R.id.allInOnePosition;
      LinearLayout allInOnePosition = ViewBindings.findChildViewById(rootView, id);
      if (allInOnePosition == null) {
        break missingId;
      }

      id = R.id.id_btn_full_location;
      ImageButton idBtnFullLocation = ViewBindings.findChildViewById(rootView, id);
      if (idBtnFullLocation == null) {
        break missingId;
      }

      id = R.id.id_btn_split_quantity;
      ImageButton idBtnSplitQuantity = ViewBindings.findChildViewById(rootView, id);
      if (idBtnSplitQuantity == null) {
        break missingId;
      }

      id = R.id.id_text_full_location;
      TextView idTextFullLocation = ViewBindings.findChildViewById(rootView, id);
      if (idTextFullLocation == null) {
        break missingId;
      }

      id = R.id.id_text_split_quantity;
      TextView idTextSplitQuantity = ViewBindings.findChildViewById(rootView, id);
      if (idTextSplitQuantity == null) {
        break missingId;
      }

      id = R.id.separatePosition;
      LinearLayout separatePosition = ViewBindings.findChildViewById(rootView, id);
      if (separatePosition == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root itself is cast, so a layout whose top
      // element is not a LinearLayout fails here with ClassCastException.
      return new DialogSelelctCartPickingPackingProcessBinding((LinearLayout) rootView,
          allInOnePosition, idBtnFullLocation, idBtnSplitQuantity, idTextFullLocation,
          idTextSplitQuantity, separatePosition);
    }
    // The message ends in the full resource name. A missing R.id.allInOnePosition is reported by
    // its package-qualified name ending in id/allInOnePosition, not by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
