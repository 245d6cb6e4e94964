/*
 * Holds a fulfillment order's recipient and its postal address, each part optional.
 */
package co.peldario.wms.data.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where a fulfillment order is shipped to. */
@Parcelize
data class ShipTo(val name: String?, val address: Address?) : Parcelable

/**
 * Postal address of the recipient.
 */
@Parcelize
data class Address(
    val street: String?,
    val houseNumber: String?,
    val zip: String?,
    val city: String?,
    val country: String?
) : Parcelable
