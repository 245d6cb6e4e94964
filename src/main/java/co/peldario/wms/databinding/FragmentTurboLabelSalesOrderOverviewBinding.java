/*
 * Holds typed references to the fragment_turbo_label_sales_order_overview views: an included
 * finish button, pack and ship buttons and a list, under a LinearLayout root. inflate produces the
 * layout and hands the root to bind, which resolves btnFinish, buttonPack, buttonShip and
 * recyclerView in that order. The first lookup that returns null ends the search and is reported
 * by resource name in a NullPointerException. Otherwise a complete binding is returned.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentTurboLabelSalesOrderOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included finish-button layout, not the button view itself.
   */
  @NonNull
  public final ViewButtonFinishBinding btnFinish;

  @NonNull
  public final Button buttonPack;

  @NonNull
  public final Button buttonShip;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout turboLabelSalesOrderOverview;

  private FragmentTurboLabelSalesOrderOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewButtonFinishBinding btnFinish, @NonNull Button buttonPack,
      @NonNull Button buttonShip, @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull LinearLayout turboLabelSalesOrderOverview) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.buttonPack = buttonPack;
    this.buttonShip = buttonShip;
    this.recyclerView = recyclerView;
    this.turboLabelSalesOrderOverview = turboLabelSalesOrderOverview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTurboLabelSalesOrderOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Overload with no parent: the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTurboLabelSalesOrderOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's root, which bind must receive;
    // the manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_turbo_label_sales_order_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTurboLabelSalesOrderOverviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btnFinish;
      View btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }
      // Wrapped only after the null check, so ViewButtonFinishBinding.bind always gets an existing
      // view.
      ViewButtonFinishBinding binding_btnFinish = ViewButtonFinishBinding.bind(btnFinish);

      id = R.id.buttonPack;
      Button buttonPack = ViewBindings.findChildViewById(rootView, id);
      if (buttonPack == null) {
        break missingId;
      }

      id = R.id.buttonShip;
      Button buttonShip = ViewBindings.findChildViewById(rootView, id);
      if (buttonShip == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      LinearLayout turboLabelSalesOrderOverview = (LinearLayout) rootView;

      return new FragmentTurboLabelSalesOrderOverviewBinding((LinearLayout) rootView,
          binding_btnFinish, buttonPack, buttonShip, recyclerView, turboLabelSalesOrderOverview);
    }
    // id still holds the value set just before the failing lookup; for example, it holds
    // buttonShip's id when buttonPack was found but buttonShip was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
