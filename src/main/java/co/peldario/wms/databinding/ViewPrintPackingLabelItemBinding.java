/*
 * Wraps the print-packing-label row layout as a ViewBinding, with typed references to its thirteen
 * views and the root. Callers use inflate, which inflates R.layout.view_print_packing_label_item
 * and hands the root to bind, or call bind directly on a view they already have. bind looks up
 * each required child by id and throws at the first one it cannot find, naming that id's resource.
 * Only bind reaches the private constructor, so a returned binding never holds a null view.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewPrintPackingLabelItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of any other type
   * fails with ClassCastException before a binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxNumber;

  @NonNull
  public final ImageButton buttonPrintLabel;

  @NonNull
  public final ImageButton checkedImage;

  @NonNull
  public final ImageButton documentImage;

  @NonNull
  public final ImageButton errorImage;

  @NonNull
  public final ImageButton exportDocsIcon;

  @NonNull
  public final LinearLayout imagesLayout;

  @NonNull
  public final ImageButton infoBox;

  /**
   * This is the same object as rootView. bind takes the root itself instead of looking up a child,
   * so this view can never be reported missing.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView product;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton refreshImage;

  @NonNull
  public final TextView salesOrderNum;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is assigned
   * once with a non-null view.
   */
  private ViewPrintPackingLabelItemBinding(@NonNull LinearLayout rootView, @NonNull TextView boxNumber,
      @NonNull ImageButton buttonPrintLabel, @NonNull ImageButton checkedImage,
      @NonNull ImageButton documentImage, @NonNull ImageButton errorImage,
      @NonNull ImageButton exportDocsIcon, @NonNull LinearLayout imagesLayout,
      @NonNull ImageButton infoBox, @NonNull LinearLayout mainLayout, @NonNull TextView product,
      @NonNull ProgressBar progressBar, @NonNull ImageButton refreshImage,
      @NonNull TextView salesOrderNum) {
    this.rootView = rootView;
    this.boxNumber = boxNumber;
    this.buttonPrintLabel = buttonPrintLabel;
    this.checkedImage = checkedImage;
    this.documentImage = documentImage;
    this.errorImage = errorImage;
    this.exportDocsIcon = exportDocsIcon;
    this.imagesLayout = imagesLayout;
    this.infoBox = infoBox;
    this.mainLayout = mainLayout;
    this.product = product;
    this.progressBar = progressBar;
    this.refreshImage = refreshImage;
    this.salesOrderNum = salesOrderNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrintPackingLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrintPackingLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while a
    // non-null parent still supplies layout params. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.view_print_packing_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrintPackingLabelItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, and id is overwritten before each one. When several views
    // are missing, only the first one checked is named. For example, with both boxNumber and
    // product absent, the message names boxNumber.
    missingId: {
      id = R.id.boxNumber;
      TextView boxNumber = ViewBindings.findChildViewById(rootView, id);
      if (boxNumber == null) {
        break missingId;
      }

      id = R.id.buttonPrintLabel;
      ImageButton buttonPrintLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrintLabel == null) {
        break missingId;
      }

      id = R.id.checkedImage;
      ImageButton checkedImage = ViewBindings.findChildViewById(rootView, id);
      if (checkedImage == null) {
        break missingId;
      }

      id = R.id.documentImage;
      ImageButton documentImage = ViewBindings.findChildViewById(rootView, id);
      if (documentImage == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageButton errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.exportDocsIcon;
      ImageButton exportDocsIcon = ViewBindings.findChildViewById(rootView, id);
      if (exportDocsIcon == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      LinearLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.infoBox;
      ImageButton infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      // The root serves as mainLayout without a lookup. id still holds infoBox's id here, but a
      // root that is not a LinearLayout throws ClassCastException rather than the missing-view
      // message.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshImage;
      ImageButton refreshImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshImage == null) {
        break missingId;
      }

      id = R.id.salesOrderNum;
      TextView salesOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (salesOrderNum == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups found their view. The root is passed twice,
      // once as rootView and once as mainLayout.
      return new ViewPrintPackingLabelItemBinding((LinearLayout) rootView, boxNumber,
          buttonPrintLabel, checkedImage, documentImage, errorImage, exportDocsIcon, imagesLayout,
          infoBox, mainLayout, product, progressBar, refreshImage, salesOrderNum);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and it throws Resources.NotFoundException itself if the id is unknown
    // to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
