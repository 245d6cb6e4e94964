/*
 * Drives a picking step in which the picked quantities of one product at one location are split
 * over cart boxes identified by barcode. The navigation arguments fix what must be boxed. Each box
 * the user fills appends entries to batchToQuantityListBoxed, and getStocks derives what remains
 * by subtracting those entries from batchToQuantityList. Scanning selects a known box or looks one
 * up, and a box is assigned to the fulfillment order on the server before its first use. The UI
 * observes setupCartBoxes to redraw the box list, openSelectProductQuantity to ask for a partial
 * quantity, and onDone, which fires once nothing remains.
 */
package co.peldario.wms.ui.picking.cartselectorfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.cartbox.CartBox
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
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
class CartSelectorFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    cartSelectorFragmentInteractor: CartSelectorFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<CartSelectorFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    cartSelectorFragmentInteractor
) {

    /**
     * The four arguments read with !! must be present when the view model is created, or
     * construction throws; the two flags default to false.
     */
    val fulfillmentOrder: FulfillmentOrder =
        savedStateHandle.get<FulfillmentOrder>("fulfillmentOrder")!!
    /**
     * The target quantities per batch, which getStocks compares against batchToQuantityListBoxed.
     */
    val batchToQuantityList: ArrayList<BatchToQuantity> =
        ArrayList(savedStateHandle.get<Array<BatchToQuantity>>("batchToQuantityList")!!.toList())
    val product: Product = savedStateHandle.get<Product>("product")!!
    val location: Location = savedStateHandle.get<Location>("location")!!
    val chooseOtherLocation: Boolean = savedStateHandle.get<Boolean>("chooseOtherLocation") ?: false
    val finishEarly: Boolean = savedStateHandle.get<Boolean>("finishEarly") ?: false

    /**
     * Grows with every box fill and is never cleared here, so it holds every entry boxed so far;
     * OnDoneData receives this list.
     */
    var batchToQuantityListBoxed: ArrayList<BatchToQuantity> = arrayListOf()
    /**
     * The order's boxes plus newly scanned ones; this same list instance is published in every
     * setupCartBoxes Triple.
     */
    var cartBoxes: ArrayList<CartBox> = arrayListOf()

    /**
     * The Triple holds the box list, the barcode to select or null, and a flag that is true only
     * after a box was filled or the quantity dialog was cancelled.
     */
    private val _setupCartBoxes = MutableLiveData<Triple<List<CartBox>, String?, Boolean>>()
    val setupCartBoxes: LiveData<Triple<List<CartBox>, String?, Boolean>>
        get() = _setupCartBoxes

    private val _openSelectProductQuantity = MutableLiveData<Event<OpenSelectProductQuantityData>>()
    val openSelectProductQuantity: LiveData<Event<OpenSelectProductQuantityData>>
        get() = _openSelectProductQuantity

    private val _onDone = MutableLiveData<Event<OnDoneData>>()
    val onDone: LiveData<Event<OnDoneData>>
        get() = _onDone

    init {
        callInteractor(interactor.getCartBoxesForFulfillmentOrder(fulfillmentOrder.id)) {
            // The contents are replaced rather than the reference, so a list that was already
            // published also shows the loaded boxes.
            cartBoxes.clear()
            cartBoxes.addAll(it)
            _setupCartBoxes.value = Triple(cartBoxes, null, false)
        }
    }

    /**
     * Selects the box with this barcode, or looks it up remotely if it is not in the local list.
     * When exactly one batch of quantity 1 is pending, that unit goes straight into the box
     * without a quantity dialog.
     */
    fun onBarcodeScanned(barcode: String) {
        val matchedCartBox = cartBoxes.firstOrNull { it.barcode == barcode }

        if (matchedCartBox == null) {
            callInteractor(interactor.getCartBoxesForBarcode(barcode)) { cartBoxList ->
                if (cartBoxList.isNotEmpty() && cartBoxList[0].occupied) {
                    // An occupied box is refused and not added to the list.
                    showMessage(R.string.cart_box_in_use)
                } else {
                    // If the lookup finds nothing, the box gets a zero id, order and warehouse;
                    // the zero id makes onProductQuantitySelect assign it before use.
                    val responseCartBox =
                        CartBox(
                            if (cartBoxList.isNullOrEmpty()) { 0 } else { cartBoxList[0].id },
                            barcode,
                            false,
                            if (cartBoxList.isNullOrEmpty()) { 0 } else { cartBoxList[0].fulfillmentOrderId },
                            if (cartBoxList.isNullOrEmpty()) { 0 } else { cartBoxList[0].warehouseId }
                        )

                    cartBoxes.add(responseCartBox)
                    _setupCartBoxes.value = Triple(cartBoxes, responseCartBox.barcode, false)

                    // The lookup finishes after onBarcodeScanned has returned, so the single-unit
                    // check is repeated here for the new box.
                    if (batchToQuantityList.size == 1 && batchToQuantityList.first().quantity == 1) {
                        onAllInOneBox(barcode)
                    }
                }
            }
        }

        if (matchedCartBox != null && (batchToQuantityList.size == 1 && batchToQuantityList.first().quantity == 1)) {
            onAllInOneBox(matchedCartBox.barcode)
        } else {
            // For an unknown barcode this branch runs at once with no selection, before the lookup
            // result arrives.
            _setupCartBoxes.value = Triple(cartBoxes, matchedCartBox?.barcode, false)
        }
    }

    /**
     * Puts all that remains into one box; for example, lot batches A needing 5 with 3 boxed and B
     * needing 4 with none boxed produce entries A 2 and B 4.
     */
    fun onAllInOneBox(barcode: String) {
        onProductQuantitySelect(getStocks().map { BatchToQuantity(it.batchId, it.quantity, null) }, product, location, fulfillmentOrder, barcode)
    }

    fun onChooseBoxQuantity(barcode: String) {
        val stocks = getStocks()
        // Emits nothing when nothing remains; otherwise the dialog gets the remaining stocks,
        // their summed selected quantity and the target barcode.
        if (stocks.isNotEmpty()) {
            _openSelectProductQuantity.value = Event(
                OpenSelectProductQuantityData(
                    product,
                    location,
                    stocks.sumOf { it.selectedQuantity },
                    stocks,
                    barcode
                )
            )
        }
    }

    fun onProductQuantitySelect(
        batchToQuantityList: List<BatchToQuantity>,
        product: Product,
        location: Location,
        fulfillmentOrder: FulfillmentOrder,
        barcode: String
    ) {
        val matchedCartBox = cartBoxes.find { it.barcode == barcode }
        // A box that is unknown here, has no positive id or belongs to another order is first
        // assigned on the server. The returned box replaces the local entry with that barcode, and
        // the method calls itself again. The second pass reaches the else branch when the returned
        // box has a positive id and this order's id.
        if (matchedCartBox == null || matchedCartBox.id <= 0 || matchedCartBox.fulfillmentOrderId != fulfillmentOrder.id) {
            callInteractor(interactor.assignCartBoxToFulfillmentOrder(barcode, fulfillmentOrder.id)) {
                cartBoxes.removeAt(cartBoxes.indexOfFirst { it.barcode == barcode })
                cartBoxes.add(it)
                onProductQuantitySelect(batchToQuantityList, product, location, fulfillmentOrder, barcode)
            }
        } else {
            // This mutates the entries passed in, which the boxed list then keeps by reference.
            batchToQuantityList.forEach { it.cartBoxId = matchedCartBox.id }
            batchToQuantityListBoxed.addAll(batchToQuantityList)
            // The remainder is computed after adding, so the fill that covers everything triggers
            // onDone.
            if (getStocks().isEmpty()) {
                val onDoneData = OnDoneData(
                    fulfillmentOrder,
                    batchToQuantityListBoxed,
                    product,
                    location,
                    chooseOtherLocation,
                    finishEarly
                )
                _onDone.value = Event(onDoneData)
            } else {
                _setupCartBoxes.value = Triple(cartBoxes, null, true)
            }
        }
    }

    /**
     * Republishes the list with the flag set and no selection, as after a partial fill.
     */
    fun onProductQuantityCancel() {
        _setupCartBoxes.value = Triple(cartBoxes, null, true)
    }

    /**
     * The total still to be boxed; for example, 10 required and 4 boxed give 6 for a product that
     * is neither lot nor serial type.
     */
    fun getRequiredProductQuantity(): Int {
        return getStocks().sumOf { it.quantity }
    }

    /** Quantities that still have to be put into a cart box, by management type. */
    private fun getStocks(): List<Stock> {
        val list = arrayListOf<Stock>()
        when (CommonUtils.getProductManagementTypeEnum(product.managementType)) {
            ProductTypeEnum.LOT_TYPE -> {
                // Each entry is compared against all boxed quantities with its batchId; required 5
                // with boxed entries of 2 and 1 leaves a Stock of 2, and batches that are fully or
                // over-boxed are skipped.
                batchToQuantityList.forEach { batchToQuantity ->
                    val batchBoxedQuantity =
                        batchToQuantityListBoxed.filter { it.batchId == batchToQuantity.batchId }.sumOf { it.quantity }
                    if (batchToQuantity.quantity > batchBoxedQuantity) {
                        val stockQuantity = (batchToQuantity.quantity - batchBoxedQuantity)
                        list.add(
                            Stock(
                                0,
                                stockQuantity,
                                product.id,
                                location.id,
                                batchToQuantity.batchId,
                                null,
                                product,
                                location,
                                stockQuantity
                            )
                        )
                    }
                }
            }
            ProductTypeEnum.SERIAL_TYPE -> {
                // A serial batch counts as one unit whatever its listed quantity, and it drops out
                // as soon as any boxed entry carries its batchId.
                batchToQuantityList.forEach { batchToQuantity ->
                    if (batchToQuantityListBoxed.none { it.batchId == batchToQuantity.batchId }) {
                        list.add(
                            Stock(
                                0,
                                1,
                                product.id,
                                location.id,
                                batchToQuantity.batchId,
                                null,
                                product,
                                location,
                                1
                            )
                        )
                    }
                }
            }
            else -> {
                // Other types ignore batches and compare totals, so they yield at most one Stock,
                // with a null batch id.
                val required = batchToQuantityList.sumOf { it.quantity }
                val boxedQuantity = batchToQuantityListBoxed.sumOf { it.quantity }
                if (required > boxedQuantity) {
                    val stockQuantity = required - boxedQuantity
                    list.add(Stock(0, stockQuantity, product.id, location.id, null, null, product, location, stockQuantity))
                }
            }
        }
        // An empty result means everything is boxed.
        return list
    }
}
