/*
 * Binds the views of the view_itemize_loading_unit_fragment_item layout to typed fields: a check
 * button, an icon, a label and two FrameLayouts. inflate builds the layout and hands its root to
 * bind. bind checks each required child in turn and returns the populated object, or throws with
 * the name of the first ID that is absent. itemMainLayout and the private root refer to the same
 * LinearLayout.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewItemizeLoadingUnitFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgChecked;

  /**
   * Same object as the root; bind assigns it without a lookup.
   */
  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final FrameLayout llHeanders;

  @NonNull
  public final ImageView loadingUnitIcon;

  @NonNull
  public final TextView loadingUnitLabel;

  @NonNull
  public final FrameLayout productsLayout;

  /**
   * Only bind calls this, after every view has been found, which is what allows every field to be
   * marked non-null.
   */
  private ViewItemizeLoadingUnitFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgChecked, @NonNull LinearLayout itemMainLayout,
      @NonNull FrameLayout llHeanders, @NonNull ImageView loadingUnitIcon,
      @NonNull TextView loadingUnitLabel, @NonNull FrameLayout productsLayout) {
    this.rootView = rootView;
    this.imgChecked = imgChecked;
    this.itemMainLayout = itemMainLayout;
    this.llHeanders = llHeanders;
    this.loadingUnitIcon = loadingUnitIcon;
    this.loadingUnitLabel = loadingUnitLabel;
    this.productsLayout = productsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemizeLoadingUnitFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns a binding even when attachToParent is true, because bind receives the inflated root,
   * not the parent.
   */
  @NonNull
  public static ViewItemizeLoadingUnitFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_itemize_loading_unit_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemizeLoadingUnitFragmentItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched for. The break jumps past the return with this value
    // intact, so the error names exactly the view that was not found. For example, it names
    // R.id.loadingUnitIcon when imgChecked and llHeanders exist but the icon does not.
    int id;
    missingId: {
      id = R.id.imgChecked;
      ImageButton imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      // A cast of the root, not a search, so it cannot cause the break. id still holds
      // R.id.imgChecked until the next lookup sets a new value.
      LinearLayout itemMainLayout = (LinearLayout) rootView;

      id = R.id.llHeanders;
      FrameLayout llHeanders = ViewBindings.findChildViewById(rootView, id);
      if (llHeanders == null) {
        break missingId;
      }

      id = R.id.loadingUnitIcon;
      ImageView loadingUnitIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitIcon == null) {
        break missingId;
      }

      id = R.id.loadingUnitLabel;
      TextView loadingUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitLabel == null) {
        break missingId;
      }

      id = R.id.productsLayout;
      FrameLayout productsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsLayout == null) {
        break missingId;
      }

      return new ViewItemizeLoadingUnitFragmentItemBinding((LinearLayout) rootView, imgChecked,
          itemMainLayout, llHeanders, loadingUnitIcon, loadingUnitLabel, productsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
