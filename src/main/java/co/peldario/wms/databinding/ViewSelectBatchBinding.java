/*
 * Binds the view_select_batch layout, which has a quantity input and a batch code label inside a
 * root LinearLayout. inflate builds the tree and calls bind. bind looks up the two children by ID
 * and throws NullPointerException naming the first one absent. The root is also exposed as
 * selectLotBatchItem.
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

public final class ViewSelectBatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuantityInputEditText inputQuantityEditText;

  @NonNull
  public final TextView lblBatchCode;

  @NonNull
  public final LinearLayout selectLotBatchItem;

  /**
   * This is called only from bind after both lookups succeed, so neither field is null.
   */
  private ViewSelectBatchBinding(@NonNull LinearLayout rootView,
      @NonNull QuantityInputEditText inputQuantityEditText, @NonNull TextView lblBatchCode,
      @NonNull LinearLayout selectLotBatchItem) {
    this.rootView = rootView;
    this.inputQuantityEditText = inputQuantityEditText;
    this.lblBatchCode = lblBatchCode;
    this.selectLotBatchItem = selectLotBatchItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching happens only through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_select_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectBatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the current lookup, so a break can name it. If inputQuantityEditText is found but
    // lblBatchCode is not, id equals R.id.lblBatchCode when the block exits.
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

      // The root doubles as selectLotBatchItem. The cast throws ClassCastException unless the root
      // is a LinearLayout.
      LinearLayout selectLotBatchItem = (LinearLayout) rootView;

      return new ViewSelectBatchBinding((LinearLayout) rootView, inputQuantityEditText,
          lblBatchCode, selectLotBatchItem);
    }
    // This is reached only after a break. getResourceName supplies the full ID name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
