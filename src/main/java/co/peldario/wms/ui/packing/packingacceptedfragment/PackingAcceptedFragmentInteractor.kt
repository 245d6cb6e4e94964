/*
 * Repository calls for the accepted packing screen, each wrapped by getSessionCheckSingle. Loading
 * the packing data fetches the packing first, because its fulfillmentOrderId is needed. It then
 * gets that order and the saved boxes together through zip, and if either call fails the whole
 * result fails. The other methods each forward a single call: the shipment box list, creating or
 * updating a box, and finishing, closing or pausing the packing.
 */
package co.peldario.wms.ui.packing.packingacceptedfragment

import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.data.network.model.packing.ShipmentBox
import co.peldario.wms.data.network.repository.FulfillmentOrderRepository
import co.peldario.wms.data.network.repository.PackingRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor

import io.reactivex.Single

import javax.inject.Inject

class PackingAcceptedFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val packingRepository: PackingRepository,
    private val fulfillmentOrderRepository: FulfillmentOrderRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The packing, its fulfillment order and the boxes already saved for it. */
    fun getPackingData(packingId: Int): Single<Triple<Packing, FulfillmentOrder, List<PackingBox>>> =
        getSessionCheckSingle(
            packingRepository.getPacking(packingId).flatMap { packing ->
                Single.zip(
                    fulfillmentOrderRepository.getFulfillmentOrder(packing.fulfillmentOrderId),
                    packingRepository.getPackingBoxes(packingId)
                ) { fulfillmentOrder, boxes -> Triple(packing, fulfillmentOrder, boxes) }
            }
        )

    /**
     * Takes no packing id; the list comes straight from the repository.
     */
    fun getShipmentBoxes(): Single<List<ShipmentBox>> = getSessionCheckSingle(packingRepository.getShipmentBoxes())

    /**
     * Sends the packing id with the new box and returns the box the repository gives back.
     */
    fun createPackingBox(packingId: Int, packingBox: PackingBox): Single<PackingBox> =
        getSessionCheckSingle(packingRepository.createPackingBox(packingId, packingBox))

    /**
     * Same shape as createPackingBox, for a box that already exists.
     */
    fun updatePackingBox(packingId: Int, packingBox: PackingBox): Single<PackingBox> =
        getSessionCheckSingle(packingRepository.updatePackingBox(packingId, packingBox))

    /**
     * Finishes with null in place of a shipping location, unlike closePacking, which requires one.
     */
    fun finishPacking(packingId: Int): Single<Packing> =
        getSessionCheckSingle(packingRepository.finishPacking(packingId, null))

    fun closePacking(packingId: Int, shippingLocationId: Int): Single<Packing> =
        getSessionCheckSingle(packingRepository.closePacking(packingId, shippingLocationId))

    /**
     * Pausing is done by locking the packing through lockPacking.
     */
    fun pausePacking(packingId: Int): Single<Packing> = getSessionCheckSingle(packingRepository.lockPacking(packingId))
}
