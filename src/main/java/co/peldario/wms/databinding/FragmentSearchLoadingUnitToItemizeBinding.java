/*
 * Connects the fragment_search_loading_unit_to_itemize layout to typed references to its barcode
 * scanner and a divider view. The inflate overloads inflate the root and pass it to bind, which
 * looks up those two children by id. searchLoadingUnitToItemizeFragment is the root LinearLayout
 * itself, shared with getRoot. A missing child stops bind with a NullPointerException naming the
 * absent id.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;

public final class FragmentSearchLoadingUnitToItemizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final View bottomDividerLine;

  @NonNull
  public final LinearLayout searchLoadingUnitToItemizeFragment;

  private FragmentSearchLoadingUnitToItemizeBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull View bottomDividerLine,
      @NonNull LinearLayout searchLoadingUnitToItemizeFragment) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.bottomDividerLine = bottomDividerLine;
    this.searchLoadingUnitToItemizeFragment = searchLoadingUnitToItemizeFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLoadingUnitToItemizeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLoadingUnitToItemizeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.fragment_search_loading_unit_to_itemize, parent, false);
    if (attachToParent) {
      // Throws if parent is null. Attachment happens before bind, so a failed bind leaves the root
      // in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLoadingUnitToItemizeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: without bottomDividerLine, id keeps R.id.bottomDividerLine at the break, and the
    // message names it.
    missingId: {
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.bottomDividerLine;
      View bottomDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerLine == null) {
        break missingId;
      }

      // Obtained by casting the root rather than by searching, since the search covers children
      // only; a non-LinearLayout root throws ClassCastException.
      LinearLayout searchLoadingUnitToItemizeFragment = (LinearLayout) rootView;

      return new FragmentSearchLoadingUnitToItemizeBinding((LinearLayout) rootView,
          barcodeScannerView, bottomDividerLine, searchLoadingUnitToItemizeFragment);
    }
    // Resolves the failed id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
