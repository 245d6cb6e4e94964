package co.peldario.wms.data.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A chosen quantity of one batch (no batch id for products without batches), maybe into a cart box. */
@Parcelize
data class BatchToQuantity(var batchId: Int?, var quantity: Int, var cartBoxId: Int?) : Parcelable
