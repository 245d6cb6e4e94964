/*
 * Resolves a scanned barcode to one product for a product-selection screen and reports each
 * outcome once, through Event-wrapped LiveData. The screen's arguments are read from the
 * SavedStateHandle when the view model is built. checkBarcode then either matches the barcode
 * against a passed list of products with serials, or looks it up through the interactor, by
 * barcode alone or by barcode and location. Both paths end in checkProducts, which emits an error
 * or a list to choose from, or checks a single product against the expected one. Batch packing
 * also matches by batch serial and has its own serial-selection events.
 */
package co.peldario.wms.ui.selectors.selectproductfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.selectproductfragment.SelectProductFragment.SelectProductFragmentCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SelectProductFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    selectProductFragmentInteractor: SelectProductFragmentInteractor,
    savedStateHandle: SavedStateHandle
):
    BaseViewModel<SelectProductFragmentInteractor>(
        schedulerProvider,
        compositeDisposable,
        selectProductFragmentInteractor
    ) {

    val product: Product? = savedStateHandle["product"]
    val location: Location? = savedStateHandle["location"]
    val hasNextItemOption: Boolean = savedStateHandle["hasNextItemOption"] ?: false
    val requestedQuantity: Int = savedStateHandle["requestedQuantity"] ?: 0
    /**
     * The saved value is an ordinal into SelectProductFragmentCaller.entries; when the key is
     * missing, index 0, the first entry, is used.
     */
    val selectProductFragmentCaller: SelectProductFragmentCaller =
        SelectProductFragmentCaller.entries[savedStateHandle["selectProductFragmentCaller"] ?: 0]
    private val productsSerials: List<ProductsSerials>? =
        savedStateHandle.get<Array<ProductsSerials>>("productsSerials")?.toList()
    private val allowNotAvailableLocations: Boolean =
        savedStateHandle["allowNotAvailableLocations"] ?: false
    /**
     * This is true only when the flag was passed as true and a location is present.
     */
    val showLocationInfo: Boolean =
        (savedStateHandle["showLocationInfo"] ?: false) && location != null
    val merchant: Merchant? =
        if (savedStateHandle.contains("merchant")) savedStateHandle["merchant"] else null
    val isFromRejectedLoadingUnit: Boolean =
        savedStateHandle["isFromRejectedLoadingUnit"] ?: false
    val canFinishEarly: Boolean =
        savedStateHandle["canFinishEarly"] ?: true
    /**
     * This is recomputed on every read from the current session user's profiles.
     */
    val isSuperPicker: Boolean get() = interactor.sessionHelper.user.userProfiles.contains("superpicker")
    val fulfillmentOrder: FulfillmentOrder? = savedStateHandle["fulfillmentOrder"]
    /**
     * Negative positions become null, so -1 gives null and 3 gives 3.
     */
    val skipPosition: Int? = (savedStateHandle.get<Any>("skipPosition") as Int?)?.takeIf { it >= 0 }

    private val _checkSuccess = MutableLiveData<Event<Product>>()
    val checkSuccess: LiveData<Event<Product>>
        get() = _checkSuccess

    private val _checkError = MutableLiveData<Event<Boolean>>()
    val checkError: LiveData<Event<Boolean>>
        get() = _checkError

    private val _addProducts = MutableLiveData<Event<List<Product>>>()
    val addProducts: LiveData<Event<List<Product>>>
        get() = _addProducts

    private val _checkProductsSerialsDialog = MutableLiveData<Event<List<Pair<Product, String?>>>>()
    val checkProductsSerialsDialog: LiveData<Event<List<Pair<Product, String?>>>>
        get() = _checkProductsSerialsDialog

    private val _batchPackingProductWithSerialSelected = MutableLiveData<Event<Pair<Product, String>>>()
    val batchPackingProductWithSerialSelected: LiveData<Event<Pair<Product, String>>>
        get() = _batchPackingProductWithSerialSelected

    var allStocksLoadedLocation: Pair<Location, Int>? = null

    fun checkBarcode(barcode: String) {
        // A null or empty list means a server lookup; any entries mean matching happens locally,
        // with no network call.
        if (productsSerials.isNullOrEmpty()) getProductFromServer(barcode)
        else checkProductList(barcode)
    }

    fun getProductBarcode(): String {
        // When there is no product or it has no barcodes, the method returns an empty string.
        if (!product?.barcodes.isNullOrEmpty()) {
            return product!!.barcodes[0]
        }

        return ""
    }

    fun checkProductFromDoubleBarcodeProducts(selectedProduct: Product) {
        // With an expected product, the selected product must have the same id. Without one, only
        // the active check applies.
        if (this.product != null) {
            if (this.product.id == selectedProduct.id) _checkSuccess.value = Event(this.product)
            else _checkError.value = Event(true)
        }
        else checkProductIsActive(selectedProduct)
    }

    private fun checkProductIsActive(selectedProduct: Product) {
        // Only the INCOMING_MANUAL caller rejects inactive products; every other caller accepts
        // them.
        if (selectProductFragmentCaller == SelectProductFragmentCaller.INCOMING_MANUAL && !selectedProduct.active) {
            showMessage(R.string.incoming_scan_inactive_product_message)
            _checkError.value = Event(true)
        } else _checkSuccess.value = Event(selectedProduct)
    }

    private fun getProductFromServer(barcode: String) {
        // The location-scoped lookup is used only when a location exists and the caller is one of
        // these five. Otherwise the search is by barcode, filtered by merchant id when a merchant
        // was passed.
        if (location != null && (selectProductFragmentCaller == SelectProductFragmentCaller.MANUAL_MOVEMENT
                    || selectProductFragmentCaller == SelectProductFragmentCaller.REPLENISHMENT
                    || selectProductFragmentCaller ==  SelectProductFragmentCaller.PICKING
                    || selectProductFragmentCaller ==  SelectProductFragmentCaller.CART_PICKING
                    || selectProductFragmentCaller ==  SelectProductFragmentCaller.ADD_REMOVE_STOCK
                    )
        ) {
            getProductFromServerWithBarcodeAndLocation(barcode)
        } else getProductFromServerWithBarcode(barcode)
    }

    private fun getProductFromServerWithBarcodeAndLocation(barcode: String) {
        // location is non-null here, because this method is reached only after the check in
        // getProductFromServer.
        callInteractor(
            interactor.getProductByBarcodeOnLocation(barcode, location!!, allowNotAvailableLocations),
            consumer = { products ->
                checkProducts(barcode, products)
            }
        )
    }

    private fun getProductFromServerWithBarcode(barcode: String) {
        callInteractor(
            interactor.getProductByBarcode(barcode, merchant?.id),
            consumer = { products ->
                checkProducts(barcode, products)
            }
        )
    }

    private fun checkProductList(barcode: String) {
        // An entry matches by one of its product barcodes. For BATCH_PACKING it also matches when
        // the barcode is one of its batch serials.
        val products = productsSerials!!.filter {
            it.product.barcodes.contains(barcode)
                    || (selectProductFragmentCaller == SelectProductFragmentCaller.BATCH_PACKING && it.productBatchSerials.contains(barcode))
        }

        if (selectProductFragmentCaller == SelectProductFragmentCaller.BATCH_PACKING) {
            // Some matches were found only through a batch serial, not a product barcode
            if (products.any { product -> !product.product.barcodes.contains(barcode) }) {
                // With several matches, the dialog gets one entry per product id, each paired with
                // the scanned serial if that product holds it, else null. For example, if the
                // barcode is a serial of A and a product barcode of B, the list is (A, barcode)
                // and (B, null).
                if (products.size > 1) {
                    _checkProductsSerialsDialog.value = Event(
                        products.distinctBy {
                            it.product.id
                        }.map {
                            Pair(it.product, it.productBatchSerials.firstOrNull { serial -> serial == barcode })
                        }
                    )
                } else if (products.first().productBatchSerials.contains(barcode)){
                    // A single match found through a serial is reported with that serial, skipping
                    // checkProducts.
                    _batchPackingProductWithSerialSelected.value = Event(Pair(products.first().product, barcode))
                }
                else {
                    checkProducts(barcode, products.map { it.product })
                }
                // Returning here keeps serial matches from also reaching checkProducts.
                return
            }
        }
        // This line is reached for every other caller, or when all batch-packing matches came from
        // product barcodes.
        checkProducts(barcode, products.map { it.product })
    }

    /**
     * None found gives an error, one found is checked further, and several are emitted through
     * addProducts for the user to choose.
     */
    private fun checkProducts(barcode: String, products: List<Product>) {
        if (products.isEmpty()) {
            if (selectProductFragmentCaller == SelectProductFragmentCaller.BATCH_PACKING) {
                showMessage(R.string.product_not_found_in_packings_error)
            }

            _checkError.value = Event(true)
        } else if (products.size == 1) {
            // A single server or list result is accepted only if its own barcodes contain the
            // scanned one. Otherwise an error is emitted.
            val scanProductBarcode = products[0].barcodes.contains(barcode)

            if (scanProductBarcode) checkProductFromDoubleBarcodeProducts(products[0])
            else _checkError.value = Event(true)
        } else _addProducts.value = Event(products)
    }
}
