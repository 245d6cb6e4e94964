/*
 * Looks up a location by its scanned code for the split quantity dialog. The repository request
 * goes through getSessionCheckSingle from BaseInteractor. The view model then treats an id of 0,
 * or an inactive location when unavailable ones are not allowed, as unknown.
 */
package co.peldario.wms.ui.replenishment.splitquantitydialogfragmentnew

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.repository.WarehouseRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class SplitQuantityDialogFragmentNewInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val warehouseRepository: WarehouseRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The location with this code (id 0 when there is none). */
    fun getLocation(code: String): Single<Location> =
        getSessionCheckSingle(warehouseRepository.getLocationByCodeAndShowDeletedFilter(code))
}
