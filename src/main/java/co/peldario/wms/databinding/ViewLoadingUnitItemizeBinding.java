/*
 * Binds the two product text views of the view_loading_unit_itemize layout and its LinearLayout
 * root, which is exposed both by getRoot and as selectLoadingUnitFragmentItem. inflate creates the
 * layout and calls bind, which requires productName and productQuantity and throws, naming the
 * first one that is absent.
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

public final class ViewLoadingUnitItemizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productQuantity;

  /**
   * Same object as the root, assigned by a cast in bind.
   */
  @NonNull
  public final LinearLayout selectLoadingUnitFragmentItem;

  private ViewLoadingUnitItemizeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productName, @NonNull TextView productQuantity,
      @NonNull LinearLayout selectLoadingUnitFragmentItem) {
    this.rootView = rootView;
    this.productName = productName;
    this.productQuantity = productQuantity;
    this.selectLoadingUnitFragmentItem = selectLoadingUnitFragmentItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingUnitItemizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingUnitItemizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflating keeps the returned view as the new root for bind. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_loading_unit_itemize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingUnitItemizeBinding bind(@NonNull View rootView) {
    // If productName is found but productQuantity is not, id still holds R.id.productQuantity at
    // the break, and the message names it.
    int id;
    missingId: {
      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productQuantity;
      TextView productQuantity = ViewBindings.findChildViewById(rootView, id);
      if (productQuantity == null) {
        break missingId;
      }

      // Last step before construction. There is no lookup here, so it cannot cause the
      // missing-view exception.
      LinearLayout selectLoadingUnitFragmentItem = (LinearLayout) rootView;

      return new ViewLoadingUnitItemizeBinding((LinearLayout) rootView, productName, productQuantity,
          selectLoadingUnitFragmentItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
