package co.peldario.wms.ui.packing.printpackinglabelsfragment

import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.data.network.repository.PackingRepository
import co.peldario.wms.data.network.repository.WebsocketRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class PrintPackingLabelsFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val packingRepository: PackingRepository,
    private val websocketRepository: WebsocketRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The boxes of all the packings, with their attachments and shipment tracking. */
    fun getPackingBoxes(packingIds: List<Int>): Single<List<PackingBox>> =
        getSessionCheckSingle(
            Observable.fromIterable(packingIds).concatMapSingle { packingRepository.getPackingBoxes(it) }.toList()
                .map { it.flatten() }
        )

    /** Asks the carrier again for the label of a box whose generation failed. */
    fun retryShipmentTracking(packingId: Int, packingBoxId: Int, trackingId: Int): Single<PackingBox> =
        getSessionCheckSingle(packingRepository.retryShipmentTracking(packingId, packingBoxId, trackingId))

    /** Server notifications, among them the ones telling that a label was generated. */
    fun getNotifications(): Observable<String> = websocketRepository.getNotifications()
}
