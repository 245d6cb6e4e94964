/*
 * Carries four reason-related flags, which Gson fills from the snake_case JSON keys and which can
 * be passed between Android components as a Parcelable. Each flag is written as an int, 1 or 0, in
 * declaration order, and CREATOR reads four ints back in that same order, treating any nonzero
 * value as true.
 */
package co.peldario.wms.data.network.model.settings

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReasonsSettings(
    @SerializedName("free_notes_enabled") val freeNotesEnabled: Boolean,
    @SerializedName("mandatory_reasons_enabled") val mandatoryReasonsEnabled: Boolean,
    @SerializedName("reason_per_item_enabled") val reasonPerItemEnabled: Boolean,
    @SerializedName("reason_per_task_enabled") val reasonPerTaskEnabled: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel, or flags land in the
        // wrong fields without any error.
        parcel.writeInt(if (freeNotesEnabled) 1 else 0)
        parcel.writeInt(if (mandatoryReasonsEnabled) 1 else 0)
        parcel.writeInt(if (reasonPerItemEnabled) 1 else 0)
        parcel.writeInt(if (reasonPerTaskEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery
         * requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReasonsSettings> {
            override fun createFromParcel(parcel: Parcel): ReasonsSettings {
                return ReasonsSettings(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ReasonsSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
