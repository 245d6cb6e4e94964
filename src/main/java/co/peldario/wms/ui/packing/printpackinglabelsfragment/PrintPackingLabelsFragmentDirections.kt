/*
 * Builds the navigation requests that leave the print-packing-labels screen for four destinations:
 * a printing dialog, a shipping-location selector, an auto-print dialog and a label preview. Each
 * destination has a private data class that implements NavDirections. That class pairs a fixed
 * action resource id with a getter that packs its constructor values into a new Bundle. Callers
 * can reach these classes only through the companion factory functions, which return the plain
 * NavDirections type. The Bundle is built when a navigation call reads `arguments`, so a type that
 * cannot be stored fails at that point rather than when the object is created.
 */
package co.peldario.wms.ui.packing.printpackinglabelsfragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.ui.audit.printersettings.PrinterSettingsFragmentViewModel
import co.peldario.wms.ui.printing.PrintingDialogFragment
import co.peldario.wms.ui.printing.autoprintdialog.AutoPrintDialogFileData
import co.peldario.wms.ui.printing.autoprintdialog.AutoPrintDialogViewModel
import co.peldario.wms.ui.selectors.selectshippinglocation.SelectShippingLocationFragment
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; it serves only as a namespace for
 * its companion factories.
 */
class PrintPackingLabelsFragmentDirections private constructor() {
  /**
   * Being a data class, two instances holding equal values compare equal and share a hash code.
   */
  private data class ActionPrintPackingLabelsFragmentToPrintingDialogFragment(
    val printDialogType: PrintingDialogFragment.PrintDialogType,
    val printDialogPrintLocation: PrintingDialogFragment.PrintDialogPrintLocation,
    val fileName: String,
    val fileExt: String,
    val labelAttachmentId: String,
    val packingBox: PackingBox
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_printPackingLabelsFragment_to_printingDialogFragment

    /**
     * A fresh Bundle is built on each read, so changes made to a returned Bundle do not affect
     * later reads.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Only the declared class is checked, not the runtime value. If a type implements both
        // interfaces, it is stored as Parcelable because that branch is tried first. A Kotlin
        // enum, which extends java.lang.Enum and is therefore Serializable, falls to the second
        // branch.
        if (Parcelable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogType::class.java)) {
          result.putParcelable("printDialogType", this.printDialogType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogType::class.java)) {
          result.putSerializable("printDialogType", this.printDialogType as Serializable)
        } else {
          // This is reached only when the declared type implements neither interface. The
          // exception surfaces when `arguments` is read during navigation, not when the directions
          // object is built.
          throw UnsupportedOperationException(PrintingDialogFragment.PrintDialogType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogPrintLocation::class.java)) {
          result.putParcelable("printDialogPrintLocation", this.printDialogPrintLocation as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogPrintLocation::class.java)) {
          result.putSerializable("printDialogPrintLocation", this.printDialogPrintLocation as
              Serializable)
        } else {
          throw
              UnsupportedOperationException(PrintingDialogFragment.PrintDialogPrintLocation::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The string keys are fixed literals, so renaming one here must be matched wherever the
        // receiving destination reads its Bundle.
        result.putString("fileName", this.fileName)
        result.putString("fileExt", this.fileExt)
        result.putString("labelAttachmentId", this.labelAttachmentId)
        // The same Parcelable-then-Serializable choice is applied to PackingBox, and the exception
        // is thrown only if PackingBox implements neither.
        if (Parcelable::class.java.isAssignableFrom(PackingBox::class.java)) {
          result.putParcelable("packingBox", this.packingBox as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PackingBox::class.java)) {
          result.putSerializable("packingBox", this.packingBox as Serializable)
        } else {
          throw UnsupportedOperationException(PackingBox::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This class carries the packing order id as a primitive int, alongside an optional note.
   */
  private data class ActionPrintPackingLabelsFragmentToSelectShippingLocationFragment(
    val selectShippingLocationFragmentCaller: SelectShippingLocationFragment.SelectShippingLocationFragmentCaller,
    val packingOrderId: Int,
    val salesOrderNote: String?
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_printPackingLabelsFragment_to_selectShippingLocationFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The caller value follows the same Parcelable-first, then Serializable, then exception
        // order used for the other object arguments.
        if (Parcelable::class.java.isAssignableFrom(SelectShippingLocationFragment.SelectShippingLocationFragmentCaller::class.java)) {
          result.putParcelable("selectShippingLocationFragmentCaller", this.selectShippingLocationFragmentCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectShippingLocationFragment.SelectShippingLocationFragmentCaller::class.java)) {
          result.putSerializable("selectShippingLocationFragmentCaller",
              this.selectShippingLocationFragmentCaller as Serializable)
        } else {
          throw UnsupportedOperationException(SelectShippingLocationFragment.SelectShippingLocationFragmentCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("packingOrderId", this.packingOrderId)
        // The note is nullable, so a null value is stored under the key as null rather than being
        // left out.
        result.putString("salesOrderNote", this.salesOrderNote)
        return result
      }
  }

  /**
   * The generated equals for a data class compares the array field by reference. Two instances
   * built from separate arrays with the same contents are therefore not equal.
   */
  private data class ActionPrintPackingLabelsFragmentToAutoPrintDialog(
    val autoPrintDialogCaller: AutoPrintDialogViewModel.AutoPrintDialogCaller,
    val defaultPrinter: PrinterSettingsFragmentViewModel.DefaultPrinters,
    val autoPrintDialogFileDataList: Array<AutoPrintDialogFileData>
  ) : NavDirections {
    override val actionId: Int = R.id.action_printPackingLabelsFragment_to_autoPrintDialog

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AutoPrintDialogViewModel.AutoPrintDialogCaller::class.java)) {
          result.putParcelable("autoPrintDialogCaller", this.autoPrintDialogCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AutoPrintDialogViewModel.AutoPrintDialogCaller::class.java)) {
          result.putSerializable("autoPrintDialogCaller", this.autoPrintDialogCaller as Serializable)
        } else {
          throw UnsupportedOperationException(AutoPrintDialogViewModel.AutoPrintDialogCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // For a defaultPrinter of a type that implements neither interface, the exception is
        // thrown only after the caller has already been added to the Bundle being built.
        if (Parcelable::class.java.isAssignableFrom(PrinterSettingsFragmentViewModel.DefaultPrinters::class.java)) {
          result.putParcelable("defaultPrinter", this.defaultPrinter as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrinterSettingsFragmentViewModel.DefaultPrinters::class.java)) {
          result.putSerializable("defaultPrinter", this.defaultPrinter as Serializable)
        } else {
          throw
              UnsupportedOperationException(PrinterSettingsFragmentViewModel.DefaultPrinters::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // No runtime type check is made here. Passing this array to putParcelableArray compiles
        // only when AutoPrintDialogFileData is a Parcelable subtype. The array is stored as given,
        // and an empty array is stored as empty.
        result.putParcelableArray("autoPrintDialogFileDataList", this.autoPrintDialogFileDataList)
        return result
      }
  }

  /**
   * This class holds only strings, so its Bundle getter has no failure path.
   */
  private data class ActionPrintPackingLabelsFragmentToPreviewPackingLabelFragment(
    val pdfUrl: String,
    val screenTitle: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_printPackingLabelsFragment_to_previewPackingLabelFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("pdfUrl", this.pdfUrl)
        result.putString("screenTitle", this.screenTitle)
        return result
      }
  }

  /**
   * Each factory forwards its arguments unchanged into the matching private class. The return type
   * is NavDirections, so callers depend only on actionId and arguments.
   */
  companion object {
    public fun actionPrintPackingLabelsFragmentToPrintingDialogFragment(printDialogType: PrintingDialogFragment.PrintDialogType,
        printDialogPrintLocation: PrintingDialogFragment.PrintDialogPrintLocation,
        fileName: String, fileExt: String, labelAttachmentId: String, packingBox: PackingBox):
        NavDirections = ActionPrintPackingLabelsFragmentToPrintingDialogFragment(printDialogType,
        printDialogPrintLocation, fileName, fileExt, labelAttachmentId, packingBox)

    /**
     * A null salesOrderNote is accepted here and passed through unchanged into the Bundle.
     */
    public
        fun actionPrintPackingLabelsFragmentToSelectShippingLocationFragment(selectShippingLocationFragmentCaller:
        SelectShippingLocationFragment.SelectShippingLocationFragmentCaller, packingOrderId: Int,
        salesOrderNote: String?): NavDirections =
        ActionPrintPackingLabelsFragmentToSelectShippingLocationFragment(selectShippingLocationFragmentCaller,
        packingOrderId, salesOrderNote)

    public fun actionPrintPackingLabelsFragmentToAutoPrintDialog(autoPrintDialogCaller: AutoPrintDialogViewModel.AutoPrintDialogCaller,
        defaultPrinter: PrinterSettingsFragmentViewModel.DefaultPrinters,
        autoPrintDialogFileDataList: Array<AutoPrintDialogFileData>): NavDirections =
        ActionPrintPackingLabelsFragmentToAutoPrintDialog(autoPrintDialogCaller, defaultPrinter,
        autoPrintDialogFileDataList)

    public fun actionPrintPackingLabelsFragmentToPreviewPackingLabelFragment(pdfUrl: String,
        screenTitle: String): NavDirections =
        ActionPrintPackingLabelsFragmentToPreviewPackingLabelFragment(pdfUrl, screenTitle)
  }
}
