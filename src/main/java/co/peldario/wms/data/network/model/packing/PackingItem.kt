package co.peldario.wms.data.network.model.packing

import android.os.Parcel
import android.os.Parcelable
import co.peldario.wms.data.network.model.batch.BatchSuggested
import co.peldario.wms.data.network.model.common.Product
import com.google.gson.Gson

/**
 * A line of a packing: the product, how many are asked and packed, the batches picked for it
 * (with what is checked of each) and the batches the server suggests.
 */
data class PackingItem(
    val id: Int,
    val product: Product,
    val requestedQuantity: Int,
    var packedQuantity: Int?,
    var batches: List<PackingItemBatch>?,
    val suggestedBatches: List<BatchSuggested>?
) : Parcelable {

    /** Packing's parcel code writes the items one by one, so the item travels as its JSON. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GSON.toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        private val GSON = Gson()

        @JvmField
        val CREATOR = object : Parcelable.Creator<PackingItem> {
            override fun createFromParcel(source: Parcel): PackingItem = GSON.fromJson(source.readString(), PackingItem::class.java)

            override fun newArray(size: Int): Array<PackingItem?> = arrayOfNulls(size)
        }
    }
}
