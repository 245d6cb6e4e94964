/*
 * Binds a LinearLayout-rooted layout containing two inner LinearLayouts, a barcode scanner view, a
 * list view, a title TextView and an included finish button. inflate produces the tree and hands
 * it to bind. bind looks up each child in turn and builds the object only if all are found;
 * otherwise it throws with the missing ID. Callers then use the public final fields and pass
 * getRoot to whatever hosts the layout.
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
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentQuickPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout barcodeLayout;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final ViewButtonFinishBinding btnFinish;

  @NonNull
  public final LinearLayout quickPickFragment;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView titleLabel;

  private FragmentQuickPickBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout barcodeLayout, @NonNull BarcodeScannerView barcodeScannerView,
      @NonNull ViewButtonFinishBinding btnFinish, @NonNull LinearLayout quickPickFragment,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull LinearLayout searchLayout,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.barcodeLayout = barcodeLayout;
    this.barcodeScannerView = barcodeScannerView;
    this.btnFinish = btnFinish;
    this.quickPickFragment = quickPickFragment;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only lends layout parameters; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_quick_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickPickBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this block, skipping the constructor and
    // reaching the throw below with id set to that view.
    missingId: {
      id = R.id.barcodeLayout;
      LinearLayout barcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLayout == null) {
        break missingId;
      }

      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      View btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }
      // Built only after the null check above, since the included view must exist before its inner
      // views can be bound.
      ViewButtonFinishBinding binding_btnFinish = ViewButtonFinishBinding.bind(btnFinish);

      // Taken by cast rather than lookup because findChildViewById does not match the root itself;
      // it cannot be absent, so it leaves id unchanged.
      LinearLayout quickPickFragment = (LinearLayout) rootView;

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new FragmentQuickPickBinding((LinearLayout) rootView, barcodeLayout, barcodeScannerView,
          binding_btnFinish, quickPickFragment, recyclerView, searchLayout, titleLabel);
    }
    // Example: if only searchLayout is absent, every earlier lookup succeeds, id ends as
    // R.id.searchLayout, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
