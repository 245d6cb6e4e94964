package co.peldario.wms.data.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A photo taken while receiving goods, kept on the device (path) until the incoming good is saved
 * and it is uploaded to its item. barcode is the batch number it belongs to, if any.
 */
@Parcelize
data class AttachmentIncoming(
    val productId: Int,
    var barcode: String?,
    val lineOrderId: String?,
    val path: String
) : Parcelable
