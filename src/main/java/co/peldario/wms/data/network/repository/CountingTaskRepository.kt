package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.data.network.model.counting.CountingTaskItem
import co.peldario.wms.data.network.model.reasons.CountingTaskReasonRequest
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** Counting tasks and what is counted in them; every change answers with the task after it. */
@Singleton
class CountingTaskRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    fun getCountingTask(countingTaskId: Int): Single<CountingTask> =
        Rx2AndroidNetworking.get("${apiEndPoint.countingTaskEndpoint}/$countingTaskId")
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(CountingTask::class.java)

    /**
     * A page of the open counting tasks (and those the user accepted) of the warehouse, of a location
     * or product when given, of these merchants when given.
     */
    fun getCountingTasks(
        offset: Int, limit: Int, locationId: Int?, productId: Int?, warehouseId: Int, merchantIds: List<Int>?
    ): Single<List<CountingTask>> =
        Rx2AndroidNetworking.get(apiEndPoint.countingTaskEndpoint)
            .addQueryParameter("offset", offset.toString())
            .addQueryParameter("limit", limit.toString())
            .addQueryParameter("warehouseId", warehouseId.toString())
            .apply { merchantIds?.let { addQueryParameter("merchantIds", it.joinToString(",")) } }
            .apply { locationId?.let { addQueryParameter("locationId", it.toString()) } }
            .apply { productId?.let { addQueryParameter("productId", it.toString()) } }
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(CountingTask::class.java)

    /**
     * A new counting task of the location (countingType "location"), or of the product on it
     * ("product_location"), assigned to the user, or open to anyone when assignedUserId is null.
     */
    fun createCountingTask(locationId: Int, productId: Int?, assignedUserId: Int?): Single<CountingTask> =
        Rx2AndroidNetworking.post(apiEndPoint.countingTaskEndpoint)
            .addApplicationJsonBody(
                mapOf(
                    "countingType" to if (productId == null) "location" else "product_location",
                    "locationId" to locationId,
                    "productId" to productId,
                    "assignedUserId" to assignedUserId
                )
            )
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(CountingTask::class.java)

    fun addCountingTaskItem(countingTaskId: Int, item: CountingTaskItem): Single<CountingTask> =
        Rx2AndroidNetworking.post(apiEndPoint.countingTaskItemAddEndpoint)
            .addPathParameter("id", countingTaskId.toString())
            .addApplicationJsonBody(item)
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(CountingTask::class.java)

    fun editCountingTaskItem(countingTaskId: Int, item: CountingTaskItem): Single<CountingTask> =
        Rx2AndroidNetworking.put(apiEndPoint.countingTaskItemEditDeleteEndpoint)
            .addPathParameter("id", countingTaskId.toString())
            .addPathParameter("item_id", item.id.toString())
            .addApplicationJsonBody(item)
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(CountingTask::class.java)

    fun deleteCountingTaskItem(countingTaskId: Int, itemId: Int): Single<CountingTask> =
        Rx2AndroidNetworking.delete(apiEndPoint.countingTaskItemEditDeleteEndpoint)
            .addPathParameter("id", countingTaskId.toString())
            .addPathParameter("item_id", itemId.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(CountingTask::class.java)

    /** The reasons given for the task as a whole. */
    fun addCountingTaskReasons(countingTaskId: Int, reasons: List<CountingTaskReasonRequest>): Single<CountingTask> =
        Rx2AndroidNetworking.post(apiEndPoint.countingTaskReasonEndpoint)
            .addPathParameter("id", countingTaskId.toString())
            .addApplicationJsonBody(reasons)
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(CountingTask::class.java)

    /** The task becomes the user's. */
    fun acceptCountingTask(countingTaskId: Int): Single<CountingTask> =
        Rx2AndroidNetworking.put(apiEndPoint.acceptCountingTaskEndpoint)
            .addPathParameter("id", countingTaskId.toString())
            .addApplicationJsonBody(mapOf("countingState" to "accepted"))
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(CountingTask::class.java)

    /**
     * Ends the count. The task comes back "finished", or still open with countIteration one higher
     * when the server wants a recount.
     */
    fun finishCountingTask(countingTaskId: Int): Single<CountingTask> =
        Rx2AndroidNetworking.put(apiEndPoint.acceptCountingTaskEndpoint)
            .addPathParameter("id", countingTaskId.toString())
            .addApplicationJsonBody(mapOf("countingState" to "finished"))
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(CountingTask::class.java)
}
