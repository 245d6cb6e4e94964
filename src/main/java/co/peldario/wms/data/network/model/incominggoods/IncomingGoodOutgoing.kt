package co.peldario.wms.data.network.model.incominggoods

import co.peldario.wms.data.network.model.loadingunits.LoadingUnit

/**
 * An incoming good to be saved: who received it where and when, what it answers (a purchase order,
 * a sales order's return or a document of the user), its items and the loading units they came on.
 */
data class IncomingGoodOutgoing(
    val id: Int?,
    val ownerId: Int,
    val warehouseId: Int,
    val documentType: String,
    val originDocumentRef: String?,
    val initDate: String,
    val finishDate: String,
    val purchaseOrderId: Int?,
    val thirdPartyId: Int,
    val salesOrderId: Int?,
    val incomingGoodItemEntities: List<IncomingGoodItemOutgoing>,
    val merchantId: Int?,
    val loadingUnits: List<LoadingUnit>? = null
)

/** One item to be saved: a quantity of a product (and batch) put accepted or rejected on a location. */
data class IncomingGoodItemOutgoing(
    val id: Int?,
    val productId: Int,
    val batchId: Int?,
    val quantity: Int,
    val locationId: Int,
    val note: String?,
    val state: String,
    val reasonCodes: List<IncomingGoodItemReasonCode>? = null,
    val packingBoxes: List<IncomingGoodItemPackingBox>? = null,
    val lineItemNumber: String? = null,
    val lineOrderId: String? = null
)

/** How many units of an item came in one box of a return. */
data class IncomingGoodItemPackingBox(val boxId: Int, val quantity: Int)

/** A reason code given for an item, by its code. */
data class IncomingGoodItemReasonCode(val code: String)
