package co.peldario.wms.ui.incoming

import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.common.Product

/**
 * The photos taken for received goods, accepted and rejected apart, kept per product line and per
 * batch number (AttachmentIncoming.barcode) until the incoming good is saved.
 */
interface AttachmentIncomingHandler {
    var acceptedAttachments: ArrayList<AttachmentIncoming>
    var rejectedAttachments: ArrayList<AttachmentIncoming>

    /**
     * Replaces the attachments of the product line, and the untagged ones its getters return with
     * them, by the given ones, tagged with the line.
     */
    fun addAttachments(
        product: Product,
        lineOrderId: String?,
        accepted: List<AttachmentIncoming>?,
        rejected: List<AttachmentIncoming>?
    ) {
        acceptedAttachments.removeAll { it.productId == product.id && it.isOfLine(lineOrderId) }
        rejectedAttachments.removeAll { it.productId == product.id && it.isOfLine(lineOrderId) }
        accepted?.let { list -> acceptedAttachments.addAll(list.map { it.copy(lineOrderId = lineOrderId) }) }
        rejected?.let { list -> rejectedAttachments.addAll(list.map { it.copy(lineOrderId = lineOrderId) }) }
    }

    /** Adds the attachments of newly entered batches, replacing those held for the same batch numbers. */
    fun onNewAttachments(accepted: List<AttachmentIncoming>, rejected: List<AttachmentIncoming>) {
        val barcodes = (accepted + rejected).map { it.barcode }.toSet()
        acceptedAttachments.removeAll { it.barcode in barcodes }
        rejectedAttachments.removeAll { it.barcode in barcodes }
        acceptedAttachments.addAll(accepted)
        rejectedAttachments.addAll(rejected)
    }

    fun getAcceptedAttachments(batchNumber: String?, lineOrderId: String?): List<AttachmentIncoming> =
        acceptedAttachments.filter { it.barcode == batchNumber && it.isOfLine(lineOrderId) }

    fun getRejectedAttachments(batchNumber: String?, lineOrderId: String?): List<AttachmentIncoming> =
        rejectedAttachments.filter { it.barcode == batchNumber && it.isOfLine(lineOrderId) }

    fun getAcceptedAttachmentsForProduct(product: Product, lineOrderId: String?): List<AttachmentIncoming> =
        acceptedAttachments.filter { it.productId == product.id && it.isOfLine(lineOrderId) }

    fun getRejectedAttachmentsForProduct(product: Product, lineOrderId: String?): List<AttachmentIncoming> =
        rejectedAttachments.filter { it.productId == product.id && it.isOfLine(lineOrderId) }

    /** Attachments not yet tagged with a line (just taken) belong to the line being edited. */
    private fun AttachmentIncoming.isOfLine(lineOrderId: String?) =
        this.lineOrderId == null || this.lineOrderId == lineOrderId
}
