/*
 * Hand-written Parcelable: writeToParcel writes id, code and name in that order, and CREATOR reads
 * them back in the same order.
 */
package co.peldario.wms.data.network.model.common

import android.os.Parcel
import android.os.Parcelable

/** A warehouse zone a location lies in. */
data class Zone(val id: Int, val code: String, val name: String?) : Parcelable {

    /**
     * Gives a zone with id 0, an empty code and no name.
     */
    constructor() : this(0, "", null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * A companion named CREATOR becomes the static CREATOR field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<Zone> {
        /**
         * The code is non-null when written, so the !! holds for parcels this class wrote.
         */
        override fun createFromParcel(parcel: Parcel) = Zone(parcel.readInt(), parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<Zone?> = arrayOfNulls(size)
    }
}
