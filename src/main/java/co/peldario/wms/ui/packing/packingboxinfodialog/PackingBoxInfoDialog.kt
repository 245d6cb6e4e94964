/*
 * Builds and shows a simple OK dialog about one packing box. show joins up to three
 * blank-line-separated sections: the product names, the ship-to address formatted by getShipTo,
 * and the tracking number when the box has one. The title holds the box number.
 */
package co.peldario.wms.ui.packing.packingboxinfodialog

import android.content.Context

import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.ShipTo
import co.peldario.wms.data.network.model.packing.PackingBox

import com.afollestad.materialdialogs.MaterialDialog

/** A shipping box: the products in it, where it goes and its tracking number. */
object PackingBoxInfoDialog {

    fun show(context: Context, packingBox: PackingBox, productNames: List<String>, shipTo: ShipTo) {
        // listOfNotNull drops the tracking section when there is no tracking number.
        val message = listOfNotNull(
            productNames.joinToString("\n"),
            context.getString(R.string.ship_to) + "\n" + getShipTo(shipTo),
            packingBox.shipmentTracking?.trackingNumber?.let { context.getString(R.string.tracking_number) + "\n" + it }
        ).joinToString("\n\n")
        MaterialDialog(context).show {
            title(text = String.format(context.getString(R.string.box_number), packingBox.boxNumber))
            message(text = message)
            positiveButton(android.R.string.ok)
        }
    }

    /** One line per part present, e.g. "Jane Doe\nMain St 4\n1000 Town\nAT". */
    fun getShipTo(shipTo: ShipTo): String {
        val address = shipTo.address
        return listOfNotNull(
            shipTo.name,
            listOfNotNull(address?.street, address?.houseNumber).joinToString(" ").ifEmpty { null },
            listOfNotNull(address?.zip, address?.city).joinToString(" ").ifEmpty { null },
            address?.country
        ).joinToString("\n")
    }
}
