package co.peldario.wms.data.network.model.salesorder

import android.os.Parcelable
import co.peldario.wms.data.network.model.ThirdParty
import co.peldario.wms.data.network.model.common.Product
import kotlinx.parcelize.Parcelize

/** A sales order of a client (third party), whose goods may come back as a return. */
data class SalesOrder(
    val id: Int,
    val orderNum: String,
    val deliveryDate: String?,
    val thirdPartyId: Int?,
    val thirdParty: ThirdParty?,
    val items: List<SalesOrderItem>
)

/** A line of a sales order: a quantity of a product. */
data class SalesOrderItem(val productId: Int, val product: Product, val quantity: Int)

/** What of a product was dispatched for a sales order, per batch. */
data class SalesOrderDispatchedData(val productId: Int, val batches: List<SalesOrderDispatchedDataBatch>)

/** A dispatched quantity of one batch. */
@Parcelize
data class SalesOrderDispatchedDataBatch(val batchId: Int, val batchNumber: String, val quantity: Int) : Parcelable

/** How many of a product have already come back from a sales order, accepted and rejected. */
data class SalesOrderReturns(val productId: Int, val acceptedCount: Int, val rejectedCount: Int)
