/*
 * Gives the loading-unit screens their two server calls: loading products by id and creating an
 * incoming good. Each Single goes through getSessionCheckSingle from BaseInteractor before it is
 * returned. The add-batch and add-serial dialog view models also take this interactor, but they
 * make no calls through it.
 */
package co.peldario.wms.ui.incoming.loadingunitorderdetail

import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.incominggoods.IncomingGood
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodOutgoing
import co.peldario.wms.data.network.repository.IncomingGoodsRepository
import co.peldario.wms.data.network.repository.ProductRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class LoadingUnitOrderDetailFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val productRepository: ProductRepository,
    private val incomingGoodsRepository: IncomingGoodsRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * The order detail view model passes each product id of the order once.
     */
    fun getProducts(productIds: List<Int>): Single<List<Product>> =
        getSessionCheckSingle(productRepository.getProductsByIds(productIds))

    /**
     * The view model sends one incoming good per finish, covering every chosen outermost unit.
     */
    fun createIncomingGood(incomingGood: IncomingGoodOutgoing): Single<IncomingGood> =
        getSessionCheckSingle(incomingGoodsRepository.createIncomingGood(incomingGood))
}
