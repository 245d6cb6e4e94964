/*
 * Binds the views of the packing label preview screen: a WebView and a reload button with its own
 * LinearLayout, all under a RelativeLayout root. inflate builds the tree and bind finds the three
 * children by id. bind throws a NullPointerException naming the first missing child. No field
 * aliases the root; it is reached only through getRoot.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class FragmentPreviewPackingLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReload;

  @NonNull
  public final LinearLayout lytReload;

  @NonNull
  public final WebView webView;

  /**
   * Private, so only bind creates instances, after all lookups have succeeded.
   */
  private FragmentPreviewPackingLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnReload, @NonNull LinearLayout lytReload, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.lytReload = lytReload;
    this.webView = webView;
  }

  /**
   * Returns the root typed as RelativeLayout, unlike the LinearLayout roots of the other screens.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewPackingLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewPackingLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_preview_packing_label, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewPackingLabelBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnReload;
      Button btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.lytReload;
      LinearLayout lytReload = ViewBindings.findChildViewById(rootView, id);
      if (lytReload == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only here, after the lookups, so a root that is not a RelativeLayout
      // fails with ClassCastException only once every child was found.
      return new FragmentPreviewPackingLabelBinding((RelativeLayout) rootView, btnReload,
          lytReload, webView);
    }
    // id still names the lookup that broke out; if all three were missing it is btnReady, because
    // that is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
