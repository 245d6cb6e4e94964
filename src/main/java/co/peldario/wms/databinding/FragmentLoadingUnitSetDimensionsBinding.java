/*
 * Binds the views of the loading-unit dimensions screen to typed fields. inflate builds the view
 * tree from the layout resource and always hands it to bind. bind looks up each required child by
 * id, wraps the nested ready button in its own binding and passes everything to the private
 * constructor. A missing child stops bind with a NullPointerException naming that id, so an
 * instance exists only once every reference has been found. The root must be a LinearLayout, and
 * the loadingUnitTemplateSelectFragment field holds that same root object rather than a separate
 * child.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.DecimalEditText;

public final class FragmentLoadingUnitSetDimensionsBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBarcodes;

  /**
   * Binding for the included ready-button layout; bind creates it from the found view before the
   * remaining lookups run.
   */
  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final DecimalEditText height;

  @NonNull
  public final DecimalEditText length;

  @NonNull
  public final TextView loadingUnitLabel;

  /**
   * Same object as the root view, because bind fills it by casting the root instead of looking up
   * a child.
   */
  @NonNull
  public final LinearLayout loadingUnitTemplateSelectFragment;

  @NonNull
  public final TextView loadingUnitType;

  @NonNull
  public final TextView merchant;

  @NonNull
  public final TextView merchantTitle;

  @NonNull
  public final TextView templateName;

  @NonNull
  public final TextView templateTitle;

  @NonNull
  public final DecimalEditText weight;

  @NonNull
  public final LinearLayout weightLayoutEditable;

  @NonNull
  public final LinearLayout weightLayoutNotEditable;

  @NonNull
  public final ImageView weightNotEditable;

  @NonNull
  public final DecimalEditText width;

  /**
   * Private, so instances come only from bind, which has already checked every reference it passes
   * for null.
   */
  private FragmentLoadingUnitSetDimensionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button addBarcodes, @NonNull ViewButtonReadyBinding btnReady,
      @NonNull DecimalEditText height, @NonNull DecimalEditText length,
      @NonNull TextView loadingUnitLabel, @NonNull LinearLayout loadingUnitTemplateSelectFragment,
      @NonNull TextView loadingUnitType, @NonNull TextView merchant,
      @NonNull TextView merchantTitle, @NonNull TextView templateName,
      @NonNull TextView templateTitle, @NonNull DecimalEditText weight,
      @NonNull LinearLayout weightLayoutEditable, @NonNull LinearLayout weightLayoutNotEditable,
      @NonNull ImageView weightNotEditable, @NonNull DecimalEditText width) {
    this.rootView = rootView;
    this.addBarcodes = addBarcodes;
    this.btnReady = btnReady;
    this.height = height;
    this.length = length;
    this.loadingUnitLabel = loadingUnitLabel;
    this.loadingUnitTemplateSelectFragment = loadingUnitTemplateSelectFragment;
    this.loadingUnitType = loadingUnitType;
    this.merchant = merchant;
    this.merchantTitle = merchantTitle;
    this.templateName = templateName;
    this.templateTitle = templateTitle;
    this.weight = weight;
    this.weightLayoutEditable = weightLayoutEditable;
    this.weightLayoutNotEditable = weightLayoutNotEditable;
    this.weightNotEditable = weightNotEditable;
    this.width = width;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot, so callers get the LinearLayout without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; with a null parent the root's layout
   * attributes are not turned into layout params until it is added somewhere.
   */
  @NonNull
  public static FragmentLoadingUnitSetDimensionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingUnitSetDimensionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is still passed so the root gets layout
    // params suited to it, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_loading_unit_set_dimensions, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing child throws while the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout. ViewBindings.findChildViewById searches
   * the root's descendants and returns null when none has the id. Because id is set before each
   * lookup, it still holds the failing id after a break. For example, if height and width were
   * both absent, height is checked first and is the one reported.
   */
  @NonNull
  public static FragmentLoadingUnitSetDimensionsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.addBarcodes;
      // The generic result is cast to the declared type, so a view with this id but another class
      // fails with ClassCastException rather than breaking out.
      Button addBarcodes = ViewBindings.findChildViewById(rootView, id);
      if (addBarcodes == null) {
        break missingId;
      }

      id = R.id.btnReady;
      View btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      id = R.id.height;
      DecimalEditText height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.length;
      DecimalEditText length = ViewBindings.findChildViewById(rootView, id);
      if (length == null) {
        break missingId;
      }

      id = R.id.loadingUnitLabel;
      TextView loadingUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitLabel == null) {
        break missingId;
      }

      // No lookup and no id here: the root fills this field, and a root that is not a LinearLayout
      // fails this cast with ClassCastException.
      LinearLayout loadingUnitTemplateSelectFragment = (LinearLayout) rootView;

      id = R.id.loadingUnitType;
      TextView loadingUnitType = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitType == null) {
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

      id = R.id.templateName;
      TextView templateName = ViewBindings.findChildViewById(rootView, id);
      if (templateName == null) {
        break missingId;
      }

      id = R.id.templateTitle;
      TextView templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      id = R.id.weight;
      DecimalEditText weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weightLayoutEditable;
      LinearLayout weightLayoutEditable = ViewBindings.findChildViewById(rootView, id);
      if (weightLayoutEditable == null) {
        break missingId;
      }

      id = R.id.weightLayoutNotEditable;
      LinearLayout weightLayoutNotEditable = ViewBindings.findChildViewById(rootView, id);
      if (weightLayoutNotEditable == null) {
        break missingId;
      }

      id = R.id.weightNotEditable;
      ImageView weightNotEditable = ViewBindings.findChildViewById(rootView, id);
      if (weightNotEditable == null) {
        break missingId;
      }

      id = R.id.width;
      DecimalEditText width = ViewBindings.findChildViewById(rootView, id);
      if (width == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast again for the private
      // rootView field.
      return new FragmentLoadingUnitSetDimensionsBinding((LinearLayout) rootView, addBarcodes,
          binding_btnReady, height, length, loadingUnitLabel, loadingUnitTemplateSelectFragment,
          loadingUnitType, merchant, merchantTitle, templateName, templateTitle, weight,
          weightLayoutEditable, weightLayoutNotEditable, weightNotEditable, width);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case surfaces as NullPointerException, so callers handling a bad layout
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
