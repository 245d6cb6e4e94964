/*
 * Connects the fragment_search_product_or_location layout to a barcode scanner and a
 * default-location label. The inflate overloads inflate the root and delegate to bind, which finds
 * both children by id, scanner first. searchProductOrLocationFragment is the root LinearLayout,
 * the same object getRoot returns. A missing child makes bind throw a NullPointerException naming
 * the first absent id.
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

public final class FragmentSearchProductOrLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final TextView lblDefaultLocation;

  @NonNull
  public final LinearLayout searchProductOrLocationFragment;

  private FragmentSearchProductOrLocationBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull TextView lblDefaultLocation,
      @NonNull LinearLayout searchProductOrLocationFragment) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.lblDefaultLocation = lblDefaultLocation;
    this.searchProductOrLocationFragment = searchProductOrLocationFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchProductOrLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchProductOrLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout root; parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.fragment_search_product_or_location, parent, false);
    if (attachToParent) {
      // Throws on a null parent. The root is attached before bind, so it stays in parent if bind
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchProductOrLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: with barcodeScannerView absent, id stays R.id.barcodeScannerView,
    // lblDefaultLocation is never looked up, and the error names the scanner.
    missingId: {
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.lblDefaultLocation;
      TextView lblDefaultLocation = ViewBindings.findChildViewById(rootView, id);
      if (lblDefaultLocation == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, since the lookup only searches children; a
      // non-LinearLayout root throws ClassCastException.
      LinearLayout searchProductOrLocationFragment = (LinearLayout) rootView;

      return new FragmentSearchProductOrLocationBinding((LinearLayout) rootView, barcodeScannerView,
          lblDefaultLocation, searchProductOrLocationFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package:type/entry name returned by getResourceName above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
