/*
 * Holds the logged-in user and parcels the whole object as its Gson JSON, so nested lists and
 * profiles need no field-by-field code.
 */
package co.peldario.wms.data.network.model.login

import android.os.Parcel
import android.os.Parcelable

/** A user as the server's login and /iam/users/me answer it. */
data class User(
    val id: Int,
    val username: String,
    val firstName: String?,
    val lastName: String?,
    val tenantId: Int,
    val tenantName: String?,
    val profiles: List<Profile>?,
    val userProfiles: List<String>,
    val merchants: List<Int>?,
    val warehouseIds: List<Int>?,
    val productCategories: List<ProductCategories>?
) : Parcelable {

    /**
     * Joins the names that are present with a space: "A" and "B" give "A B", "A" alone gives "A",
     * and with neither name the username is used.
     */
    val fullName: String get() = listOfNotNull(firstName, lastName).joinToString(" ").ifEmpty { username }

    data class Profile(val id: Int, val key: String, val name: String?)

    /**
     * CREATOR turns this string back into a User with the same Gson.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(GSON.toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        private val GSON = com.google.gson.Gson()

        /**
         * JvmField exposes CREATOR as a static field, which Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User = GSON.fromJson(parcel.readString(), User::class.java)

            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }
}
