package co.peldario.wms.ui.incoming.loadingunitorderdetail

import co.peldario.wms.data.network.model.common.Product

/**
 * A product announced in the loading unit: quantity still expected, the inner loading units it
 * comes in, and whether it needs no batches chosen (no lot or serial tracking).
 */
data class LoadingUnitOrderDetailItemData(
    val product: Product,
    val quantityExpected: Int,
    val loadingUnitsBarcodes: List<String>,
    val hasBatches: Boolean
)
