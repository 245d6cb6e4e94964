package co.peldario.wms.data.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A document the server keeps (label, packing slip, export document, order attachment). */
@Parcelize
data class Attachment(val id: String, val name: String, val type: String, val url: String?) : Parcelable
