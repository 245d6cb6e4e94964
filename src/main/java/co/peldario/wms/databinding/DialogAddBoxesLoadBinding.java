/*
 * Holds typed references to the views of the dialog_add_boxes_load layout: a LinearLayout root
 * with a cancel image, a title and a progress bar. Either inflate overload builds the view tree
 * and hands it to bind, which looks up each child by ID and creates the instance through the
 * private constructor. A tree inflated elsewhere can also be passed to bind directly. The root is
 * reachable both through getRoot and through printingDialog, and the two hold the same object.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class DialogAddBoxesLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout printingDialog;

  @NonNull
  public final ProgressBar progressBar;

  private DialogAddBoxesLoadBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel,
      @NonNull TextView dialogTitle, @NonNull LinearLayout printingDialog,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.dialogTitle = dialogTitle;
    this.printingDialog = printingDialog;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddBoxesLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBoxesLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so the parent only supplies layout parameters; the
    // view is added by hand below.
    View root = inflater.inflate(R.layout.dialog_add_boxes_load, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddBoxesLoadBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the first view
    // that was not found, and the views after it are not checked.
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // This is the root itself, not a child lookup; a root of any other type throws
      // ClassCastException here.
      LinearLayout printingDialog = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new DialogAddBoxesLoadBinding((LinearLayout) rootView, btnCancel, dialogTitle,
          printingDialog, progressBar);
    }
    // Turns the numeric ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
