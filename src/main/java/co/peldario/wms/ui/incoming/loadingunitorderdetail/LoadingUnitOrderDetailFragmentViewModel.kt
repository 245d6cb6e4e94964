/*
 * Drives receiving an order by its loading units. On creation it loads the order's products and
 * builds a LoadingUnitsBOHelper from the order and those products. Only then does it show the
 * selected outermost unit, so any method that reads the helper needs that load to have finished
 * first. Entered lots and serials are kept in productBatches, which showSelectedLoadingUnit reads
 * to mark rows and onReceptionLocationScanned reads to split quantities. Finishing goes
 * onFinished, then optionally setSelectedZeroLevelBarcodesToFinish, then
 * onReceptionLocationScanned, which sends one incoming good. Results and errors reach the fragment
 * as LiveData events.
 */
package co.peldario.wms.ui.incoming.loadingunitorderdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.batch.BatchState
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitData
import co.peldario.wms.data.network.model.order.Order
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.base.ErrorHandler
import co.peldario.wms.ui.incoming.IncomingUtils
import co.peldario.wms.ui.incoming.LoadingUnitsBOHelper
import co.peldario.wms.ui.incoming.ProductToLineOrderIdToLineItemNumberToBatch
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.IncomingBatchType
import co.peldario.wms.utils.rx.SchedulerProvider
import com.androidnetworking.error.ANError
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import javax.inject.Inject

/**
 * Receives an order by the loading units its supplier announced: shows what one outermost unit
 * holds, switches to the next unit, and receives whole units at once on a reception location.
 */
@HiltViewModel
class LoadingUnitOrderDetailFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: LoadingUnitOrderDetailFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<LoadingUnitOrderDetailFragmentInteractor>(schedulerProvider, compositeDisposable, interactor) {

    val order = savedStateHandle.get<Order>("order")!!
    /**
     * Only the exact state string "closed" counts as finished.
     */
    val isOrderFinished = order.state == "closed"
    /**
     * Captured when the view model is created and sent as the start date of the incoming good.
     */
    private val startDate: Calendar = Calendar.getInstance()
    /**
     * Assigned in the init callback. Reading it before the products arrive throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingUnitsBOHelper: LoadingUnitsBOHelper
    /**
     * Outermost unit barcodes that the next reception location scan receives. Set by onFinished
     * for a single unit, or by setSelectedZeroLevelBarcodesToFinish when the user picks several.
     */
    private var zeroLevelBarcodesToFinish = listOf<String>()
    /** The lots or serials entered per lot/serial product of the order. */
    private val productBatches = mutableMapOf<Int, List<Batch>>()

    /**
     * Starts from the loadingUnitData argument, which the !! requires. Later replaced by
     * onLoadingUnitBarcodeSelected.
     */
    private val _selectedLoadingUnit = MutableLiveData(savedStateHandle.get<LoadingUnitData>("loadingUnitData")!!)
    val selectedLoadingUnit: LiveData<LoadingUnitData> get() = _selectedLoadingUnit
    private val _setOrderItems = MutableLiveData<List<LoadingUnitOrderDetailItemData>>()
    val setOrderItems: LiveData<List<LoadingUnitOrderDetailItemData>> get() = _setOrderItems
    private val _openAddBatches = MutableLiveData<Event<OpenAddBatchesData>>()
    val openAddBatches: LiveData<Event<OpenAddBatchesData>> get() = _openAddBatches
    private val _onFinished = MutableLiveData<Event<Boolean>>()
    val onFinished: LiveData<Event<Boolean>> get() = _onFinished
    private val _disableFinishButton = MutableLiveData(false)
    val disableFinishButton: LiveData<Boolean> get() = _disableFinishButton
    private val _btnNextVisible = MutableLiveData(false)
    val btnNextVisible: LiveData<Boolean> get() = _btnNextVisible
    private val _errorItemsNotCorrect = MutableLiveData<Event<Pair<String, List<String>>>>()
    val errorItemsNotCorrect: LiveData<Event<Pair<String, List<String>>>> get() = _errorItemsNotCorrect
    private val _errorCanNotFinishPartiallyFinishedOrder = MutableLiveData<Event<Boolean>>()
    val errorCanNotFinishPartiallyFinishedOrder: LiveData<Event<Boolean>> get() = _errorCanNotFinishPartiallyFinishedOrder
    private val _openSelectLoadingUnit = MutableLiveData<Event<List<String>>>()
    val openSelectLoadingUnit: LiveData<Event<List<String>>> get() = _openSelectLoadingUnit
    private val _openSelectReceptionLocation = MutableLiveData<Event<Boolean>>()
    val openSelectReceptionLocation: LiveData<Event<Boolean>> get() = _openSelectReceptionLocation
    private val _openSelectLoadingUnitsToProcess = MutableLiveData<Event<List<String>>>()
    val openSelectLoadingUnitsToProcess: LiveData<Event<List<String>>> get() = _openSelectLoadingUnitsToProcess

    init {
        // distinct avoids asking twice for a product that appears on several order lines.
        callInteractor(interactor.getProducts(order.orderItems.map { it.productId }.distinct())) { products ->
            loadingUnitsBOHelper = LoadingUnitsBOHelper(order, products)
            showSelectedLoadingUnit()
            setupAsync()
        }
    }

    private val currentBarcode get() = _selectedLoadingUnit.value!!.barcode

    /**
     * first throws if no outermost unit has the barcode, so callers pass only barcodes taken from
     * the helper.
     */
    private fun zeroLevelLoadingUnit(barcode: String) =
        loadingUnitsBOHelper.getZeroLevelLoadingUnits().first { it.barcode == barcode }

    /** Lists what the selected unit still holds to receive, one row per product. */
    private fun showSelectedLoadingUnit() {
        // Inner units only (packaging level above zero). They are used to list, per row, the inner
        // units that carry the product's lines.
        val innerLoadingUnits = loadingUnitsBOHelper.getLoadingUnitsIn(zeroLevelLoadingUnit(currentBarcode))
            .filter { it.packagingLevel > 0 }
        // Next is offered only while another uncollected outermost unit exists besides the shown
        // one.
        _btnNextVisible.value = loadingUnitsBOHelper.getZeroLevelLoadingUnitBarcodesNotCollected().any { it != currentBarcode }
        // Fully checked lines are dropped and the rest are summed per product. Example: lines of
        // product 7 with requested/checked 10/4 and 5/5 give one row expecting 6. A row is marked
        // done when the product needs no batches or batches were entered for it.
        _setOrderItems.value = loadingUnitsBOHelper.getOrderItemsIn(zeroLevelLoadingUnit(currentBarcode))
            .filter { it.requestedQuantity > it.checkedQantity }
            .groupBy { it.productId }
            .map { (productId, items) ->
                val product = loadingUnitsBOHelper.getProduct(productId)
                LoadingUnitOrderDetailItemData(
                    product,
                    items.sumOf { it.requestedQuantity - it.checkedQantity },
                    innerLoadingUnits.filter { unit -> items.any { it.lineItemNumber == unit.lineItemNumber } }.map { it.barcode },
                    product.isTypeNone || product.id in productBatches
                )
            }
    }

    /** Lot and serial products need their batches entered. */
    fun onItemSelected(productId: Int) {
        // Passes the batches entered so far, or null if there are none, so the list screen reopens
        // with them.
        _openAddBatches.value = Event(OpenAddBatchesData(loadingUnitsBOHelper.getProduct(productId), productBatches[productId], null, listOf(), listOf()))
    }

    /** The quantity the shown loading unit still brings of the product. */
    fun getExpectedQuantity(productId: Int) = _setOrderItems.value.orEmpty().firstOrNull { it.product.id == productId }?.quantityExpected ?: 0

    fun onBatchesAdded(productId: Int, batches: List<Batch>) {
        // Replaces the product's batches rather than merging them, since the list screen returns
        // its whole list.
        productBatches[productId] = batches
        showSelectedLoadingUnit()
    }

    fun onNextLoadingUnit() {
        // Offers every uncollected outermost unit except the one already shown.
        _openSelectLoadingUnit.value =
            Event(loadingUnitsBOHelper.getZeroLevelLoadingUnitBarcodesNotCollected().filter { it != currentBarcode })
    }

    fun onLoadingUnitBarcodeSelected(barcode: String) {
        // Without an order merchant it takes the session's default merchant; first throws if no
        // merchant is marked default.
        val merchantId = order.merchantId ?: interactor.sessionHelper.merchants.first { it.isDefault }.id
        // Rebuilds LoadingUnitData from the outermost unit, with missing dimensions set to 0.0 and
        // missing categories to an empty list.
        _selectedLoadingUnit.value = zeroLevelLoadingUnit(barcode).let {
            LoadingUnitData(
                it.dimensionsWeight ?: 0.0,
                it.dimensionsHeight ?: 0.0,
                it.dimensionsWidth ?: 0.0,
                it.dimensionsLength ?: 0.0,
                it.packagingType,
                it.barcode,
                merchantId,
                it.lineItemNumber,
                it.productCategories ?: listOf(),
                null
            )
        }
        showSelectedLoadingUnit()
    }

    /** With several units still to receive the user picks which; otherwise the shown one is received. */
    fun onFinished() {
        val pending = loadingUnitsBOHelper.getZeroLevelLoadingUnitBarcodesNotCollected()
        // With one pending unit, or none, the shown unit is received directly.
        if (pending.size > 1) {
            _openSelectLoadingUnitsToProcess.value = Event(pending)
        } else {
            zeroLevelBarcodesToFinish = listOf(currentBarcode)
            _openSelectReceptionLocation.value = Event(true)
        }
    }

    fun setSelectedZeroLevelBarcodesToFinish(barcodes: List<String>) {
        zeroLevelBarcodesToFinish = barcodes
    }

    /** Receives everything still expected in the chosen units, accepted on the location. */
    fun onReceptionLocationScanned(location: Location) {
        val loadingUnits = zeroLevelBarcodesToFinish.map { zeroLevelLoadingUnit(it) }
        // Every line still short of its requested quantity in the chosen units, inner units
        // included as the helper returns them.
        val orderItems = loadingUnits.flatMap { loadingUnitsBOHelper.getOrderItemsIn(it) }
            .filter { it.requestedQuantity > it.checkedQantity }
        // Lot and serial products take their entered batches, which must hold what the units bring.
        orderItems.groupBy { it.productId }.forEach { (productId, lines) ->
            val product = loadingUnitsBOHelper.getProduct(productId)
            // The quantities must match exactly. Example: lines expecting 6 against entered lots
            // summing 5 show the error, and nothing is sent.
            if (!product.isTypeNone && productBatches[productId].orEmpty().sumOf { it.accepted!!.quantity } !=
                lines.sumOf { it.requestedQuantity - it.checkedQantity }) {
                showError(R.string.loading_unit_batches_missing)
                return
            }
        }
        // Remaining quantity per entered batch, shared across all lines so that no batch quantity
        // is used twice.
        val left = productBatches.values.flatten().map { it to it.accepted!!.quantity }.toMutableList()
        val items = orderItems.flatMap { item ->
            val product = loadingUnitsBOHelper.getProduct(item.productId)
            // Lines take batch quantities in list order. Example: two lines needing 4 each, with
            // lots A:3 and B:5, give A:3 and B:1 to the first line and B:4 to the second.
            var toTake = item.requestedQuantity - item.checkedQantity
            // A product without lot or serial tracking gets one batch with no number for the
            // line's whole remaining quantity.
            val taken = if (product.isTypeNone) listOf(Batch(product.managementType, product.id, null) to toTake)
            else left.indices.filter { left[it].first.productId == product.id }.mapNotNull { index ->
                val (batch, quantity) = left[index]
                minOf(quantity, toTake).takeIf { it > 0 }?.let {
                    toTake -= it
                    left[index] = batch to quantity - it
                    batch to it
                }
            }
            // Each share becomes a copy of its batch, accepted on the scanned location, tied to
            // the line's order id and item number.
            taken.map { (batch, quantity) ->
                val received = batch.copy(
                    accepted = BatchState(quantity, location, CommonUtils.getBatchStateString(IncomingBatchType.ACCEPTED), null)
                )
                ProductToLineOrderIdToLineItemNumberToBatch(product, item.lineOrderId, item.lineItemNumber, received)
            }
        }
        // Sends every loading unit inside the chosen outermost units along with the items.
        val incomingGood = IncomingUtils.getLoadingUnitsIncomingGoodForSave(
            startDate,
            interactor.sessionHelper.user.id,
            interactor.sessionHelper.warehouse.id,
            "purchase_order",
            "/api/v1/reception/purchase_orders/" + order.id,
            order.id,
            order.thirdParty.id,
            null,
            items,
            loadingUnits.flatMap { loadingUnitsBOHelper.getLoadingUnitsIn(it) },
            listOf(),
            order.merchantId
        )
        // Disabled while the request runs. The success callback and onSaveError both enable it
        // again.
        _disableFinishButton.value = true
        callInteractor(
            interactor.createIncomingGood(incomingGood),
            ErrorHandlerCaller.SAVE_INCOMING_GOODS_FROM_INCOMING_ORDER,
            ::onSaveError
        ) {
            _disableFinishButton.value = false
            _onFinished.value = Event(true)
        }
    }

    /** A refused save names the refused lines; a partially received order has its own message. */
    private fun onSaveError(error: Throwable) {
        _disableFinishButton.value = false
        // Only an ANError whose body buildError and getIncomingItemsError can read is handled
        // further. For any other failure this handler only re-enables the button.
        val itemsError = (error as? ANError)?.errorBody?.let {
            try {
                ErrorHandler.buildError(it).getIncomingItemsError()
            } catch (e: Exception) {
                null
            }
        } ?: return
        // This one server code gets its own event; every other item error is passed on as its code
        // and list.
        if (itemsError.first == "can_not_create_incoming_good_with_partially_finished_purchase_order")
            _errorCanNotFinishPartiallyFinishedOrder.value = Event(true)
        else
            _errorItemsNotCorrect.value = Event(itemsError)
    }
}
