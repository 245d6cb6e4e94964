package co.peldario.wms.data.network.model.reasons

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A reason the user may give for a received, rejected or counted quantity. */
@Parcelize
data class ReasonCode(val id: Int, val name: String, val code: String, val internalReason: Boolean) : Parcelable

/**
 * A reason code given for one product's batch (by id once saved, by number before) on an order
 * line, while goods are received.
 */
@Parcelize
data class ReasonCodeToProductAndBatch(
    val id: Int,
    val name: String,
    val code: String,
    val internalReason: Boolean,
    val productId: Int,
    var batchId: Int?,
    val batchNum: String?,
    val lineOrderId: String?
) : Parcelable

/** A reason code sent with a counting task or one of its items. */
data class CountingTaskReasonRequest(val purpose: String, val reasonCodesId: Int)
