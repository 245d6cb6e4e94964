/*
 * Gives typed access to the views of the fragment_new_incoming layout: merchant and third-party
 * text views, add-product and turbo-scan buttons, a list and a finish button. inflate creates the
 * layout and hands its root to bind, which can also be called directly on an existing root. bind
 * resolves the children one after another, stops at the first missing one and throws; otherwise it
 * builds the binding. The finish button is looked up last and wrapped in a ViewButtonFinishBinding
 * before construction.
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

/**
 * Holds the views of fragment_new_incoming, written as the view-binding generator writes them.
 */
public final class FragmentNewIncomingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView merchantTextView;

  @NonNull
  public final TextView thirdPartyTextView;

  @NonNull
  public final Button addProductButton;

  @NonNull
  public final Button turboScanButton;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final ViewButtonFinishBinding btnFinish;

  /**
   * Private; instances come only from bind, so every field is set to a view that was actually
   * found.
   */
  private FragmentNewIncomingBinding(@NonNull LinearLayout rootView, @NonNull TextView merchantTextView, @NonNull TextView thirdPartyTextView, @NonNull Button addProductButton, @NonNull Button turboScanButton, @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull ViewButtonFinishBinding btnFinish) {
    this.rootView = rootView;
    this.merchantTextView = merchantTextView;
    this.thirdPartyTextView = thirdPartyTextView;
    this.addProductButton = addProductButton;
    this.turboScanButton = turboScanButton;
    this.recyclerView = recyclerView;
    this.btnFinish = btnFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, which is the layout's own top LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentNewIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's XML layout_* attributes are not resolved
    // at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout root, not the parent; this is what
    // bind needs to cast and search.
    View root = inflater.inflate(R.layout.fragment_new_incoming, parent, false);
    if (attachToParent) {
      // parent is dereferenced here and must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewIncomingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that, after a failed lookup breaks out of the block, the
    // error message can report it.
    int id;
    missingId: {
      id = R.id.merchantTextView;
      TextView merchantTextView = ViewBindings.findChildViewById(rootView, id);
      if (merchantTextView == null) {
        break missingId;
      }

      id = R.id.thirdPartyTextView;
      TextView thirdPartyTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyTextView == null) {
        break missingId;
      }

      id = R.id.addProductButton;
      Button addProductButton = ViewBindings.findChildViewById(rootView, id);
      if (addProductButton == null) {
        break missingId;
      }

      id = R.id.turboScanButton;
      Button turboScanButton = ViewBindings.findChildViewById(rootView, id);
      if (turboScanButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      View btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }
      // Because btnFinish is looked up after the other five, a missing finish button is reported
      // only once all the earlier views have been found.
      ViewButtonFinishBinding binding_btnFinish = ViewButtonFinishBinding.bind(btnFinish);

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // after all lookups succeed.
      return new FragmentNewIncomingBinding((LinearLayout) rootView, merchantTextView, thirdPartyTextView, addProductButton, turboScanButton, recyclerView, binding_btnFinish);
    }
    // Runs only after a break; for example, a missing turboScanButton leaves id as
    // R.id.turboScanButton, and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
