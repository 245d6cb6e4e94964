/*
 * Binds the activity_create_task layout, a LinearLayout root with two buttons and a title text
 * view, to typed fields. bind finds the three children by id in order and throws on the first one
 * absent, so the private constructor is reached only when all of them are present.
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

public final class ActivityCreateTaskBinding implements ViewBinding {
  /**
   * The layout root, cast in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createAssignedTask;

  @NonNull
  public final Button createOpenTask;

  @NonNull
  public final TextView lblTitle;

  private ActivityCreateTaskBinding(@NonNull LinearLayout rootView,
      @NonNull Button createAssignedTask, @NonNull Button createOpenTask,
      @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.createAssignedTask = createAssignedTask;
    this.createOpenTask = createOpenTask;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. Any attaching is done by the addView below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTaskBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first absent child view.
    int id;
    // The root has no field besides rootView, so it is cast to LinearLayout only at construction,
    // after all three lookups pass.
    missingId: {
      id = R.id.createAssignedTask;
      Button createAssignedTask = ViewBindings.findChildViewById(rootView, id);
      if (createAssignedTask == null) {
        break missingId;
      }

      id = R.id.createOpenTask;
      Button createOpenTask = ViewBindings.findChildViewById(rootView, id);
      if (createOpenTask == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      return new ActivityCreateTaskBinding((LinearLayout) rootView, createAssignedTask,
          createOpenTask, lblTitle);
    }
    // If both buttons are missing, id holds createAssignedTask's id, since it is checked first,
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
