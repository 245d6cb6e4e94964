/*
 * Binds the fragment_loading_unit_info layout to final typed fields: a LinearLayout root with a
 * header layout, a print-label image button, an included ready button, an editable weight layout
 * and many text views. inflate creates the view tree and passes its root to bind. bind resolves
 * every child by id in a fixed order, wrapping the included ready button in its own
 * ViewButtonReadyBinding, and takes the root field from the root view itself. Only a complete set
 * of views yields a binding; the first id not found aborts the chain and is named in the thrown
 * exception.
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

public final class FragmentLoadingUnitInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding of the included ready-button layout, not a view; its own fields give access to
   * the button, and its getRoot gives the included root.
   */
  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final ImageButton buttonPrintLabel;

  @NonNull
  public final LinearLayout createLoadingUnitHeader;

  @NonNull
  public final TextView height;

  @NonNull
  public final TextView length;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView levelTitle;

  /**
   * Same object as rootView, obtained by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout loadingUnitInfoFragment;

  @NonNull
  public final TextView loadingUnitLabel;

  @NonNull
  public final TextView loadingUnitTitle;

  @NonNull
  public final TextView loadingUnitType;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView merchant;

  @NonNull
  public final TextView merchantTitle;

  @NonNull
  public final TextView weight;

  /**
   * A LinearLayout, not a TextView, so it is bound as a container; its children are not held by
   * this binding.
   */
  @NonNull
  public final LinearLayout weightLayoutEditable;

  @NonNull
  public final TextView width;

  /**
   * Fourteen of the parameters are TextViews, so the positional call in bind must keep exactly
   * this order. Swapping two of them still compiles and silently binds the wrong views.
   */
  private FragmentLoadingUnitInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ViewButtonReadyBinding btnReady, @NonNull ImageButton buttonPrintLabel,
      @NonNull LinearLayout createLoadingUnitHeader, @NonNull TextView height,
      @NonNull TextView length, @NonNull TextView level, @NonNull TextView levelTitle,
      @NonNull LinearLayout loadingUnitInfoFragment, @NonNull TextView loadingUnitLabel,
      @NonNull TextView loadingUnitTitle, @NonNull TextView loadingUnitType,
      @NonNull TextView location, @NonNull TextView locationTitle, @NonNull TextView merchant,
      @NonNull TextView merchantTitle, @NonNull TextView weight,
      @NonNull LinearLayout weightLayoutEditable, @NonNull TextView width) {
    this.rootView = rootView;
    this.btnReady = btnReady;
    this.buttonPrintLabel = buttonPrintLabel;
    this.createLoadingUnitHeader = createLoadingUnitHeader;
    this.height = height;
    this.length = length;
    this.level = level;
    this.levelTitle = levelTitle;
    this.loadingUnitInfoFragment = loadingUnitInfoFragment;
    this.loadingUnitLabel = loadingUnitLabel;
    this.loadingUnitTitle = loadingUnitTitle;
    this.loadingUnitType = loadingUnitType;
    this.location = location;
    this.locationTitle = locationTitle;
    this.merchant = merchant;
    this.merchantTitle = merchantTitle;
    this.weight = weight;
    this.weightLayoutEditable = weightLayoutEditable;
    this.width = width;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingUnitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the inflater only derives layout params from it and never attaches. addView
   * attaches when asked, so attachToParent true must come with a non-null parent.
   */
  @NonNull
  public static FragmentLoadingUnitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loading_unit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingUnitInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup id is set to the id being searched for, so a break leaves it naming the
    // missing view. With several views absent, the earliest in this order, starting at btnReady,
    // is the one reported.
    missingId: {
      id = R.id.btnReady;
      // The include is looked up as a plain View first; only after the null check is it handed to
      // ViewButtonReadyBinding.bind.
      View btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      id = R.id.buttonPrintLabel;
      ImageButton buttonPrintLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrintLabel == null) {
        break missingId;
      }

      id = R.id.createLoadingUnitHeader;
      LinearLayout createLoadingUnitHeader = ViewBindings.findChildViewById(rootView, id);
      if (createLoadingUnitHeader == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.length;
      TextView length = ViewBindings.findChildViewById(rootView, id);
      if (length == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.levelTitle;
      TextView levelTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view exception.
      LinearLayout loadingUnitInfoFragment = (LinearLayout) rootView;

      id = R.id.loadingUnitLabel;
      TextView loadingUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitLabel == null) {
        break missingId;
      }

      id = R.id.loadingUnitTitle;
      TextView loadingUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitTitle == null) {
        break missingId;
      }

      id = R.id.loadingUnitType;
      TextView loadingUnitType = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitType == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.merchant;
      TextView merchant = ViewBindings.findChildViewById(rootView, id);
      if (merchant == null) {
        break missingId;
      }

      id = R.id.merchantTitle;
      TextView merchantTitle = ViewBindings.findChildViewById(rootView, id);
      if (merchantTitle == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weightLayoutEditable;
      LinearLayout weightLayoutEditable = ViewBindings.findChildViewById(rootView, id);
      if (weightLayoutEditable == null) {
        break missingId;
      }

      id = R.id.width;
      TextView width = ViewBindings.findChildViewById(rootView, id);
      if (width == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list; binding_btnReady is passed in
      // place of the raw btnReady view.
      return new FragmentLoadingUnitInfoBinding((LinearLayout) rootView, binding_btnReady,
          buttonPrintLabel, createLoadingUnitHeader, height, length, level, levelTitle,
          loadingUnitInfoFragment, loadingUnitLabel, loadingUnitTitle, loadingUnitType, location,
          locationTitle, merchant, merchantTitle, weight, weightLayoutEditable, width);
    }
    // Example: if weightLayoutEditable is missing, id still holds R.id.weightLayoutEditable.
    // getResourceName expands it to the package:id/weightLayoutEditable form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
