/*
 * Parcels a packing's sales order by hand: it writes the order number and then the nullable
 * merchant id, and reads them back in that order.
 */
package co.peldario.wms.data.network.model.packing

import android.os.Parcel
import android.os.Parcelable

/** The sales order a packing belongs to, as the packing carries it. */
data class SalesOrderPacking(val orderNum: String, val merchantId: Int?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderNum)
        // writeValue stores a type marker with the value, so a null merchant id can be written and
        // read back as null.
        dest.writeValue(merchantId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SalesOrderPacking> {
            // Reads in write order; the order number was non-null when written, so the !! holds
            // for these parcels.
            override fun createFromParcel(source: Parcel) = SalesOrderPacking(
                source.readString()!!,
                source.readValue(Int::class.java.classLoader) as Int?
            )

            override fun newArray(size: Int): Array<SalesOrderPacking?> = arrayOfNulls(size)
        }
    }
}
