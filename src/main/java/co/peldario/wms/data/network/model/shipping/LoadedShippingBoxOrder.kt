package co.peldario.wms.data.network.model.shipping

/**
 * A truck being loaded with the shipment boxes of packed orders: the truck's licence plate, its
 * state ("open" while loading, "finished" once done) and the boxes loaded so far.
 */
data class LoadedShippingBoxOrder(
    val id: Int,
    val licencePlate: String,
    val state: String,
    val boxes: List<LoadedShippingBox> = emptyList()
)

/** A shipment box on the truck, with its packing, sales order, tracking and size. */
data class LoadedShippingBox(
    val id: Int,
    val packingSequenceNumber: String?,
    val salesOrderNumber: String?,
    val trackingNumber: String?,
    val length: Double,
    val width: Double,
    val height: Double,
    val weight: Double
)
