package co.peldario.wms.data.network.model.packing

import co.peldario.wms.data.network.model.login.User

/** A packing as the home list shows it: its items, owner, sales order and fulfillment order. */
data class PackingHomeModel(
    val id: Int,
    val state: String,
    val owner: User?,
    val sequenceNumber: String,
    val fulfillmentOrderId: Int,
    val originLocationId: Int,
    val packingItems: List<PackingItem>,
    val salesOrderPacking: SalesOrderPacking,
    val fulfillmentOrderPacking: FulfillmentOrderPacking
)

/** The fulfillment order of a packing, by its sequence number. */
data class FulfillmentOrderPacking(val fulfillmentOrderSequenceNum: String?)
