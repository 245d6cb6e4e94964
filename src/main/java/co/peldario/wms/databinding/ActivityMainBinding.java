/*
 * Turns the main layout into a holder of typed view references for the drawer screen. bind looks
 * each required child up by id in order and wraps the drawer, progress indicator and toolbar
 * includes in their own bindings. It builds the holder only if every lookup succeeds; otherwise it
 * throws, naming the first missing id. The root itself is the DrawerLayout, so it is stored both
 * as the root and as drawerLayout.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.TipsBanner;

/**
 * Holds the views of activity_main, written as the view-binding generator writes them: the
 * toolbar, tips banner, nav host and progress indicator, and the drawer.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayoutBinding drawer;

  /**
   * The same object as the root view, set from it without a lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ViewProgressIndicatorBinding progressIndicator;

  @NonNull
  public final TipsBanner tipsBanner;

  @NonNull
  public final ToolbarMainBinding toolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayoutBinding drawer,
      @NonNull DrawerLayout drawerLayout, @NonNull FragmentContainerView navHostFragment,
      @NonNull ViewProgressIndicatorBinding progressIndicator, @NonNull TipsBanner tipsBanner,
      @NonNull ToolbarMainBinding toolbar) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.navHostFragment = navHostFragment;
    this.progressIndicator = progressIndicator;
    this.tipsBanner = tipsBanner;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the layout's own root reaches bind; addView
    // attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the error after a break names it.
    int id;
    missingId: {
      id = R.id.drawer;
      View drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }
      DrawerLayoutBinding binding_drawer = DrawerLayoutBinding.bind(drawer);

      // Taken from the root by a cast rather than searched for, so this step has no missing case.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      ViewProgressIndicatorBinding binding_progressIndicator = ViewProgressIndicatorBinding.bind(progressIndicator);

      id = R.id.tipsBanner;
      TipsBanner tipsBanner = ViewBindings.findChildViewById(rootView, id);
      if (tipsBanner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      // rootView fills two parameters: once as the root and once as drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_drawer, drawerLayout,
          navHostFragment, binding_progressIndicator, tipsBanner, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first id in lookup order that is missing, even if later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
