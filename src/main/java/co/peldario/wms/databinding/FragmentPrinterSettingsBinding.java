/*
 * Wraps the printer-settings layout so callers reach its views through typed final fields instead
 * of repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each required child, checks it is present and only then calls the private constructor; it can
 * also be called directly on a tree inflated elsewhere. The object holds only view references
 * fixed at construction, and getRoot returns the top LinearLayout.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.IpAddressInput;

public final class FragmentPrinterSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final ViewButtonReadyBinding btnReady;

  @NonNull
  public final Spinner defaultPrinterSpinner;

  @NonNull
  public final Spinner documentsLabelSpinner;

  @NonNull
  public final Spinner exportDocumentsLabelSpinner;

  @NonNull
  public final IpAddressInput ipInput;

  @NonNull
  public final Spinner productLabelSpinner;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final Spinner shippingLabelSpinner;

  @NonNull
  public final Spinner turboLabelSpinner;

  private FragmentPrinterSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConnect, @NonNull ViewButtonReadyBinding btnReady,
      @NonNull Spinner defaultPrinterSpinner, @NonNull Spinner documentsLabelSpinner,
      @NonNull Spinner exportDocumentsLabelSpinner, @NonNull IpAddressInput ipInput,
      @NonNull Spinner productLabelSpinner, @NonNull TextView productTitle,
      @NonNull Spinner shippingLabelSpinner, @NonNull Spinner turboLabelSpinner) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnReady = btnReady;
    this.defaultPrinterSpinner = defaultPrinterSpinner;
    this.documentsLabelSpinner = documentsLabelSpinner;
    this.exportDocumentsLabelSpinner = exportDocumentsLabelSpinner;
    this.ipInput = ipInput;
    this.productLabelSpinner = productLabelSpinner;
    this.productTitle = productTitle;
    this.shippingLabelSpinner = shippingLabelSpinner;
    this.turboLabelSpinner = turboLabelSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrinterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrinterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // attaching is done by hand below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_printer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrinterSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID most recently looked up, so the message thrown after a failed lookup names
    // exactly that view.
    int id;
    // The first missing view breaks out of this labelled block, so no later lookups run. The
    // return inside it is reached only when every lookup succeeds.
    missingId: {
      id = R.id.btnConnect;
      // findChildViewById searches below the root rather than the root itself, and yields null
      // when no descendant has this ID.
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnReady;
      View btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }
      ViewButtonReadyBinding binding_btnReady = ViewButtonReadyBinding.bind(btnReady);

      id = R.id.defaultPrinterSpinner;
      Spinner defaultPrinterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (defaultPrinterSpinner == null) {
        break missingId;
      }

      id = R.id.documentsLabelSpinner;
      Spinner documentsLabelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (documentsLabelSpinner == null) {
        break missingId;
      }

      id = R.id.exportDocumentsLabelSpinner;
      Spinner exportDocumentsLabelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (exportDocumentsLabelSpinner == null) {
        break missingId;
      }

      id = R.id.ipInput;
      IpAddressInput ipInput = ViewBindings.findChildViewById(rootView, id);
      if (ipInput == null) {
        break missingId;
      }

      id = R.id.productLabelSpinner;
      Spinner productLabelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (productLabelSpinner == null) {
        break missingId;
      }

      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.shippingLabelSpinner;
      Spinner shippingLabelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (shippingLabelSpinner == null) {
        break missingId;
      }

      id = R.id.turboLabelSpinner;
      Spinner turboLabelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (turboLabelSpinner == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here instead of a missing-view error.
      return new FragmentPrinterSettingsBinding((LinearLayout) rootView, btnConnect,
          binding_btnReady, defaultPrinterSpinner, documentsLabelSpinner,
          exportDocumentsLabelSpinner, ipInput, productLabelSpinner, productTitle,
          shippingLabelSpinner, turboLabelSpinner);
    }
    // Example: if only documentsLabelSpinner is absent, id still holds R.id.documentsLabelSpinner,
    // which getResourceName renders in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
