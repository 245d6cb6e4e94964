package co.peldario.wms.data.network.model.incominggoods

import co.peldario.wms.data.network.model.batch.Batch

/** An incoming good as the server saved it, with its items. */
data class IncomingGood(
    val id: Int,
    val incomingGoodItemEntities: List<IncomingGoodItem>
)

/**
 * One saved item of an incoming good: a quantity of a product (and its lot or serial, batch) on an
 * order line, accepted or rejected (state); packingBoxes tell in which boxes of a return it came.
 */
data class IncomingGoodItem(
    val id: Int,
    val productId: Int,
    val quantity: Int,
    val state: String,
    val lineOrderId: String?,
    val batch: Batch?,
    val packingBoxes: List<IncomingGoodItemPackingBox>?
)
