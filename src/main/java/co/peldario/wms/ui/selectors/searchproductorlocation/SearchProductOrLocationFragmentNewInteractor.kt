/*
 * Runs three lookups for one scanned code and combines them into a single result: the products
 * with that barcode, the matching location, and whether any cart box has the code. A lookup that
 * is turned off is replaced by an immediate empty answer, so the zip always has three sources. If
 * any source fails, the whole Single fails. The combined Single then goes through the base
 * interactor's session check.
 */
package co.peldario.wms.ui.selectors.searchproductorlocation

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.repository.CartBoxesRepository
import co.peldario.wms.data.network.repository.ProductRepository
import co.peldario.wms.data.network.repository.WarehouseRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import io.reactivex.functions.Function3
import javax.inject.Inject

/**
 * The location lookup always runs. A returned location counts only when its id is positive and its
 * code equals the scanned text exactly; otherwise the location list is empty.
 */
class SearchProductOrLocationFragmentNewInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val productRepository: ProductRepository,
    private val warehouseRepository: WarehouseRepository,
    private val cartBoxesRepository: CartBoxesRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * Everything a scanned code can be: the products with that barcode (unless only locations are
     * searched), the location with exactly that code, and whether a cart box carries it.
     */
    fun search(
        barcode: String,
        withProducts: Boolean,
        withCartBoxes: Boolean
    ): Single<Triple<List<Product>, List<Location>, Boolean>> = getSessionCheckSingle(
        Single.zip(
            if (withProducts) productRepository.getProductsByBarcode(barcode).map { it.toList() }
            else Single.just(emptyList()),
            warehouseRepository.getLocationByCodeAndShowDeletedFilter(barcode)
                .map { location -> listOfNotNull(location.takeIf { it.id > 0 && it.code == barcode }) },
            if (withCartBoxes) cartBoxesRepository.getCartBoxesByBarcode(barcode).map { it.isNotEmpty() }
            else Single.just(false),
            Function3 { products: List<Product>, locations: List<Location>, cartBoxFound: Boolean ->
                Triple(products, locations, cartBoxFound)
            }
        )
    )
}
