/*
 * Binds the dialog_packing_boxsize_selector layout: a ScrollView root holding a box size spinner,
 * edit texts for height, length, width and weight, their labels, a weight section layout, a text
 * view, and OK and cancel buttons. inflate creates the tree and hands it to bind. bind resolves
 * all thirteen children by ID in field order and calls the private constructor only when each one
 * was found. Every field is final, so these references stay fixed for the life of the binding.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class DialogPackingBoxsizeSelectorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This is separate from txtWeight and found by its own ID, so the weight section and its input
   * must both exist in the layout.
   */
  @NonNull
  public final LinearLayout boxWeightLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * lblD, lblH and lblW are TextView labels found only by their IDs; their text plays no part in
   * binding.
   */
  @NonNull
  public final TextView lblD;

  @NonNull
  public final TextView lblH;

  @NonNull
  public final TextView lblW;

  @NonNull
  public final TextView lblWeight;

  /**
   * Looked up through R.id.spin_box_sizes, the only snake-case ID among this layout's lookups.
   */
  @NonNull
  public final Spinner spinBoxSizes;

  @NonNull
  public final TextView textView;

  /**
   * The four inputs are plain EditText fields; no parsing or validation of their text is done in
   * this class.
   */
  @NonNull
  public final EditText txtHeight;

  @NonNull
  public final EditText txtLength;

  @NonNull
  public final EditText txtWeight;

  @NonNull
  public final EditText txtWidth;

  /**
   * The constructor is private, so every instance comes from bind with all fourteen references
   * already checked or cast.
   */
  private DialogPackingBoxsizeSelectorBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout boxWeightLayout, @NonNull Button btnCancel, @NonNull Button btnOk,
      @NonNull TextView lblD, @NonNull TextView lblH, @NonNull TextView lblW,
      @NonNull TextView lblWeight, @NonNull Spinner spinBoxSizes, @NonNull TextView textView,
      @NonNull EditText txtHeight, @NonNull EditText txtLength, @NonNull EditText txtWeight,
      @NonNull EditText txtWidth) {
    this.rootView = rootView;
    this.boxWeightLayout = boxWeightLayout;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.lblD = lblD;
    this.lblH = lblH;
    this.lblW = lblW;
    this.lblWeight = lblWeight;
    this.spinBoxSizes = spinBoxSizes;
    this.textView = textView;
    this.txtHeight = txtHeight;
    this.txtLength = txtLength;
    this.txtWeight = txtWeight;
    this.txtWidth = txtWidth;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPackingBoxsizeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPackingBoxsizeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; when attachToParent is true it is added below, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_packing_boxsize_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPackingBoxsizeSelectorBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the thirteen lookups. On the first null, the break leaves id
    // on that view; for example, R.id.lblW when the five before it were found. The remaining
    // lookups are skipped.
    missingId: {
      id = R.id.boxWeightLayout;
      LinearLayout boxWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxWeightLayout == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.lblD;
      TextView lblD = ViewBindings.findChildViewById(rootView, id);
      if (lblD == null) {
        break missingId;
      }

      id = R.id.lblH;
      TextView lblH = ViewBindings.findChildViewById(rootView, id);
      if (lblH == null) {
        break missingId;
      }

      id = R.id.lblW;
      TextView lblW = ViewBindings.findChildViewById(rootView, id);
      if (lblW == null) {
        break missingId;
      }

      id = R.id.lblWeight;
      TextView lblWeight = ViewBindings.findChildViewById(rootView, id);
      if (lblWeight == null) {
        break missingId;
      }

      id = R.id.spin_box_sizes;
      Spinner spinBoxSizes = ViewBindings.findChildViewById(rootView, id);
      if (spinBoxSizes == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txtHeight;
      EditText txtHeight = ViewBindings.findChildViewById(rootView, id);
      if (txtHeight == null) {
        break missingId;
      }

      id = R.id.txtLength;
      EditText txtLength = ViewBindings.findChildViewById(rootView, id);
      if (txtLength == null) {
        break missingId;
      }

      id = R.id.txtWeight;
      EditText txtWeight = ViewBindings.findChildViewById(rootView, id);
      if (txtWeight == null) {
        break missingId;
      }

      id = R.id.txtWidth;
      EditText txtWidth = ViewBindings.findChildViewById(rootView, id);
      if (txtWidth == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups succeeded; the root cast throws
      // ClassCastException if bind was given a tree whose root is not a ScrollView.
      return new DialogPackingBoxsizeSelectorBinding((ScrollView) rootView, boxWeightLayout,
          btnCancel, btnOk, lblD, lblH, lblW, lblWeight, spinBoxSizes, textView, txtHeight,
          txtLength, txtWeight, txtWidth);
    }
    // The resource name of the missing ID replaces the integer in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
