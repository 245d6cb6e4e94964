package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitPerformActionAndStoreRequest
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitStructure
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitStockOverview
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitTask
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitTemplate
import co.peldario.wms.data.session.SessionHelper
import com.androidnetworking.error.ANError
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** Loading unit templates and the loading unit tasks (create or itemize loading units). */
@Singleton
class LoadingUnitsRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    fun getLoadingUnitsTemplate(id: Int): Single<LoadingUnitTemplate> =
        Rx2AndroidNetworking.get("${apiEndPoint.loadingUnitTemplatesEndpoint}/$id")
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(LoadingUnitTemplate::class.java)

    /** The merchant's templates for the packaging type. */
    fun getLoadingUnitsTemplates(merchantId: Int, packagingType: String): Single<List<LoadingUnitTemplate>> =
        Rx2AndroidNetworking.get(apiEndPoint.loadingUnitTemplatesEndpoint)
            .addQueryParameter("merchantId", merchantId.toString())
            .addQueryParameter("packagingType", packagingType)
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(LoadingUnitTemplate::class.java)

    /** A page of the open loading unit tasks. */
    fun getLoadingUnitTasks(limit: Int, offset: Int): Single<List<LoadingUnitTask>> =
        Rx2AndroidNetworking.get(apiEndPoint.loadingUnitTasksEndpoint)
            .addQueryParameter("limit", limit.toString())
            .addQueryParameter("offset", offset.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(LoadingUnitTask::class.java)

    fun getLoadingUnitTask(loadingUnitTaskId: Int): Single<LoadingUnitTask> =
        Rx2AndroidNetworking.get(apiEndPoint.loadingUnitTaskEndpoint)
            .addPathParameter("id", loadingUnitTaskId.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(LoadingUnitTask::class.java)

    /** The user takes the task; the server reserves its items (an error when stock lacks). */
    fun acceptLoadingUnitTask(loadingUnitTaskId: Int): Single<LoadingUnitTask> =
        Rx2AndroidNetworking.post(apiEndPoint.acceptLoadingUnitTasksEndpoint)
            .addPathParameter("id", loadingUnitTaskId.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(LoadingUnitTask::class.java)

    fun updateLoadingUnitTaskActionLocation(loadingUnitTaskId: Int, actionLocationId: Int): Single<LoadingUnitTask> =
        Rx2AndroidNetworking.put(apiEndPoint.loadingUnitTaskEndpoint)
            .addPathParameter("id", loadingUnitTaskId.toString())
            .addApplicationJsonBody(mapOf("actionLocationId" to actionLocationId))
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(LoadingUnitTask::class.java)

    /** Creates the task's loading units with what went into its loose ones. */
    fun performLoadingUnitTaskAction(loadingUnitTaskId: Int, request: LoadingUnitPerformActionAndStoreRequest): Single<LoadingUnitTask> =
        Rx2AndroidNetworking.post(apiEndPoint.loadingUnitTaskEndpoint)
            .addPathParameter("id", loadingUnitTaskId.toString())
            .addApplicationJsonBody(request)
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(LoadingUnitTask::class.java)

    /** The units inside the loading unit (itself first) with their loose stock, as itemizing opens them. */
    fun getLoadingUnitStructure(loadingUnitId: Int): Single<List<LoadingUnitStructure>> =
        Rx2AndroidNetworking.get(apiEndPoint.previewLoadingUnitStructure)
            .addQueryParameter("loadingUnitId", loadingUnitId.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(LoadingUnitStructure::class.java)

    /**
     * Whether the loading unit can be itemized: the server previews its final structure, and
     * refuses (a 4xx answer) when it cannot.
     */
    fun isLoadingUnitAvailableForItemization(loadingUnitId: Int): Single<Boolean> =
        Rx2AndroidNetworking.get(apiEndPoint.previewLoadingUnitStructure)
            .addQueryParameter("loadingUnitId", loadingUnitId.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getStringSingle()
            .map { true }
            .onErrorResumeNext { error ->
                if (error is ANError && error.errorCode in 400..499) Single.just(false) else Single.error(error)
            }

    /** The loading unit with this barcode (or location id): where it stands and what it holds. */
    fun getLoadingUnitStockOverview(barcode: String?, loadingUnitLocationId: Int?): Single<LoadingUnitStockOverview> =
        Rx2AndroidNetworking.get(apiEndPoint.loadingUnitStockEndpoint)
            .apply { barcode?.let { addQueryParameter("barcode", it) } }
            .apply { loadingUnitLocationId?.let { addQueryParameter("loadingUnitLocationId", it.toString()) } }
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(LoadingUnitStockOverview::class.java)

    /** Empties the loading unit: its stock becomes loose stock on the location it stands on. */
    fun itemizeLoadingUnit(loadingUnitLocationId: Int): Single<LoadingUnitStockOverview> =
        Rx2AndroidNetworking.post(apiEndPoint.loadingUnitItemizationEndpoint)
            .addApplicationJsonBody(mapOf("loadingUnitLocationId" to loadingUnitLocationId))
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(LoadingUnitStockOverview::class.java)
}
