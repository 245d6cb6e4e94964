/*
 * Binds the replenishment menu popup layout. inflate() builds
 * R.layout.dialog_replenishment_menu_popup and passes the root to bind(). bind() finds two
 * layouts, entire_layout and split_layout, along with two image buttons and two text views, and
 * hands all six to the private constructor. The root is exposed only through getRoot(), not under
 * a field of its own. Binding throws on the first missing ID, so a returned instance has every
 * field set.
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

/**
 * All six public fields are non-null once bind() returns.
 */
public final class DialogReplenishmentMenuPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout entireLayout;

  @NonNull
  public final ImageButton idBtnEntireItem;

  @NonNull
  public final ImageButton idBtnSplitQuantity;

  @NonNull
  public final TextView idTextItemNewUbication;

  @NonNull
  public final TextView idTextSplitQuantity;

  @NonNull
  public final LinearLayout splitLayout;

  private DialogReplenishmentMenuPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout entireLayout, @NonNull ImageButton idBtnEntireItem,
      @NonNull ImageButton idBtnSplitQuantity, @NonNull TextView idTextItemNewUbication,
      @NonNull TextView idTextSplitQuantity, @NonNull LinearLayout splitLayout) {
    this.rootView = rootView;
    this.entireLayout = entireLayout;
    this.idBtnEntireItem = idBtnEntireItem;
    this.idBtnSplitQuantity = idBtnSplitQuantity;
    this.idTextItemNewUbication = idTextItemNewUbication;
    this.idTextSplitQuantity = idTextSplitQuantity;
    this.splitLayout = splitLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplenishmentMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplenishmentMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root only when attachToParent is true; a null parent
    // on that path throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_replenishment_menu_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplenishmentMenuPopupBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it holds the ID of the first view not found, in
    // the order written below.
    int id;
    missingId: {
      // Layout IDs here are snake_case while fields are camelCase, so each lookup must use the
      // R.id name, for example R.id.entire_layout for entireLayout.
      id = R.id.entire_layout;
      LinearLayout entireLayout = ViewBindings.findChildViewById(rootView, id);
      if (entireLayout == null) {
        break missingId;
      }

      id = R.id.id_btn_entire_item;
      // The result is cast to ImageButton, so a view with this ID of another class throws
      // ClassCastException instead of being treated as missing.
      ImageButton idBtnEntireItem = ViewBindings.findChildViewById(rootView, id);
      if (idBtnEntireItem == null) {
        break missingId;
      }

      id = R.id.id_btn_split_quantity;
      ImageButton idBtnSplitQuantity = ViewBindings.findChildViewById(rootView, id);
      if (idBtnSplitQuantity == null) {
        break missingId;
      }

      id = R.id.id_text_item_new_ubication;
      TextView idTextItemNewUbication = ViewBindings.findChildViewById(rootView, id);
      if (idTextItemNewUbication == null) {
        break missingId;
      }

      id = R.id.id_text_split_quantity;
      TextView idTextSplitQuantity = ViewBindings.findChildViewById(rootView, id);
      if (idTextSplitQuantity == null) {
        break missingId;
      }

      id = R.id.split_layout;
      LinearLayout splitLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitLayout == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, so a root of another type passes all six
      // lookups and then fails with ClassCastException.
      return new DialogReplenishmentMenuPopupBinding((LinearLayout) rootView, entireLayout,
          idBtnEntireItem, idBtnSplitQuantity, idTextItemNewUbication, idTextSplitQuantity,
          splitLayout);
    }
    // Resolves the ID of the missing view to its resource name, which the exception message below
    // ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
