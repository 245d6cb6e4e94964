/*
 * Holds typed references to the views of the fragment_select_product_quantity layout. Its only
 * required child is a FrameLayout container, and the LinearLayout root is also exposed as
 * selectProductQuantityActivity. inflate builds the tree and calls bind, which returns the binding
 * or throws with the missing container id.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class FragmentSelectProductQuantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout selectProductQuantityActivity;

  private FragmentSelectProductQuantityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout selectProductQuantityActivity) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.selectProductQuantityActivity = selectProductQuantityActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectProductQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectProductQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_product_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectProductQuantityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so it already holds the container id when the break leaves
      // the block.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is the view with this id. Casting it again fails with ClassCastException if the
      // layout root is not a LinearLayout.
      LinearLayout selectProductQuantityActivity = (LinearLayout) rootView;

      return new FragmentSelectProductQuantityBinding((LinearLayout) rootView, fragmentContainer,
          selectProductQuantityActivity);
    }
    // This gives a name such as "…:id/fragment_container" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
