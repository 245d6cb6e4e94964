package co.peldario.wms.ui.packing.selectwrappingfragment

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/** The wrapping position already used by one packing of a batch packing. */
@Parcelize
data class DefaultWrapping(
    val packingId: Int,
    val wrapping: String
) : Parcelable
