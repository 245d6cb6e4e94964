package co.peldario.wms.data.network.model.counting

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.reasons.CountingTaskReasonRequest
import co.peldario.wms.data.network.model.reasons.ReasonCode

/**
 * A counting task: count a location ("location"), or a product at a location
 * ("product_location"). countIteration grows with each recount; items hold what was counted;
 * countingState is "finished" once no recount is needed.
 */
data class CountingTask(
    val id: Int,
    val countingType: String,
    val countingState: String,
    val countIteration: Int,
    val location: Location?,
    val product: Product?,
    val countingItems: MutableList<CountingTaskItem>,
    val reasonCodes: List<CountingTaskReason>?
)

/**
 * A counted quantity of a product (and batch) at a location in one count iteration; countingReasons
 * go to the server with it, reasonCodes come back.
 */
data class CountingTaskItem(
    val itemProductId: Int,
    val itemLocationId: Int,
    val itemBatchId: Int?,
    var itemQuantity: Int?,
    val countIteration: Int,
    val id: Int? = null,
    var countingReasons: List<CountingTaskReasonRequest>? = null,
    val reasonCodes: List<CountingTaskReason>? = null
)

/** A reason code given to a counting task or item. */
data class CountingTaskReason(val reasonCode: ReasonCode)
