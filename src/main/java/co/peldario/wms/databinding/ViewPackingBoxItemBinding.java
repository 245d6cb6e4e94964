/*
 * Binds the view_packing_box_item layout: a LinearLayout root with an ImageButton and two
 * TextViews. Both inflate overloads build the tree and pass it to bind, which finds all three
 * children by ID and throws with the first missing one's resource name, so every instance holds
 * non-null views. No field aliases the root; it is reached through getRoot.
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

public final class ViewPackingBoxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgUnpackProduct;

  @NonNull
  public final TextView lblQuantity;

  @NonNull
  public final TextView lblTitle;

  private ViewPackingBoxItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgUnpackProduct, @NonNull TextView lblQuantity,
      @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.imgUnpackProduct = imgUnpackProduct;
    this.lblQuantity = lblQuantity;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPackingBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPackingBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters while the inflater leaves the view detached; addView
    // below attaches it only when asked, and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.view_packing_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPackingBoxItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imgUnpackProduct;
      // An ImageButton is required at this ID; a different view class there causes
      // ClassCastException rather than the missing-view error.
      ImageButton imgUnpackProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgUnpackProduct == null) {
        break missingId;
      }

      id = R.id.lblQuantity;
      TextView lblQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lblQuantity == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root other than LinearLayout throws
      // ClassCastException only after all three children are found.
      return new ViewPackingBoxItemBinding((LinearLayout) rootView, imgUnpackProduct, lblQuantity,
          lblTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
