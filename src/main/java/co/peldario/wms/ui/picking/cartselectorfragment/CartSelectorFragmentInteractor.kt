/*
 * Wraps the cart box repository calls in the base interactor's session check. It covers listing a
 * fulfillment order's boxes, finding boxes by barcode, and assigning a box by barcode to a
 * fulfillment order.
 */
package co.peldario.wms.ui.picking.cartselectorfragment

import co.peldario.wms.data.network.model.cartbox.CartBox
import co.peldario.wms.data.network.repository.CartBoxesRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

/** The cart boxes a fulfillment order's picked goods go into. */
class CartSelectorFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val cartBoxesRepository: CartBoxesRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    fun getCartBoxesForFulfillmentOrder(fulfillmentOrderId: Int): Single<List<CartBox>> =
        getSessionCheckSingle(cartBoxesRepository.getCartBoxesForFulfillmentOrder(fulfillmentOrderId))

    /** Empty when the server knows no box with this barcode. */
    fun getCartBoxesForBarcode(barcode: String): Single<List<CartBox>> =
        getSessionCheckSingle(cartBoxesRepository.getCartBoxesByBarcode(barcode))

    /**
     * Answers with the assigned box; a failed assignment arrives as an error of the Single.
     */
    fun assignCartBoxToFulfillmentOrder(barcode: String, fulfillmentOrderId: Int): Single<CartBox> =
        getSessionCheckSingle(cartBoxesRepository.assignCartBox(barcode, fulfillmentOrderId))
}
