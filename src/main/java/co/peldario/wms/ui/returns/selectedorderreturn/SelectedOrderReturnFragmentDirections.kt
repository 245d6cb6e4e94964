/*
 * Builds the navigation actions that leave the selected-order-return screen, each as a
 * NavDirections value that pairs an action resource id with a Bundle of arguments. Callers reach
 * them only through the companion factory functions, which wrap their parameters in one of three
 * private data classes; the navigation controller then reads actionId and arguments from the
 * returned value. Each arguments getter builds a new Bundle on every read, writing single objects
 * with putParcelable or putSerializable according to what their declared class implements, and
 * arrays with putParcelableArray. The Bundle keys are plain strings and must match the argument
 * names the destination reads.
 */
package co.peldario.wms.ui.returns.selectedorderreturn

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.data.network.model.reasons.ReasonCodeToProductAndBatch
import co.peldario.wms.data.network.model.salesorder.SalesOrderDispatchedDataBatch
import co.peldario.wms.ui.incoming.addbatchactivity.AddBatchFragment
import co.peldario.wms.ui.incoming.addbatchactivity.acceptedrejectedbatchfragment.AcceptedRejectedBatchesFragmentNew
import co.peldario.wms.ui.incoming.batcheslistactivity.BatchesListFragment
import co.peldario.wms.ui.printing.PrintingDialogFragment
import java.io.Serializable

/**
 * Holds no state; the private constructor blocks instantiation, so the companion functions are the
 * only entry point.
 */
class SelectedOrderReturnFragmentDirections private constructor() {
  /**
   * Carries nine arguments for the batches-list graph; batchList and allowedBatchesToQuantityAndId
   * may be null, while the attachment and reason-code arrays must be supplied, even if empty.
   */
  private data class ActionSelectedOrderReturnFragmentToBatchesListFragmentNavGraph(
    val batchesListFragmentCaller: BatchesListFragment.BatchesListFragmentCaller,
    val reasonsCaller: AcceptedRejectedBatchesFragmentNew.ReasonsCaller,
    val product: Product,
    val batchList: Array<Batch>?,
    val allowedBatchesToQuantityAndId: Array<SalesOrderDispatchedDataBatch>?,
    val acceptedAttachments: Array<AttachmentIncoming>,
    val rejectedAttachments: Array<AttachmentIncoming>,
    val acceptedReasonCodes: Array<ReasonCodeToProductAndBatch>,
    val rejectedReasonCodes: Array<ReasonCodeToProductAndBatch>,
  ) : NavDirections {
    /**
     * Read by the navigation controller to pick which action to perform; the id is looked up each
     * time the property is read.
     */
    override val actionId: Int get() =
        R.id.action_selectedOrderReturnFragment_to_batches_list_fragment_nav_graph

    /**
     * Nothing is cached, so every read serializes the current field values into a fresh Bundle.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // The check tests the declared class, not the runtime object, so the same branch is chosen
      // on every call; Parcelable wins when a class implements both interfaces.
      if (Parcelable::class.java.isAssignableFrom(BatchesListFragment.BatchesListFragmentCaller::class.java)) {
        result.putParcelable("batchesListFragmentCaller", this.batchesListFragmentCaller as
            Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(BatchesListFragment.BatchesListFragmentCaller::class.java)) {
        // Enum classes implement Serializable, so an enum caller type fails the Parcelable check
        // and is stored here.
        result.putSerializable("batchesListFragmentCaller", this.batchesListFragmentCaller as
            Serializable)
      }
      else {
        // This surfaces only when arguments is read, typically at navigation time, not when the
        // action object is created.
        throw UnsupportedOperationException(BatchesListFragment.BatchesListFragmentCaller::class.java.name
            +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java)) {
        result.putParcelable("reasonsCaller", this.reasonsCaller as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java)) {
        result.putSerializable("reasonsCaller", this.reasonsCaller as Serializable)
      }
      else {
        throw UnsupportedOperationException(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java.name
            +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Product goes through the same three-way choice; the key "product" is reused with the same
      // meaning by all three actions.
      if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
        result.putParcelable("product", this.product as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
        result.putSerializable("product", this.product as Serializable)
      }
      else {
        throw UnsupportedOperationException(Product::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // putParcelableArray accepts null, so a null batchList is stored as a null value under the
      // key and the receiver must tolerate its absence.
      result.putParcelableArray("batchList", this.batchList)
      result.putParcelableArray("allowedBatchesToQuantityAndId",
          this.allowedBatchesToQuantityAndId)
      // These four arrays are non-null by type, so the receiver always finds an array, possibly of
      // length zero.
      result.putParcelableArray("acceptedAttachments", this.acceptedAttachments)
      result.putParcelableArray("rejectedAttachments", this.rejectedAttachments)
      result.putParcelableArray("acceptedReasonCodes", this.acceptedReasonCodes)
      result.putParcelableArray("rejectedReasonCodes", this.rejectedReasonCodes)
      return result
    }
  }

  /**
   * Carries arguments for the add-batch graph; unlike the batches-list action it takes one
   * optional Batch, and its reason codes are plain ReasonCode values rather than
   * ReasonCodeToProductAndBatch.
   */
  private data class ActionSelectedOrderReturnFragmentToAddBatchFragmentNavGraph(
    val addBatchFragmentCaller: AddBatchFragment.AddBatchFragmentCaller,
    val reasonsCaller: AcceptedRejectedBatchesFragmentNew.ReasonsCaller,
    val product: Product,
    val batch: Batch?,
    val acceptedAttachments: Array<AttachmentIncoming>,
    val rejectedAttachments: Array<AttachmentIncoming>,
    val acceptedReasonCodes: Array<ReasonCode>,
    val rejectedReasonCodes: Array<ReasonCode>,
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_selectedOrderReturnFragment_to_add_batch_fragment_nav_graph

    override val arguments: Bundle get() {
      val result = Bundle()
      // Same rule as the other actions: the declared class of the caller type decides between
      // putParcelable and putSerializable, and neither option ends in an exception.
      if (Parcelable::class.java.isAssignableFrom(AddBatchFragment.AddBatchFragmentCaller::class.java)) {
        result.putParcelable("addBatchFragmentCaller", this.addBatchFragmentCaller as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(AddBatchFragment.AddBatchFragmentCaller::class.java)) {
        result.putSerializable("addBatchFragmentCaller", this.addBatchFragmentCaller as Serializable)
      }
      else {
        throw UnsupportedOperationException(AddBatchFragment.AddBatchFragmentCaller::class.java.name
            +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java)) {
        result.putParcelable("reasonsCaller", this.reasonsCaller as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java)) {
        result.putSerializable("reasonsCaller", this.reasonsCaller as Serializable)
      }
      else {
        throw UnsupportedOperationException(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java.name
            +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
        result.putParcelable("product", this.product as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
        result.putSerializable("product", this.product as Serializable)
      }
      else {
        throw UnsupportedOperationException(Product::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Batch values also pass through putParcelableArray in the batches-list action, which
      // accepts only Parcelable element types, so this check takes the Parcelable branch.
      if (Parcelable::class.java.isAssignableFrom(Batch::class.java)) {
        // The nullable cast keeps a null batch legal; putParcelable then stores null under "batch"
        // instead of failing.
        result.putParcelable("batch", this.batch as Parcelable?)
      }
      else if (Serializable::class.java.isAssignableFrom(Batch::class.java)) {
        result.putSerializable("batch", this.batch as Serializable?)
      }
      else {
        throw UnsupportedOperationException(Batch::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The four arrays are written last and are independent of the checks above, so their order
      // in the Bundle does not matter to the receiver.
      result.putParcelableArray("acceptedAttachments", this.acceptedAttachments)
      result.putParcelableArray("rejectedAttachments", this.rejectedAttachments)
      result.putParcelableArray("acceptedReasonCodes", this.acceptedReasonCodes)
      result.putParcelableArray("rejectedReasonCodes", this.rejectedReasonCodes)
      return result
    }
  }

  /**
   * Opens the printing dialog with only a dialog type, a print location and the product to print.
   */
  private data class ActionSelectedOrderReturnFragmentToPrintingDialogFragment(
    val printDialogType: PrintingDialogFragment.PrintDialogType,
    val printDialogPrintLocation: PrintingDialogFragment.PrintDialogPrintLocation,
    val product: Product,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_selectedOrderReturnFragment_to_printingDialogFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // Both dialog enums or classes follow the same Parcelable-first, Serializable-second rule;
      // if PrintDialogType is an enum, the Parcelable test is false and the Serializable test
      // true, so it is stored with putSerializable.
      if (Parcelable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogType::class.java)) {
        result.putParcelable("printDialogType", this.printDialogType as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogType::class.java)) {
        result.putSerializable("printDialogType", this.printDialogType as Serializable)
      }
      else {
        throw UnsupportedOperationException(PrintingDialogFragment.PrintDialogType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogPrintLocation::class.java)) {
        result.putParcelable("printDialogPrintLocation", this.printDialogPrintLocation as
            Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogPrintLocation::class.java)) {
        result.putSerializable("printDialogPrintLocation", this.printDialogPrintLocation as
            Serializable)
      }
      else {
        throw UnsupportedOperationException(PrintingDialogFragment.PrintDialogPrintLocation::class.java.name
            +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
        result.putParcelable("product", this.product as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
        result.putSerializable("product", this.product as Serializable)
      }
      else {
        // Reached only when Product implements neither interface.
        throw UnsupportedOperationException(Product::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Each factory returns the NavDirections interface, so callers never see or depend on the
   * private data classes.
   */
  companion object {
    /**
     * Arguments are passed through in declaration order without copying or validation; a null
     * batchList or allowedBatchesToQuantityAndId is kept as null.
     */
    public fun actionSelectedOrderReturnFragmentToBatchesListFragmentNavGraph(batchesListFragmentCaller: BatchesListFragment.BatchesListFragmentCaller, reasonsCaller: AcceptedRejectedBatchesFragmentNew.ReasonsCaller, product: Product, batchList: Array<Batch>?, allowedBatchesToQuantityAndId: Array<SalesOrderDispatchedDataBatch>?, acceptedAttachments: Array<AttachmentIncoming>, rejectedAttachments: Array<AttachmentIncoming>, acceptedReasonCodes: Array<ReasonCodeToProductAndBatch>, rejectedReasonCodes: Array<ReasonCodeToProductAndBatch>): NavDirections = ActionSelectedOrderReturnFragmentToBatchesListFragmentNavGraph(batchesListFragmentCaller, reasonsCaller, product, batchList, allowedBatchesToQuantityAndId, acceptedAttachments, rejectedAttachments, acceptedReasonCodes, rejectedReasonCodes)

    /**
     * A null batch is accepted here and ends up as a null "batch" entry in the Bundle.
     */
    public fun actionSelectedOrderReturnFragmentToAddBatchFragmentNavGraph(addBatchFragmentCaller: AddBatchFragment.AddBatchFragmentCaller, reasonsCaller: AcceptedRejectedBatchesFragmentNew.ReasonsCaller, product: Product, batch: Batch?, acceptedAttachments: Array<AttachmentIncoming>, rejectedAttachments: Array<AttachmentIncoming>, acceptedReasonCodes: Array<ReasonCode>, rejectedReasonCodes: Array<ReasonCode>): NavDirections =
        ActionSelectedOrderReturnFragmentToAddBatchFragmentNavGraph(addBatchFragmentCaller,
        reasonsCaller, product, batch, acceptedAttachments, rejectedAttachments,
        acceptedReasonCodes, rejectedReasonCodes)

    /**
     * Takes exactly the three values the printing action needs and passes them through unchanged.
     */
    public fun actionSelectedOrderReturnFragmentToPrintingDialogFragment(printDialogType: PrintingDialogFragment.PrintDialogType, printDialogPrintLocation: PrintingDialogFragment.PrintDialogPrintLocation, product: Product): NavDirections = ActionSelectedOrderReturnFragmentToPrintingDialogFragment(printDialogType, printDialogPrintLocation, product)
  }
}
