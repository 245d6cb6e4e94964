/*
 * Binds the view_new_loading_unit layout: a LinearLayout root holding a TextView, a
 * BarcodeScannerView, a RecyclerView and two plain Views. Instances come only from bind, which
 * both inflate overloads call after building the tree from the layout. The scanner and recycler
 * references are cast to their declared types, so the layout must use those classes at those IDs.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;

public final class ViewNewLoadingUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomNewLoadingUnitDividerLine;

  @NonNull
  public final TextView loadingUnitsListTitle;

  @NonNull
  public final BarcodeScannerView newLoadingUnitBarcodeScannerView;

  @NonNull
  public final View newLoadingUnitDividerLine;

  @NonNull
  public final LinearLayout newLoadingUnitView;

  @NonNull
  public final RecyclerView newLoadingUnitViewRecycler;

  /**
   * All six children and the root must be non-null here; only bind calls this, after its checks.
   */
  private ViewNewLoadingUnitBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomNewLoadingUnitDividerLine, @NonNull TextView loadingUnitsListTitle,
      @NonNull BarcodeScannerView newLoadingUnitBarcodeScannerView,
      @NonNull View newLoadingUnitDividerLine, @NonNull LinearLayout newLoadingUnitView,
      @NonNull RecyclerView newLoadingUnitViewRecycler) {
    this.rootView = rootView;
    this.bottomNewLoadingUnitDividerLine = bottomNewLoadingUnitDividerLine;
    this.loadingUnitsListTitle = loadingUnitsListTitle;
    this.newLoadingUnitBarcodeScannerView = newLoadingUnitBarcodeScannerView;
    this.newLoadingUnitDividerLine = newLoadingUnitDividerLine;
    this.newLoadingUnitView = newLoadingUnitView;
    this.newLoadingUnitViewRecycler = newLoadingUnitViewRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewLoadingUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewLoadingUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent shape layout parameters without adding
    // the view, and the explicit addView below then adds it once when asked.
    View root = inflater.inflate(R.layout.view_new_loading_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewLoadingUnitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottomNewLoadingUnitDividerLine;
      // The divider lookups ask for a plain View, so any view type at these IDs is accepted.
      View bottomNewLoadingUnitDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomNewLoadingUnitDividerLine == null) {
        break missingId;
      }

      id = R.id.loadingUnitsListTitle;
      TextView loadingUnitsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitsListTitle == null) {
        break missingId;
      }

      id = R.id.newLoadingUnitBarcodeScannerView;
      // findChildViewById is generic and returns whatever view holds the ID; if it is not a
      // BarcodeScannerView the assignment throws ClassCastException rather than taking the
      // missing-view path.
      BarcodeScannerView newLoadingUnitBarcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (newLoadingUnitBarcodeScannerView == null) {
        break missingId;
      }

      id = R.id.newLoadingUnitDividerLine;
      View newLoadingUnitDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (newLoadingUnitDividerLine == null) {
        break missingId;
      }

      // newLoadingUnitView is the root itself, cast once more; it is not searched for, so it
      // cannot trigger the missing-ID exception.
      LinearLayout newLoadingUnitView = (LinearLayout) rootView;

      id = R.id.newLoadingUnitViewRecycler;
      RecyclerView newLoadingUnitViewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newLoadingUnitViewRecycler == null) {
        break missingId;
      }

      return new ViewNewLoadingUnitBinding((LinearLayout) rootView,
          bottomNewLoadingUnitDividerLine, loadingUnitsListTitle, newLoadingUnitBarcodeScannerView,
          newLoadingUnitDividerLine, newLoadingUnitView, newLoadingUnitViewRecycler);
    }
    // Reached only by a break; id names the first absent child in lookup order, e.g. the recycler
    // when all four earlier views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
