/*
 * Looks up fulfillment orders on the search endpoint in two ways: one by id as a path segment, or
 * several by a comma-joined ids query. Both requests add the session's authorization header and
 * parse the JSON into FulfillmentOrder objects.
 */
package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** The fulfillment orders the sales orders are split into. */
@Singleton
class FulfillmentOrderRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    /**
     * The id is appended to the search endpoint as a path segment, so 42 asks for ".../42". The
     * answer is parsed as a single object.
     */
    fun getFulfillmentOrder(fulfillmentOrderId: Int): Single<FulfillmentOrder> =
        Rx2AndroidNetworking.get("${apiEndPoint.fulfillmentOrderSearchEndpoint}/$fulfillmentOrderId")
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(FulfillmentOrder::class.java)

    /**
     * For example, [5, 9] is sent as ids=5,9. The list comes back in whatever order the server
     * returns it.
     */
    fun getFulfillmentOrders(ids: List<Int>): Single<List<FulfillmentOrder>> =
        Rx2AndroidNetworking.get(apiEndPoint.fulfillmentOrderSearchEndpoint)
            .addQueryParameter("ids", ids.joinToString(","))
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(FulfillmentOrder::class.java)
}
