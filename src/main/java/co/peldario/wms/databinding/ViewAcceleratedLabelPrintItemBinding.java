/*
 * Binds one label print list item whose root is a LinearLayout containing three image buttons and
 * a text view. inflate creates the item without attaching it, optionally adds it to a parent, and
 * then binds it. bind finds the three buttons, takes the root itself as mainLayout, finds the text
 * view, and builds the binding. A missing child stops binding with an exception naming that child.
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

public final class ViewAcceleratedLabelPrintItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonPrintLabel;

  @NonNull
  public final ImageButton documentImage;

  @NonNull
  public final ImageButton infoBox;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView packingAndSalesOrderNum;

  private ViewAcceleratedLabelPrintItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonPrintLabel, @NonNull ImageButton documentImage,
      @NonNull ImageButton infoBox, @NonNull LinearLayout mainLayout,
      @NonNull TextView packingAndSalesOrderNum) {
    this.rootView = rootView;
    this.buttonPrintLabel = buttonPrintLabel;
    this.documentImage = documentImage;
    this.infoBox = infoBox;
    this.mainLayout = mainLayout;
    this.packingAndSalesOrderNum = packingAndSalesOrderNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAcceleratedLabelPrintItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAcceleratedLabelPrintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the item the parent's layout parameters while still
    // returning the item itself as root.
    View root = inflater.inflate(R.layout.view_accelerated_label_print_item, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, so parent must be non-null in that
      // case, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAcceleratedLabelPrintItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and each one sets id before searching, so a break leaves id at
    // the child that was not found.
    missingId: {
      id = R.id.buttonPrintLabel;
      ImageButton buttonPrintLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrintLabel == null) {
        break missingId;
      }

      id = R.id.documentImage;
      ImageButton documentImage = ViewBindings.findChildViewById(rootView, id);
      if (documentImage == null) {
        break missingId;
      }

      id = R.id.infoBox;
      ImageButton infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      // mainLayout is the root view cast to LinearLayout rather than a searched child, so
      // mainLayout and getRoot return the same object. A root of another type throws
      // ClassCastException here. id is not changed for this step, because nothing is looked up.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // For example, if packingAndSalesOrderNum is absent, the three buttons have been found and
      // the root has been cast, and the break leaves id as R.id.packingAndSalesOrderNum.
      id = R.id.packingAndSalesOrderNum;
      TextView packingAndSalesOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (packingAndSalesOrderNum == null) {
        break missingId;
      }

      // The root is cast once more for the rootView field, so the same LinearLayout fills both
      // rootView and mainLayout.
      return new ViewAcceleratedLabelPrintItemBinding((LinearLayout) rootView, buttonPrintLabel,
          documentImage, infoBox, mainLayout, packingAndSalesOrderNum);
    }
    // This line is reached only through a break, and getResourceName turns the stored id into the
    // name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
