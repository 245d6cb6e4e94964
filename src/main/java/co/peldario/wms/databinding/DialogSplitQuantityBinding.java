/*
 * Gives typed access to the seven child views of the split-quantity dialog, whose root is a
 * RelativeLayout. Either inflate overload loads R.layout.dialog_split_quantity and passes the new
 * view to bind. bind finds each child by id in a fixed order and builds the binding only when
 * every child is present. All fields are final and set once in the private constructor, so a
 * binding keeps pointing at the tree it was built from.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.ExpandableFabLayout;

public final class DialogSplitQuantityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableFab addLocationFab;

  @NonNull
  public final ExpandableFabLayout addLocationFabLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView productName;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final TextView requiredQuantity;

  private DialogSplitQuantityBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableFab addLocationFab, @NonNull ExpandableFabLayout addLocationFabLayout,
      @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull TextView productName,
      @NonNull PeldarioEmptyRecyclerView recyclerView, @NonNull TextView requiredQuantity) {
    this.rootView = rootView;
    this.addLocationFab = addLocationFab;
    this.addLocationFabLayout = addLocationFabLayout;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.productName = productName;
    this.recyclerView = recyclerView;
    this.requiredQuantity = requiredQuantity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplitQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplitQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent, while
    // parent still supplies matching layout params; attaching is then done by hand. With
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_split_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSplitQuantityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so a break leaving this block carries the id of the
    // view that was missing. The lookup order decides which id is reported when several are
    // absent.
    missingId: {
      id = R.id.addLocationFab;
      ExpandableFab addLocationFab = ViewBindings.findChildViewById(rootView, id);
      if (addLocationFab == null) {
        break missingId;
      }

      id = R.id.addLocationFabLayout;
      ExpandableFabLayout addLocationFabLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLocationFabLayout == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.requiredQuantity;
      TextView requiredQuantity = ViewBindings.findChildViewById(rootView, id);
      if (requiredQuantity == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, matching the @NonNull parameters. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      return new DialogSplitQuantityBinding((RelativeLayout) rootView, addLocationFab,
          addLocationFabLayout, btnCancel, btnOk, productName, recyclerView, requiredQuantity);
    }
    // getResourceName returns package:type/entry form. For example, if btnOk is absent, the three
    // earlier lookups pass, id holds R.id.btnOk, and the message ends with id/btnOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
