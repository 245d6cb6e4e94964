/*
 * Loads a packing and the stock for its products, lets the user record missing quantities per
 * product, batch and cart box, and sends them as one picking request. Start-up is a chain of
 * calls: the packing, then the cart boxes for cart orders only, then the origin location, then the
 * stock, which is published through the load-items event. Selecting a product opens either the
 * cart selector or the quantity selector. The quantity selector's answer comes back through
 * onProductMissingSelected, which relies on selectorCartBox having been set when the selector was
 * opened. packing and mPackingLocation must be loaded before any product selection.
 */
package co.peldario.wms.ui.packing.productmissingfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.data.network.model.cartbox.CartBox
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.packing.PackingProductMissing
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.ProductTypeEnum
import co.peldario.wms.utils.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProductMissingFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    productMissingFragmentInteractor: ProductMissingFragmentInteractor,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<ProductMissingFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    productMissingFragmentInteractor
) {
    /**
     * Stays null unless the fulfillment order is a cart. onProductSelected uses null to skip the
     * cart selector.
     */
    private var cartBoxes: List<CartBox>? = null
    /** The cart box whose quantities the quantity selector chooses (null: the packing location's). */
    private var selectorCartBox: CartBox? = null
    /**
     * Set only when the getPacking call succeeds. Reading it earlier throws because it is
     * lateinit.
     */
    lateinit var packing: Packing
        private set
    private val fulfillmentOrder: FulfillmentOrder
    /**
     * Set by loadLocation. prepareProductQtySelector and getLocation read it, so both fail until
     * the start-up chain reaches this step.
     */
    lateinit var mPackingLocation: Location

    /**
     * Keyed by product id. Updates go through safe calls, so a product with no entry here is
     * silently not recorded and reports a quantity of 0.
     */
    var mProductMissingLst: Map<Int, ProductMissingData> = mutableMapOf()

    private val showNoAvailableQtyPrivate = MutableLiveData<Event<String>>()
    private val _setMissingQtyOnListItem = MutableLiveData<Event<Pair<Int, Int>>>()
    private val _enableCreatePickingBtn = MutableLiveData<Event<Boolean>>()
    private val _loadItems = MutableLiveData<Event<Map<Int, List<Stock>>>>()
    private val _closeOnSuccess = MutableLiveData<Event<Boolean>>()
    private val _showProductNotAvailableDialog = MutableLiveData<Event<Int>>()
    /**
     * Payload is the cart box (null outside carts), then the product id, the requested quantity
     * and the batch stocks to choose from.
     */
    private val _openProductQtySelector =
        MutableLiveData<Event<Pair<CartBox?, Triple<Int, Int, List<Stock>>>>>()
    private val _openCartSelector = MutableLiveData<Event<Pair<Product, List<CartBox>>>>()

    init {
        // Both saved-state arguments are required; the non-null assertions throw if either one is
        // missing.
        fulfillmentOrder = savedStateHandle["fulfillmentOrder"]!!
        getPacking(savedStateHandle["packingId"]!!)
    }

    fun getLocation() = mPackingLocation

    fun getShowNoAvailableQty(): LiveData<Event<String>> {
        return showNoAvailableQtyPrivate
    }

    fun getSetMissingQtyOnListItem(): LiveData<Event<Pair<Int, Int>>> {
        return _setMissingQtyOnListItem
    }

    fun getEnableCreatePickingBtn(): LiveData<Event<Boolean>> {
        return _enableCreatePickingBtn
    }

    fun getLoadItems(): LiveData<Event<Map<Int, List<Stock>>>> {
        return _loadItems
    }

    fun getCloseOnSuccess(): LiveData<Event<Boolean>> {
        return _closeOnSuccess
    }

    fun getShowProductNotAvailableDialog(): LiveData<Event<Int>> {
        return _showProductNotAvailableDialog
    }

    fun getOpenProductQtySelector(): LiveData<Event<Pair<CartBox?, Triple<Int, Int, List<Stock>>>>> {
        return _openProductQtySelector
    }

    fun getOpenCartSelector(): LiveData<Event<Pair<Product, List<CartBox>>>> {
        return _openCartSelector
    }

    private fun getPacking(packingId: Int) {
        callInteractor(
            interactor.getPacking(packingId),
            consumer = {
                packing = it
                setupAsync()
                if (fulfillmentOrder.isCart) {
                    // Cart boxes are loaded before the location so that onProductSelected can
                    // resolve box ids once products are shown.
                    getCarts()
                } else {
                    loadLocation()
                }
            }
        )
    }

    private fun getCarts() {
        callInteractor(
            interactor.getCartBoxesForFulfillmentOrder(fulfillmentOrder.id),
            consumer = {
                cartBoxes = it
                loadLocation()
            }
        )
    }

    private fun loadLocation() {
        callInteractor(
            interactor.getLocationById(packing.origin_location_id),
            consumer = { location ->
                mPackingLocation = location
                getAvailableQuantities()
            }
        )
    }

    private fun getAvailableQuantities() {
        callInteractor(
            interactor.getStocksForProduct(
                packing.packingItems.map { it.product.id },
                0,
                100
            ),
            consumer = { loadProducts(it) }
        )
    }

    /**
     * Replaces the product's entries for this cart box with the new list. For example, existing
     * entries (box 1, qty 2) and (box 2, qty 3) with a new box 1 list of qty 4 and qty 0 leave
     * (box 2, 3) and (box 1, 4). That gives a total of 7, which is sent to the list item.
     */
    fun onProductMissingQuantityChanged(
        product: Product,
        batchToQuantityList: ArrayList<BatchToQuantity>,
        cartBoxId: Int?
    ) {
        // Products whose management type maps to NONE_TYPE are recorded without a batch id.
        if (CommonUtils.getProductManagementTypeEnum(product.managementType) == ProductTypeEnum.NONE_TYPE) {
            batchToQuantityList.forEach { it.batchId = null }
        }

        batchToQuantityList.forEach { it.cartBoxId = cartBoxId }

        // A null cartBoxId matches only the entries that also have a null box, so non-cart answers
        // replace each other.
        val listWithoutCart = mProductMissingLst[product.id]?.batchMissingQty?.filter {
            it.cartBoxId != cartBoxId
        }?.toMutableList() ?: mutableListOf()
        mProductMissingLst[product.id]?.batchMissingQty?.clear()
        mProductMissingLst[product.id]?.batchMissingQty?.addAll(listWithoutCart)

        // Zero-quantity rows are dropped, so setting a batch back to 0 removes it.
        batchToQuantityList.filter { it.quantity > 0 }
            .forEach { mProductMissingLst[product.id]?.batchMissingQty?.add(it) }

        val newQuantity = mProductMissingLst[product.id]?.batchMissingQty?.sumOf { it.quantity } ?: 0
        _setMissingQtyOnListItem.value = Event(Pair(product.id, newQuantity))
        // The create button is enabled whenever any product still has a positive quantity.
        _enableCreatePickingBtn.value = Event(isQtyChanged())
    }

    fun productBarcodeFound(barcode: String): Int {
        // The first packing item whose product lists the barcode wins; 0 means no match.
        return packing.packingItems.find { it.product.barcodes.contains(barcode) }?.product?.id ?: 0
    }

    fun getProductById(productId: Int): Product {
        // An unknown id yields a default Product rather than null.
        return packing.packingItems.find { it.product.id == productId }?.product ?: Product()
    }

    /**
     * Flattens the map into one request row per batch entry. Products with empty lists contribute
     * no rows.
     */
    fun createPickingTask() {
        val requestList: MutableList<PackingProductMissing> = arrayListOf()

        mProductMissingLst.forEach { (productId, item) ->
            item.batchMissingQty.forEach {
                requestList.add(
                    PackingProductMissing(
                        productId,
                        item.packingItemID,
                        it.batchId,
                        it.quantity,
                        it.cartBoxId
                    )
                )
            }
        }

        callInteractor(
            interactor.createPickingFromProductMissing(packing.id, requestList),
            consumer = {
                _closeOnSuccess.value = Event(true)
            }
        )
    }

    fun isQtyChanged(): Boolean {
        mProductMissingLst.values.forEach {
            if (it.batchMissingQty.any { batch -> batch.quantity > 0 }) return true
        }
        return false
    }

    private fun loadProducts(stocksMap: Map<Int, List<Stock>>) {
        _loadItems.value = Event(stocksMap)
    }

    fun onProductSelected(productId: Int, requestedQty: Int) {
        // For cart orders, offers the distinct cart boxes that hold this product's batches. first
        // throws if the product or a box id is not found. If the batches are null, this falls
        // through to the plain quantity selector with no box.
        if (cartBoxes != null) {
            //On cart open dialog
            val batches = packing.packingItems.first { it.product.id == productId }.batches
                ?.distinctBy { it.cartBoxId }
                ?.map { it.cartBoxId }
                ?.map { boxId -> cartBoxes!!.first { it.id == boxId } }
            if (batches != null) {
                _openCartSelector.value = Event(Pair(getProductById(productId), batches))
                return
            }
        }
        prepareProductQtySelector(productId, requestedQty, null)
    }

    /**
     * Fetches stock at the packing location, then keeps the packing batches for this cart box; a
     * null box matches batches that have no box. Each kept batch is mapped to its stock row, and
     * that row's quantity is overwritten with the batch quantity. For example, a batch with
     * quantity 3 turns its stock row into a choice of 3.
     */
    private fun prepareProductQtySelector(
        productId: Int,
        requestedQty: Int,
        cartBox: CartBox?
    ) {
        callInteractor(
            interactor.getStocksForProductAndLocation(
                productId,
                mPackingLocation.id,
                0,
                1000
            ),
            consumer = { (_, stocks) ->
                val availableBatches =
                    packing.packingItems.first { it.product.id == productId }.batches
                        ?.filter { it.cartBoxId == cartBox?.id }
                        ?.map {
                            // Throws if the location has no stock row for the batch id. The
                            // returned stock object itself is modified.
                            stocks.first { stock -> stock.batchId == it.batchId }.also { stock ->
                                stock.quantity = it.quantity
                            }
                        } ?: listOf()
                if (availableBatches.isNotEmpty()) {
                    // Remembered so that the selector's answer is tagged with this box.
                    selectorCartBox = cartBox
                    _openProductQtySelector.value =
                        Event(Pair(cartBox, Triple(productId, requestedQty, availableBatches)))
                } else {
                    // Shown when no batch matches this box, or when the batches are null.
                    _showProductNotAvailableDialog.value = Event(productId)
                }
            }
        )
    }

    /** The quantity selector's answer for the product it was opened with. */
    fun onProductMissingSelected(product: Product, batchToQuantityList: List<BatchToQuantity>) =
        onProductMissingQuantityChanged(product, ArrayList(batchToQuantityList), selectorCartBox?.id)

    /**
     * The requested quantity is the product's total in this box. For example, batches of 2 and 5
     * in the box give 7. The total is null only when the item has no batches list, and then
     * nothing opens.
     */
    fun onCartBoxSelected(cartBox: CartBox, product: Product) {
        val packingItem = packing.packingItems.first { it.product.id == product.id }
        val totalInBox = packingItem.batches?.filter { it.cartBoxId == cartBox.id }?.sumOf { it.quantity }
        if (totalInBox != null) {
            prepareProductQtySelector(product.id, totalInBox, cartBox)
        }
    }

    /**
     * Per-product missing-quantity state. batchMissingQty holds the rows that createPickingTask
     * sends.
     */
    data class ProductMissingData(
        val packingItemID: Int,
        val productManagementType: String,
        val requestedQty: Int,
        var batchMissingQty: ArrayList<BatchToQuantity> = arrayListOf(),
        var availableQty: Int = 0,
    )

}
