/*
 * Shows one dialog listing the products first and then the locations, and reports the tapped entry
 * through onSelected with exactly one of its two arguments set.
 */
package co.peldario.wms.ui.selectors.searchproductorlocation

import android.content.Context
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems

/** Lets the user choose when one scanned code matches several products and/or locations. */
object DoubleBarcodeProductLocationSelector {

    fun openDoubleBarcodeProductsLocations(
        context: Context,
        products: List<Product>,
        locations: List<Location>,
        onSelected: (Product?, Location?) -> Unit
    ) {
        val items = products.map { context.getString(R.string.product) + ": " + it.name + " (" + it.sku + ")" } +
                locations.map { context.getString(R.string.location) + ": " + it.code }
        MaterialDialog(context).show {
            title(R.string.select)
            // Indexes below products.size are products; the rest are locations, offset by
            // products.size. Example: with 2 products and 1 location, index 2 gives locations[0].
            listItems(items = items) { _, index, _ ->
                if (index < products.size) onSelected(products[index], null)
                else onSelected(null, locations[index - products.size])
            }
        }
    }
}
