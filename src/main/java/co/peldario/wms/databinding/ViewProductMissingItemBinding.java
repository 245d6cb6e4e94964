/*
 * Binds the missing-product row layout, a LinearLayout root holding two labels, to typed
 * references. inflate inflates R.layout.view_product_missing_item and passes the root to bind.
 * bind looks up both labels by id and throws a NullPointerException naming the first one it cannot
 * find.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewProductMissingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblProductName;

  @NonNull
  public final TextView lblSummary;

  /**
   * This is the root view itself, the same object as rootView, so bind never looks it up.
   */
  @NonNull
  public final LinearLayout rowLayout;

  private ViewProductMissingItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblProductName, @NonNull TextView lblSummary,
      @NonNull LinearLayout rowLayout) {
    this.rootView = rootView;
    this.lblProductName = lblProductName;
    this.lblSummary = lblSummary;
    this.rowLayout = rowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductMissingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductMissingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the row root, while a given parent still supplies layout
    // params. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_product_missing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductMissingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // lblProductName is checked before lblSummary. If both are missing, only lblProductName is
    // named in the exception.
    missingId: {
      id = R.id.lblProductName;
      TextView lblProductName = ViewBindings.findChildViewById(rootView, id);
      if (lblProductName == null) {
        break missingId;
      }

      id = R.id.lblSummary;
      TextView lblSummary = ViewBindings.findChildViewById(rootView, id);
      if (lblSummary == null) {
        break missingId;
      }

      // The root doubles as rowLayout. A root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout rowLayout = (LinearLayout) rootView;

      return new ViewProductMissingItemBinding((LinearLayout) rootView, lblProductName, lblSummary,
          rowLayout);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
