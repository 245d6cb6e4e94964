/*
 * Navigation directions out of the packing accepted screen. Each private data class holds one
 * action's arguments and builds a fresh Bundle every time arguments is read. Callers reach these
 * classes only through the companion factories, which return them typed as NavDirections. For each
 * custom-typed value the getter checks the class at run time: a Parcelable goes in with
 * putParcelable, otherwise a Serializable goes in with putSerializable, and a type that is neither
 * throws UnsupportedOperationException when the Bundle is built, not when the direction is
 * created.
 */
package co.peldario.wms.ui.packing.packingacceptedfragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Attachment
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragment
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragmentData
import co.peldario.wms.ui.printing.PrintingDialogFragment
import co.peldario.wms.ui.printing.printdocumentattachments.PrintDocumentAttachmentsFragment
import co.peldario.wms.ui.selectors.attachment.AttachmentFragment
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class PackingAcceptedFragmentDirections private constructor() {
  /**
   * Action to the attachment picker, carrying the caller value, the packing id and the box id.
   */
  private data class ActionPackingAcceptedFragmentToAttachmentFragment(
    val attachmentFragmentCaller: AttachmentFragment.AttachmentFragmentCaller,
    val packingId: Int,
    val packingBoxId: Int
  ) : NavDirections {
    /**
     * Action id that the navigation controller resolves against its graph.
     */
    override val actionId: Int = R.id.action_packingAcceptedFragment_to_attachmentFragment

    override val arguments: Bundle
      /**
       * Each cast below runs only after its run-time type check, so the cast warning is suppressed
       * for the whole getter.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is tried first, so a type that is both is stored as Parcelable. Enums
        // implement Serializable, so an enum that is not Parcelable takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(AttachmentFragment.AttachmentFragmentCaller::class.java)) {
          result.putParcelable("attachmentFragmentCaller", this.attachmentFragmentCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AttachmentFragment.AttachmentFragmentCaller::class.java)) {
          result.putSerializable("attachmentFragmentCaller", this.attachmentFragmentCaller as Serializable)
        } else {
          // Reached only for a type that is neither. The error appears when arguments is read, at
          // navigation time.
          throw UnsupportedOperationException(AttachmentFragment.AttachmentFragmentCaller::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Each key is the argument's name, so renaming a key changes which Bundle entry carries
        // the value.
        result.putInt("packingId", this.packingId)
        result.putInt("packingBoxId", this.packingBoxId)
        return result
      }
  }

  /**
   * Action to the label-printing graph with the caller value and an array of label data. As a data
   * class with an array property, its equals compares that array by reference, not by content.
   */
  private data class ActionPackingAcceptedFragmentToPackingPrintLabelsNavGraph(
    val printPackingLabelsFragmentCaller: PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller,
    val printPackingLabelsFragmentDataLst: Array<PrintPackingLabelsFragmentData>
  ) : NavDirections {
    /**
     * Targets a nested graph rather than a single fragment.
     */
    override val actionId: Int = R.id.action_packingAcceptedFragment_to_packing_print_labels_nav_graph

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller::class.java)) {
          // The caller value is checked the same way as in the attachment action.
          result.putParcelable("printPackingLabelsFragmentCaller", this.printPackingLabelsFragmentCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller::class.java)) {
          result.putSerializable("printPackingLabelsFragmentCaller", this.printPackingLabelsFragmentCaller as Serializable)
        } else {
          throw UnsupportedOperationException(PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putParcelableArray only accepts Parcelable elements, so PrintPackingLabelsFragmentData
        // must be Parcelable. The array is stored as given, without a check.
        result.putParcelableArray("printPackingLabelsFragmentDataLst", this.printPackingLabelsFragmentDataLst)
        return result
      }
  }

  /**
   * Action to the document-printing graph with the attachments, the caller value, the packing id
   * and an optional fulfillment order.
   */
  private data class ActionPackingAcceptedFragmentToPrintDocumentAttachmentsNavGraph(
    val attachments: Array<Attachment>,
    val printDocumentCaller: PrintDocumentAttachmentsFragment.PrintDocumentsCaller,
    val packingId: Int,
    val fulfillmentOrder: FulfillmentOrder?
  ) : NavDirections {
    override val actionId: Int = R.id.action_packingAcceptedFragment_to_print_document_attachments_nav_graph

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Attachment must be Parcelable for putParcelableArray to accept this array.
        result.putParcelableArray("attachments", this.attachments)
        if (Parcelable::class.java.isAssignableFrom(PrintDocumentAttachmentsFragment.PrintDocumentsCaller::class.java)) {
          result.putParcelable("printDocumentCaller", this.printDocumentCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintDocumentAttachmentsFragment.PrintDocumentsCaller::class.java)) {
          result.putSerializable("printDocumentCaller", this.printDocumentCaller as Serializable)
        } else {
          throw UnsupportedOperationException(PrintDocumentAttachmentsFragment.PrintDocumentsCaller::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("packingId", this.packingId)
        // The check looks at the class, not the value, so a null order passes it and is stored as
        // a null entry under its key.
        if (Parcelable::class.java.isAssignableFrom(FulfillmentOrder::class.java)) {
          result.putParcelable("fulfillmentOrder", this.fulfillmentOrder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FulfillmentOrder::class.java)) {
          result.putSerializable("fulfillmentOrder", this.fulfillmentOrder as Serializable?)
        } else {
          throw UnsupportedOperationException(FulfillmentOrder::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Action to the printing dialog with its type, its print location and the file name, extension
   * and attachment id of the label.
   */
  private data class ActionPackingAcceptedFragmentToPrintingDialogFragment(
    val printDialogType: PrintingDialogFragment.PrintDialogType,
    val printDialogPrintLocation: PrintingDialogFragment.PrintDialogPrintLocation,
    val fileName: String,
    val fileExt: String,
    val labelAttachmentId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_packingAcceptedFragment_to_printingDialogFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogType::class.java)) {
          result.putParcelable("printDialogType", this.printDialogType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogType::class.java)) {
          result.putSerializable("printDialogType", this.printDialogType as Serializable)
        } else {
          throw UnsupportedOperationException(PrintingDialogFragment.PrintDialogType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Each enum-like argument goes through its own check, so either one can be the one that
        // throws.
        if (Parcelable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogPrintLocation::class.java)) {
          result.putParcelable("printDialogPrintLocation", this.printDialogPrintLocation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogPrintLocation::class.java)) {
          result.putSerializable("printDialogPrintLocation", this.printDialogPrintLocation as Serializable)
        } else {
          throw UnsupportedOperationException(PrintingDialogFragment.PrintDialogPrintLocation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The three strings are non-null here, so each of these keys always holds a value.
        result.putString("fileName", this.fileName)
        result.putString("fileExt", this.fileExt)
        result.putString("labelAttachmentId", this.labelAttachmentId)
        return result
      }
  }

  /**
   * Factories for the fragment to call; each wraps its arguments in the matching private class.
   */
  companion object {
    public fun actionPackingAcceptedFragmentToAttachmentFragment(attachmentFragmentCaller:
        AttachmentFragment.AttachmentFragmentCaller, packingId: Int, packingBoxId: Int): NavDirections =
        ActionPackingAcceptedFragmentToAttachmentFragment(attachmentFragmentCaller, packingId, packingBoxId)

    public fun actionPackingAcceptedFragmentToPackingPrintLabelsNavGraph(printPackingLabelsFragmentCaller:
        PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller,
        printPackingLabelsFragmentDataLst: Array<PrintPackingLabelsFragmentData>): NavDirections =
        ActionPackingAcceptedFragmentToPackingPrintLabelsNavGraph(printPackingLabelsFragmentCaller,
        printPackingLabelsFragmentDataLst)

    /**
     * fulfillmentOrder defaults to null, which the Bundle then carries as a null entry.
     */
    public fun actionPackingAcceptedFragmentToPrintDocumentAttachmentsNavGraph(attachments: Array<Attachment>,
        printDocumentCaller: PrintDocumentAttachmentsFragment.PrintDocumentsCaller, packingId: Int,
        fulfillmentOrder: FulfillmentOrder? = null): NavDirections =
        ActionPackingAcceptedFragmentToPrintDocumentAttachmentsNavGraph(attachments, printDocumentCaller,
        packingId, fulfillmentOrder)

    public fun actionPackingAcceptedFragmentToPrintingDialogFragment(printDialogType:
        PrintingDialogFragment.PrintDialogType, printDialogPrintLocation:
        PrintingDialogFragment.PrintDialogPrintLocation, fileName: String, fileExt: String,
        labelAttachmentId: String): NavDirections =
        ActionPackingAcceptedFragmentToPrintingDialogFragment(printDialogType, printDialogPrintLocation,
        fileName, fileExt, labelAttachmentId)
  }
}
