/*
 * Carries the single navigation argument of the loading-unit selection screen between a Bundle or
 * SavedStateHandle and a typed class. toBundle and toSavedStateHandle write the wrapped
 * SelectLoadingUnitFragmentViewModelData under the key "selectLoadingUnitFragmentViewModelData".
 * fromBundle and fromSavedStateHandle read it back from that same key, which
 * SelectLoadingUnitFragmentViewModel also reads from its SavedStateHandle. Each direction chooses
 * Parcelable or Serializable storage by checking the data class at runtime, and both readers
 * reject a missing or null value with IllegalArgumentException.
 */
package co.peldario.wms.ui.selectors.loadingunits.selectloadingunit

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * The property is non-null, so a built instance always holds the data; a null can only turn up
 * while reading, where it is rejected.
 */
data class SelectLoadingUnitFragmentArgs(
  val selectLoadingUnitFragmentViewModelData: co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData
) : NavArgs {
  /**
   * Builds a fresh Bundle holding only this one argument; fromBundle in the companion is its
   * inverse.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not on the instance.
    // SelectLoadingUnitFragmentViewModelData implements Parcelable through @Parcelize, so this
    // branch is the one taken and the value is stored with putParcelable.
    if (Parcelable::class.java.isAssignableFrom(co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData::class.java)) {
      result.putParcelable("selectLoadingUnitFragmentViewModelData", this.selectLoadingUnitFragmentViewModelData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData::class.java)) {
      result.putSerializable("selectLoadingUnitFragmentViewModelData", this.selectLoadingUnitFragmentViewModelData as Serializable)
    } else {
      throw UnsupportedOperationException(co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same type check and key as toBundle, but sets the value into a new SavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData::class.java)) {
      result.set("selectLoadingUnitFragmentViewModelData", this.selectLoadingUnitFragmentViewModelData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData::class.java)) {
      result.set("selectLoadingUnitFragmentViewModelData", this.selectLoadingUnitFragmentViewModelData as Serializable)
    } else {
      throw UnsupportedOperationException(co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectLoadingUnitFragmentArgs {
      // Points the Bundle at this class's loader before any read, so the app's Parcelable data
      // class can be rebuilt when the Bundle is unparcelled.
      bundle.setClassLoader(SelectLoadingUnitFragmentArgs::class.java.classLoader)
      val __selectLoadingUnitFragmentViewModelData : co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData?
      if (bundle.containsKey("selectLoadingUnitFragmentViewModelData")) {
        if (Parcelable::class.java.isAssignableFrom(co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData::class.java) || Serializable::class.java.isAssignableFrom(co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData::class.java)) {
          // The nullable cast lets a stored null reach the check below, while a value of another
          // type under this key fails the cast with ClassCastException.
          __selectLoadingUnitFragmentViewModelData = bundle.get("selectLoadingUnitFragmentViewModelData") as co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData?
        } else {
          throw UnsupportedOperationException(co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null is an error here, not a default.
        if (__selectLoadingUnitFragmentViewModelData == null) {
          throw IllegalArgumentException("Argument \"selectLoadingUnitFragmentViewModelData\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a Bundle without the key, an empty one for example, cannot
        // produce args.
        throw IllegalArgumentException("Required argument \"selectLoadingUnitFragmentViewModelData\" is missing and does not have an android:defaultValue")
      }
      return SelectLoadingUnitFragmentArgs(__selectLoadingUnitFragmentViewModelData)
    }

    /**
     * Follows fromBundle's rules on the same key but skips the class loader step, so a handle
     * built by toSavedStateHandle reads back to args wrapping the same data.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectLoadingUnitFragmentArgs {
      val __selectLoadingUnitFragmentViewModelData : co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData?
      if (savedStateHandle.contains("selectLoadingUnitFragmentViewModelData")) {
        if (Parcelable::class.java.isAssignableFrom(co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData::class.java) || Serializable::class.java.isAssignableFrom(co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData::class.java)) {
          __selectLoadingUnitFragmentViewModelData = savedStateHandle.get<co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData?>("selectLoadingUnitFragmentViewModelData")
        } else {
          throw UnsupportedOperationException(co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectLoadingUnitFragmentViewModelData == null) {
          throw IllegalArgumentException("Argument \"selectLoadingUnitFragmentViewModelData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectLoadingUnitFragmentViewModelData\" is missing and does not have an android:defaultValue")
      }
      return SelectLoadingUnitFragmentArgs(__selectLoadingUnitFragmentViewModelData)
    }
  }
}
