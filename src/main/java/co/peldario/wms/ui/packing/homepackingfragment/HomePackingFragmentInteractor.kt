/*
 * Each query fetches PackingHomeModel records from PackingRepository, and withLocationAndCartBoxes
 * turns them into triples of task, origin location and cart boxes; every chain is wrapped by
 * getSessionCheckSingle. Assigning by location calls assignPacking for each task one by one, in
 * list order, and then enriches the packings those calls return. The box query reuses the location
 * query, loads each packing's boxes in turn, and flattens them into one list beside the triples.
 * Accepting and finishing pass straight to the repository.
 */
package co.peldario.wms.ui.packing.homepackingfragment

import co.peldario.wms.data.network.model.cartbox.CartBox
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.data.network.model.packing.PackingHomeModel
import co.peldario.wms.data.network.repository.CartBoxesRepository
import co.peldario.wms.data.network.repository.PackingRepository
import co.peldario.wms.data.network.repository.WarehouseRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

/**
 * Packing tasks for the home list, each with its packing location and the cart boxes of its
 * fulfillment order (empty for a packing that was not picked into a cart).
 */
class HomePackingFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val packingRepository: PackingRepository,
    private val cartBoxesRepository: CartBoxesRepository,
    private val warehouseRepository: WarehouseRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * limit and offset page through the tasks and go to the repository unchanged.
     */
    fun getPackingTasks(limit: Int, offset: Int): Single<List<Triple<PackingHomeModel, Location, List<CartBox>>>> =
        getSessionCheckSingle(packingRepository.getPackingTasks(limit, offset).flatMap(::withLocationAndCartBoxes))

    fun getPackingTasksByPackingLocationCode(locationCode: String): Single<List<Triple<PackingHomeModel, Location, List<CartBox>>>> =
        getSessionCheckSingle(
            packingRepository.getPackingTasksByLocationCode(locationCode).flatMap(::withLocationAndCartBoxes)
        )

    fun getPackingTasksByCartBoxBarcode(barcode: String): Single<List<Triple<PackingHomeModel, Location, List<CartBox>>>> =
        getSessionCheckSingle(
            packingRepository.getPackingTasksByCartBoxBarcode(barcode).flatMap(::withLocationAndCartBoxes)
        )

    /**
     * The task is wrapped in a one-element list. The helper returns one triple per input, in
     * order, so first() is this task's triple.
     */
    fun getPackingTaskById(packingId: Int): Single<Triple<PackingHomeModel, Location, List<CartBox>>> =
        getSessionCheckSingle(
            packingRepository.getPackingTask(packingId).flatMap { withLocationAndCartBoxes(listOf(it)) }.map { it.first() }
        )

    /** Assigns every packing queued at the location to the user, then returns them. */
    fun assignPackingsToUserByLocationCode(locationCode: String): Single<List<Triple<PackingHomeModel, Location, List<CartBox>>>> =
        getSessionCheckSingle(
            packingRepository.getPackingTasksByLocationCode(locationCode)
                .flatMap { packings ->
                    Observable.fromIterable(packings)
                        .concatMapSingle { packingRepository.assignPacking(it.id) }
                        .toList()
                }
                .flatMap(::withLocationAndCartBoxes)
        )

    /** The packings at the location with the boxes of all of them. */
    fun getPackingTasksByPackingLocationCodeWithPackingBoxes(
        locationCode: String
    ): Single<Pair<List<Triple<PackingHomeModel, Location, List<CartBox>>>, List<PackingBox>>> =
        getSessionCheckSingle(
            getPackingTasksByPackingLocationCode(locationCode).flatMap { packings ->
                Observable.fromIterable(packings)
                    .concatMapSingle { packingRepository.getPackingBoxes(it.first.id) }
                    .toList()
                    .map { boxes -> Pair(packings, boxes.flatten()) }
            }
        )

    /**
     * Passes the accept call to the repository; it returns the full Packing, not a home triple.
     */
    fun acceptPackingTasks(packingId: Int): Single<Packing> =
        getSessionCheckSingle(packingRepository.acceptPacking(packingId))

    /**
     * Only the id of shippingLocation reaches the repository.
     */
    fun finishPacking(packingId: Int, shippingLocation: Location): Single<Packing> =
        getSessionCheckSingle(packingRepository.finishPacking(packingId, shippingLocation.id))

    /** Each distinct location and fulfillment order is fetched once. */
    private fun withLocationAndCartBoxes(
        packings: List<PackingHomeModel>
    ): Single<List<Triple<PackingHomeModel, Location, List<CartBox>>>> {
        // Duplicate location ids are dropped, so tasks at locations 5, 5 and 8 make two requests,
        // run one after another. The map is keyed by the id on each returned Location.
        val locations = Observable.fromIterable(packings.map { it.originLocationId }.distinct())
            .concatMapSingle { warehouseRepository.getLocationById(it) }
            .toMap { it.id }
        // Keyed by the requested fulfillment order id, not by a field of the reply.
        val cartBoxes = Observable.fromIterable(packings.map { it.fulfillmentOrderId }.distinct())
            .concatMapSingle { id -> cartBoxesRepository.getCartBoxesForFulfillmentOrder(id).map { Pair(id, it) } }
            .toMap({ it.first }, { it.second })
        // zip waits for both maps, and if any lookup fails the whole Single fails. An empty task
        // list gives empty maps and an empty result.
        return Single.zip(locations, cartBoxes) { locationById, cartBoxesByOrder ->
            packings.map {
                // getValue throws when no fetched Location carries the task's originLocationId. An
                // order missing from the map gets an empty list.
                Triple(it, locationById.getValue(it.originLocationId), cartBoxesByOrder[it.fulfillmentOrderId] ?: emptyList())
            }
        }
    }
}
