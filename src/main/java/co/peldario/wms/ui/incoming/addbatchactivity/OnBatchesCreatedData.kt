package co.peldario.wms.ui.incoming.addbatchactivity

import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.reasons.ReasonCodeToProductAndBatch

/** What the add batch screen hands back to the screen that opened it. */
data class OnBatchesCreatedData(
    val batches: List<Batch>,
    val acceptedAttachments: ArrayList<AttachmentIncoming>,
    val rejectedAttachments: ArrayList<AttachmentIncoming>,
    val acceptedReasonCodes: List<ReasonCodeToProductAndBatch>,
    val rejectedReasonCodes: List<ReasonCodeToProductAndBatch>
)
