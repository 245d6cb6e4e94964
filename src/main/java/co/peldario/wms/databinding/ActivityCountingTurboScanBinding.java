/*
 * Binds the activity_counting_turbo_scan layout: a root LinearLayout holding a barcode scanner
 * view, a frame layout, a PeldarioEmptyRecyclerView, a title text view and an included finish
 * button. inflate always goes through bind, which checks the children by id in field order and
 * throws on the first one missing. So the private constructor only ever receives views that were
 * found. The finish button is kept as a nested ViewButtonAccentBinding, not as a raw view.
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
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class ActivityCountingTurboScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  /**
   * This is not a view but the ViewButtonAccentBinding built from the view found under id
   * btnFinish.
   */
  @NonNull
  public final ViewButtonAccentBinding btnFinish;

  /**
   * Same object as rootView, because bind fills both from one cast.
   */
  @NonNull
  public final LinearLayout countingTurboScanActivity;

  @NonNull
  public final FrameLayout reasonSelectorFrameLayout;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final TextView titleProductList;

  private ActivityCountingTurboScanBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonAccentBinding btnFinish,
      @NonNull LinearLayout countingTurboScanActivity,
      @NonNull FrameLayout reasonSelectorFrameLayout, @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull TextView titleProductList) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnFinish = btnFinish;
    this.countingTurboScanActivity = countingTurboScanActivity;
    this.reasonSelectorFrameLayout = reasonSelectorFrameLayout;
    this.recyclerView = recyclerView;
    this.titleProductList = titleProductList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountingTurboScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountingTurboScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout parameters here. Attaching is the
    // separate addView step, which needs parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_counting_turbo_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountingTurboScanBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first absent child view.
    int id;
    missingId: {
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      // Looked up as a plain View, since only the typed wrapper built from it is stored.
      View btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }
      // Runs only after the null check, so ViewButtonAccentBinding.bind is never handed null.
      ViewButtonAccentBinding binding_btnFinish = ViewButtonAccentBinding.bind(btnFinish);

      // The cast comes after the btnFinish steps, so a wrong root type throws ClassCastException
      // only when barcodeScannerView and btnFinish were both found.
      LinearLayout countingTurboScanActivity = (LinearLayout) rootView;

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

      id = R.id.titleProductList;
      TextView titleProductList = ViewBindings.findChildViewById(rootView, id);
      if (titleProductList == null) {
        break missingId;
      }

      return new ActivityCountingTurboScanBinding((LinearLayout) rootView, barcodeScannerView,
          binding_btnFinish, countingTurboScanActivity, reasonSelectorFrameLayout, recyclerView,
          titleProductList);
    }
    // If btnFinish and titleProductList are both missing, the checks stop at btnFinish, so only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
