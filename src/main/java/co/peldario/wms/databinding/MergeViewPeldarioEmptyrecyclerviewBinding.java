/*
 * Binds a text view and a recycler view that a layout adds into a caller's container, and keeps
 * both as fields next to the container as root. inflate attaches the layout to the parent and
 * binds that parent. bind looks up the text view first and the recycler second, and throws on the
 * first one it cannot find.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.EmptyRecyclerView;

public final class MergeViewPeldarioEmptyrecyclerviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final EmptyRecyclerView recycler;

  private MergeViewPeldarioEmptyrecyclerviewBinding(@NonNull View rootView,
      @NonNull TextView emptyTextView, @NonNull EmptyRecyclerView recycler) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeViewPeldarioEmptyrecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the views to it, so the parent is what bind receives and
    // what getRoot later returns.
    inflater.inflate(R.layout.merge_view_peldario_emptyrecyclerview, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeViewPeldarioEmptyrecyclerviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break jumps past the return with id naming the failed view. If empty_text_view is absent,
    // the recycler is never looked up and the message names empty_text_view.
    missingId: {
      id = R.id.empty_text_view;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.recycler;
      EmptyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new MergeViewPeldarioEmptyrecyclerviewBinding(rootView, emptyTextView, recycler);
    }
    // Only a break reaches this line, so id always holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
