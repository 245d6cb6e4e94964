package co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.repository.WarehouseRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class SelectLocationFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val warehouseRepository: WarehouseRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * The location with this code; without all, one that is not available counts as none. None is
     * a Location with id 0.
     */
    fun getLocation(locationCode: String, all: Boolean): Single<Location> = getSessionCheckSingle(
        warehouseRepository.getLocationByCodeAndShowDeletedFilter(locationCode)
            .map { if (all || it.active) it else Location() }
    )

    /** Storage locations suited to the product, leaving out the ones already suggested. */
    fun getSuggestedStorageLocation(productId: Int, ignoredLocationIds: List<Int>): Single<List<Location>> =
        getSessionCheckSingle(warehouseRepository.getSuggestedStorageLocations(productId, ignoredLocationIds))
}
