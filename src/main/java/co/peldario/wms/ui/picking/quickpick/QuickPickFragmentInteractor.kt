/*
 * Loads what the quick pick screen shows and books its picks, on top of PickingBaseInteractor.
 * getData makes two requests in a chain: first the picking order, then its route. Each request
 * passes through getSessionCheckSingle, and the two results are paired. updatePickingItems hands a
 * whole list of item updates to the inherited updatePickingItem.
 */
package co.peldario.wms.ui.picking.quickpick

import co.peldario.wms.data.network.model.picking.PickingItemBatchUpdate
import co.peldario.wms.data.network.model.picking.PickingOrder
import co.peldario.wms.data.network.model.picking.RouteIgnore
import co.peldario.wms.data.network.model.picking.RouteItem
import co.peldario.wms.data.network.repository.FulfillmentOrderRepository
import co.peldario.wms.data.network.repository.PickingOrderRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.picking.common.PickingBaseInteractor
import io.reactivex.Single
import javax.inject.Inject

/** Quick pick: the order and its route; picked units are booked without batches. */
class QuickPickFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    pickingOrderRepository: PickingOrderRepository,
    fulfillmentOrderRepository: FulfillmentOrderRepository
) : PickingBaseInteractor(preferencesHelper, sessionHelper, pickingOrderRepository, fulfillmentOrderRepository) {

    /**
     * The route is requested only inside flatMap, after the order has arrived. If the order
     * request fails, the route is never asked for and the Single fails with that error. The
     * ignored routes go to the repository unchanged.
     */
    fun getData(pickingOrderId: Int, ignoredRoutes: List<RouteIgnore>): Single<Pair<PickingOrder, List<RouteItem>>> =
        getPickingOrder(pickingOrderId).flatMap { pickingOrder ->
            getSessionCheckSingle(pickingOrderRepository.getRoute(pickingOrderId, ignoredRoutes))
                .map { Pair(pickingOrder, it) }
        }

    fun getPickingOrder(pickingOrderId: Int): Single<PickingOrder> =
        getSessionCheckSingle(pickingOrderRepository.getPickingOrder(pickingOrderId))

    /**
     * Sends every update in one call. The returned Single carries the picking order as the base
     * method returns it.
     */
    fun updatePickingItems(pickingOrderId: Int, pickingItems: List<PickingItemBatchUpdate>): Single<PickingOrder> =
        updatePickingItem(pickingOrderId, pickingItems)
}
