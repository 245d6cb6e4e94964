package co.peldario.wms.data.network.model.batch

import android.os.Parcelable
import co.peldario.wms.data.network.model.common.Location
import kotlinx.parcelize.Parcelize

/**
 * A lot or serial of a product (type is the product's management type). While goods are being
 * received, accepted and rejected hold how many go where; a batch not yet saved has no id.
 */
@Parcelize
data class Batch(
    val type: String,
    val productId: Int,
    val number: String?,
    val expirationDate: String? = null,
    var id: Int? = null,
    var accepted: BatchState? = null,
    var rejected: BatchState? = null,
    var thirdPartyId: Int? = null
) : Parcelable {
    fun setThirdPartyId(thirdPartyId: Int) {
        this.thirdPartyId = thirdPartyId
    }
}

/** The accepted or rejected part of a received batch: quantity, target location, state and note. */
@Parcelize
data class BatchState(
    var quantity: Int,
    var location: Location?,
    val state: String,
    val note: String?
) : Parcelable

/** A batch the server suggests to take, with the quantity. */
@Parcelize
data class BatchSuggested(val batchId: Int?, val batchEntity: Batch?, val quantity: Int) : Parcelable
