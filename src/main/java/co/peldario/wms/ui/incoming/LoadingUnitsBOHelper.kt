package co.peldario.wms.ui.incoming

import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.loadingunits.LoadingUnit
import co.peldario.wms.data.network.model.order.Order

/**
 * Reads the loading units the supplier announced for an order: level 0 units are the outermost
 * ones (pallets), the units inside them name their parent's line item number, and each order item
 * names the line item number of the unit it comes in.
 */
class LoadingUnitsBOHelper(private val order: Order, private val products: List<Product>) {

    fun orderHaveLoadingUnitsInfo() = !order.loadingUnits.isNullOrEmpty()

    fun getZeroLevelLoadingUnits() = order.loadingUnits.orEmpty().filter { it.packagingLevel == 0 }

    /** Outermost units still holding an order item that was not fully received. */
    fun getZeroLevelLoadingUnitBarcodesNotCollected() = getZeroLevelLoadingUnits()
        .filter { loadingUnit ->
            getOrderItemsIn(loadingUnit).any { it.checkedQantity < it.requestedQuantity }
        }.map { it.barcode }

    /** The order items that come in the unit or in any unit inside it. */
    fun getOrderItemsIn(loadingUnit: LoadingUnit) =
        lineItemNumbersIn(loadingUnit).let { lines -> order.orderItems.filter { it.lineItemNumber in lines } }

    /** The unit and every unit inside it. */
    fun getLoadingUnitsIn(loadingUnit: LoadingUnit) =
        lineItemNumbersIn(loadingUnit).let { lines -> order.loadingUnits.orEmpty().filter { it.lineItemNumber in lines } }

    fun getProduct(productId: Int) = products.first { it.id == productId }

    private fun lineItemNumbersIn(loadingUnit: LoadingUnit): Set<String> =
        order.loadingUnits.orEmpty()
            .filter { it.parentLineItemNumber == loadingUnit.lineItemNumber }
            .flatMap { lineItemNumbersIn(it) }.toSet() + loadingUnit.lineItemNumber
}
