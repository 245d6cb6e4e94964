/*
 * Binds the dialog_auto_print layout, a ConstraintLayout root holding a progress text and a
 * progress bar, to typed fields. inflate builds the tree from the layout and passes it to bind,
 * which finds both children by ID and throws if either is absent. bind can also be called on a
 * tree inflated elsewhere.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class DialogAutoPrintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogProgressText;

  @NonNull
  public final ProgressBar progressBar;

  private DialogAutoPrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogProgressText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.dialogProgressText = dialogProgressText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and the parent is used only for layout parameters; adding
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_auto_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoPrintBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the exception names the first missing view, for example
    // progressBar when dialogProgressText was found.
    missingId: {
      id = R.id.dialogProgressText;
      TextView dialogProgressText = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound tree's root is not a ConstraintLayout.
      return new DialogAutoPrintBinding((ConstraintLayout) rootView, dialogProgressText,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
