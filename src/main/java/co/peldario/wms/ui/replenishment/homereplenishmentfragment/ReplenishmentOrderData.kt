package co.peldario.wms.ui.replenishment.homereplenishmentfragment

import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrder

/** An order of the list with the merchants of its products (null when 3PL is off). */
data class ReplenishmentOrderData(
    val replenishmentOrder: ReplenishmentOrder,
    val merchants: List<Merchant?>?
)
