/*
 * Gives typed access to the drawer layout, a RelativeLayout root, through twenty child views: an
 * ImageView, a ScrollView, a LinearLayout, one plain View and sixteen TextViews. The inflate
 * overloads load R.layout.drawer_layout and pass the view to bind, which looks up all twenty
 * children by id in a fixed order. The binding is built only when every lookup succeeds; otherwise
 * a NullPointerException reports the first missing id. All fields are final, so one binding keeps
 * pointing at the same view tree.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class DrawerLayoutBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot as a RelativeLayout, the type bind casts it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView auditTextView;

  @NonNull
  public final TextView backToCurrentTaskView;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView countingTextView;

  @NonNull
  public final TextView incomingTextView;

  @NonNull
  public final TextView loadingUnitsTextView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView logoutTextView;

  @NonNull
  public final TextView merchants;

  @NonNull
  public final TextView packingTextView;

  @NonNull
  public final TextView pickingTextView;

  @NonNull
  public final TextView printTextView;

  @NonNull
  public final TextView replenishmentTextView;

  @NonNull
  public final TextView returnsTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView support;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView userName;

  /**
   * Typed as a plain View, so the lookup accepts any view class found under R.id.view.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView warehouseName;

  /**
   * Arguments follow the same order as the lookups in bind. Because most of them are TextView,
   * swapping two would still compile but put the wrong view in a field.
   */
  private DrawerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView auditTextView,
      @NonNull TextView backToCurrentTaskView, @NonNull TextView companyName,
      @NonNull TextView countingTextView, @NonNull TextView incomingTextView,
      @NonNull TextView loadingUnitsTextView, @NonNull ImageView logo,
      @NonNull TextView logoutTextView, @NonNull TextView merchants,
      @NonNull TextView packingTextView, @NonNull TextView pickingTextView,
      @NonNull TextView printTextView, @NonNull TextView replenishmentTextView,
      @NonNull TextView returnsTextView, @NonNull ScrollView scrollView, @NonNull TextView support,
      @NonNull LinearLayout topLayout, @NonNull TextView userName, @NonNull View view,
      @NonNull TextView warehouseName) {
    this.rootView = rootView;
    this.auditTextView = auditTextView;
    this.backToCurrentTaskView = backToCurrentTaskView;
    this.companyName = companyName;
    this.countingTextView = countingTextView;
    this.incomingTextView = incomingTextView;
    this.loadingUnitsTextView = loadingUnitsTextView;
    this.logo = logo;
    this.logoutTextView = logoutTextView;
    this.merchants = merchants;
    this.packingTextView = packingTextView;
    this.pickingTextView = pickingTextView;
    this.printTextView = printTextView;
    this.replenishmentTextView = replenishmentTextView;
    this.returnsTextView = returnsTextView;
    this.scrollView = scrollView;
    this.support = support;
    this.topLayout = topLayout;
    this.userName = userName;
    this.view = view;
    this.warehouseName = warehouseName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the drawer's own root, which bind needs to cast to
    // RelativeLayout; passing true would return parent instead. Attaching happens afterwards, and
    // a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The twenty lookups stop at the first gap. For example, a layout missing both logo and
    // support reports only logo, because logo is checked first.
    missingId: {
      id = R.id.auditTextView;
      TextView auditTextView = ViewBindings.findChildViewById(rootView, id);
      if (auditTextView == null) {
        break missingId;
      }

      id = R.id.backToCurrentTaskView;
      TextView backToCurrentTaskView = ViewBindings.findChildViewById(rootView, id);
      if (backToCurrentTaskView == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.countingTextView;
      TextView countingTextView = ViewBindings.findChildViewById(rootView, id);
      if (countingTextView == null) {
        break missingId;
      }

      id = R.id.incomingTextView;
      TextView incomingTextView = ViewBindings.findChildViewById(rootView, id);
      if (incomingTextView == null) {
        break missingId;
      }

      id = R.id.loadingUnitsTextView;
      TextView loadingUnitsTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnitsTextView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The id is logout_text_view although the field is logoutTextView. An error for this view
      // names the snake_case id, as a message ending in id/logout_text_view.
      id = R.id.logout_text_view;
      TextView logoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (logoutTextView == null) {
        break missingId;
      }

      id = R.id.merchants;
      TextView merchants = ViewBindings.findChildViewById(rootView, id);
      if (merchants == null) {
        break missingId;
      }

      id = R.id.packingTextView;
      TextView packingTextView = ViewBindings.findChildViewById(rootView, id);
      if (packingTextView == null) {
        break missingId;
      }

      id = R.id.pickingTextView;
      TextView pickingTextView = ViewBindings.findChildViewById(rootView, id);
      if (pickingTextView == null) {
        break missingId;
      }

      id = R.id.printTextView;
      TextView printTextView = ViewBindings.findChildViewById(rootView, id);
      if (printTextView == null) {
        break missingId;
      }

      id = R.id.replenishmentTextView;
      TextView replenishmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (replenishmentTextView == null) {
        break missingId;
      }

      id = R.id.returnsTextView;
      TextView returnsTextView = ViewBindings.findChildViewById(rootView, id);
      if (returnsTextView == null) {
        break missingId;
      }

      // Lookups search the views below rootView at any depth, so views are reached directly from
      // the root rather than through this ScrollView.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.support;
      TextView support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      // Like logout_text_view, this id differs from its field name topLayout, so search the layout
      // for top_layout.
      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.warehouseName;
      TextView warehouseName = ViewBindings.findChildViewById(rootView, id);
      if (warehouseName == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null, which satisfies the constructor's
      // @NonNull parameters. The cast requires a RelativeLayout root.
      return new DrawerLayoutBinding((RelativeLayout) rootView, auditTextView, backToCurrentTaskView,
          companyName, countingTextView, incomingTextView, loadingUnitsTextView, logo,
          logoutTextView, merchants, packingTextView, pickingTextView, printTextView,
          replenishmentTextView, returnsTextView, scrollView, support, topLayout, userName, view,
          warehouseName);
    }
    // getResourceName returns package:type/entry form. For example, a missing warehouseName,
    // checked last, gives a message ending in id/warehouseName after the nineteen earlier lookups
    // have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
