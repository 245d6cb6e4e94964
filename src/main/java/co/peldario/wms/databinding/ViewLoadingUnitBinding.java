/*
 * Binds the views of the view_loading_unit layout: an info button, an icon, three text views and a
 * print button under a LinearLayout root. inflate builds the layout and hands the root to bind, or
 * bind is called on an existing root. bind searches six child IDs in order and returns a populated
 * binding, or throws, naming the first ID it could not find. The root is stored both privately and
 * as loadingUnitView.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewLoadingUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton infoBox;

  @NonNull
  public final ImageView loadingUnitIcon;

  /**
   * Refers to the root object, not to a child.
   */
  @NonNull
  public final LinearLayout loadingUnitView;

  @NonNull
  public final TextView loadintUnitLabel;

  @NonNull
  public final TextView loadintUnitProductType;

  @NonNull
  public final TextView loadintUnitType;

  @NonNull
  public final ImageButton printButton;

  /**
   * bind has already confirmed that every argument is present.
   */
  private ViewLoadingUnitBinding(@NonNull LinearLayout rootView, @NonNull ImageButton infoBox,
      @NonNull ImageView loadingUnitIcon, @NonNull LinearLayout loadingUnitView,
      @NonNull TextView loadintUnitLabel, @NonNull TextView loadintUnitProductType,
      @NonNull TextView loadintUnitType, @NonNull ImageButton printButton) {
    this.rootView = rootView;
    this.infoBox = infoBox;
    this.loadingUnitIcon = loadingUnitIcon;
    this.loadingUnitView = loadingUnitView;
    this.loadintUnitLabel = loadintUnitLabel;
    this.loadintUnitProductType = loadintUnitProductType;
    this.loadintUnitType = loadintUnitType;
    this.printButton = printButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the view is not attached and gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static ViewLoadingUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loading_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingUnitBinding bind(@NonNull View rootView) {
    // bind never returns null for a missing view. Each search stores its ID in id first, so after
    // the break the exception names that view. For example, it names R.id.printButton if the other
    // five were found.
    int id;
    missingId: {
      id = R.id.infoBox;
      ImageButton infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.loadingUnitIcon;
      ImageView loadingUnitIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitIcon == null) {
        break missingId;
      }

      // Cast instead of searched, so id still holds R.id.loadingUnitIcon here. The root must be a
      // LinearLayout, or this throws ClassCastException.
      LinearLayout loadingUnitView = (LinearLayout) rootView;

      id = R.id.loadintUnitLabel;
      TextView loadintUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadintUnitLabel == null) {
        break missingId;
      }

      id = R.id.loadintUnitProductType;
      TextView loadintUnitProductType = ViewBindings.findChildViewById(rootView, id);
      if (loadintUnitProductType == null) {
        break missingId;
      }

      id = R.id.loadintUnitType;
      TextView loadintUnitType = ViewBindings.findChildViewById(rootView, id);
      if (loadintUnitType == null) {
        break missingId;
      }

      id = R.id.printButton;
      ImageButton printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      return new ViewLoadingUnitBinding((LinearLayout) rootView, infoBox, loadingUnitIcon,
          loadingUnitView, loadintUnitLabel, loadintUnitProductType, loadintUnitType, printButton);
    }
    // Runs only after a break. The thrown NullPointerException carries the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
