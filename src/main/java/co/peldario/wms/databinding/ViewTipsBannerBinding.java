/*
 * Binds the tips banner layout, whose root LinearLayout holds a text, a check box and a
 * confirmation button: inflate creates the view tree, bind finds the three children by id and
 * stops at the first one missing, and the constructor keeps them in final fields. tipsRootLayout
 * and getRoot return the same root view object.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewTipsBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button gotIt;

  @NonNull
  public final LinearLayout tipsRootLayout;

  private ViewTipsBannerBinding(@NonNull LinearLayout rootView, @NonNull TextView bannerText,
      @NonNull CheckBox checkBox, @NonNull Button gotIt, @NonNull LinearLayout tipsRootLayout) {
    this.rootView = rootView;
    this.bannerText = bannerText;
    this.checkBox = checkBox;
    this.gotIt = gotIt;
    this.tipsRootLayout = tipsRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTipsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the banner itself; the parent only
    // supplies LayoutParams, and a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.view_tips_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTipsBannerBinding bind(@NonNull View rootView) {
    // Checks run in the order bannerText, checkBox, gotIt; id tracks the current one, so the
    // exception names the first absent view.
    int id;
    missingId: {
      id = R.id.bannerText;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.gotIt;
      Button gotIt = ViewBindings.findChildViewById(rootView, id);
      if (gotIt == null) {
        break missingId;
      }

      // The root is used directly without an id lookup; a root of any other type throws
      // ClassCastException here.
      LinearLayout tipsRootLayout = (LinearLayout) rootView;

      return new ViewTipsBannerBinding((LinearLayout) rootView, bannerText, checkBox, gotIt,
          tipsRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
