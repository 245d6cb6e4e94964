/*
 * Turns each move out of the multiple-packing screen into a NavDirections value that pairs a
 * navigation action id with a Bundle of arguments. Callers use only the companion factories; each
 * factory wraps its parameters in a private data class, and that class builds the Bundle when
 * Navigation reads its arguments. Typed objects are stored as Parcelable or Serializable,
 * depending on what their declared class implements. The Bundle key strings must match the
 * argument names the receiving destination reads.
 */
package co.peldario.wms.ui.packing.batchpackingfragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Attachment
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.PackingItemBatch
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragmentData
import co.peldario.wms.ui.printing.printdocumentattachments.PrintDocumentAttachmentsFragment.PrintDocumentsCaller
import co.peldario.wms.ui.selectors.selectproductfragment.ProductsSerials
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated, and the nested action classes
 * are private too. Callers therefore see only the NavDirections values returned by the companion
 * functions.
 */
class BatchPackingFragmentDirections private constructor() {
    /**
     * Carries an integer caller code and the product serials to the product selector.
     */
    private data class ActionMultiplePackingFragmentToSelectProductFragment(
        val selectProductFragmentCaller: Int,
        val productsSerials: Array<ProductsSerials>
    ) : NavDirections {
        override val actionId: Int = R.id.action_multiplePackingFragment_to_selectProductFragment

        /**
         * A getter rather than a stored value, so each read builds a new Bundle from the current
         * fields.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("selectProductFragmentCaller", this.selectProductFragmentCaller)
                // putParcelableArray takes an array of Parcelable, so this call compiles only
                // because ProductsSerials is Parcelable. The array reference is stored, not copied
                // element by element.
                result.putParcelableArray("productsSerials", this.productsSerials)
                return result
            }
    }

    /**
     * Carries the state the wrapping selector needs: the packing, its sequence number, the batch
     * being packed, how many units to add, and the wrapping options with an optional preselected
     * one.
     */
    private data class ActionMultiplePackingFragmentToSelectWrappingFragment(
        val defaultWrapping: String?,
        val packingId: Int,
        val packingSequenceNumber: String,
        val packingItemBatch: PackingItemBatch,
        val quantityToAdd: Int,
        val defaultWrappings: Array<co.peldario.wms.ui.packing.selectwrappingfragment.DefaultWrapping>
    ) : NavDirections {
        override val actionId: Int = R.id.action_multiplePackingFragment_to_selectWrappingFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // defaultWrapping may be null. The key is still written, holding a null value, so
                // the destination finds the key present either way.
                result.putString("defaultWrapping", this.defaultWrapping)
                result.putInt("packingId", this.packingId)
                result.putString("packingSequenceNumber", this.packingSequenceNumber)
                // The test is on the declared class PackingItemBatch, not on the runtime object.
                // The same branch is therefore taken on every call. If the class implements both
                // interfaces, this Parcelable branch wins because it is checked first.
                if (Parcelable::class.java.isAssignableFrom(PackingItemBatch::class.java)) {
                    result.putParcelable("packingItemBatch",
                            this.packingItemBatch as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PackingItemBatch::class.java)) {
                    result.putSerializable("packingItemBatch",
                            this.packingItemBatch as Serializable)
                } else {
                    // Reached only if PackingItemBatch implements neither interface. The exception
                    // then surfaces when the arguments are read, not when the action is created.
                    throw UnsupportedOperationException(PackingItemBatch::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putInt("quantityToAdd", this.quantityToAdd)
                // The wrapping options go in as a Parcelable array under their own key, next to
                // the single defaultWrapping string above.
                result.putParcelableArray("defaultWrappings", this.defaultWrappings)
                return result
            }
    }

    /**
     * Sends one product plus the packing ids it concerns to the lot/batch selector.
     */
    private data class ActionMultiplePackingFragmentToSelectLotBatchFragment(
        val product: Product,
        val packingIdList: IntArray
    ) : NavDirections {
        override val actionId: Int = R.id.action_multiplePackingFragment_to_selectLotBatchFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Product follows the same declared-type check as the other typed arguments. A
                // class that is neither Parcelable nor Serializable throws at the else branch
                // below.
                if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                    result.putParcelable("product", this.product as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
                    result.putSerializable("product", this.product as Serializable)
                } else {
                    throw UnsupportedOperationException(Product::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The id array is stored as given. For example, intArrayOf(12, 15) is read back by
                // the destination under "packingIdList" as those two ints.
                result.putIntArray("packingIdList", this.packingIdList)
                return result
            }
    }

    /**
     * Targets a nested graph rather than a single fragment. Both values are plain ints, so no type
     * checks are needed here.
     */
    private data class ActionMultiplePackingFragmentToPackingNavGraph(
        val packingAcceptedCaller: Int,
        val packingId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_multiplePackingFragment_to_packing_nav_graph

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The caller code lets the destination tell which screen opened it. The int alone
                // carries no meaning beyond what the receiver maps it to.
                result.putInt("packingAcceptedCaller", this.packingAcceptedCaller)
                result.putInt("packingId", this.packingId)
                return result
            }
    }

    /**
     * Opens the label-printing graph with a caller marker and one data entry per label set.
     */
    private data class ActionMultiplePackingFragmentToPackingPrintLabelsNavGraph(
        val printPackingLabelsFragmentCaller: PrintPackingLabelsFragmentCaller,
        val printPackingLabelsFragmentDataLst: Array<PrintPackingLabelsFragmentData>
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_multiplePackingFragment_to_packing_print_labels_nav_graph

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // An enum caller type is Serializable through java.lang.Enum. So if
                // PrintPackingLabelsFragmentCaller is an enum that is not Parcelable, it takes the
                // putSerializable branch.
                if (Parcelable::class.java.isAssignableFrom(PrintPackingLabelsFragmentCaller::class.java)) {
                    result.putParcelable("printPackingLabelsFragmentCaller", this.printPackingLabelsFragmentCaller as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PrintPackingLabelsFragmentCaller::class.java)) {
                    result.putSerializable("printPackingLabelsFragmentCaller", this.printPackingLabelsFragmentCaller as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(PrintPackingLabelsFragmentCaller::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key spelling "printPackingLabelsFragmentDataLst" must stay identical to the
                // argument name the print-labels graph declares.
                result.putParcelableArray("printPackingLabelsFragmentDataLst", this.printPackingLabelsFragmentDataLst)
                return result
            }
    }

    /**
     * fulfillmentOrder defaults to null, so a caller can omit it and the action still builds.
     */
    private data class ActionMultiplePackingFragmentToPrintDocumentAttachmentsNavGraph(
        val attachments: Array<Attachment>,
        val printDocumentCaller: PrintDocumentsCaller,
        val packingId: Int,
        val fulfillmentOrder: FulfillmentOrder? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_multiplePackingFragment_to_print_document_attachments_nav_graph

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Attachments are written first; key order in a Bundle has no effect on lookup.
                result.putParcelableArray("attachments", this.attachments)
                if (Parcelable::class.java.isAssignableFrom(PrintDocumentsCaller::class.java)) {
                    result.putParcelable("printDocumentCaller", this.printDocumentCaller as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PrintDocumentsCaller::class.java)) {
                    result.putSerializable("printDocumentCaller", this.printDocumentCaller as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(PrintDocumentsCaller::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putInt("packingId", this.packingId)
                // The cast to Parcelable? lets a null fulfillmentOrder pass. The key is then
                // stored with a null value.
                if (Parcelable::class.java.isAssignableFrom(FulfillmentOrder::class.java)) {
                    result.putParcelable("fulfillmentOrder", this.fulfillmentOrder as
                            Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FulfillmentOrder::class.java)) {
                    // Unlike the other typed arguments, there is no else branch here. If
                    // FulfillmentOrder were neither Parcelable nor Serializable, the key would be
                    // left out instead of raising an exception.
                    result.putSerializable("fulfillmentOrder", this.fulfillmentOrder as
                            Serializable?)
                }
                return result
            }
    }

    /**
     * Each factory returns the NavDirections interface, so the concrete action classes stay
     * hidden. A caller typically passes the result to NavController.navigate.
     */
    companion object {
        fun actionMultiplePackingFragmentToSelectProductFragment(selectProductFragmentCaller: Int,
                productsSerials: Array<ProductsSerials>): NavDirections =
                ActionMultiplePackingFragmentToSelectProductFragment(selectProductFragmentCaller,
                productsSerials)

        /**
         * Named arguments map each parameter onto the field of the same name, which guards against
         * swapping packingId and quantityToAdd, since both are Int.
         */
        fun actionMultiplePackingFragmentToSelectWrappingFragment(defaultWrapping: String?,
                packingId: Int, packingSequenceNumber: String, packingItemBatch: PackingItemBatch,
                quantityToAdd: Int,
                defaultWrappings: Array<co.peldario.wms.ui.packing.selectwrappingfragment.DefaultWrapping>):
                NavDirections =
                ActionMultiplePackingFragmentToSelectWrappingFragment(
                        defaultWrapping = defaultWrapping, packingId = packingId,
                        packingSequenceNumber = packingSequenceNumber, packingItemBatch =
                        packingItemBatch, quantityToAdd = quantityToAdd, defaultWrappings =
                        defaultWrappings)

        fun actionMultiplePackingFragmentToSelectLotBatchFragment(product: Product,
                packingIdList: IntArray): NavDirections =
                ActionMultiplePackingFragmentToSelectLotBatchFragment(product, packingIdList)

        fun actionMultiplePackingFragmentToPackingNavGraph(packingAcceptedCaller: Int,
                packingId: Int): NavDirections =
                ActionMultiplePackingFragmentToPackingNavGraph(packingAcceptedCaller, packingId)

        /**
         * Forwards both values in order to the label-printing action without any checks.
         */
        fun actionMultiplePackingFragmentToPackingPrintLabelsNavGraph(printPackingLabelsFragmentCaller:
                PrintPackingLabelsFragmentCaller,
                printPackingLabelsFragmentDataLst: Array<PrintPackingLabelsFragmentData>):
                NavDirections =
                ActionMultiplePackingFragmentToPackingPrintLabelsNavGraph(printPackingLabelsFragmentCaller,
                printPackingLabelsFragmentDataLst)

        /**
         * The default null for fulfillmentOrder is repeated here, so Kotlin callers can skip that
         * parameter.
         */
        fun actionMultiplePackingFragmentToPrintDocumentAttachmentsNavGraph(attachments: Array<Attachment>,
                printDocumentCaller: PrintDocumentsCaller, packingId: Int,
                fulfillmentOrder: FulfillmentOrder? = null): NavDirections =
                ActionMultiplePackingFragmentToPrintDocumentAttachmentsNavGraph(attachments,
                printDocumentCaller, packingId, fulfillmentOrder)
    }
}
