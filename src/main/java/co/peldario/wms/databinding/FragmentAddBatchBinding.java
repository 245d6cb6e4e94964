/*
 * Binds the fragment_add_batch layout, a ScrollView root, to ten typed fields. These are two
 * LinearLayouts, a barcode scanner view, a ViewPager2 with a TabLayout, a finish button and
 * several text views. inflate creates the tree and defers to bind. bind finds each child by id in
 * declaration order, wraps the finish button in ViewButtonFinishBinding, and builds the binding
 * only when all ten are present. Otherwise it throws NullPointerException naming the first id not
 * found.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;

import com.google.android.material.tabs.TabLayout;

public final class FragmentAddBatchBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout addBatchActivity;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final TextView batchExpirationDateTextView;

  /**
   * Looked up independently of batchTabLayout. Nothing in this binding connects the pager to the
   * tabs, so any linking is left to the caller.
   */
  @NonNull
  public final ViewPager2 batchPager;

  @NonNull
  public final TabLayout batchTabLayout;

  /**
   * Nested binding for the finish button; its own child views are reached through this field
   * rather than through fields of this class.
   */
  @NonNull
  public final ViewButtonFinishBinding btnFinish;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView lotBarcodeTitle;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView quantity;

  private FragmentAddBatchBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout addBatchActivity, @NonNull BarcodeScannerView barcodeScannerView,
      @NonNull TextView batchExpirationDateTextView, @NonNull ViewPager2 batchPager,
      @NonNull TabLayout batchTabLayout, @NonNull ViewButtonFinishBinding btnFinish,
      @NonNull LinearLayout header, @NonNull TextView lotBarcodeTitle, @NonNull TextView product,
      @NonNull TextView quantity) {
    this.rootView = rootView;
    this.addBatchActivity = addBatchActivity;
    this.barcodeScannerView = barcodeScannerView;
    this.batchExpirationDateTextView = batchExpirationDateTextView;
    this.batchPager = batchPager;
    this.batchTabLayout = batchTabLayout;
    this.btnFinish = btnFinish;
    this.header = header;
    this.lotBarcodeTitle = lotBarcodeTitle;
    this.product = product;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attachment is a separate addView
    // step that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBatchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // addBatchActivity is found as a descendant rather than taken from the root, so the layout
      // must contain a LinearLayout with this id beneath the ScrollView.
      id = R.id.addBatchActivity;
      LinearLayout addBatchActivity = ViewBindings.findChildViewById(rootView, id);
      if (addBatchActivity == null) {
        break missingId;
      }

      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.batchExpirationDateTextView;
      TextView batchExpirationDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (batchExpirationDateTextView == null) {
        break missingId;
      }

      id = R.id.batchPager;
      ViewPager2 batchPager = ViewBindings.findChildViewById(rootView, id);
      if (batchPager == null) {
        break missingId;
      }

      id = R.id.batchTabLayout;
      TabLayout batchTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (batchTabLayout == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      // Found as a plain View because it is wrapped by a nested binding next, rather than stored
      // directly.
      View btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }
      // ViewButtonFinishBinding.bind turns the button view into the typed nested binding that is
      // stored in btnFinish.
      ViewButtonFinishBinding binding_btnFinish = ViewButtonFinishBinding.bind(btnFinish);

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lotBarcodeTitle;
      TextView lotBarcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (lotBarcodeTitle == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all ten lookups succeed, so a missing child is
      // reported before a wrong root type is detected.
      return new FragmentAddBatchBinding((ScrollView) rootView, addBatchActivity, barcodeScannerView,
          batchExpirationDateTextView, batchPager, batchTabLayout, binding_btnFinish, header,
          lotBarcodeTitle, product, quantity);
    }
    // id still holds the id of the lookup that returned null, so its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
