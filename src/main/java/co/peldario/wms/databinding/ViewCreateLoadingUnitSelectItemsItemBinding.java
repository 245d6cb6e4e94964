/*
 * Gives typed, ready-made access to the views of one row layout: an ImageButton, an ImageView, a
 * TextView and two FrameLayouts, llHeanders and productsLayout. Both inflate overloads build the
 * row from R.layout.view_create_loading_unit_select_items_item and pass it to bind. Callers
 * holding an already inflated view can call bind directly. bind resolves every required child
 * before calling the private constructor, so a holder is never returned with a missing view.
 * rootView and itemMainLayout hold the same LinearLayout, which getRoot returns.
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

public final class ViewCreateLoadingUnitSelectItemsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgChecked;

  /**
   * Not looked up by id: bind assigns the row's root view itself here, so this field and getRoot
   * refer to one object.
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

  private ViewCreateLoadingUnitSelectItemsItemBinding(@NonNull LinearLayout rootView,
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
  public static ViewCreateLoadingUnitSelectItemsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateLoadingUnitSelectItemsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater build layout params suited to parent's
    // type, and leaves attaching to the step below. If attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_create_loading_unit_select_items_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateLoadingUnitSelectItemsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first absent
    // view. For example, a layout lacking loadingUnitIcon breaks at that check with id ==
    // R.id.loadingUnitIcon, and the later lookups are never tried.
    missingId: {
      id = R.id.imgChecked;
      // ViewBindings.findChildViewById searches the views beneath rootView and returns null when
      // none carries the id.
      ImageButton imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Any other root type throws ClassCastException here,
      // after the imgChecked check has already passed.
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

      return new ViewCreateLoadingUnitSelectItemsItemBinding((LinearLayout) rootView, imgChecked,
          itemMainLayout, llHeanders, loadingUnitIcon, loadingUnitLabel, productsLayout);
    }
    // Reached only through a break. It turns the numeric id into its full resource name, in
    // package:id/entry form, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
