/*
 * Binds a row layout containing an ImageView and three TextViews (lblProductArticleNumber, lblSku,
 * lblTitle) to final fields. The inflate overloads create R.layout.view_home_returns_fragment_item
 * and delegate to bind. bind searches beneath the root for each required id in turn and throws on
 * the first one it cannot find. A returned holder therefore always has every field set. The root
 * LinearLayout is exposed both by getRoot and as itemMainLayout.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewHomeReturnsFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * The root view, not a child: bind fills this by casting rootView, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final TextView lblProductArticleNumber;

  @NonNull
  public final TextView lblSku;

  @NonNull
  public final TextView lblTitle;

  private ViewHomeReturnsFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull LinearLayout itemMainLayout,
      @NonNull TextView lblProductArticleNumber, @NonNull TextView lblSku,
      @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.itemMainLayout = itemMainLayout;
    this.lblProductArticleNumber = lblProductArticleNumber;
    this.lblSku = lblSku;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeReturnsFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root stays unattached and carries no parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeReturnsFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params because attachToRoot is false. Attaching is done by
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_home_returns_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeReturnsFragmentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id currently being searched, so the break path reports exactly the first
    // absent view. For example, a layout lacking lblSku exits with id == R.id.lblSku, and lblTitle
    // is never looked up.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, separate from the missing-id
      // path.
      LinearLayout itemMainLayout = (LinearLayout) rootView;

      id = R.id.lblProductArticleNumber;
      TextView lblProductArticleNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblProductArticleNumber == null) {
        break missingId;
      }

      id = R.id.lblSku;
      TextView lblSku = ViewBindings.findChildViewById(rootView, id);
      if (lblSku == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      return new ViewHomeReturnsFragmentItemBinding((LinearLayout) rootView, imgIcon, itemMainLayout,
          lblProductArticleNumber, lblSku, lblTitle);
    }
    // Only the break path gets here. getResourceName turns the failing id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
