package co.peldario.wms.data.network.model.packing

import android.os.Parcelable
import co.peldario.wms.data.network.model.batch.Batch
import kotlinx.parcelize.Parcelize

/**
 * A batch picked for a packing item (packingOrderItemId), maybe in a cart box; quantityChecked is
 * how much of it the packer has confirmed.
 */
@Parcelize
data class PackingItemBatch(
    val id: Int,
    val packingOrderItemId: Int,
    val batchId: Int?,
    val batch: Batch?,
    val quantity: Int,
    var quantityChecked: Int,
    val cartBoxId: Int?
) : Parcelable
