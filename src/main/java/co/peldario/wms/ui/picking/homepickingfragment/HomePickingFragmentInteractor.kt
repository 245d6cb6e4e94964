package co.peldario.wms.ui.picking.homepickingfragment

import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.picking.PickingOrder
import co.peldario.wms.data.network.model.picking.RouteIgnore
import co.peldario.wms.data.network.model.picking.RouteItem
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.data.network.repository.FulfillmentOrderRepository
import co.peldario.wms.data.network.repository.PickingOrderRepository
import co.peldario.wms.data.network.repository.StockAppRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.picking.common.PickingBaseInteractor
import io.reactivex.Single
import javax.inject.Inject

/** The picking task list: paging, search, the checks before accepting, and accepting. */
class HomePickingFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    pickingOrderRepository: PickingOrderRepository,
    fulfillmentOrderRepository: FulfillmentOrderRepository,
    private val stockAppRepository: StockAppRepository
) : PickingBaseInteractor(preferencesHelper, sessionHelper, pickingOrderRepository, fulfillmentOrderRepository) {

    /** A page of the user's picking orders, with the fulfillment orders of their items. */
    fun getPickingOrders(matchCategories: Boolean, limit: Int, offset: Int): Single<Pair<List<PickingOrder>, List<FulfillmentOrder>>> =
        getSessionCheckSingle(pickingOrderRepository.getPickingOrders(matchCategories, limit, offset)).flatMap { pickingOrders ->
            getFulfillmentOrders(pickingOrders.flatMap { it.pickingItemList }.map { it.fulfillmentOrderId }.distinct())
                .map { Pair(pickingOrders, it) }
        }

    /** By order number or a sales order's number (its fulfillments' numbers when orders are split). */
    fun searchPickingOrders(searchString: String, splitOrdersIntoFulfillmentsEnabled: Boolean): Single<List<PickingOrder>> =
        getSessionCheckSingle(pickingOrderRepository.searchPickingOrders(searchString, splitOrdersIntoFulfillmentsEnabled))

    /** The route the order would take, the stock of its suggested batches, and its fulfillment orders. */
    fun getRoutesAndStocks(
        pickingOrderId: Int,
        ignoredRoutes: List<RouteIgnore>,
        suggestedBatchesIds: List<Int>,
        fulfillmentOrderIds: List<Int>
    ): Single<Triple<List<RouteItem>, List<Stock>, List<FulfillmentOrder>>> =
        getSessionCheckSingle(pickingOrderRepository.getRoute(pickingOrderId, ignoredRoutes)).flatMap { routes ->
            (if (suggestedBatchesIds.isEmpty()) Single.just(emptyList<Stock>())
            else getSessionCheckSingle(stockAppRepository.getStocksForBatches(suggestedBatchesIds))).flatMap { stocks ->
                getFulfillmentOrders(fulfillmentOrderIds).map { Triple(routes, stocks, it) }
            }
        }

    fun acceptPickingOrder(pickingOrderId: Int): Single<PickingOrder> =
        getSessionCheckSingle(pickingOrderRepository.acceptPickingOrder(pickingOrderId))
}
