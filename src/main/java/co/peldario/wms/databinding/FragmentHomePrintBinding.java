/*
 * Binds the fragment_home_print layout, whose root is a ScrollView. The binding exposes two
 * buttons and three ConstraintLayout guidelines. The inflate overloads create the tree and call
 * bind, which requires every listed child before it constructs the binding. The root is stored as
 * rootView and again under the field name homeAuditFragment.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class FragmentHomePrintBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ScrollView homeAuditFragment;

  @NonNull
  public final Button printLabel;

  @NonNull
  public final Button printSettings;

  /**
   * Private, so instances come only from bind. Every field is therefore non-null once an instance
   * exists.
   */
  private FragmentHomePrintBinding(@NonNull ScrollView rootView, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull ScrollView homeAuditFragment, @NonNull Button printLabel,
      @NonNull Button printSettings) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.homeAuditFragment = homeAuditFragment;
    this.printLabel = printLabel;
    this.printSettings = printSettings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only. Attaching happens through the addView below,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePrintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Guideline is a View, so the three guidelines are found and null-checked like the buttons.
      // Lacking any one of them aborts the bind as surely as a missing button.
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      // homeAuditFragment is the ScrollView root itself, obtained by a cast. A non-ScrollView root
      // throws ClassCastException here, after the guidelines pass.
      ScrollView homeAuditFragment = (ScrollView) rootView;

      id = R.id.printLabel;
      Button printLabel = ViewBindings.findChildViewById(rootView, id);
      if (printLabel == null) {
        break missingId;
      }

      id = R.id.printSettings;
      Button printSettings = ViewBindings.findChildViewById(rootView, id);
      if (printSettings == null) {
        break missingId;
      }

      return new FragmentHomePrintBinding((ScrollView) rootView, guideline3, guideline4, guideline5,
          homeAuditFragment, printLabel, printSettings);
    }
    // id holds the first failing resource in the order guideline3, guideline4, guideline5,
    // printLabel, printSettings. For example, a missing printLabel yields a message ending in
    // id/printLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
