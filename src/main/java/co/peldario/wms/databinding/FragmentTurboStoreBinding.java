/*
 * Connects the fragment_turbo_store layout to typed fields: a scanner view, two buttons from the
 * same included layout, a list and a title. inflate produces the view tree and passes its root to
 * bind, which checks each required child in order. bind wraps both buttons in separate
 * ViewButtonReadyBinding instances and returns a binding only when all five are found. The first
 * missing child is reported by resource name.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentTurboStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  /**
   * btnDone and btnNextPosition use the same included layout type, each wrapped in its own binding
   * around the view found under its own id.
   */
  @NonNull
  public final ViewButtonReadyBinding btnDone;

  @NonNull
  public final ViewButtonReadyBinding btnNextPosition;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Same LinearLayout object as rootView.
   */
  @NonNull
  public final LinearLayout turboStoreFragment;

  private FragmentTurboStoreBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonReadyBinding btnDone,
      @NonNull ViewButtonReadyBinding btnNextPosition, @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull TextView title, @NonNull LinearLayout turboStoreFragment) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnDone = btnDone;
    this.btnNextPosition = btnNextPosition;
    this.recyclerView = recyclerView;
    this.title = title;
    this.turboStoreFragment = turboStoreFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTurboStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTurboStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_turbo_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTurboStoreBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      // Looked up and checked before wrapping, so a missing btnDone is reported by its own id
      // rather than failing inside the nested bind.
      id = R.id.btnDone;
      View btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }
      ViewButtonReadyBinding binding_btnDone = ViewButtonReadyBinding.bind(btnDone);

      id = R.id.btnNextPosition;
      View btnNextPosition = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPosition == null) {
        break missingId;
      }
      // A second binding of the same type as binding_btnDone, built from the view found under
      // btnNextPosition.
      ViewButtonReadyBinding binding_btnNextPosition = ViewButtonReadyBinding.bind(btnNextPosition);

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      LinearLayout turboStoreFragment = (LinearLayout) rootView;

      return new FragmentTurboStoreBinding((LinearLayout) rootView, barcodeScannerView,
          binding_btnDone, binding_btnNextPosition, recyclerView, title, turboStoreFragment);
    }
    // The message is, for example, "co.peldario.wms:id/btnNextPosition".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
