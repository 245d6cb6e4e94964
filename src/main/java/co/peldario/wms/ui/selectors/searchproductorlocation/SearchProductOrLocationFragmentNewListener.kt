/*
 * Callbacks for the host of an embedded product-or-location scanner: a product or location match,
 * a cart box code, or a search error.
 */
package co.peldario.wms.ui.selectors.searchproductorlocation

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product

/** Receives the scan results of an embedded SearchProductOrLocationFragmentNew. */
interface SearchProductOrLocationFragmentNewListener {
    fun onBarcodeFound(product: Product?, location: Location?)
    fun onCartBoxFound(cartBoxBarcode: String)
    fun onSearchError()
}
