/*
 * Binds fragment_create_loading_unit: previous, next and finish buttons, a title and a list of
 * loading units under a LinearLayout root. Inflating and binding an existing root both end in
 * bind. bind checks the five children by id in a fixed order and builds the object only when all
 * are present; otherwise it throws naming the first absent id. The fields are final references
 * captured once at bind time.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentCreateLoadingUnitBinding implements ViewBinding {
  /**
   * Also published as createLoadingUnitFragment; both fields point to the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final LinearLayout createLoadingUnitFragment;

  @NonNull
  public final TextView loadingUnitTitle;

  @NonNull
  public final PeldarioEmptyRecyclerView loadingUnitsRecyclerView;

  private FragmentCreateLoadingUnitBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinish,
      @NonNull Button btnNext, @NonNull Button btnPrevious,
      @NonNull LinearLayout createLoadingUnitFragment, @NonNull TextView loadingUnitTitle,
      @NonNull PeldarioEmptyRecyclerView loadingUnitsRecyclerView) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.createLoadingUnitFragment = createLoadingUnitFragment;
    this.loadingUnitTitle = loadingUnitTitle;
    this.loadingUnitsRecyclerView = loadingUnitsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateLoadingUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment, so the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateLoadingUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when requested, is done by addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_loading_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateLoadingUnitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in the order btnFinish, btnNext, btnPrevious, loadingUnitTitle,
    // loadingUnitsRecyclerView. With btnNext and loadingUnitTitle both absent, id is left at
    // R.id.btnNext and that is the id the error names.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      // Not checked for null because it is the root itself; the cast throws ClassCastException if
      // the root has another type.
      LinearLayout createLoadingUnitFragment = (LinearLayout) rootView;

      id = R.id.loadingUnitTitle;
      TextView loadingUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitTitle == null) {
        break missingId;
      }

      id = R.id.loadingUnitsRecyclerView;
      PeldarioEmptyRecyclerView loadingUnitsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitsRecyclerView == null) {
        break missingId;
      }

      return new FragmentCreateLoadingUnitBinding((LinearLayout) rootView, btnFinish, btnNext,
          btnPrevious, createLoadingUnitFragment, loadingUnitTitle, loadingUnitsRecyclerView);
    }
    // Reports the absent view by its resource name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
