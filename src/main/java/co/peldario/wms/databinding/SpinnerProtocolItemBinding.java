/*
 * Wraps a layout whose root is itself a TextView, with no child lookups. The one-argument inflate
 * delegates with no parent and no attaching. bind only casts the given view.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.peldario.wms.R;

public final class SpinnerProtocolItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerProtocolItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerProtocolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerProtocolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's layout parameters to the new view while still
    // returning that view rather than the parent. Adding the view is left to the next step.
    View root = inflater.inflate(R.layout.spinner_protocol_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerProtocolItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated root to be a TextView, and bind throws ClassCastException for
    // any other view.
    return new SpinnerProtocolItemBinding((TextView) rootView);
  }
}
