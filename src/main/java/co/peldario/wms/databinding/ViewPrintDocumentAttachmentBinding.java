/*
 * Keeps direct references to the views of the view_print_document_attachment layout: a file-name
 * label, a print button and the root. Both inflate overloads build the tree and hand it to bind.
 * bind checks the two children in order and throws a NullPointerException naming the first absent
 * id. The root itself, cast to LinearLayout, serves as both getRoot and mainLayout.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewPrintDocumentAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attachmentFileName;

  @NonNull
  public final ImageButton buttonPrintAttachment;

  /**
   * This is the same object as rootView, because bind stores the cast root here.
   */
  @NonNull
  public final LinearLayout mainLayout;

  private ViewPrintDocumentAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attachmentFileName, @NonNull ImageButton buttonPrintAttachment,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.attachmentFileName = attachmentFileName;
    this.buttonPrintAttachment = buttonPrintAttachment;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrintDocumentAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrintDocumentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the inflater returns the layout root. It is then added to parent
    // by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_print_document_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrintDocumentAttachmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.attachmentFileName;
      TextView attachmentFileName = ViewBindings.findChildViewById(rootView, id);
      if (attachmentFileName == null) {
        break missingId;
      }

      id = R.id.buttonPrintAttachment;
      ImageButton buttonPrintAttachment = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrintAttachment == null) {
        break missingId;
      }

      // This cast comes after both lookups, so a root that is not a LinearLayout fails here with
      // ClassCastException only once both children have been found.
      LinearLayout mainLayout = (LinearLayout) rootView;

      return new ViewPrintDocumentAttachmentBinding((LinearLayout) rootView, attachmentFileName,
          buttonPrintAttachment, mainLayout);
    }
    // id keeps the value set just before the failed lookup. For example, if attachmentFileName is
    // absent, the block breaks at once and that name is reported, whether or not the button
    // exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
