/*
 * Binds a row layout whose LinearLayout root holds a single title TextView, lblTitle. Both inflate
 * methods end in bind, which looks up lblTitle and builds the instance, or throws with the missing
 * id's resource name.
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

public final class ViewLoadingUnitScanBarcodesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblTitle;

  private ViewLoadingUnitScanBarcodesItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingUnitScanBarcodesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingUnitScanBarcodesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout parameters but never attached by the inflater; attaching
    // happens only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_loading_unit_scan_barcodes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingUnitScanBarcodesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The assignment inside the call records which id was being looked up, so the error below
      // can name it.
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id = R.id.lblTitle);
      if (lblTitle == null) {
        break missingId;
      }

      // Casts the root, so a top element that is not a LinearLayout throws ClassCastException
      // here.
      return new ViewLoadingUnitScanBarcodesItemBinding((LinearLayout) rootView, lblTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
