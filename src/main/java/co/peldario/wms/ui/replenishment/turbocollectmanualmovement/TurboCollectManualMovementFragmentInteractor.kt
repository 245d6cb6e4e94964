/*
 * Finds products by a scanned barcode for the turbo collect screen, through ProductRepository and
 * the base interactor's session check.
 */
package co.peldario.wms.ui.replenishment.turbocollectmanualmovement

import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.repository.ProductRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class TurboCollectManualMovementFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val productRepository: ProductRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * The repository result is turned into a List with toList, so the view model can test isEmpty
     * and take the first match.
     */
    fun getProductsByBarcode(barcode: String): Single<List<Product>> =
        getSessionCheckSingle(productRepository.getProductsByBarcode(barcode).map { it.toList() })
}
