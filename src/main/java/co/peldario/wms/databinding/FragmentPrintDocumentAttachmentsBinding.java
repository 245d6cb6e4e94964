/*
 * Binds the views of the document attachment printing screen: a ready button, wrapped in its own
 * binding, and a recycler view under a LinearLayout root. inflate builds the tree and bind
 * resolves the children by id. bind throws a NullPointerException that names the first id not
 * found. printDocumentAttachmentsActivity is the root itself.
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

public final class FragmentPrintDocumentAttachmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final LinearLayout printDocumentAttachmentsActivity;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  /**
   * Private; bind is the only caller and passes references it has already checked.
   */
  private FragmentPrintDocumentAttachmentsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewButtonReadyBinding btnReady,
      @NonNull LinearLayout printDocumentAttachmentsActivity,
      @NonNull PeldarioEmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnReady = btnReady;
    this.printDocumentAttachmentsActivity = printDocumentAttachmentsActivity;
    this.recyclerView = recyclerView;
  }

  /**
   * Narrows the return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintDocumentAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintDocumentAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_print_document_attachments, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintDocumentAttachmentsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnReady;
      View btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }
      // Built before the recycler lookup, so it exists even when that lookup then breaks out.
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      // No lookup here; a root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout printDocumentAttachmentsActivity = (LinearLayout) rootView;

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentPrintDocumentAttachmentsBinding((LinearLayout) rootView, binding_btnReady,
          printDocumentAttachmentsActivity, recyclerView);
    }
    // id holds the last id set before the break; with both children missing it is btnReady, which
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
