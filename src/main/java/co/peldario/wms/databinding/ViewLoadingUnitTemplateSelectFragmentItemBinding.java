/*
 * Binds a row layout made of a LinearLayout root with a loadingUnitName TextView. bind resolves
 * the one child by id and then reuses the root itself as loadingUnitTemplateSelectFragmentItem, so
 * that field and getRoot return the same LinearLayout. Both inflate overloads end in bind.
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

public final class ViewLoadingUnitTemplateSelectFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingUnitName;

  /**
   * Always the same object as rootView; bind fills it with a cast of the root, not a lookup.
   */
  @NonNull
  public final LinearLayout loadingUnitTemplateSelectFragmentItem;

  private ViewLoadingUnitTemplateSelectFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingUnitName,
      @NonNull LinearLayout loadingUnitTemplateSelectFragmentItem) {
    this.rootView = rootView;
    this.loadingUnitName = loadingUnitName;
    this.loadingUnitTemplateSelectFragmentItem = loadingUnitTemplateSelectFragmentItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingUnitTemplateSelectFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds the row later, with no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingUnitTemplateSelectFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the optional attach below is the only attach; attachToParent
    // true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.view_loading_unit_template_select_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingUnitTemplateSelectFragmentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only child that can be missing; the id assignment inside the call keeps the value the
      // error message names.
      TextView loadingUnitName = ViewBindings.findChildViewById(rootView, id = R.id.loadingUnitName);
      if (loadingUnitName == null) {
        break missingId;
      }

      LinearLayout loadingUnitTemplateSelectFragmentItem = (LinearLayout) rootView;

      return new ViewLoadingUnitTemplateSelectFragmentItemBinding((LinearLayout) rootView,
          loadingUnitName, loadingUnitTemplateSelectFragmentItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
