package co.peldario.wms.ui.packing.printpackinglabelsfragment

import co.peldario.wms.data.network.model.packing.PackingBox

/**
 * A file to print from the label screens. A merged local file has no attachment id and no box.
 */
data class PrintBoxLabelData(
    val labelAttachmentId: String?,
    val fileName: String,
    val fileExt: String,
    val packingBox: PackingBox?
)
