/*
 * Parcels a category by hand: it writes the id and then the nullable name, and reads them back in
 * the same order.
 */
package co.peldario.wms.data.network.model.login

import android.os.Parcel
import android.os.Parcelable

/** A product category a user or a location is limited to. */
data class ProductCategories(val id: Int, val name: String?) : Parcelable {

    /**
     * CREATOR must read the fields in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * Its name makes it the static CREATOR field on the class.
     */
    companion object CREATOR : Parcelable.Creator<ProductCategories> {
        /**
         * The name is read as it is, so null survives the round trip.
         */
        override fun createFromParcel(parcel: Parcel) = ProductCategories(parcel.readInt(), parcel.readString())

        override fun newArray(size: Int): Array<ProductCategories?> = arrayOfNulls(size)
    }
}
