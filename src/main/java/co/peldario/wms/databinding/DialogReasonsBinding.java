/*
 * Binds the reasons dialog layout. inflate() builds R.layout.dialog_reasons and passes the root to
 * bind(). bind() looks up the counting-task and serial text views, the sku text and its row, and
 * reasonSelectorFrameLayout by ID, then passes them to the private constructor. Fields are final,
 * so a binding always points at the views of the tree it was made from.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class DialogReasonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The dialog root under its layout ID; it is the same object as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout addProductSerialActivity;

  @NonNull
  public final TextView countingTaskNum;

  @NonNull
  public final FrameLayout reasonSelectorFrameLayout;

  @NonNull
  public final TextView serialNum;

  @NonNull
  public final TextView sku;

  @NonNull
  public final LinearLayout skuLayout;

  private DialogReasonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addProductSerialActivity, @NonNull TextView countingTaskNum,
      @NonNull FrameLayout reasonSelectorFrameLayout, @NonNull TextView serialNum,
      @NonNull TextView sku, @NonNull LinearLayout skuLayout) {
    this.rootView = rootView;
    this.addProductSerialActivity = addProductSerialActivity;
    this.countingTaskNum = countingTaskNum;
    this.reasonSelectorFrameLayout = reasonSelectorFrameLayout;
    this.serialNum = serialNum;
    this.sku = sku;
    this.skuLayout = skuLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then calls addView only when attachToParent is true. Passing true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReasonsBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so that after a break it names the missing view. With both
    // sku and skuLayout absent, the message names sku, which is checked first.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // before any missing ID can be reported.
      LinearLayout addProductSerialActivity = (LinearLayout) rootView;

      id = R.id.countingTaskNum;
      TextView countingTaskNum = ViewBindings.findChildViewById(rootView, id);
      if (countingTaskNum == null) {
        break missingId;
      }

      id = R.id.reasonSelectorFrameLayout;
      // The declared FrameLayout type is enforced by a cast, so a view with this ID of another
      // class throws ClassCastException rather than counting as missing.
      FrameLayout reasonSelectorFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonSelectorFrameLayout == null) {
        break missingId;
      }

      id = R.id.serialNum;
      TextView serialNum = ViewBindings.findChildViewById(rootView, id);
      if (serialNum == null) {
        break missingId;
      }

      id = R.id.sku;
      TextView sku = ViewBindings.findChildViewById(rootView, id);
      if (sku == null) {
        break missingId;
      }

      id = R.id.skuLayout;
      LinearLayout skuLayout = ViewBindings.findChildViewById(rootView, id);
      if (skuLayout == null) {
        break missingId;
      }

      return new DialogReasonsBinding((LinearLayout) rootView, addProductSerialActivity,
          countingTaskNum, reasonSelectorFrameLayout, serialNum, sku, skuLayout);
    }
    // Resolves the numeric ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
