package co.peldario.wms.ui.picking.turbolabelpicking

import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.data.network.model.picking.PickingOrder
import co.peldario.wms.data.network.model.picking.RouteIgnore
import co.peldario.wms.data.network.model.picking.RouteItem
import co.peldario.wms.data.network.repository.FulfillmentOrderRepository
import co.peldario.wms.data.network.repository.PackingRepository
import co.peldario.wms.data.network.repository.PickingOrderRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.picking.common.PickingBaseInteractor
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Turbo label picking: each fulfillment order of the picking already has its packing order, whose
 * boxes carry the shipping labels printed while picking.
 */
class TurboLabelPickingFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    pickingOrderRepository: PickingOrderRepository,
    fulfillmentOrderRepository: FulfillmentOrderRepository,
    private val packingRepository: PackingRepository
) : PickingBaseInteractor(preferencesHelper, sessionHelper, pickingOrderRepository, fulfillmentOrderRepository) {

    /** The order, its fulfillment and packing orders, and its route. */
    fun getData(pickingOrderId: Int, ignoredRoutes: List<RouteIgnore>): Single<Pair<PickingOrder, Triple<List<FulfillmentOrder>, List<Packing>, List<RouteItem>>>> =
        getPickingOrder(pickingOrderId).flatMap { (pickingOrder, fulfillmentOrders, packings) ->
            getSessionCheckSingle(pickingOrderRepository.getRoute(pickingOrderId, ignoredRoutes))
                .map { Pair(pickingOrder, Triple(fulfillmentOrders, packings, it)) }
        }

    fun getPickingOrder(pickingOrderId: Int): Single<Triple<PickingOrder, List<FulfillmentOrder>, List<Packing>>> =
        getPickingOrderAndFulfillmentOrders(pickingOrderId).flatMap { (pickingOrder, fulfillmentOrders) ->
            getSessionCheckSingle(packingRepository.getPackingOrdersByFulfillmentOrders(fulfillmentOrders.map { it.id }))
                .map { Triple(pickingOrder, fulfillmentOrders, it) }
        }

    fun getPackingBoxes(packingId: Int, offset: Int, limit: Int): Single<List<PackingBox>> =
        getSessionCheckSingle(packingRepository.getPackingBoxes(packingId, offset, limit))

    /** The boxes of all these packing orders, up to 200 each. */
    fun getAllPackingBoxes(packingIds: List<Int>): Single<List<PackingBox>> =
        Observable.fromIterable(packingIds)
            .concatMapSingle { getPackingBoxes(it, 0, 200) }
            .flatMapIterable { it }
            .toList()
            .map<List<PackingBox>> { it }

    /** The order as it is now, with the boxes of these packing orders (sales order overview). */
    fun getPickingOrderAndPackingBoxes(pickingOrderId: Int, packingIds: List<Int>): Single<Pair<PickingOrder, List<PackingBox>>> =
        getSessionCheckSingle(pickingOrderRepository.getPickingOrder(pickingOrderId)).flatMap { pickingOrder ->
            getAllPackingBoxes(packingIds).map { Pair(pickingOrder, it) }
        }

    /**
     * Finishes the picking for these fulfillment orders at the location (a shipping location when
     * skipPacking); answers with the order and their packing orders, now at that location.
     */
    fun finishFulfillmentOrders(pickingOrderId: Int, locationId: Int, fulfillmentOrderIds: List<Int>, skipPacking: Boolean): Single<Pair<PickingOrder, List<Packing>>> =
        getSessionCheckSingle(pickingOrderRepository.finishFulfillmentOrders(pickingOrderId, locationId, fulfillmentOrderIds, skipPacking)).flatMap { pickingOrder ->
            getSessionCheckSingle(packingRepository.getPackingOrdersByFulfillmentOrders(fulfillmentOrderIds)).map { Pair(pickingOrder, it) }
        }
}
