/*
 * Wraps the view_select_qty_batch layout so callers reach its quantity input and four labels
 * through typed final fields instead of repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind finds each required child, throws if one is absent, and
 * otherwise returns a binding whose fields stay fixed for its lifetime. The root must be a
 * LinearLayout, and getRoot returns that same root.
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
import co.peldario.wms.ui.common.QuantityInputEditText;

public final class ViewSelectQtyBatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuantityInputEditText inputQuantityEditText;

  @NonNull
  public final TextView lblBatchCode;

  @NonNull
  public final TextView lblExpirationDate;

  @NonNull
  public final TextView lblFreeUnits;

  @NonNull
  public final TextView lblMeasureUnit;

  /**
   * Holds the root LinearLayout itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout selectQuantityBatchItem;

  private ViewSelectQtyBatchBinding(@NonNull LinearLayout rootView,
      @NonNull QuantityInputEditText inputQuantityEditText, @NonNull TextView lblBatchCode,
      @NonNull TextView lblExpirationDate, @NonNull TextView lblFreeUnits,
      @NonNull TextView lblMeasureUnit, @NonNull LinearLayout selectQuantityBatchItem) {
    this.rootView = rootView;
    this.inputQuantityEditText = inputQuantityEditText;
    this.lblBatchCode = lblBatchCode;
    this.lblExpirationDate = lblExpirationDate;
    this.lblFreeUnits = lblFreeUnits;
    this.lblMeasureUnit = lblMeasureUnit;
    this.selectQuantityBatchItem = selectQuantityBatchItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectQtyBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectQtyBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true: the parent only supplies layout params,
    // and attaching is done below by addView. With attachToParent true the parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_select_qty_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectQtyBatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so on the first null the break leaves id naming that
    // view and the later lookups are skipped.
    missingId: {
      id = R.id.inputQuantityEditText;
      QuantityInputEditText inputQuantityEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputQuantityEditText == null) {
        break missingId;
      }

      id = R.id.lblBatchCode;
      TextView lblBatchCode = ViewBindings.findChildViewById(rootView, id);
      if (lblBatchCode == null) {
        break missingId;
      }

      id = R.id.lblExpirationDate;
      TextView lblExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (lblExpirationDate == null) {
        break missingId;
      }

      id = R.id.lblFreeUnits;
      TextView lblFreeUnits = ViewBindings.findChildViewById(rootView, id);
      if (lblFreeUnits == null) {
        break missingId;
      }

      id = R.id.lblMeasureUnit;
      TextView lblMeasureUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblMeasureUnit == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      LinearLayout selectQuantityBatchItem = (LinearLayout) rootView;

      return new ViewSelectQtyBatchBinding((LinearLayout) rootView, inputQuantityEditText,
          lblBatchCode, lblExpirationDate, lblFreeUnits, lblMeasureUnit, selectQuantityBatchItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
