package co.peldario.wms.ui.incoming

import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.Product

/** A product on one line of an order (lineOrderId null when the order has no lines). */
data class ProductToLineOrderId(val product: Product, val lineOrderId: String?)

/** The batches received for a product on one order line. */
data class ProductToBatchListToLineOrderId(
    val product: Product,
    val batchList: List<Batch>,
    val lineOrderId: String?
)

/** One batch of a product received in the loading unit whose line item number is given. */
data class ProductToLineOrderIdToLineItemNumberToBatch(
    val product: Product,
    val lineOrderId: String?,
    val lineItemNumber: String?,
    val batch: Batch
)
