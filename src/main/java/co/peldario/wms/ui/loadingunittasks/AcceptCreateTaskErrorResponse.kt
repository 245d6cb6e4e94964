package co.peldario.wms.ui.loadingunittasks

import com.google.gson.annotations.SerializedName

/**
 * Error answer to accepting a create task when stock is missing: the products that lack it, e.g.
 * {"errorString":"there_is_not_enough_stock_to_pick_some_products","data":{"productIds":[3,7]}}.
 */
data class AcceptCreateTaskErrorResponse(
    @SerializedName("data") val acceptCreateTaskError: AcceptCreateTaskError
) {
    data class AcceptCreateTaskError(val productIds: List<Int>)
}
