/*
 * Purchase and sales order endpoints, each request carrying the session's authorization header.
 * getOrders forwards every map entry as a query parameter. Both getOrders and searchSalesOrders
 * add warehouseId only when the session has a warehouse; otherwise they search without it.
 * searchSalesOrders uses the caller's filter as the name of the query parameter, so the filter
 * decides which field search is matched against. The dispatched-data and returns lookups put the
 * sales order id into their endpoint's "id" path parameter.
 */
package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.order.Order
import co.peldario.wms.data.network.model.salesorder.SalesOrder
import co.peldario.wms.data.network.model.salesorder.SalesOrderDispatchedData
import co.peldario.wms.data.network.model.salesorder.SalesOrderReturns
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** Purchase and sales orders. */
@Singleton
class OrderRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    /** The session warehouse's purchase orders matching the query parameters (from/to delivery, orderNumber, productBarcode). */
    fun getOrders(parameters: Map<String, String>): Single<List<Order>> =
        Rx2AndroidNetworking.get(apiEndPoint.orderEndpoint)
            .apply { parameters.forEach { (key, value) -> addQueryParameter(key, value) } }
            .apply { sessionHelper.warehouse?.let { addQueryParameter("warehouseId", it.id.toString()) } }
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(Order::class.java)

    /** The session warehouse's sales orders with goods sent, found by search in the query parameter filter. */
    fun searchSalesOrders(filter: String, search: String): Single<List<SalesOrder>> =
        Rx2AndroidNetworking.get(apiEndPoint.salesOrderSearchEndpoint)
            .addQueryParameter(filter, search)
            .apply { sessionHelper.warehouse?.let { addQueryParameter("warehouseId", it.id.toString()) } }
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(SalesOrder::class.java)

    /**
     * The id is appended to the path, so 17 requests ".../17". Unlike the two searches above, no
     * warehouseId is added, so the order is fetched whatever warehouse the session has.
     */
    fun getSalesOrder(id: Int): Single<SalesOrder> =
        Rx2AndroidNetworking.get("${apiEndPoint.salesOrderEndpoint}/$id")
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(SalesOrder::class.java)

    /** What was dispatched for the sales order, per product and batch. */
    fun getSalesOrderDispatchedData(salesOrderId: Int): Single<List<SalesOrderDispatchedData>> =
        Rx2AndroidNetworking.get(apiEndPoint.salesOrderDispatchedDataEndpoint)
            .addPathParameter("id", salesOrderId.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(SalesOrderDispatchedData::class.java)

    /** What has already come back from the sales order, per product. */
    fun getSalesOrderReturns(salesOrderId: Int): Single<List<SalesOrderReturns>> =
        Rx2AndroidNetworking.get(apiEndPoint.salesOrderReturnsEndpoint)
            .addPathParameter("id", salesOrderId.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(SalesOrderReturns::class.java)
}
