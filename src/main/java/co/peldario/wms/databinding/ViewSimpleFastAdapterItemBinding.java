/*
 * Binds the view_simple_fast_adapter_item layout, holding its indicator ImageView, two TextViews
 * and the LinearLayout root as final fields. inflate builds the tree and calls bind. bind resolves
 * each child once and throws a NullPointerException naming the first ID it cannot find.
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

public final class ViewSimpleFastAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final TextView lblQuantity;

  @NonNull
  public final TextView lblTitle;

  /**
   * Same object as rootView; the root is exposed under this public name as well as through
   * getRoot.
   */
  @NonNull
  public final LinearLayout simpleFastAdapterItem;

  private ViewSimpleFastAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIndicator, @NonNull TextView lblQuantity, @NonNull TextView lblTitle,
      @NonNull LinearLayout simpleFastAdapterItem) {
    this.rootView = rootView;
    this.imgIndicator = imgIndicator;
    this.lblQuantity = lblQuantity;
    this.lblTitle = lblTitle;
    this.simpleFastAdapterItem = simpleFastAdapterItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleFastAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleFastAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so the inflater never attaches; a null parent
    // with attachToParent true fails there with NullPointerException.
    View root = inflater.inflate(R.layout.view_simple_fast_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleFastAdapterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one absent view is reported
    // even when several are absent.
    missingId: {
      id = R.id.imgIndicator;
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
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

      // Throws ClassCastException if rootView is not a LinearLayout.
      LinearLayout simpleFastAdapterItem = (LinearLayout) rootView;

      return new ViewSimpleFastAdapterItemBinding((LinearLayout) rootView, imgIndicator,
          lblQuantity, lblTitle, simpleFastAdapterItem);
    }
    // getResourceName turns the integer left in id into its package-qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
