/*
 * Binds the view_batches_list_activity layout, a LinearLayout row with lot and serial containers,
 * accepted and rejected labels, a checked image, an expiration date, status, title and two sets of
 * reasons texts. Every exposed field is found by an id lookup; no public field aliases the root.
 * Both inflate overloads end in bind, which resolves the thirteen children in a fixed order and
 * either returns the binding or throws a NullPointerException naming the first missing one.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewBatchesListActivityBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; this binding has no public field for the
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acceptedTextView;

  @NonNull
  public final LinearLayout batchAdapterLotContainer;

  @NonNull
  public final LinearLayout batchAdapterSerialContainer;

  @NonNull
  public final ImageView checkedImage;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final TextView reasonsTextView;

  @NonNull
  public final TextView reasonsTextViewSerial;

  @NonNull
  public final TextView reasonsTitle;

  @NonNull
  public final TextView reasonsTitleSerial;

  @NonNull
  public final TextView rejectedTextView;

  @NonNull
  public final TextView serial;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  /**
   * Private; bind passes fourteen references, all null-checked except the root, which is cast.
   */
  private ViewBatchesListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acceptedTextView, @NonNull LinearLayout batchAdapterLotContainer,
      @NonNull LinearLayout batchAdapterSerialContainer, @NonNull ImageView checkedImage,
      @NonNull TextView expirationDate, @NonNull TextView reasonsTextView,
      @NonNull TextView reasonsTextViewSerial, @NonNull TextView reasonsTitle,
      @NonNull TextView reasonsTitleSerial, @NonNull TextView rejectedTextView,
      @NonNull TextView serial, @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptedTextView = acceptedTextView;
    this.batchAdapterLotContainer = batchAdapterLotContainer;
    this.batchAdapterSerialContainer = batchAdapterSerialContainer;
    this.checkedImage = checkedImage;
    this.expirationDate = expirationDate;
    this.reasonsTextView = reasonsTextView;
    this.reasonsTextViewSerial = reasonsTextViewSerial;
    this.reasonsTitle = reasonsTitle;
    this.reasonsTitleSerial = reasonsTitleSerial;
    this.rejectedTextView = rejectedTextView;
    this.serial = serial;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchesListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent to resolve the root's layout params against; add
    // getRoot() to a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchesListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root for bind; parent only supplies
    // layout params, and attaching is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_batches_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatchesListActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so its last value, the failed id, is still available
    // after a break.
    int id;
    missingId: {
      // Some ids here are snake_case, such as accepted_text_view, and others camelCase, such as
      // reasonsTextView, while each field uses the camelCase form; renaming an id in the layout
      // changes the R.id constant this lookup must use.
      id = R.id.accepted_text_view;
      TextView acceptedTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptedTextView == null) {
        break missingId;
      }

      id = R.id.batch_adapter_lot_container;
      LinearLayout batchAdapterLotContainer = ViewBindings.findChildViewById(rootView, id);
      if (batchAdapterLotContainer == null) {
        break missingId;
      }

      id = R.id.batch_adapter_serial_container;
      LinearLayout batchAdapterSerialContainer = ViewBindings.findChildViewById(rootView, id);
      if (batchAdapterSerialContainer == null) {
        break missingId;
      }

      // checked_image must be an ImageView; findChildViewById's result takes the type of the
      // target variable, so a view of another class under this id fails with ClassCastException
      // rather than a break.
      id = R.id.checked_image;
      ImageView checkedImage = ViewBindings.findChildViewById(rootView, id);
      if (checkedImage == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.reasonsTextView;
      TextView reasonsTextView = ViewBindings.findChildViewById(rootView, id);
      if (reasonsTextView == null) {
        break missingId;
      }

      id = R.id.reasonsTextViewSerial;
      TextView reasonsTextViewSerial = ViewBindings.findChildViewById(rootView, id);
      if (reasonsTextViewSerial == null) {
        break missingId;
      }

      id = R.id.reasonsTitle;
      TextView reasonsTitle = ViewBindings.findChildViewById(rootView, id);
      if (reasonsTitle == null) {
        break missingId;
      }

      id = R.id.reasonsTitleSerial;
      TextView reasonsTitleSerial = ViewBindings.findChildViewById(rootView, id);
      if (reasonsTitleSerial == null) {
        break missingId;
      }

      id = R.id.rejected_text_view;
      TextView rejectedTextView = ViewBindings.findChildViewById(rootView, id);
      if (rejectedTextView == null) {
        break missingId;
      }

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // title is checked last, so it is reported only when all twelve earlier children exist.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a missing child is
      // always reported before a wrong root type.
      return new ViewBatchesListActivityBinding((LinearLayout) rootView, acceptedTextView,
          batchAdapterLotContainer, batchAdapterSerialContainer, checkedImage, expirationDate,
          reasonsTextView, reasonsTextViewSerial, reasonsTitle, reasonsTitleSerial, rejectedTextView,
          serial, status, title);
    }
    // Converts the failed id to its full resource name for the message; a row that lacks status
    // but has every child checked before it names status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
