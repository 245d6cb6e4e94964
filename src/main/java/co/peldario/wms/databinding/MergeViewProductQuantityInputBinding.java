/*
 * Collects nine views of a quantity entry layout from a caller's container: two quantity input
 * fields, their two layouts, four text views and one image button. inflate attaches the layout's
 * views to the given parent and binds that parent, so the parent is the root. bind looks up the
 * views in a fixed order and stops at the first one that is absent, throwing an exception that
 * names it. Otherwise it passes all nine to the private constructor, whose argument order matches
 * the lookup order.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.QuantityInputEditText;

public final class MergeViewProductQuantityInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnStartReading;

  @NonNull
  public final LinearLayout measureUnitLayout;

  @NonNull
  public final TextView purchaseMeasureUnit;

  @NonNull
  public final QuantityInputEditText purchaseMeasureUnitInput;

  @NonNull
  public final TextView tabBatchDetailQuantityEditText;

  @NonNull
  public final QuantityInputEditText unitInput;

  @NonNull
  public final LinearLayout unitInputLayout;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView unitsPerPallet;

  private MergeViewProductQuantityInputBinding(@NonNull View rootView,
      @NonNull ImageButton btnStartReading, @NonNull LinearLayout measureUnitLayout,
      @NonNull TextView purchaseMeasureUnit,
      @NonNull QuantityInputEditText purchaseMeasureUnitInput,
      @NonNull TextView tabBatchDetailQuantityEditText, @NonNull QuantityInputEditText unitInput,
      @NonNull LinearLayout unitInputLayout, @NonNull TextView unitText,
      @NonNull TextView unitsPerPallet) {
    this.rootView = rootView;
    this.btnStartReading = btnStartReading;
    this.measureUnitLayout = measureUnitLayout;
    this.purchaseMeasureUnit = purchaseMeasureUnit;
    this.purchaseMeasureUnitInput = purchaseMeasureUnitInput;
    this.tabBatchDetailQuantityEditText = tabBatchDetailQuantityEditText;
    this.unitInput = unitInput;
    this.unitInputLayout = unitInputLayout;
    this.unitText = unitText;
    this.unitsPerPallet = unitsPerPallet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeViewProductQuantityInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check gives a null parent a named exception
    // before inflate runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the views to it, leaving the parent as the only
    // view that can serve as root.
    inflater.inflate(R.layout.merge_view_product_quantity_input, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeViewProductQuantityInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id first, so a break carries out the id of the view that failed.
    missingId: {
      id = R.id.btnStartReading;
      ImageButton btnStartReading = ViewBindings.findChildViewById(rootView, id);
      if (btnStartReading == null) {
        break missingId;
      }

      id = R.id.measureUnitLayout;
      LinearLayout measureUnitLayout = ViewBindings.findChildViewById(rootView, id);
      if (measureUnitLayout == null) {
        break missingId;
      }

      id = R.id.purchase_measure_unit;
      TextView purchaseMeasureUnit = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMeasureUnit == null) {
        break missingId;
      }

      // purchase_measure_unit_input and unit_input are both bound as QuantityInputEditText, so
      // their layouts must declare that type for the lookup result to match these fields.
      id = R.id.purchase_measure_unit_input;
      QuantityInputEditText purchaseMeasureUnitInput = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMeasureUnitInput == null) {
        break missingId;
      }

      // For example, if this view is missing, the four views before it have been found, the break
      // leaves id as R.id.tab_batch_detail_quantity_edit_text, and the four views after it are
      // never looked up.
      id = R.id.tab_batch_detail_quantity_edit_text;
      TextView tabBatchDetailQuantityEditText = ViewBindings.findChildViewById(rootView, id);
      if (tabBatchDetailQuantityEditText == null) {
        break missingId;
      }

      id = R.id.unit_input;
      QuantityInputEditText unitInput = ViewBindings.findChildViewById(rootView, id);
      if (unitInput == null) {
        break missingId;
      }

      id = R.id.unitInputLayout;
      LinearLayout unitInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitInputLayout == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.unitsPerPallet;
      TextView unitsPerPallet = ViewBindings.findChildViewById(rootView, id);
      if (unitsPerPallet == null) {
        break missingId;
      }

      // This line is reached only once all nine lookups have succeeded, so every field of the
      // binding is non-null.
      return new MergeViewProductQuantityInputBinding(rootView, btnStartReading, measureUnitLayout,
          purchaseMeasureUnit, purchaseMeasureUnitInput, tabBatchDetailQuantityEditText, unitInput,
          unitInputLayout, unitText, unitsPerPallet);
    }
    // This code runs only after a break, and getResourceName converts the stored id into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
