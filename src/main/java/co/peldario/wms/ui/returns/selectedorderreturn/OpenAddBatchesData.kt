package co.peldario.wms.ui.returns.selectedorderreturn

import android.os.Parcelable
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.salesorder.SalesOrderDispatchedDataBatch
import kotlinx.parcelize.Parcelize

/**
 * Opens batch entry for a product: the batches entered so far, the batches allowed (those sent,
 * null = any) and the attachments taken so far.
 */
@Parcelize
data class OpenAddBatchesData(
    val product: Product,
    val addedBatches: List<Batch>?,
    val allowedBatchesToQuantityAndId: List<SalesOrderDispatchedDataBatch>?,
    val acceptedAttachments: List<AttachmentIncoming>,
    val rejectedAttachments: List<AttachmentIncoming>
) : Parcelable
