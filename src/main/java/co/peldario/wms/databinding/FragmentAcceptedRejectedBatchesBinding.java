/*
 * Binds the fragment_accepted_rejected_batches layout, whose root is a ScrollView, to eleven typed
 * child views. These include two barcode scanner views, a quantity input, a reason selector
 * container, a note field and a list. inflate produces the view tree and passes its root to bind.
 * bind resolves every child by id in a fixed order and constructs the binding only after all
 * succeed, so every public field is non-null on any instance. The private constructor leaves bind
 * as the only way to create one.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.ProductQuantityInputView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentAcceptedRejectedBatchesBinding implements ViewBinding {
  /**
   * No public field refers to the root, so callers reach the ScrollView only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton buttonCamera;

  @NonNull
  public final BarcodeScannerView locationBarcodeScannerFragmentContainer;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final EditText noteEditText;

  @NonNull
  public final TextView noteEditTitle;

  @NonNull
  public final ProductQuantityInputView productQuantityInputView;

  @NonNull
  public final FrameLayout reasonSelectorFrameLayout;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout serialBarcodeLayout;

  @NonNull
  public final BarcodeScannerView serialBarcodeScannerFragmentContainer;

  @NonNull
  public final LinearLayout serialScanLayout;

  private FragmentAcceptedRejectedBatchesBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton buttonCamera,
      @NonNull BarcodeScannerView locationBarcodeScannerFragmentContainer,
      @NonNull LinearLayout locationLayout, @NonNull EditText noteEditText,
      @NonNull TextView noteEditTitle, @NonNull ProductQuantityInputView productQuantityInputView,
      @NonNull FrameLayout reasonSelectorFrameLayout,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull LinearLayout serialBarcodeLayout,
      @NonNull BarcodeScannerView serialBarcodeScannerFragmentContainer,
      @NonNull LinearLayout serialScanLayout) {
    this.rootView = rootView;
    this.buttonCamera = buttonCamera;
    this.locationBarcodeScannerFragmentContainer = locationBarcodeScannerFragmentContainer;
    this.locationLayout = locationLayout;
    this.noteEditText = noteEditText;
    this.noteEditTitle = noteEditTitle;
    this.productQuantityInputView = productQuantityInputView;
    this.reasonSelectorFrameLayout = reasonSelectorFrameLayout;
    this.recyclerView = recyclerView;
    this.serialBarcodeLayout = serialBarcodeLayout;
    this.serialBarcodeScannerFragmentContainer = serialBarcodeScannerFragmentContainer;
    this.serialScanLayout = serialScanLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceptedRejectedBatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the returned root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptedRejectedBatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that the parent, if any, only supplies layout params.
    // Attaching happens through addView below.
    View root = inflater.inflate(R.layout.fragment_accepted_rejected_batches, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptedRejectedBatchesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each lookup assigns id before searching, so when several views are absent the message names
    // the earliest one checked. For example, with both noteEditText and recyclerView missing, the
    // exception reports noteEditText.
    missingId: {
      id = R.id.buttonCamera;
      ImageButton buttonCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.locationBarcodeScannerFragmentContainer;
      // ViewBindings.findChildViewById searches the root's descendants, and the result is typed by
      // the variable it is assigned to, so a view of another class under this id fails with
      // ClassCastException.
      BarcodeScannerView locationBarcodeScannerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationBarcodeScannerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.noteEditText;
      EditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.noteEditTitle;
      TextView noteEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteEditTitle == null) {
        break missingId;
      }

      id = R.id.productQuantityInputView;
      ProductQuantityInputView productQuantityInputView = ViewBindings.findChildViewById(rootView, id);
      if (productQuantityInputView == null) {
        break missingId;
      }

      id = R.id.reasonSelectorFrameLayout;
      FrameLayout reasonSelectorFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonSelectorFrameLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout id is spelled serial_barcode_layout while the field is serialBarcodeLayout;
      // renaming the id in the layout must be matched here.
      id = R.id.serial_barcode_layout;
      LinearLayout serialBarcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (serialBarcodeLayout == null) {
        break missingId;
      }

      id = R.id.serialBarcodeScannerFragmentContainer;
      BarcodeScannerView serialBarcodeScannerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (serialBarcodeScannerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.serialScanLayout;
      LinearLayout serialScanLayout = ViewBindings.findChildViewById(rootView, id);
      if (serialScanLayout == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ScrollView. Any other root type fails here with
      // ClassCastException, and only after every child lookup has succeeded.
      return new FragmentAcceptedRejectedBatchesBinding((ScrollView) rootView, buttonCamera,
          locationBarcodeScannerFragmentContainer, locationLayout, noteEditText, noteEditTitle,
          productQuantityInputView, reasonSelectorFrameLayout, recyclerView, serialBarcodeLayout,
          serialBarcodeScannerFragmentContainer, serialScanLayout);
    }
    // Reached only through a break, when id holds the id whose lookup returned null.
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
