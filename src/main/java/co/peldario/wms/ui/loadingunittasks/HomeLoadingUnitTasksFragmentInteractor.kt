/*
 * Network operations for the loading unit task list, each run inside the base interactor's session
 * check. Listing fetches a page of tasks and then, one at a time, the action locations not yet
 * loaded. Accepting a create task is a single call, while accepting an itemize task first checks
 * the loading unit and the stock on the action location. The remaining calls change a task's
 * action location and load products by their ids.
 */
package co.peldario.wms.ui.loadingunittasks

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitTask
import co.peldario.wms.data.network.repository.LoadingUnitsRepository
import co.peldario.wms.data.network.repository.ProductRepository
import co.peldario.wms.data.network.repository.StockAppRepository
import co.peldario.wms.data.network.repository.WarehouseRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * In the listing, action location ids are made distinct, the ones already loaded are removed, and
 * the rest are fetched in order through concatMapSingle. For example, tasks with locations 5, 5,
 * none and 8, with 8 already loaded, fetch only location 5, and tasks without a location add
 * nothing. Itemize acceptance reads stock only when an action location is set and treats a missing
 * location as empty.
 */
class HomeLoadingUnitTasksFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val loadingUnitsRepository: LoadingUnitsRepository,
    private val warehouseRepository: WarehouseRepository,
    private val productRepository: ProductRepository,
    private val stockAppRepository: StockAppRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * A page of tasks, with the action locations of those tasks that are not among the
     * loadedLocationIds yet.
     */
    fun getLoadingUnitTasks(limit: Int, offset: Int, loadedLocationIds: List<Int>): Single<Pair<List<LoadingUnitTask>, List<Location>>> =
        getSessionCheckSingle(
            loadingUnitsRepository.getLoadingUnitTasks(limit, offset).flatMap { tasks ->
                Observable.fromIterable(tasks.mapNotNull { it.actionLocationId }.distinct() - loadedLocationIds.toSet())
                    .concatMapSingle { warehouseRepository.getLocationById(it) }
                    .toList()
                    .map { locations -> tasks to locations }
            }
        )

    /**
     * Accepts straight away, with none of the availability or stock checks that
     * tryToAcceptItemizeLoadingUnitTask makes.
     */
    fun acceptCreateLoadingUnitTask(loadingUnitTaskId: Int): Single<LoadingUnitTask> =
        getSessionCheckSingle(loadingUnitsRepository.acceptLoadingUnitTask(loadingUnitTaskId))

    /**
     * Accepts an itemize task only when its loading unit can be itemized (first) and its action
     * location holds no stock (second); the third is the task, accepted or as it was.
     */
    fun tryToAcceptItemizeLoadingUnitTask(
        loadingUnitTaskId: Int,
        itemizationLoadingUnitId: Int,
        actionLocationId: Int?
    ): Single<Triple<Boolean, Boolean, LoadingUnitTask>> = getSessionCheckSingle(
        loadingUnitsRepository.isLoadingUnitAvailableForItemization(itemizationLoadingUnitId).flatMap { available ->
            (actionLocationId?.let { id -> stockAppRepository.getStocksByLocation(id).map { it.isEmpty() } } ?: Single.just(true))
                .flatMap { locationEmpty ->
                    (if (available && locationEmpty) loadingUnitsRepository.acceptLoadingUnitTask(loadingUnitTaskId)
                    else loadingUnitsRepository.getLoadingUnitTask(loadingUnitTaskId))
                        .map { Triple(available, locationEmpty, it) }
                }
        }
    )

    /**
     * Gives back the task returned by the update call.
     */
    fun updateLoadingUnitTaskActionLocationId(loadingUnitTaskId: Int, locationId: Int): Single<LoadingUnitTask> =
        getSessionCheckSingle(loadingUnitsRepository.updateLoadingUnitTaskActionLocation(loadingUnitTaskId, locationId))

    /**
     * A single repository call covers all the given ids.
     */
    fun getMissingProducts(productIds: List<Int>): Single<List<Product>> =
        getSessionCheckSingle(productRepository.getProductsByIds(productIds))
}
