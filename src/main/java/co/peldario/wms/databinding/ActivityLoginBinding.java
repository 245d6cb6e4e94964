/*
 * Binds the activity_login layout, whose root is a ScrollView rather than a LinearLayout, to typed
 * fields. They cover a login button, two text inputs with their TextInputLayout wrappers, an image
 * view and seven text views. Both inflate overloads lead to bind, the only caller of the private
 * constructor. bind finds all thirteen children by id in field order and throws at the first one
 * absent, so a returned binding never has an unset field. The root is taken by a cast, not an id
 * lookup, and has no field besides rootView.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * A ScrollView, so getRoot returns that type and bind's cast needs the layout's top view to be
   * one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView clickHere;

  @NonNull
  public final TextView lblLogo;

  @NonNull
  public final TextView lblLogo2;

  @NonNull
  public final TextView loginBarcode;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView newToPeldario;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextView subtitle;

  /**
   * Looked up by its own id, separately from passwordInputLayout. bind does not check that one
   * sits inside the other.
   */
  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtUser;

  @NonNull
  public final TextInputLayout userInputLayout;

  @NonNull
  public final TextView versionName;

  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull Button btnLogin,
      @NonNull TextView clickHere, @NonNull TextView lblLogo, @NonNull TextView lblLogo2,
      @NonNull TextView loginBarcode, @NonNull ImageView logo, @NonNull TextView newToPeldario,
      @NonNull TextInputLayout passwordInputLayout, @NonNull TextView subtitle,
      @NonNull EditText txtPassword, @NonNull EditText txtUser,
      @NonNull TextInputLayout userInputLayout, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clickHere = clickHere;
    this.lblLogo = lblLogo;
    this.lblLogo2 = lblLogo2;
    this.loginBarcode = loginBarcode;
    this.logo = logo;
    this.newToPeldario = newToPeldario;
    this.passwordInputLayout = passwordInputLayout;
    this.subtitle = subtitle;
    this.txtPassword = txtPassword;
    this.txtUser = txtUser;
    this.userInputLayout = userInputLayout;
    this.versionName = versionName;
  }

  /**
   * Callers get a ScrollView from this override without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot apply the root's layout_ attributes, and the returned
   * view is detached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. addView below does any attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs thirteen lookups before the single cast. The exception text names the first missing child
   * in check order, for example btnLogin when both btnLogin and txtUser are absent.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first absent child view.
    int id;
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.clickHere;
      TextView clickHere = ViewBindings.findChildViewById(rootView, id);
      if (clickHere == null) {
        break missingId;
      }

      id = R.id.lblLogo;
      TextView lblLogo = ViewBindings.findChildViewById(rootView, id);
      if (lblLogo == null) {
        break missingId;
      }

      id = R.id.lblLogo2;
      TextView lblLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (lblLogo2 == null) {
        break missingId;
      }

      id = R.id.loginBarcode;
      TextView loginBarcode = ViewBindings.findChildViewById(rootView, id);
      if (loginBarcode == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.newToPeldario;
      TextView newToPeldario = ViewBindings.findChildViewById(rootView, id);
      if (newToPeldario == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtUser;
      EditText txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      id = R.id.userInputLayout;
      TextInputLayout userInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInputLayout == null) {
        break missingId;
      }

      id = R.id.versionName;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a layout with a root that is not a
      // ScrollView throws ClassCastException only when every child was found.
      return new ActivityLoginBinding((ScrollView) rootView, btnLogin, clickHere, lblLogo, lblLogo2,
          loginBarcode, logo, newToPeldario, passwordInputLayout, subtitle, txtPassword, txtUser,
          userInputLayout, versionName);
    }
    // getResourceName gives the package:type/entry form, so a missing versionName produces a
    // message ending in id/versionName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
