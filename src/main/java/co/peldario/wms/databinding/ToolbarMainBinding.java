/*
 * Binds a layout whose root is a Toolbar holding a title text view and a subtitle text view.
 * inflate creates the toolbar without attaching it, optionally adds it to a parent, and then binds
 * it. bind looks up menuSubtitle first and menuTitle second, throwing a named exception for the
 * first one missing, and casts the root to Toolbar only after both are found.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ToolbarMainBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView menuSubtitle;

  @NonNull
  public final TextView menuTitle;

  private ToolbarMainBinding(@NonNull Toolbar rootView, @NonNull TextView menuSubtitle,
      @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.menuSubtitle = menuSubtitle;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the toolbar the parent's layout
    // parameters, and the toolbar itself is returned as root.
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true. Calling the one-argument inflate never
      // reaches it, because that overload passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break out of this labeled block leaves id set to the lookup that failed. If menuSubtitle
    // is missing, menuTitle is never searched, and the message names menuSubtitle.
    missingId: {
      id = R.id.menuSubtitle;
      TextView menuSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (menuSubtitle == null) {
        break missingId;
      }

      id = R.id.menuTitle;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // The Toolbar cast runs only after both lookups succeed, so a root of another type fails
      // with ClassCastException here rather than with a missing-view message.
      return new ToolbarMainBinding((Toolbar) rootView, menuSubtitle, menuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
