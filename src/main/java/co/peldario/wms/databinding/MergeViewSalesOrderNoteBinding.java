/*
 * Keeps the text view for a sales order note that a layout adds into a caller's container, with
 * the container as root. inflate attaches the layout to the parent and binds the parent. bind
 * throws with the view's resource name when the text view cannot be found among the container's
 * children.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class MergeViewSalesOrderNoteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView salesOrderNoteText;

  private MergeViewSalesOrderNoteBinding(@NonNull View rootView,
      @NonNull TextView salesOrderNoteText) {
    this.rootView = rootView;
    this.salesOrderNoteText = salesOrderNoteText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeViewSalesOrderNoteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached directly to parent, so there is no separate inflated root, and bind
    // works on parent.
    inflater.inflate(R.layout.merge_view_sales_order_note, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeViewSalesOrderNoteBinding bind(@NonNull View rootView) {
    TextView salesOrderNoteText = ViewBindings.findChildViewById(rootView, R.id.salesOrderNoteText);
    // The exception names the missing id, so a layout that lacks salesOrderNoteText fails as soon
    // as binding runs, not later when the field is used.
    if (salesOrderNoteText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.salesOrderNoteText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MergeViewSalesOrderNoteBinding(rootView, salesOrderNoteText);
  }
}
