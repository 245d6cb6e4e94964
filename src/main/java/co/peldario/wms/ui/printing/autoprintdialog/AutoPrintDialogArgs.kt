/*
 * Holds the two arguments of the auto-print dialog, a default printer and an array of file data,
 * and converts them to and from a Bundle or a SavedStateHandle under the keys "defaultPrinter" and
 * "autoPrintDialogFileDataList". Writers and readers must use the same keys. Both readers throw
 * IllegalArgumentException when a key is absent or maps to null. The printer value is handled as
 * Parcelable first, then as Serializable, which covers enums, and any other type throws
 * UnsupportedOperationException.
 */
package co.peldario.wms.ui.printing.autoprintdialog

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.peldario.wms.ui.audit.printersettings.PrinterSettingsFragmentViewModel
import java.io.Serializable

/**
 * Because this is a data class with an array property, equals and hashCode compare the array by
 * reference, so two instances holding equal-content arrays differ unless they share the same array
 * object.
 */
data class AutoPrintDialogArgs(
  val defaultPrinter: PrinterSettingsFragmentViewModel.DefaultPrinters,
  val autoPrintDialogFileDataList: Array<AutoPrintDialogFileData>
) : NavArgs {
  
  /**
   * The casts below are guarded by the isAssignableFrom checks, so only the branch matching the
   * printer type's real supertype ever runs.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(PrinterSettingsFragmentViewModel.DefaultPrinters::class.java)) {
      result.putParcelable("defaultPrinter", this.defaultPrinter as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PrinterSettingsFragmentViewModel.DefaultPrinters::class.java)) {
      result.putSerializable("defaultPrinter", this.defaultPrinter as Serializable)
    } else {
      throw UnsupportedOperationException(PrinterSettingsFragmentViewModel.DefaultPrinters::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The array is stored as it is, and an empty array is kept and read back as empty rather than
    // as missing.
    result.putParcelableArray("autoPrintDialogFileDataList", this.autoPrintDialogFileDataList)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PrinterSettingsFragmentViewModel.DefaultPrinters::class.java)) {
      result.set("defaultPrinter", this.defaultPrinter as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PrinterSettingsFragmentViewModel.DefaultPrinters::class.java)) {
      result.set("defaultPrinter", this.defaultPrinter as Serializable)
    } else {
      throw UnsupportedOperationException(PrinterSettingsFragmentViewModel.DefaultPrinters::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The array goes into the handle unchanged, and fromSavedStateHandle reads it back under this
    // same key.
    result.set("autoPrintDialogFileDataList", this.autoPrintDialogFileDataList)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AutoPrintDialogArgs {
      // Setting the app's class loader lets the bundle unmarshal the app's own Parcelable or
      // Serializable classes, which may otherwise fail with ClassNotFoundException.
      bundle.classLoader = AutoPrintDialogArgs::class.java.classLoader
      val __defaultPrinter : PrinterSettingsFragmentViewModel.DefaultPrinters?
      if (bundle.containsKey("defaultPrinter")) {
        if (Parcelable::class.java.isAssignableFrom(PrinterSettingsFragmentViewModel.DefaultPrinters::class.java) ||
            Serializable::class.java.isAssignableFrom(PrinterSettingsFragmentViewModel.DefaultPrinters::class.java)) {
          // A stored value of some other type fails this cast with ClassCastException instead of
          // reaching the null check.
          __defaultPrinter = bundle.get("defaultPrinter") as PrinterSettingsFragmentViewModel.DefaultPrinters?
        } else {
          throw UnsupportedOperationException(PrinterSettingsFragmentViewModel.DefaultPrinters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, giving
        // two different error messages.
        if (__defaultPrinter == null) {
          throw IllegalArgumentException("Argument \"defaultPrinter\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"defaultPrinter\" is missing and does not have an android:defaultValue")
      }
      val __autoPrintDialogFileDataList : Array<AutoPrintDialogFileData>?
      if (bundle.containsKey("autoPrintDialogFileDataList")) {
        // getParcelableArray returns an array whose runtime element type is Parcelable, so it
        // cannot be cast to Array<AutoPrintDialogFileData> as a whole. Each element is cast and a
        // new typed array is built, and an element of another type throws ClassCastException.
        __autoPrintDialogFileDataList = bundle.getParcelableArray("autoPrintDialogFileDataList")?.map{ it as AutoPrintDialogFileData }?.toTypedArray()
        if (__autoPrintDialogFileDataList == null) {
          throw IllegalArgumentException("Argument \"autoPrintDialogFileDataList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"autoPrintDialogFileDataList\" is missing and does not have an android:defaultValue")
      }
      return AutoPrintDialogArgs(__defaultPrinter, __autoPrintDialogFileDataList)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AutoPrintDialogArgs {
      val __defaultPrinter : PrinterSettingsFragmentViewModel.DefaultPrinters?
      if (savedStateHandle.contains("defaultPrinter")) {
        if (Parcelable::class.java.isAssignableFrom(PrinterSettingsFragmentViewModel.DefaultPrinters::class.java) ||
            Serializable::class.java.isAssignableFrom(PrinterSettingsFragmentViewModel.DefaultPrinters::class.java)) {
          // No class loader is set here because the handle returns the stored object rather than
          // unmarshalling a bundle.
          __defaultPrinter = savedStateHandle.get<PrinterSettingsFragmentViewModel.DefaultPrinters?>("defaultPrinter")
        } else {
          throw UnsupportedOperationException(PrinterSettingsFragmentViewModel.DefaultPrinters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__defaultPrinter == null) {
          throw IllegalArgumentException("Argument \"defaultPrinter\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"defaultPrinter\" is missing and does not have an android:defaultValue")
      }
      val __autoPrintDialogFileDataList : Array<AutoPrintDialogFileData>?
      if (savedStateHandle.contains("autoPrintDialogFileDataList")) {
        // Same element-by-element cast as in fromBundle, so an array that only holds
        // AutoPrintDialogFileData elements comes back typed correctly.
        __autoPrintDialogFileDataList = savedStateHandle.get<Array<Parcelable>>("autoPrintDialogFileDataList")?.map{ it as AutoPrintDialogFileData }?.toTypedArray()
        if (__autoPrintDialogFileDataList == null) {
          throw IllegalArgumentException("Argument \"autoPrintDialogFileDataList\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"autoPrintDialogFileDataList\" is missing and does not have an android:defaultValue")
      }
      return AutoPrintDialogArgs(__defaultPrinter, __autoPrintDialogFileDataList)
    }
  }
}
