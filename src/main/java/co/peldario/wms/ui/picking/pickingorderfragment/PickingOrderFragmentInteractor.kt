/*
 * Both loaders start from the base interactor's getPickingOrderAndFulfillmentOrders. getData then
 * asks for the route through flatMap, so the route request is sent only after the order and its
 * fulfillment orders arrive, and any error ends the chain without a result. Every repository call
 * made in this class is wrapped in getSessionCheckSingle.
 */
package co.peldario.wms.ui.picking.pickingorderfragment

import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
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

/** Route picking: the order with its fulfillment orders and route, and deleting a super picking. */
class PickingOrderFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    pickingOrderRepository: PickingOrderRepository,
    fulfillmentOrderRepository: FulfillmentOrderRepository
) : PickingBaseInteractor(preferencesHelper, sessionHelper, pickingOrderRepository, fulfillmentOrderRepository) {

    /** The route leaves out the ignored location/product pairs. */
    fun getData(pickingOrderId: Int, ignoredRoutes: List<RouteIgnore>): Single<Triple<PickingOrder, List<FulfillmentOrder>, List<RouteItem>>> =
        getPickingOrderAndFulfillmentOrders(pickingOrderId).flatMap { (pickingOrder, fulfillmentOrders) ->
            getSessionCheckSingle(pickingOrderRepository.getRoute(pickingOrderId, ignoredRoutes))
                .map { Triple(pickingOrder, fulfillmentOrders, it) }
        }

    /**
     * Loads the same order and fulfillment orders as getData but skips the route request.
     */
    fun getPickingOrder(pickingOrderId: Int): Single<Pair<PickingOrder, List<FulfillmentOrder>>> =
        getPickingOrderAndFulfillmentOrders(pickingOrderId)

    /** Answers with the picking orders the deletion removed. */
    fun deletePickingOrder(pickingOrderId: Int): Single<List<PickingOrder>> =
        getSessionCheckSingle(pickingOrderRepository.deletePickingOrder(pickingOrderId))
}
