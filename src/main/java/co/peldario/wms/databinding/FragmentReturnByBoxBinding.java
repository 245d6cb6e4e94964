/*
 * Binds a LinearLayout-rooted layout holding a barcode scanner view, an included finish button, a
 * list view, a header layout and six TextViews. inflate builds the tree and passes it to bind.
 * bind finds each child in a fixed order, throws naming the first one that is absent, and
 * otherwise builds the object. Several layout IDs are in snake case while their fields are camel
 * case, so the R.id name, not the field name, decides which view is found.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.BarcodeScannerView;
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView;

public final class FragmentReturnByBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeScannerView barcodeScannerView;

  @NonNull
  public final ViewButtonFinishBinding btnFinish;

  @NonNull
  public final TextView deliveryDateTextView;

  @NonNull
  public final LinearLayout headerTitleLayout;

  @NonNull
  public final TextView notesTextView;

  @NonNull
  public final LinearLayout orderDetailActivity;

  @NonNull
  public final TextView orderNumberTextView;

  @NonNull
  public final PeldarioEmptyRecyclerView recyclerView;

  @NonNull
  public final TextView stateTextView;

  @NonNull
  public final TextView supplierIdTextView;

  @NonNull
  public final TextView supplierNameTextView;

  private FragmentReturnByBoxBinding(@NonNull LinearLayout rootView,
      @NonNull BarcodeScannerView barcodeScannerView, @NonNull ViewButtonFinishBinding btnFinish,
      @NonNull TextView deliveryDateTextView, @NonNull LinearLayout headerTitleLayout,
      @NonNull TextView notesTextView, @NonNull LinearLayout orderDetailActivity,
      @NonNull TextView orderNumberTextView, @NonNull PeldarioEmptyRecyclerView recyclerView,
      @NonNull TextView stateTextView, @NonNull TextView supplierIdTextView,
      @NonNull TextView supplierNameTextView) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnFinish = btnFinish;
    this.deliveryDateTextView = deliveryDateTextView;
    this.headerTitleLayout = headerTitleLayout;
    this.notesTextView = notesTextView;
    this.orderDetailActivity = orderDetailActivity;
    this.orderNumberTextView = orderNumberTextView;
    this.recyclerView = recyclerView;
    this.stateTextView = stateTextView;
    this.supplierIdTextView = supplierIdTextView;
    this.supplierNameTextView = supplierNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnByBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnByBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only lends layout parameters; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_return_by_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnByBoxBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still set to that view's ID, so only the
    // first missing view is reported and later ones are not checked.
    missingId: {
      id = R.id.barcodeScannerView;
      BarcodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      View btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }
      // Built only after btnFinish is confirmed present, because the included view must exist
      // before its children are bound.
      ViewButtonFinishBinding binding_btnFinish = ViewButtonFinishBinding.bind(btnFinish);

      // The layout ID is delivery_date_text_view while the field is deliveryDateTextView; renaming
      // either side means changing this R.id reference to match.
      id = R.id.delivery_date_text_view;
      TextView deliveryDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateTextView == null) {
        break missingId;
      }

      id = R.id.headerTitleLayout;
      LinearLayout headerTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleLayout == null) {
        break missingId;
      }

      id = R.id.notes_text_view;
      TextView notesTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesTextView == null) {
        break missingId;
      }

      // The root itself, taken by cast between lookups because findChildViewById never matches the
      // root. It has no check and does not update id, so a failure on the next lookup still
      // reports the right name.
      LinearLayout orderDetailActivity = (LinearLayout) rootView;

      id = R.id.order_number_text_view;
      TextView orderNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PeldarioEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_text_view;
      TextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      // This ID and the next are in camel case, unlike the snake-case IDs used for the other text
      // views.
      id = R.id.supplierIdTextView;
      TextView supplierIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (supplierIdTextView == null) {
        break missingId;
      }

      id = R.id.supplierNameTextView;
      TextView supplierNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (supplierNameTextView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as orderDetailActivity, so both fields hold the
      // same view.
      return new FragmentReturnByBoxBinding((LinearLayout) rootView, barcodeScannerView,
          binding_btnFinish, deliveryDateTextView, headerTitleLayout, notesTextView,
          orderDetailActivity, orderNumberTextView, recyclerView, stateTextView, supplierIdTextView,
          supplierNameTextView);
    }
    // Example: if only state_text_view is absent, id holds R.id.state_text_view, and
    // getResourceName renders it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
