/*
 * Binds the menu_home_replenishment_layout views, two image buttons, a spinner and a text view
 * under a LinearLayout root, to typed fields. inflate builds the layout and calls bind, which
 * looks up the four children in order and throws a NullPointerException naming the first one
 * absent. No field exposes the root under its own id, so getRoot() is the only way to reach it.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class MenuHomeReplenishmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton dropDownButton;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final Spinner spinner;

  /**
   * Typed as AppCompatTextView, so the view under spinnerTextView must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatTextView spinnerTextView;

  /**
   * Private: only bind constructs this, after every view has passed its null check.
   */
  private MenuHomeReplenishmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton dropDownButton, @NonNull ImageButton searchButton,
      @NonNull Spinner spinner, @NonNull AppCompatTextView spinnerTextView) {
    this.rootView = rootView;
    this.dropDownButton = dropDownButton;
    this.searchButton = searchButton;
    this.spinner = spinner;
    this.spinnerTextView = spinnerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuHomeReplenishmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuHomeReplenishmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false; the addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_home_replenishment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuHomeReplenishmentLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The order of lookups sets which id is reported: dropDownButton, then searchButton, spinner
      // and spinnerTextView.
      id = R.id.dropDownButton;
      ImageButton dropDownButton = ViewBindings.findChildViewById(rootView, id);
      if (dropDownButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerTextView;
      AppCompatTextView spinnerTextView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new MenuHomeReplenishmentLayoutBinding((LinearLayout) rootView, dropDownButton,
          searchButton, spinner, spinnerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
