/*
 * Holds one packing record, parsed from JSON by Gson, with its owner, dates, locations, items and
 * sales order, and lets it pass between Android components as a Parcelable. Gson fills each field
 * from its SerializedName key, or from the property name where no key is given. writeToParcel and
 * CREATOR.createFromParcel are a matched pair: the reader takes the fields in exactly the order
 * the writer puts them. A field that is added or moved must change in both methods together.
 */
package co.peldario.wms.data.network.model.packing

import android.os.Parcel
import android.os.Parcelable
import co.peldario.wms.data.network.model.login.User
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class Packing(
    val id:Int = 0,
    @SerializedName("owner")
    val owner: User?,
    var state: String,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("end_date")
    val endDate: String?,
    @SerializedName("destination_location_id")
    val destinationLocationId: Int?,
    @SerializedName("origin_location_id")
    val origin_location_id: Int,
    @SerializedName("items")
    val packingItems: List<PackingItem>,
    @SerializedName("sequence_number")
    val sequenceNumber: String,
    @SerializedName("warehouse_id")
    val warehouseId: Int,
    @SerializedName("sales_order")
    val salesOrderPacking: SalesOrderPacking,
    @SerializedName("fulfillment_order_id")
    val fulfillmentOrderId: Int,
    val type: String,
    val sales_order_id: Int,
    ): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Packing> = object : Parcelable.Creator<Packing> {
            // Reads the fields in the order writeToParcel writes them. One read out of place
            // shifts every value after it.
            override fun createFromParcel(source: Parcel): Packing {
                val id = source.readInt()
                // Check for null on User -- owner
                val owner = when (source.readInt()) {
                    0 -> null
                    else -> User.CREATOR.createFromParcel(source)
                }
                // The !! throws a NullPointerException if a null string was written here. The
                // plain reads for startDate and endDate accept null.
                val state = source.readString()!!
                val startDate = source.readString()
                val endDate = source.readString()
                // Check for null on Int -- destinationLocationId
                val destinationLocationId = when (source.readInt()) {
                    0 -> null
                    else -> source.readInt()
                }
                val origin_location_id = source.readInt()
                // Read the item count, then each item
                val size = source.readInt()
                val packingItems = ArrayList<PackingItem>(size).also {
                    val packingItemCreator = PackingItem.CREATOR
                    for (index in 0 until size) {
                        it.add(packingItemCreator.createFromParcel(source))
                    }
                }
                val sequenceNumber = source.readString()!!
                val warehouseId = source.readInt()
                // The sales order has no null flag in front of it, so a value must always be
                // there.
                val salesOrderPacking = SalesOrderPacking.CREATOR.createFromParcel(source)
                val fulfillmentOrderId = source.readInt()
                val type = source.readString()!!
                val sales_order_id = source.readInt()
                return Packing(
                    id,
                    owner,
                    state,
                    startDate,
                    endDate,
                    destinationLocationId,
                    origin_location_id,
                    packingItems,
                    sequenceNumber,
                    warehouseId,
                    salesOrderPacking,
                    fulfillmentOrderId,
                    type,
                    sales_order_id
                )
            }

            // Android uses this to build typed arrays, and every slot starts as null.
            override fun newArray(size: Int): Array<Packing?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Deep copy through a Gson round trip.
     */
    fun clone(): Packing {
        val json = Gson().toJson(this, Packing::class.java)
        return Gson().fromJson(json, Packing::class.java)
    }

    override fun describeContents(): Int {
        // 0 means the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // Check for null in User object -- owner
        when (owner) {
            null -> dest.writeInt(0) // 0 == null
            else -> {
                dest.writeInt(1) // 1 == NOT null
                // The owner writes its own fields into the same parcel, right after the flag.
                owner.writeToParcel(dest, flags)
            }
        }
        dest.writeString(state)
        dest.writeString(startDate)
        dest.writeString(endDate)
        // Check for null in Int object -- destinationLocationId
        when (destinationLocationId) {
            null -> dest.writeInt(0) // 0 == null
            else -> {
                dest.writeInt(1) // 1 == NOT null
                dest.writeInt(destinationLocationId)
            }
        }
        dest.writeInt(origin_location_id)
        // Writing the size first tells createFromParcel how many items to read back.
        val size = packingItems.size
        dest.writeInt(size)
        val packingItemList = packingItems
        for (index in 0 until size) {
            packingItemList[index].writeToParcel(dest, flags)
        }

        dest.writeString(sequenceNumber)
        dest.writeInt(warehouseId)
        // This is written with no null flag, to match the read in createFromParcel.
        salesOrderPacking.writeToParcel(dest, flags)
        dest.writeInt(fulfillmentOrderId)
        dest.writeString(type)
        dest.writeInt(sales_order_id)
    }
}
