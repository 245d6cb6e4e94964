/*
 * Holds one storage location, read from JSON through the Gson field names and passed between
 * Android components as a Parcel. writeToParcel writes the fields in a fixed order and puts a
 * presence int before most nullable values: 0 for null, 1 followed by the value.
 * CREATOR.createFromParcel reads them back in that same order. A change to either side must be
 * matched on the other, or every later field is read from the wrong position.
 */
package co.peldario.wms.data.network.model.common

import android.os.Parcel
import android.os.Parcelable
import co.peldario.wms.data.network.model.login.ProductCategories
import com.google.gson.annotations.SerializedName

data class Location(
    val id: Int,
    val hallway: Int?,
    val row: Int?,
    val module: Int?,
    val level: Int?,
    val position: Int?,
    @SerializedName(value = "location_type_id")
    val locationTypeId: Int,
    val code: String,
    @SerializedName(value = "zone_code")
    val zoneCode: String?,
    val zone: Zone?,
    @SerializedName(value = "product_categories")
    val productCategories: List<ProductCategories>?,
    val active: Boolean,
    @SerializedName(value = "dimension_length")
    val dimensionLength: Double?,
    @SerializedName(value = "dimension_height")
    val dimensionHeight: Double?,
    @SerializedName(value = "dimension_weight")
    val dimensionWeight: Double?,
    @SerializedName(value = "dimension_width")
    val dimensionWidth: Double?
) : Parcelable {

    /**
     * Builds a default instance with zeros, empty strings, a fresh Zone, an empty category list
     * and active set to true, so no nullable field is null and parcelling it writes the flag 1
     * before every optional value.
     */
    constructor() : this(
        id = 0,
        hallway = 0,
        row = 0,
        module = 0,
        level = 0,
        position = 0,
        locationTypeId = 0,
        code = "",
        zoneCode = "",
        zone = Zone(),
        productCategories = emptyList(),
        active = true,
        dimensionLength = 0.0,
        dimensionHeight = 0.0,
        dimensionWeight = 0.0,
        dimensionWidth = 0.0
    )

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // For example, hallway = 3 writes 1 then 3, while null writes only 0; the reader checks
        // that first int before reading a second one.
        hallway.apply {
            if (this == null) { parcel.writeInt(0) }
            else { parcel.writeInt(1); parcel.writeInt(this) }
        }
        row.apply {
            if (this == null) { parcel.writeInt(0) }
            else { parcel.writeInt(1); parcel.writeInt(this) }
        }
        module.apply {
            if (this == null) { parcel.writeInt(0) }
            else { parcel.writeInt(1); parcel.writeInt(this) }
        }
        level.apply {
            if (this == null) { parcel.writeInt(0) }
            else { parcel.writeInt(1); parcel.writeInt(this) }
        }
        position.apply {
            if (this == null) { parcel.writeInt(0) }
            else { parcel.writeInt(1); parcel.writeInt(this) }
        }
        parcel.writeInt(locationTypeId)
        parcel.writeString(code)
        // zoneCode has no presence flag because writeString records null itself, and the reader
        // gets null back from a plain readString.
        zoneCode.apply {
            if (this == null) { parcel.writeString(null) }
            else { parcel.writeString(this) }
        }
        // After the flag, Zone writes its own fields, and the reader passes the parcel to
        // Zone.createFromParcel at this same point.
        zone.apply {
            if (this == null) { parcel.writeInt(0) }
            else { parcel.writeInt(1); this.writeToParcel(parcel, flags) }
        }
        // An empty list writes 1 then a size of 0 and reads back as an empty list, while null
        // writes only 0 and reads back as null.
        productCategories.apply {
            if (this == null) { parcel.writeInt(0) }
            else {
                parcel.writeInt(1)
                parcel.writeInt(this.size); this.forEach { it.writeToParcel(parcel, flags) }
            }
        }
        // Stored as an int; the reader treats any nonzero value as true.
        parcel.writeInt(if (active) 1 else 0)
        // The four dimensions use the same flag pattern, with a double after a flag of 1.
        dimensionLength.apply {
            if (this == null) { parcel.writeInt(0) }
            else { parcel.writeInt(1); parcel.writeDouble(this) }
        }
        dimensionHeight.apply {
            if (this == null) { parcel.writeInt(0) }
            else { parcel.writeInt(1); parcel.writeDouble(this) }
        }
        dimensionWeight.apply {
            if (this == null) { parcel.writeInt(0) }
            else { parcel.writeInt(1); parcel.writeDouble(this) }
        }
        dimensionWidth.apply {
            if (this == null) { parcel.writeInt(0) }
            else { parcel.writeInt(1); parcel.writeDouble(this) }
        }
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order;
            // code is written from a non-null String, so the !! on its read holds for parcels made
            // by writeToParcel.
            return Location(
                parcel.readInt(), //id
                if (parcel.readInt() == 0) null else parcel.readInt(), //hallway
                if (parcel.readInt() == 0) null else parcel.readInt(), //row
                if (parcel.readInt() == 0) null else parcel.readInt(), //module
                if (parcel.readInt() == 0) null else parcel.readInt(), //level
                if (parcel.readInt() == 0) null else parcel.readInt(), //position
                parcel.readInt(), //locationTypeId
                parcel.readString()!!, //code
                parcel.readString(), //zoneCode
                if (parcel.readInt() == 0) null else Zone.createFromParcel(parcel), //zone
                if (parcel.readInt() == 0) null else mutableListOf<ProductCategories>().apply {
                    // The size must be read before the elements, because a size of 2 leads to
                    // exactly two ProductCategories.createFromParcel calls.
                    val productCategoriesSize = parcel.readInt()
                    for (x in 0 until productCategoriesSize) { add(ProductCategories.createFromParcel(parcel)) }
                }, //productCategories
                parcel.readInt() != 0, //active
                if (parcel.readInt() == 0) null else parcel.readDouble(), //dimensionLength
                if (parcel.readInt() == 0) null else parcel.readDouble(), //dimensionHeight
                if (parcel.readInt() == 0) null else parcel.readDouble(), //dimensionWeight
                if (parcel.readInt() == 0) null else parcel.readDouble() //dimensionWidth
            )
        }

        /**
         * Creates an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}
