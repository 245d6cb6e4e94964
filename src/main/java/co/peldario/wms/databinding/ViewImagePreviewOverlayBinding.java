/*
 * Gives typed access to an overlay layout whose only required child is an ImageView,
 * ivCloseImageView, under a LinearLayout root. The inflate overloads build
 * R.layout.view_image_preview_overlay and pass it to bind. bind resolves that one child or throws
 * with its resource name. getRoot returns the root the overlay was bound from.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewImagePreviewOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseImageView;

  private ViewImagePreviewOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseImageView) {
    this.rootView = rootView;
    this.ivCloseImageView = ivCloseImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImagePreviewOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the overlay without a container; the caller must add the returned root to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImagePreviewOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout params. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_image_preview_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImagePreviewOverlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break always leaves id == R.id.ivCloseImageView, so the message can
    // only name that view.
    missingId: {
      id = R.id.ivCloseImageView;
      ImageView ivCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseImageView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A non-LinearLayout root with the
      // ImageView present throws ClassCastException here.
      return new ViewImagePreviewOverlayBinding((LinearLayout) rootView, ivCloseImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
