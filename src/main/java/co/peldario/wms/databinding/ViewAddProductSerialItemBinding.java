/*
 * Binds the view_add_product_serial_item layout, a LinearLayout row showing a serial title and a
 * reasons line with an edit icon. Both inflate overloads end in bind. bind resolves four children
 * in order, assigns the root itself to simpleFastAdapterItem, and then either returns the binding
 * or throws an exception naming the first missing id.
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

public final class ViewAddProductSerialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editReasons;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView reasons;

  @NonNull
  public final LinearLayout reasonsLayout;

  /**
   * An alias of the root view, set by casting rather than by id lookup.
   */
  @NonNull
  public final LinearLayout simpleFastAdapterItem;

  /**
   * Private; reached only from bind, after every lookup has succeeded.
   */
  private ViewAddProductSerialItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editReasons, @NonNull TextView lblTitle, @NonNull TextView reasons,
      @NonNull LinearLayout reasonsLayout, @NonNull LinearLayout simpleFastAdapterItem) {
    this.rootView = rootView;
    this.editReasons = editReasons;
    this.lblTitle = lblTitle;
    this.reasons = reasons;
    this.reasonsLayout = reasonsLayout;
    this.simpleFastAdapterItem = simpleFastAdapterItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddProductSerialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddProductSerialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so the inflater returns the row root; when attachToParent is true
    // the row is added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_add_product_serial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddProductSerialItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is editReasons, lblTitle, reasons, reasonsLayout; if editReasons is present
    // and lblTitle is absent, id ends as R.id.lblTitle and that name goes into the message.
    missingId: {
      id = R.id.editReasons;
      ImageView editReasons = ViewBindings.findChildViewById(rootView, id);
      if (editReasons == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.reasons;
      TextView reasons = ViewBindings.findChildViewById(rootView, id);
      if (reasons == null) {
        break missingId;
      }

      id = R.id.reasonsLayout;
      LinearLayout reasonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonsLayout == null) {
        break missingId;
      }

      // Runs only after all four lookups have passed; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout simpleFastAdapterItem = (LinearLayout) rootView;

      return new ViewAddProductSerialItemBinding((LinearLayout) rootView, editReasons, lblTitle,
          reasons, reasonsLayout, simpleFastAdapterItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
