/*
 * Connects the fragment_return_by_box_select_location layout to typed view references. Either
 * inflate overload produces the root view and hands it to bind, which looks up each required child
 * by id and builds the holder. The included finish button is wrapped in its own
 * ViewButtonFinishBinding, so its inner views are reached through btnFinish. If any lookup finds
 * nothing, bind stops with a NullPointerException naming the missing id, so a layout edit that
 * drops or renames one of these ids fails as soon as the screen is built.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds one reference per required view; every field is final and set only by the private
 * constructor, so instances come only from bind.
 */
public final class FragmentReturnByBoxSelectLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout batchTabLayout;

  @NonNull
  public final ViewButtonFinishBinding btnFinish;

  @NonNull
  public final ImageButton buttonCamera;

  @NonNull
  public final BarcodeScannerView locationBarcodeScanner;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final EditText noteEditText;

  @NonNull
  public final TextView noteEditTitle;

  @NonNull
  public final FrameLayout reasonSelectorFrameLayout;

  private FragmentReturnByBoxSelectLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout batchTabLayout, @NonNull ViewButtonFinishBinding btnFinish,
      @NonNull ImageButton buttonCamera, @NonNull BarcodeScannerView locationBarcodeScanner,
      @NonNull LinearLayout locationLayout, @NonNull EditText noteEditText,
      @NonNull TextView noteEditTitle, @NonNull FrameLayout reasonSelectorFrameLayout) {
    this.rootView = rootView;
    this.batchTabLayout = batchTabLayout;
    this.btnFinish = btnFinish;
    this.buttonCamera = buttonCamera;
    this.locationBarcodeScanner = locationBarcodeScanner;
    this.locationLayout = locationLayout;
    this.noteEditText = noteEditText;
    this.noteEditTitle = noteEditTitle;
    this.reasonSelectorFrameLayout = reasonSelectorFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnByBoxSelectLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnByBoxSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the View returned is the layout root itself; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_return_by_box_select_location, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here. The root is added before bind runs, so
      // if bind then throws for a missing view, the root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnByBoxSelectLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if noteEditText is absent, id still holds R.id.noteEditText when the break
    // lands below, and the message shows that name while later ids go unchecked.
    missingId: {
      id = R.id.batchTabLayout;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches.
      TabLayout batchTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (batchTabLayout == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      View btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested binding comes before
      // any later id is checked.
      ViewButtonFinishBinding btnFinishBinding = ViewButtonFinishBinding.bind(btnFinish);

      id = R.id.buttonCamera;
      ImageButton buttonCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.locationBarcodeScanner;
      BarcodeScannerView locationBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (locationBarcodeScanner == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.noteEditText;
      EditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.noteEditTitle;
      TextView noteEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteEditTitle == null) {
        break missingId;
      }

      id = R.id.reasonSelectorFrameLayout;
      FrameLayout reasonSelectorFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonSelectorFrameLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentReturnByBoxSelectLocationBinding((LinearLayout) rootView, batchTabLayout,
          btnFinishBinding, buttonCamera, locationBarcodeScanner, locationLayout, noteEditText,
          noteEditTitle, reasonSelectorFrameLayout);
    }
    // getResourceName gives the full package:type/entry name; if the id is unknown to the
    // resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
