/*
 * Fetches the products of a loading unit by their ids for the loading unit selection screen. The
 * repository's request is wrapped in the base interactor's session check before the Single is
 * returned, and this class adds no state or logic of its own.
 */
package co.peldario.wms.ui.selectors.loadingunits.selectloadingunit

import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.repository.ProductRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class SelectLoadingUnitFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val productRepository: ProductRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The products carried by the loading unit. */
    fun getProductsByIds(productIds: List<Int>): Single<List<Product>> =
        getSessionCheckSingle(productRepository.getProductsByIds(productIds))
}
