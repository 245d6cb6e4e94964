/*
 * Wraps a container that receives a single divider view, exposing the container as root and the
 * divider as a field. inflate adds the layout into the parent and binds that parent. bind throws
 * if the divider child is absent.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class MergeViewDividerLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerLine;

  private MergeViewDividerLineBinding(@NonNull View rootView, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeViewDividerLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached directly to parent, so the parent is what bind receives, and getRoot
    // later returns it.
    inflater.inflate(R.layout.merge_view_divider_line, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeViewDividerLineBinding bind(@NonNull View rootView) {
    // Only the children of rootView are searched, so the divider has to sit beneath the container
    // rather than be the container itself.
    View dividerLine = ViewBindings.findChildViewById(rootView, R.id.dividerLine);
    if (dividerLine == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dividerLine);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MergeViewDividerLineBinding(rootView, dividerLine);
  }
}
