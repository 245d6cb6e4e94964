/*
 * Binds the server configuration dialog. inflate builds R.layout.dialog_server_config, and bind
 * collects the experimental feature switch, the language and protocol spinners, and the host and
 * port text fields. Callers read and write the settings through these widgets. The binding stores
 * nothing but view references, so current values must be read from the widgets themselves.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

@SuppressWarnings("all")
public final class DialogServerConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the framework android.widget.Switch, so the view with this id must be that class
   * or a subclass. A different switch class fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Switch experimentalFeatureSwitch;

  @NonNull
  public final Spinner spinnerLanguage;

  @NonNull
  public final Spinner spinnerProtocol;

  @NonNull
  public final EditText txtHost;

  /**
   * bind only checks that this view exists, not what it contains, so its text reaches callers as
   * typed, with no parsing or range check here.
   */
  @NonNull
  public final EditText txtPort;

  private DialogServerConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Switch experimentalFeatureSwitch, @NonNull Spinner spinnerLanguage,
      @NonNull Spinner spinnerProtocol, @NonNull EditText txtHost, @NonNull EditText txtPort) {
    this.rootView = rootView;
    this.experimentalFeatureSwitch = experimentalFeatureSwitch;
    this.spinnerLanguage = spinnerLanguage;
    this.spinnerProtocol = spinnerProtocol;
    this.txtHost = txtHost;
    this.txtPort = txtPort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServerConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServerConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout and not the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_server_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServerConfigBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Checks run from experimentalFeatureSwitch to txtPort. If both spinnerProtocol and txtHost
    // are absent, the message names spinnerProtocol, the first check to fail.
    missingId: {
      id = R.id.experimentalFeatureSwitch;
      Switch experimentalFeatureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (experimentalFeatureSwitch == null) {
        break missingId;
      }

      id = R.id.spinnerLanguage;
      Spinner spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      id = R.id.spinnerProtocol;
      Spinner spinnerProtocol = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProtocol == null) {
        break missingId;
      }

      id = R.id.txtHost;
      EditText txtHost = ViewBindings.findChildViewById(rootView, id);
      if (txtHost == null) {
        break missingId;
      }

      id = R.id.txtPort;
      EditText txtPort = ViewBindings.findChildViewById(rootView, id);
      if (txtPort == null) {
        break missingId;
      }

      // Reached only when all five children exist. The cast requires a LinearLayout root, or it
      // throws ClassCastException.
      return new DialogServerConfigBinding((LinearLayout) rootView, experimentalFeatureSwitch,
          spinnerLanguage, spinnerProtocol, txtHost, txtPort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
