package co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment

import co.peldario.wms.data.network.model.common.BatchToQuantity

/**
 * The quantities chosen per batch, and what the user chose to do about a shortfall: take the rest
 * from another location, finish the picking early, or delete the picking.
 */
data class OnSelectQuantityDoneData(
    val batchToQuantityList: List<BatchToQuantity>,
    val chooseOtherLocation: Boolean,
    val finishEarly: Boolean,
    val deletePicking: Boolean
)
