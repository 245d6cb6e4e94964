package co.peldario.wms.ui.picking.turbolabelpicking

import co.peldario.wms.data.network.model.packing.PackingBox

/** The label attachment of a box to print next, its file name split into name and extension. */
data class PrintBoxLabelData(
    val labelAttachmentId: String,
    val fileName: String,
    val fileExt: String,
    val packingBox: PackingBox
)
