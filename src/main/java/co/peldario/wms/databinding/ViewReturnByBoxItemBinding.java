/*
 * Binds the view_return_by_box_item layout, so a caller gets typed references to its labels, check
 * marks, arrow and its box and product containers. inflate creates the tree and then calls bind.
 * bind resolves thirteen child views by ID, one after another, and throws at the first one that is
 * missing. The root LinearLayout fills both rootView and mainLayout. All fields are final and are
 * set once by the private constructor, so a binding always reflects the single tree it was made
 * from.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewReturnByBoxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batchTitleText;

  @NonNull
  public final TextView batches;

  @NonNull
  public final ImageView boxCheckMark;

  @NonNull
  public final TextView boxId;

  @NonNull
  public final LinearLayout boxLayout;

  @NonNull
  public final TextView boxNumber;

  @NonNull
  public final ImageView imgArrow;

  /**
   * This is the same object as rootView; it is taken from the root rather than looked up by ID.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView productCheckMark;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productType;

  @NonNull
  public final TextView quantityChecked;

  @NonNull
  public final TextView quantityExpected;

  /**
   * This is reached only from bind, once all thirteen lookups have returned views, so every public
   * field is non-null.
   */
  private ViewReturnByBoxItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batchTitleText, @NonNull TextView batches, @NonNull ImageView boxCheckMark,
      @NonNull TextView boxId, @NonNull LinearLayout boxLayout, @NonNull TextView boxNumber,
      @NonNull ImageView imgArrow, @NonNull LinearLayout mainLayout,
      @NonNull ImageView productCheckMark, @NonNull LinearLayout productLayout,
      @NonNull TextView productName, @NonNull TextView productType,
      @NonNull TextView quantityChecked, @NonNull TextView quantityExpected) {
    this.rootView = rootView;
    this.batchTitleText = batchTitleText;
    this.batches = batches;
    this.boxCheckMark = boxCheckMark;
    this.boxId = boxId;
    this.boxLayout = boxLayout;
    this.boxNumber = boxNumber;
    this.imgArrow = imgArrow;
    this.mainLayout = mainLayout;
    this.productCheckMark = productCheckMark;
    this.productLayout = productLayout;
    this.productName = productName;
    this.productType = productType;
    this.quantityChecked = quantityChecked;
    this.quantityExpected = quantityExpected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReturnByBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReturnByBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so a view can never be added to the parent
    // twice. When attachToParent is true, the explicit addView does the attaching instead.
    View root = inflater.inflate(R.layout.view_return_by_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReturnByBoxItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so a break reports the right view. For
    // example, if boxId and boxLayout are present but boxNumber is not, the loop breaks with id
    // equal to R.id.boxNumber, and the later checks never run.
    missingId: {
      id = R.id.batchTitleText;
      TextView batchTitleText = ViewBindings.findChildViewById(rootView, id);
      if (batchTitleText == null) {
        break missingId;
      }

      id = R.id.batches;
      TextView batches = ViewBindings.findChildViewById(rootView, id);
      if (batches == null) {
        break missingId;
      }

      id = R.id.boxCheckMark;
      ImageView boxCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (boxCheckMark == null) {
        break missingId;
      }

      id = R.id.boxId;
      TextView boxId = ViewBindings.findChildViewById(rootView, id);
      if (boxId == null) {
        break missingId;
      }

      id = R.id.boxLayout;
      LinearLayout boxLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxLayout == null) {
        break missingId;
      }

      id = R.id.boxNumber;
      TextView boxNumber = ViewBindings.findChildViewById(rootView, id);
      if (boxNumber == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // The root is cast here without a lookup. It must be a LinearLayout, or the cast throws
      // ClassCastException, but only after the seven lookups before it have passed.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.productCheckMark;
      ImageView productCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (productCheckMark == null) {
        break missingId;
      }

      id = R.id.productLayout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productType;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      id = R.id.quantityChecked;
      TextView quantityChecked = ViewBindings.findChildViewById(rootView, id);
      if (quantityChecked == null) {
        break missingId;
      }

      id = R.id.quantityExpected;
      TextView quantityExpected = ViewBindings.findChildViewById(rootView, id);
      if (quantityExpected == null) {
        break missingId;
      }

      // The root is cast again for rootView. It is the same instance already held as mainLayout.
      return new ViewReturnByBoxItemBinding((LinearLayout) rootView, batchTitleText, batches,
          boxCheckMark, boxId, boxLayout, boxNumber, imgArrow, mainLayout, productCheckMark,
          productLayout, productName, productType, quantityChecked, quantityExpected);
    }
    // This is reached only through a break. The resource name gives a readable full ID in the
    // NullPointerException message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
