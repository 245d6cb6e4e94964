/*
 * Binds the quantity-input layout, a LinearLayoutCompat root with one required EditText, to typed
 * references. inflate inflates R.layout.view_quantity_input_edit_text and passes the root to bind.
 * bind throws a NullPointerException naming quantityInputEdit's resource if that child cannot be
 * found.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewQuantityInputEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText quantityInputEdit;

  private ViewQuantityInputEditTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText quantityInputEdit) {
    this.rootView = rootView;
    this.quantityInputEdit = quantityInputEdit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuantityInputEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuantityInputEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, while a given parent still supplies
    // layout params. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_quantity_input_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuantityInputEditTextBinding bind(@NonNull View rootView) {
    // There is only one lookup, so a direct null check replaces the labeled block.
    int id = R.id.quantityInputEdit;
    EditText quantityInputEdit = ViewBindings.findChildViewById(rootView, id);
    if (quantityInputEdit == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This cast throws ClassCastException unless the root is a LinearLayoutCompat.
    return new ViewQuantityInputEditTextBinding((LinearLayoutCompat) rootView, quantityInputEdit);
  }
}
