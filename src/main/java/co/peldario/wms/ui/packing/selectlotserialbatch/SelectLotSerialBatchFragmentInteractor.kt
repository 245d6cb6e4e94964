/*
 * Fetches every packing in a list of ids for the lot and serial selection screen, inside the base
 * interactor's session check.
 */
package co.peldario.wms.ui.packing.selectlotserialbatch

import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.repository.PackingRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class SelectLotSerialBatchFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val packingRepository: PackingRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * concatMapSingle requests one packing at a time, so the result keeps the order of packingIds.
     * An empty list gives an empty result, and a failed fetch fails the whole Single.
     */
    fun getPackings(packingIds: List<Int>): Single<List<Packing>> =
        getSessionCheckSingle(
            Observable.fromIterable(packingIds).concatMapSingle { packingRepository.getPacking(it) }.toList()
        )
}
