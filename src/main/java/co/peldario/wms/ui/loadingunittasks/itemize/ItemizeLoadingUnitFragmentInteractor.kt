/*
 * Feeds the itemize view model with two server round trips, each wrapped in the session check from
 * BaseInteractor. The first loads the task, its loading unit's structure and the action location;
 * the second performs the task's action.
 */
package co.peldario.wms.ui.loadingunittasks.itemize

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitPerformActionAndStoreRequest
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitStructure
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitTask
import co.peldario.wms.data.network.repository.LoadingUnitsRepository
import co.peldario.wms.data.network.repository.WarehouseRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class ItemizeLoadingUnitFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val loadingUnitsRepository: LoadingUnitsRepository,
    private val warehouseRepository: WarehouseRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The task's loading unit with the units and stock inside it, and the action location. */
    fun getInitData(loadingUnitTaskId: Int, actionLocationId: Int): Single<Pair<List<LoadingUnitStructure>, Location>> =
        getSessionCheckSingle(
            loadingUnitsRepository.getLoadingUnitTask(loadingUnitTaskId).flatMap { task ->
                Single.zip(
                    loadingUnitsRepository.getLoadingUnitStructure(task.itemizationLoadingUnitId!!),
                    warehouseRepository.getLocationById(actionLocationId),
                    BiFunction { structure: List<LoadingUnitStructure>, location: Location -> structure to location }
                )
            }
        )

    /** Empties the task's loading unit down to its itemization level onto the action location. */
    fun itemize(loadingUnitTaskId: Int): Single<LoadingUnitTask> = getSessionCheckSingle(
        loadingUnitsRepository.performLoadingUnitTaskAction(loadingUnitTaskId, LoadingUnitPerformActionAndStoreRequest(emptyList()))
    )
}
