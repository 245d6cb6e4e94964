/*
 * Binds the view_accepted_rejected_batches_fragment_item layout, a LinearLayout row holding a
 * camera ImageButton and a title TextView. Both inflate overloads end in bind, which checks the
 * two children in order and either returns the binding or throws an exception naming the first
 * missing id.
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

public final class ViewAcceptedRejectedBatchesFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonCamera;

  @NonNull
  public final TextView lblTitle;

  /**
   * Only bind calls this, after both children have been found non-null.
   */
  private ViewAcceptedRejectedBatchesFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonCamera, @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.buttonCamera = buttonCamera;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAcceptedRejectedBatchesFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAcceptedRejectedBatchesFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the row root rather than parent; if
    // attaching is requested, it is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_accepted_rejected_batches_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAcceptedRejectedBatchesFragmentItemBinding bind(@NonNull View rootView) {
    int id;
    // buttonCamera is checked before lblTitle, so if both are missing the message names
    // buttonCamera.
    missingId: {
      id = R.id.buttonCamera;
      ImageButton buttonCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      return new ViewAcceptedRejectedBatchesFragmentItemBinding((LinearLayout) rootView, buttonCamera,
          lblTitle);
    }
    // Reached only through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
