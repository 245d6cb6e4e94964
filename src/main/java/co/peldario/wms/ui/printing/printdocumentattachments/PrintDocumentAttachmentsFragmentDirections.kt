/*
 * Builds the two navigation actions that leave the print-document-attachments screen, one to the
 * printing dialog and one to the auto-print dialog. Callers use the companion factories, which
 * wrap their arguments in private NavDirections data classes. The navigation controller then reads
 * actionId and arguments. Each read of arguments packs the fields into a Bundle under fixed string
 * keys, which the destination must read back under the same names.
 */
package co.peldario.wms.ui.printing.printdocumentattachments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.ui.audit.printersettings.PrinterSettingsFragmentViewModel.DefaultPrinters
import co.peldario.wms.ui.printing.PrintingDialogFragment.PrintDialogPrintLocation
import co.peldario.wms.ui.printing.PrintingDialogFragment.PrintDialogType
import co.peldario.wms.ui.printing.autoprintdialog.AutoPrintDialogFileData
import java.io.Serializable

/**
 * The constructor is private, so no instance is ever made and only the companion functions are
 * called.
 */
class PrintDocumentAttachmentsFragmentDirections private constructor() {
  private data class ActionPrintDocumentAttachmentsFragmentToPrintingDialogFragment(
    val printDialogType: PrintDialogType,
    val printDialogPrintLocation: PrintDialogPrintLocation,
    val fileName: String,
    val fileExt: String,
    val labelAttachmentId: String
  ) : NavDirections {
    /**
     * This is the resource ID of the navigation action that these directions trigger.
     */
    override val actionId: Int get() =
        R.id.action_printDocumentAttachmentsFragment_to_printingDialogFragment

    /**
     * Because this is a getter with no backing field, every read builds a new Bundle and nothing
     * is cached between calls.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // The check runs on the declared class at run time, and Parcelable is tried before
      // Serializable. An enum passes the Serializable branch because java.lang.Enum implements
      // Serializable. A class with neither interface makes this getter throw instead of returning
      // a Bundle.
      if (Parcelable::class.java.isAssignableFrom(PrintDialogType::class.java)) {
        result.putParcelable("printDialogType", this.printDialogType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PrintDialogType::class.java)) {
        result.putSerializable("printDialogType", this.printDialogType as Serializable)
      } else {
        throw UnsupportedOperationException(PrintDialogType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The location is stored the same way as the dialog type, with its own key and its own
      // failure message.
      if (Parcelable::class.java.isAssignableFrom(PrintDialogPrintLocation::class.java)) {
        result.putParcelable("printDialogPrintLocation", this.printDialogPrintLocation as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PrintDialogPrintLocation::class.java)) {
        result.putSerializable("printDialogPrintLocation", this.printDialogPrintLocation as
            Serializable)
      } else {
        throw UnsupportedOperationException(PrintDialogPrintLocation::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The three strings are stored as given, so an empty file name or ID reaches the dialog
      // unchanged.
      result.putString("fileName", this.fileName)
      result.putString("fileExt", this.fileExt)
      result.putString("labelAttachmentId", this.labelAttachmentId)
      return result
    }
  }

  private data class ActionPrintDocumentAttachmentsFragmentToAutoPrintDialog(
    val defaultPrinter: DefaultPrinters,
    val autoPrintDialogFileDataList: Array<AutoPrintDialogFileData>
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_printDocumentAttachmentsFragment_to_autoPrintDialog

    /**
     * The default printer goes through the same Parcelable, then Serializable, then throw
     * selection used by the printing-dialog action.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(DefaultPrinters::class.java)) {
        result.putParcelable("defaultPrinter", this.defaultPrinter as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DefaultPrinters::class.java)) {
        result.putSerializable("defaultPrinter", this.defaultPrinter as Serializable)
      } else {
        throw UnsupportedOperationException(DefaultPrinters::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // putParcelableArray only accepts an array of Parcelable, so this line compiles only while
      // AutoPrintDialogFileData implements Parcelable.
      result.putParcelableArray("autoPrintDialogFileDataList", this.autoPrintDialogFileDataList)
      return result
    }
  }

  /**
   * Each factory returns the NavDirections interface, so callers never depend on the private
   * classes behind it.
   */
  companion object {
    fun actionPrintDocumentAttachmentsFragmentToPrintingDialogFragment(
      printDialogType: PrintDialogType,
      printDialogPrintLocation: PrintDialogPrintLocation,
      fileName: String,
      fileExt: String,
      labelAttachmentId: String
    ): NavDirections =
        ActionPrintDocumentAttachmentsFragmentToPrintingDialogFragment(printDialogType,
        printDialogPrintLocation, fileName, fileExt, labelAttachmentId)

    fun actionPrintDocumentAttachmentsFragmentToAutoPrintDialog(
      defaultPrinter: DefaultPrinters,
      autoPrintDialogFileDataList: Array<AutoPrintDialogFileData>
    ): NavDirections =
        ActionPrintDocumentAttachmentsFragmentToAutoPrintDialog(defaultPrinter,
        autoPrintDialogFileDataList)
  }
}
