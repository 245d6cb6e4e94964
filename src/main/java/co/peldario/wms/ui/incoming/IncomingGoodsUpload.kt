package co.peldario.wms.ui.incoming

import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.incominggoods.IncomingGood
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodOutgoing
import co.peldario.wms.data.network.repository.ImagesRepository
import co.peldario.wms.data.network.repository.IncomingGoodsRepository
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.IncomingBatchType
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Saves the incoming good, then uploads each attachment to the first saved item of its product
 * line on its side (accepted or rejected) and, when it names one, of its lot or serial (barcode).
 * Attachments with no such item are not sent.
 */
fun createIncomingGoodWithAttachments(
    incomingGoodsRepository: IncomingGoodsRepository,
    imagesRepository: ImagesRepository,
    incomingGood: IncomingGoodOutgoing,
    acceptedAttachments: List<AttachmentIncoming>,
    rejectedAttachments: List<AttachmentIncoming>
): Single<IncomingGood> =
    incomingGoodsRepository.createIncomingGood(incomingGood).flatMap { saved ->
        val uploads = listOf(
            IncomingBatchType.ACCEPTED to acceptedAttachments,
            IncomingBatchType.REJECTED to rejectedAttachments
        ).flatMap { (type, attachments) ->
            val state = CommonUtils.getBatchStateString(type)
            attachments.mapNotNull { attachment ->
                saved.incomingGoodItemEntities.firstOrNull {
                    it.productId == attachment.productId && it.lineOrderId == attachment.lineOrderId && it.state == state &&
                        (attachment.barcode?.equals(it.batch?.number, true) ?: true)
                }?.let { imagesRepository.uploadIncomingGoodAttachment(saved.id, it.id, attachment) }
            }
        }
        Completable.concat(uploads).toSingleDefault(saved)
    }
