package co.peldario.wms.ui.picking.homepickingfragment

import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.data.network.model.picking.PickingOrder

/** A task list row's order, with the merchants of its products (null when 3PL is off). */
data class PickingOrderData(val pickingOrder: PickingOrder, val merchants: List<Merchant?>?)
