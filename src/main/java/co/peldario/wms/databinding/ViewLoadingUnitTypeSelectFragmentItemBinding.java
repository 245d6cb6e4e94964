/*
 * Binds a row layout with an icon ImageView and name and product-type TextViews inside a
 * LinearLayout root. bind looks up the three children in that order, stopping at the first absent
 * one, and reuses the root as loadingUnitTypeSelectFragmentItem. The private constructor stores
 * them. Both inflate overloads funnel into bind, so a binding always holds non-null views.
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

public final class ViewLoadingUnitTypeSelectFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingUnitIcon;

  @NonNull
  public final TextView loadingUnitName;

  @NonNull
  public final TextView loadingUnitProductType;

  /**
   * Same LinearLayout as rootView, taken from a cast of the root in bind.
   */
  @NonNull
  public final LinearLayout loadingUnitTypeSelectFragmentItem;

  private ViewLoadingUnitTypeSelectFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadingUnitIcon, @NonNull TextView loadingUnitName,
      @NonNull TextView loadingUnitProductType,
      @NonNull LinearLayout loadingUnitTypeSelectFragmentItem) {
    this.rootView = rootView;
    this.loadingUnitIcon = loadingUnitIcon;
    this.loadingUnitName = loadingUnitName;
    this.loadingUnitProductType = loadingUnitProductType;
    this.loadingUnitTypeSelectFragmentItem = loadingUnitTypeSelectFragmentItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingUnitTypeSelectFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingUnitTypeSelectFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters; attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_loading_unit_type_select_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingUnitTypeSelectFragmentItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Each id is stored before its lookup; e.g. with the icon present but loadingUnitName
      // absent, the break leaves id as R.id.loadingUnitName, and the message names that view, not
      // the icon.
      id = R.id.loadingUnitIcon;
      ImageView loadingUnitIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitIcon == null) {
        break missingId;
      }

      id = R.id.loadingUnitName;
      TextView loadingUnitName = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitName == null) {
        break missingId;
      }

      id = R.id.loadingUnitProductType;
      TextView loadingUnitProductType = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitProductType == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have passed.
      LinearLayout loadingUnitTypeSelectFragmentItem = (LinearLayout) rootView;

      return new ViewLoadingUnitTypeSelectFragmentItemBinding((LinearLayout) rootView,
          loadingUnitIcon, loadingUnitName, loadingUnitProductType, loadingUnitTypeSelectFragmentItem);
    }
    // getResourceName gives a package:id/entry string for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
