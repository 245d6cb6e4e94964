package co.peldario.wms.data.network.model.packing

import android.os.Parcelable
import co.peldario.wms.data.network.model.common.Attachment
import co.peldario.wms.data.network.model.common.Product
import kotlinx.parcelize.Parcelize

/**
 * A box of a packing order: its number, what is in it (packingBoxItems as saved; boxItems as sent
 * when the box is closed), its size template, size and weight, and the documents the server made
 * for it (label, packing slip, export document, proforma invoice) with the shipment tracking. A box
 * not yet saved has no id.
 */
@Parcelize
data class PackingBox(
    val id: Int? = null,
    val packingOrderId: Int = 0,
    val boxNumber: Int,
    val packingBoxItems: MutableList<PackingBoxItem> = mutableListOf(),
    val length: Double = 0.0,
    val width: Double = 0.0,
    val height: Double = 0.0,
    val weight: Double = 0.0,
    val boxItems: List<PackingBoxItemRequest>? = null,
    val attachments: List<Attachment>? = null,
    val shipmentTracking: ShipmentTracking? = null,
    val shipmentBoxTemplateId: Int? = null,
    val wrapping: String? = null,
    val labelNotRequired: Boolean? = null,
    val processedProformaInvoice: String? = null,
    val createDate: String? = null
) : Parcelable

/** A quantity of a packing item's product in a saved packing box. */
@Parcelize
data class PackingBoxItem(val product: Product, val quantity: Int, val packingOrderItemId: Int) : Parcelable

/** A quantity of a packing item put into a box being closed. */
@Parcelize
data class PackingBoxItemRequest(val packingOrderItemId: Int, val quantity: Int) : Parcelable

/**
 * The carrier's tracking of a box (its id also names the label's transmission): its tracking
 * number, whether its label was printed, its state ("error" when the label could not be made).
 */
@Parcelize
data class ShipmentTracking(
    val id: Int,
    val trackingNumber: String?,
    val state: String?,
    val printed: Boolean?
) : Parcelable

/** A box size the packer may choose. */
@Parcelize
data class ShipmentBox(val id: Int, val name: String, val length: Double, val width: Double, val height: Double) : Parcelable
