package co.peldario.wms.data.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A supplier or client of the tenant (the other party of an incoming order or a return). */
@Parcelize
data class ThirdParty(val id: Int, val name: String, val identifierNumber: String?) : Parcelable
