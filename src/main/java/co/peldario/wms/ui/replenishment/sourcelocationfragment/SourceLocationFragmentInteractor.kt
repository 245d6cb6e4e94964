/*
 * Gives the source-location view model one Single per server action on a replenishment order.
 * These actions are loading it, taking items, batches or a whole loading unit, storing, changing
 * an item's origin, and splitting an item. Each call goes through getSessionCheckSingle, and every
 * call except getStocks yields the order as returned after the action. getStocks alone is served
 * by the product repository.
 */
package co.peldario.wms.ui.replenishment.sourcelocationfragment

import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrder
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.data.network.repository.ProductRepository
import co.peldario.wms.data.network.repository.ReplenishmentRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class SourceLocationFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val replenishmentRepository: ReplenishmentRepository,
    private val productRepository: ProductRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    fun getReplenishmentOrder(replenishmentOrderId: Int): Single<ReplenishmentOrder> =
        getSessionCheckSingle(replenishmentRepository.getReplenishmentOrder(replenishmentOrderId))

    /**
     * Takes the listed items as a whole, unlike takeItemBatches, which takes one item with a
     * quantity per batch.
     */
    fun takeItems(replenishmentOrderId: Int, replenishmentOrderItemIds: List<Int>): Single<ReplenishmentOrder> =
        getSessionCheckSingle(replenishmentRepository.takeReplenishmentOrderItems(replenishmentOrderId, replenishmentOrderItemIds))

    fun takeItemBatches(
        replenishmentOrderId: Int,
        replenishmentOrderItemId: Int,
        batchToQuantityList: List<BatchToQuantity>
    ): Single<ReplenishmentOrder> = getSessionCheckSingle(
        replenishmentRepository.takeReplenishmentOrderItemBatches(replenishmentOrderId, replenishmentOrderItemId, batchToQuantityList)
    )

    fun storeItems(replenishmentOrderId: Int, replenishmentOrderItemIds: List<Int>, locationId: Int): Single<ReplenishmentOrder> =
        getSessionCheckSingle(
            replenishmentRepository.storeReplenishmentOrderItems(replenishmentOrderId, replenishmentOrderItemIds, locationId)
        )

    /**
     * Sets the location one item is picked from.
     */
    fun changeItemOrigin(replenishmentOrderId: Int, replenishmentOrderItemId: Int, locationId: Int): Single<ReplenishmentOrder> =
        getSessionCheckSingle(
            replenishmentRepository.changeReplenishmentOrderItemOrigin(replenishmentOrderId, replenishmentOrderItemId, locationId)
        )

    /**
     * The loading unit is identified by its barcode string, not by an id.
     */
    fun takeLoadingUnit(replenishmentOrderId: Int, loadingUnitBarcode: String): Single<ReplenishmentOrder> =
        getSessionCheckSingle(replenishmentRepository.takeReplenishmentOrderLoadingUnit(replenishmentOrderId, loadingUnitBarcode))

    /** The stock rows (one per batch) of the product on the location. */
    fun getStocks(productId: Int, locationId: Int): Single<List<Stock>> =
        getSessionCheckSingle(productRepository.getStocks(listOf(productId), locationId, 0, Int.MAX_VALUE).map { it.second })

    /**
     * Splits one item over the given destinations in one call, each destination being a pair of
     * ints handed to the repository unchanged.
     */
    fun splitItem(replenishmentOrderId: Int, replenishmentOrderItemId: Int, destinations: List<Pair<Int, Int>>): Single<ReplenishmentOrder> =
        getSessionCheckSingle(replenishmentRepository.splitReplenishmentOrderItem(replenishmentOrderId, replenishmentOrderItemId, destinations))
}
