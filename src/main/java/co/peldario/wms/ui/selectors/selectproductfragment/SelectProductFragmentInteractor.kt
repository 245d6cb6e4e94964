package co.peldario.wms.ui.selectors.selectproductfragment

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.repository.ProductRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class SelectProductFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val productRepository: ProductRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * The products with this barcode that have stock at the location; with allowNotAvailableLocations
     * also those the location holds no stock of.
     */
    fun getProductByBarcodeOnLocation(barcode: String, location: Location, allowNotAvailableLocations: Boolean): Single<List<Product>> =
        getSessionCheckSingle(
            productRepository.getProductsByBarcode(barcode).flatMap { products ->
                if (allowNotAvailableLocations || products.isEmpty()) Single.just(products.toList())
                else productRepository.getStocks(products.map { it.id }, location.id, 0, Int.MAX_VALUE)
                    .map { (_, stocks) -> products.filter { product -> stocks.any { it.productId == product.id && it.quantity > 0 } } }
            }
        )

    /** The products with this barcode, only the merchant's when a merchant is given. */
    fun getProductByBarcode(barcode: String, merchantId: Int?): Single<List<Product>> =
        getSessionCheckSingle(
            productRepository.getProductsByBarcode(barcode)
                .map { products -> products.filter { merchantId == null || it.merchantId == merchantId } }
        )
}
