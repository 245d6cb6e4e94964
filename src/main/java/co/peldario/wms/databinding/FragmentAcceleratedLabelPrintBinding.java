/*
 * Binds the fragment_accelerated_label_print layout to typed fields. inflate builds the view tree
 * and hands its root to bind, which looks up each required child, wraps the ready button in its
 * own binding and throws if any child is absent. The root LinearLayout is returned by getRoot and
 * is also exposed as fragmentAcceleratedLabelPrint.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentAcceleratedLabelPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final LinearLayout fragmentAcceleratedLabelPrint;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  private FragmentAcceleratedLabelPrintBinding(@NonNull LinearLayout rootView,
      @NonNull ViewButtonReadyBinding btnReady, @NonNull LinearLayout fragmentAcceleratedLabelPrint,
      @NonNull PeldarioEmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnReady = btnReady;
    this.fragmentAcceleratedLabelPrint = fragmentAcceleratedLabelPrint;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceleratedLabelPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceleratedLabelPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout params. Attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_accelerated_label_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceleratedLabelPrintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.btnReady;
      View btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }
      // The found view is handed to ViewButtonReadyBinding.bind, so callers reach the button's own
      // children through btnReady.
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      // The root itself becomes this field by cast, not by lookup. Because the btnReady check runs
      // first, a root lacking btnReady is reported as a missing id before a root that is not a
      // LinearLayout fails this cast.
      LinearLayout fragmentAcceleratedLabelPrint = (LinearLayout) rootView;

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentAcceleratedLabelPrintBinding((LinearLayout) rootView, binding_btnReady,
          fragmentAcceleratedLabelPrint, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
