package co.peldario.wms.ui.incoming

import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.data.network.model.reasons.ReasonCodeToProductAndBatch

/**
 * The reason codes given for received goods, accepted and rejected apart, each tied to a product,
 * batch (number, and id once saved) and order line.
 */
interface IncomingReasonHandler {
    val acceptedReasonCodesToProductAndBatch: ArrayList<ReasonCodeToProductAndBatch>
    val rejectedReasonCodesToProductAndBatch: ArrayList<ReasonCodeToProductAndBatch>

    /**
     * Adds the reasons given for batches of the product line. Reasons held for the same batch
     * numbers are replaced, those of its other batches are kept.
     */
    fun addReasons(
        product: Product,
        lineOrderId: String?,
        accepted: List<ReasonCodeToProductAndBatch>,
        rejected: List<ReasonCodeToProductAndBatch>
    ) {
        val batchNumbers = (accepted + rejected).map { it.batchNum }.toSet()
        listOf(acceptedReasonCodesToProductAndBatch, rejectedReasonCodesToProductAndBatch).forEach { list ->
            list.removeAll {
                it.productId == product.id && it.lineOrderId == lineOrderId && it.batchNum in batchNumbers
            }
        }
        acceptedReasonCodesToProductAndBatch.addAll(accepted)
        rejectedReasonCodesToProductAndBatch.addAll(rejected)
    }

    fun getAcceptedReasonCodesForBatch(batch: Batch, lineOrderId: String?): List<ReasonCode> =
        acceptedReasonCodesToProductAndBatch.forBatch(batch, lineOrderId).toReasonCodes()

    fun getRejectedReasonCodesForBatch(batch: Batch, lineOrderId: String?): List<ReasonCode> =
        rejectedReasonCodesToProductAndBatch.forBatch(batch, lineOrderId).toReasonCodes()

    fun getAcceptedReasonCodeToProductAndBatchForProduct(product: Product, lineOrderId: String?) =
        acceptedReasonCodesToProductAndBatch.filter { it.productId == product.id && it.lineOrderId == lineOrderId }

    fun getRejectedReasonCodeToProductAndBatchForProduct(product: Product, lineOrderId: String?) =
        rejectedReasonCodesToProductAndBatch.filter { it.productId == product.id && it.lineOrderId == lineOrderId }

    fun getAcceptedReasonCodesForProduct(product: Product, lineOrderId: String?): List<ReasonCode> =
        getAcceptedReasonCodeToProductAndBatchForProduct(product, lineOrderId).toReasonCodes()

    fun getRejectedReasonCodesForProduct(product: Product, lineOrderId: String?): List<ReasonCode> =
        getRejectedReasonCodeToProductAndBatchForProduct(product, lineOrderId).toReasonCodes()

    private fun List<ReasonCodeToProductAndBatch>.forBatch(batch: Batch, lineOrderId: String?) =
        filter { it.productId == batch.productId && it.batchNum == batch.number && it.lineOrderId == lineOrderId }

    /** One reason code per id, as the reason selector shows them. */
    private fun List<ReasonCodeToProductAndBatch>.toReasonCodes() =
        distinctBy { it.id }.map { ReasonCode(it.id, it.name, it.code, it.internalReason) }
}
