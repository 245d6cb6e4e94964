/*
 * Fetches the packing whose items the quantity screen counts, passing the repository call through
 * the session check of BaseInteractor.
 */
package co.peldario.wms.ui.packing.confirmquantites

import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.repository.PackingRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor

import io.reactivex.Single

import javax.inject.Inject

class ConfirmProductsQuantitiesInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val packingRepository: PackingRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * Returns the repository's Single wrapped by getSessionCheckSingle; the caller subscribes to
     * it.
     */
    fun getPacking(packingId: Int): Single<Packing> = getSessionCheckSingle(packingRepository.getPacking(packingId))
}
