/*
 * Binds the fragment_load_or_continue_truck layout, a ConstraintLayout root with two buttons and
 * three guidelines, to final typed fields. inflate creates the view tree and hands its root to
 * bind. bind looks up each child by id and builds the binding only when all of them are found;
 * otherwise it throws, naming the id that was missing.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class FragmentLoadOrContinueTruckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueLoadingTruck;

  /**
   * Guidelines are looked up like any other child and are just as required: a layout without
   * guideline3, guideline4 or guideline5 makes bind throw.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  /**
   * Same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout loadOrContinueTruckFragment;

  @NonNull
  public final Button loadTruck;

  private FragmentLoadOrContinueTruckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueLoadingTruck, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull ConstraintLayout loadOrContinueTruckFragment, @NonNull Button loadTruck) {
    this.rootView = rootView;
    this.continueLoadingTruck = continueLoadingTruck;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.loadOrContinueTruckFragment = loadOrContinueTruckFragment;
    this.loadTruck = loadTruck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadOrContinueTruckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Attaching happens afterwards through
   * addView, so attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static FragmentLoadOrContinueTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_load_or_continue_truck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadOrContinueTruckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so after a break it names the view that was not
    // found. The order of the lookups decides which missing view gets reported when several are
    // absent.
    missingId: {
      id = R.id.continueLoadingTruck;
      Button continueLoadingTruck = ViewBindings.findChildViewById(rootView, id);
      if (continueLoadingTruck == null) {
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

      // A root of any other class throws ClassCastException here instead of the missing-view
      // exception.
      ConstraintLayout loadOrContinueTruckFragment = (ConstraintLayout) rootView;

      id = R.id.loadTruck;
      Button loadTruck = ViewBindings.findChildViewById(rootView, id);
      if (loadTruck == null) {
        break missingId;
      }

      return new FragmentLoadOrContinueTruckBinding((ConstraintLayout) rootView,
          continueLoadingTruck, guideline3, guideline4, guideline5, loadOrContinueTruckFragment,
          loadTruck);
    }
    // Example: if loadTruck is missing, id holds R.id.loadTruck at the break. getResourceName
    // turns it into the package:id/loadTruck form that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
