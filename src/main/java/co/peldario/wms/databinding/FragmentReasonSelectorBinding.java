/*
 * Binds a layout whose root is a ScrollView holding a single ChipGroup. bind checks that the chip
 * group exists and builds the object, which is the only state it keeps.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

import com.google.android.material.chip.ChipGroup;

public final class FragmentReasonSelectorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ChipGroup reasonChipGroup;

  @NonNull
  public final ScrollView reasonSelectorFragment;

  private FragmentReasonSelectorBinding(@NonNull ScrollView rootView,
      @NonNull ChipGroup reasonChipGroup, @NonNull ScrollView reasonSelectorFragment) {
    this.rootView = rootView;
    this.reasonChipGroup = reasonChipGroup;
    this.reasonSelectorFragment = reasonSelectorFragment;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReasonSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReasonSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only lends layout parameters, then attaches by hand when
    // asked.
    View root = inflater.inflate(R.layout.fragment_reason_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReasonSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reasonChipGroup;
      ChipGroup reasonChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (reasonChipGroup == null) {
        break missingId;
      }

      // The root itself under its public name. Taken by cast because lookups search only below the
      // root; a non-ScrollView root throws ClassCastException here.
      ScrollView reasonSelectorFragment = (ScrollView) rootView;

      return new FragmentReasonSelectorBinding((ScrollView) rootView, reasonChipGroup,
          reasonSelectorFragment);
    }
    // Only reached when reasonChipGroup is missing, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
