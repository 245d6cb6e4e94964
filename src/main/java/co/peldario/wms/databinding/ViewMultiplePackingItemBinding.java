/*
 * Wraps the view_multiple_packing_item layout, a LinearLayout row with an image indicator and two
 * text labels, in typed fields. Both inflate overloads build the view tree and pass it to bind,
 * which looks each required child up by ID and is the only place instances are made. rowLayout and
 * getRoot return the same root object.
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

public final class ViewMultiplePackingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final TextView lblProductName;

  @NonNull
  public final TextView lblSummary;

  @NonNull
  public final LinearLayout rowLayout;

  private ViewMultiplePackingItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIndicator, @NonNull TextView lblProductName,
      @NonNull TextView lblSummary, @NonNull LinearLayout rowLayout) {
    this.rootView = rootView;
    this.imgIndicator = imgIndicator;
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
  public static ViewMultiplePackingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultiplePackingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while false keeps the view detached; attaching is done
    // by hand below, so a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_multiple_packing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultiplePackingItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imgIndicator;
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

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

      // The root doubles as rowLayout, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout rowLayout = (LinearLayout) rootView;

      return new ViewMultiplePackingItemBinding((LinearLayout) rootView, imgIndicator,
          lblProductName, lblSummary, rowLayout);
    }
    // id still holds the lookup that failed: with the indicator and product name present but no
    // summary, the message names lblSummary's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
