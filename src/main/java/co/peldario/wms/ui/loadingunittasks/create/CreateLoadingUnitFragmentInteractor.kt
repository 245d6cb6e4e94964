/*
 * Supplies the create loading unit flow with server data: getInitData loads the task first, then
 * requests its distinct product ids, its merchant and its action location in parallel with
 * Single.zip and joins them into CreateLoadingUnitInitData, while loadingUnitTaskPerformAction
 * forwards a perform-and-store request. The non-null assertions on merchantId and
 * actionLocationId, and first() on the merchant list, make the Single fail for a task lacking
 * either field or when no merchant comes back; an error from any zipped request fails it as well.
 */
package co.peldario.wms.ui.loadingunittasks.create

import co.peldario.wms.data.network.model.loadingunits.LoadingUnitPerformActionAndStoreRequest
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitTask
import co.peldario.wms.data.network.repository.LoadingUnitsRepository
import co.peldario.wms.data.network.repository.MerchantRepository
import co.peldario.wms.data.network.repository.ProductRepository
import co.peldario.wms.data.network.repository.WarehouseRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import io.reactivex.functions.Function3
import javax.inject.Inject

/**
 * The first two parameters only reach BaseInteractor; the repositories are used by the two calls
 * below.
 */
class CreateLoadingUnitFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val loadingUnitsRepository: LoadingUnitsRepository,
    private val productRepository: ProductRepository,
    private val merchantRepository: MerchantRepository,
    private val warehouseRepository: WarehouseRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The task, then its products, merchant and action location (which a taken task has). */
    fun getInitData(loadingUnitTaskId: Int): Single<CreateLoadingUnitInitData> = getSessionCheckSingle(
        loadingUnitsRepository.getLoadingUnitTask(loadingUnitTaskId).flatMap { task ->
            Single.zip(
                productRepository.getProductsByIds(task.items.map { it.productId }.distinct()),
                merchantRepository.getMerchants(listOf(task.merchantId!!)).map { it.first() },
                warehouseRepository.getLocationById(task.actionLocationId!!),
                Function3 { products, merchant, location -> CreateLoadingUnitInitData(task, products, merchant, location) }
            )
        }
    )

    /** Builds the loading units and stores them with the given loose batches. */
    fun loadingUnitTaskPerformAction(
        loadingUnitTaskId: Int,
        request: LoadingUnitPerformActionAndStoreRequest
    ): Single<LoadingUnitTask> = getSessionCheckSingle(
        loadingUnitsRepository.performLoadingUnitTaskAction(loadingUnitTaskId, request)
    )
}
