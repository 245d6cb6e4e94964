package co.peldario.wms.ui.picking.common

import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.picking.PickingOrder

/**
 * What the packing location screen is opened with; fulfillmentOrder is null when the order serves
 * more than one.
 */
data class OpenPackingLocationData(
    val pickingOrder: PickingOrder,
    val fromFinishEarly: Boolean,
    val fulfillmentOrder: FulfillmentOrder?
)
