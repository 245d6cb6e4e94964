/*
 * Binds fragment_home_audit, whose root is a ScrollView holding five buttons and three
 * ConstraintLayout guidelines. Both inflate methods hand the inflated root to bind, which checks
 * eight children by id. bind returns a binding only when all eight are found; otherwise it throws
 * with the name of the first missing one. getRoot returns the ScrollView type, so callers need no
 * cast to reach scroll behaviour.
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

public final class FragmentHomeAuditBinding implements ViewBinding {
  /**
   * A ScrollView to match the layout's root; homeAuditFragment refers to the same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button createTask;

  /**
   * Guidelines are bound like any other view, so each must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ScrollView homeAuditFragment;

  @NonNull
  public final Button itemizeLoadingUnit;

  @NonNull
  public final Button loadTruck;

  @NonNull
  public final Button showInfo;

  @NonNull
  public final Button stockCorrection;

  private FragmentHomeAuditBinding(@NonNull ScrollView rootView, @NonNull Button createTask,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull ScrollView homeAuditFragment, @NonNull Button itemizeLoadingUnit,
      @NonNull Button loadTruck, @NonNull Button showInfo, @NonNull Button stockCorrection) {
    this.rootView = rootView;
    this.createTask = createTask;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.homeAuditFragment = homeAuditFragment;
    this.itemizeLoadingUnit = itemizeLoadingUnit;
    this.loadTruck = loadTruck;
    this.showInfo = showInfo;
    this.stockCorrection = stockCorrection;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done by addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAuditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order createTask, guideline3, guideline4, guideline5, itemizeLoadingUnit,
    // loadTruck, showInfo, stockCorrection. That order decides which id is reported when several
    // are absent: for example, guideline4 is named before showInfo.
    missingId: {
      id = R.id.createTask;
      Button createTask = ViewBindings.findChildViewById(rootView, id);
      if (createTask == null) {
        break missingId;
      }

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

      // Cast to ScrollView. A different root type throws ClassCastException here, after the four
      // earlier lookups have already succeeded.
      ScrollView homeAuditFragment = (ScrollView) rootView;

      id = R.id.itemizeLoadingUnit;
      Button itemizeLoadingUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemizeLoadingUnit == null) {
        break missingId;
      }

      id = R.id.loadTruck;
      Button loadTruck = ViewBindings.findChildViewById(rootView, id);
      if (loadTruck == null) {
        break missingId;
      }

      id = R.id.showInfo;
      Button showInfo = ViewBindings.findChildViewById(rootView, id);
      if (showInfo == null) {
        break missingId;
      }

      id = R.id.stockCorrection;
      Button stockCorrection = ViewBindings.findChildViewById(rootView, id);
      if (stockCorrection == null) {
        break missingId;
      }

      return new FragmentHomeAuditBinding((ScrollView) rootView, createTask, guideline3, guideline4,
          guideline5, homeAuditFragment, itemizeLoadingUnit, loadTruck, showInfo, stockCorrection);
    }
    // Resolves the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
