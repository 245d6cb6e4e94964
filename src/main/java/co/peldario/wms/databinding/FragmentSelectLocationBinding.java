/*
 * Holds typed references to the views of the fragment_select_location layout: a barcode scanner
 * view, a position frame, labels for zone, hallway, row, module, level, location and serial, and a
 * product block. Both inflate overloads build the tree and pass it to bind. bind looks up thirteen
 * children in a fixed order. It stops at the first absent one and throws with its resource name;
 * otherwise it builds the binding. The root doubles as selectLocationActivity, and the private
 * constructor sets every field once.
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

public final class FragmentSelectLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final FrameLayout infoPosition;

  @NonNull
  public final TextView lblHallway;

  @NonNull
  public final TextView lblLevel;

  @NonNull
  public final TextView lblLocation;

  @NonNull
  public final TextView lblLocationSerial;

  @NonNull
  public final TextView lblModule;

  @NonNull
  public final TextView lblProductName;

  @NonNull
  public final TextView lblRow;

  @NonNull
  public final TextView lblZone;

  @NonNull
  public final TextView productArticleNumber;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView productSku;

  @NonNull
  public final LinearLayout selectLocationActivity;

  /**
   * This constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentSelectLocationBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull FrameLayout infoPosition,
      @NonNull TextView lblHallway, @NonNull TextView lblLevel, @NonNull TextView lblLocation,
      @NonNull TextView lblLocationSerial, @NonNull TextView lblModule,
      @NonNull TextView lblProductName, @NonNull TextView lblRow, @NonNull TextView lblZone,
      @NonNull TextView productArticleNumber, @NonNull LinearLayout productLayout,
      @NonNull TextView productSku, @NonNull LinearLayout selectLocationActivity) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.infoPosition = infoPosition;
    this.lblHallway = lblHallway;
    this.lblLevel = lblLevel;
    this.lblLocation = lblLocation;
    this.lblLocationSerial = lblLocationSerial;
    this.lblModule = lblModule;
    this.lblProductName = lblProductName;
    this.lblRow = lblRow;
    this.lblZone = lblZone;
    this.productArticleNumber = productArticleNumber;
    this.productLayout = productLayout;
    this.productSku = productSku;
    this.selectLocationActivity = selectLocationActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The addView below attaches it only on request, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLocationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // findChildViewById searches the root's children, not the root itself. It yields null when
      // the id is absent or when the root is not a ViewGroup, and each null jumps to the error
      // with that id.
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, R.id.barcodeScannerView);
      if (barcodeScannerView == null) {
        id = R.id.barcodeScannerView;
        break missingId;
      }

      FrameLayout infoPosition = ViewBindings.findChildViewById(rootView, R.id.infoPosition);
      if (infoPosition == null) {
        id = R.id.infoPosition;
        break missingId;
      }

      TextView lblHallway = ViewBindings.findChildViewById(rootView, R.id.lblHallway);
      if (lblHallway == null) {
        id = R.id.lblHallway;
        break missingId;
      }

      TextView lblLevel = ViewBindings.findChildViewById(rootView, R.id.lblLevel);
      if (lblLevel == null) {
        id = R.id.lblLevel;
        break missingId;
      }

      TextView lblLocation = ViewBindings.findChildViewById(rootView, R.id.lblLocation);
      if (lblLocation == null) {
        id = R.id.lblLocation;
        break missingId;
      }

      TextView lblLocationSerial = ViewBindings.findChildViewById(rootView, R.id.lblLocationSerial);
      if (lblLocationSerial == null) {
        id = R.id.lblLocationSerial;
        break missingId;
      }

      TextView lblModule = ViewBindings.findChildViewById(rootView, R.id.lblModule);
      if (lblModule == null) {
        id = R.id.lblModule;
        break missingId;
      }

      // Checks run in declaration order. If lblProductName and lblZone are both absent, the error
      // names only lblProductName, and lblZone shows up on the next bind once the first is fixed.
      TextView lblProductName = ViewBindings.findChildViewById(rootView, R.id.lblProductName);
      if (lblProductName == null) {
        id = R.id.lblProductName;
        break missingId;
      }

      TextView lblRow = ViewBindings.findChildViewById(rootView, R.id.lblRow);
      if (lblRow == null) {
        id = R.id.lblRow;
        break missingId;
      }

      TextView lblZone = ViewBindings.findChildViewById(rootView, R.id.lblZone);
      if (lblZone == null) {
        id = R.id.lblZone;
        break missingId;
      }

      TextView productArticleNumber = ViewBindings.findChildViewById(rootView, R.id.productArticleNumber);
      if (productArticleNumber == null) {
        id = R.id.productArticleNumber;
        break missingId;
      }

      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, R.id.productLayout);
      if (productLayout == null) {
        id = R.id.productLayout;
        break missingId;
      }

      TextView productSku = ViewBindings.findChildViewById(rootView, R.id.productSku);
      if (productSku == null) {
        id = R.id.productSku;
        break missingId;
      }

      // There is no lookup here because the root carries this id. The field is the root cast
      // again, and a root that is not a LinearLayout throws ClassCastException.
      LinearLayout selectLocationActivity = (LinearLayout) rootView;

      return new FragmentSelectLocationBinding((LinearLayout) rootView, barcodeScannerView,
          infoPosition, lblHallway, lblLevel, lblLocation, lblLocationSerial, lblModule,
          lblProductName, lblRow, lblZone, productArticleNumber, productLayout, productSku,
          selectLocationActivity);
    }
    // This is reached only by a break. getResourceName turns the int id into a name such as
    // "…:id/lblRow", and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
