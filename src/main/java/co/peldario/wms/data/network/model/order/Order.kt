package co.peldario.wms.data.network.model.order

import android.os.Parcelable
import co.peldario.wms.data.network.model.ThirdParty
import co.peldario.wms.data.network.model.loadingunits.LoadingUnit
import kotlinx.parcelize.Parcelize

/**
 * A purchase order whose goods come in (or a return order, which refers to the sales order whose
 * goods come back), with the loading units the supplier announced.
 */
@Parcelize
data class Order(
    val id: Int,
    val orderNumber: String,
    val state: String,
    val deliveryDate: String?,
    val notes: String?,
    val merchantId: Int?,
    val thirdParty: ThirdParty,
    val isReturnOrderType: Boolean,
    val salesOrderReduced: SalesOrderReduced?,
    val orderItems: List<OrderItem>,
    val loadingUnits: List<LoadingUnit>?
) : Parcelable

/**
 * A line of an order: the product, how many are asked and how many have already come in, and the
 * line of the announced loading unit it comes on.
 */
@Parcelize
data class OrderItem(
    val productId: Int,
    val lineOrderId: String?,
    val requestedQuantity: Int,
    val checkedQantity: Int,
    val lineItemNumber: String?
) : Parcelable

/** The sales order a return order refers to. */
@Parcelize
data class SalesOrderReduced(val id: Int) : Parcelable
