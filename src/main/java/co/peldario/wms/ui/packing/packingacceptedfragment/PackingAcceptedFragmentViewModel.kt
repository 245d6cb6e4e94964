/*
 * Holds the working state for packing one packing into boxes and publishes it to the screen
 * through LiveData fields, most of them wrapped in Event. On creation it loads the shipment box
 * templates, and separately the packing, its fulfillment order and its saved boxes; once units
 * remain to be packed, it opens a box for them. The local state is the list of boxes, saved and
 * open, plus openBoxContents. remainingQuantity works out what is left from both, and refresh
 * republishes the product list, the box contents and the button states after each change. Closing
 * a box can first ask for a box size, then saves the box and opens the next one; divideProduct
 * chains such closes, and onReadyButton finishes the packing once everything is boxed.
 */
package co.peldario.wms.ui.packing.packingacceptedfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.data.network.model.packing.PackingBoxItemRequest
import co.peldario.wms.data.network.model.packing.PackingItem
import co.peldario.wms.data.network.model.packing.ShipmentBox
import co.peldario.wms.data.network.model.settings.isEnabled
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.base.ErrorHandler
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider

import com.androidnetworking.error.ANError

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * Packs an accepted packing into boxes. Boxes are numbered from 1; a box without an id is still
 * open on the device, and closing it saves it on the server with its contents.
 */
@HiltViewModel
class PackingAcceptedFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    packingAcceptedFragmentInteractor: PackingAcceptedFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<PackingAcceptedFragmentInteractor>(
    schedulerProvider, compositeDisposable, packingAcceptedFragmentInteractor
) {

    /**
     * Reads the caller as an ordinal index into PackingAcceptedCaller. A missing argument throws
     * at construction, and so does an ordinal outside the enum's range.
     */
    val packingAcceptedCaller = PackingAcceptedCaller.values()[savedStateHandle.get<Int>("packingAcceptedCaller")!!]

    /**
     * Set only when getPackingData succeeds. Reading it earlier throws, so code run from the view
     * checks isPackingInitialized first.
     */
    lateinit var packing: Packing
        private set
    var fulfillmentOrder: FulfillmentOrder? = null
        private set
    /**
     * Stays empty until getShipmentBoxes answers. While it is empty, closeBox saves a box without
     * asking for its size.
     */
    var shipmentBoxes: List<ShipmentBox> = emptyList()
        private set

    /** The box size chosen last, offered first for the next box. */
    var shippmentBoxTemplateId: Int? = null
        private set

    /**
     * Holds both saved boxes, which have an id, and open ones, whose id is null. openNewBox
     * numbers a new box as the list size plus one: after two boxes the next one is 3.
     */
    private val boxes = mutableListOf<PackingBox>()

    /** Contents of the open boxes: box number to packing item id to quantity. */
    private val openBoxContents = mutableMapOf<Int, LinkedHashMap<Int, Int>>()
    /**
     * Starts at 1 and is moved by init, openNewBox, addItemsToBox and setSelectedBox. No box may
     * carry this number, in which case selectedBox is null.
     */
    private var selectedBoxNumber = 1
    /**
     * When true, a scan adds one unit straight to the box instead of publishing selectItems.
     */
    private var scanAddToBox = false

    /** Packing item id, boxes still to fill and units per box of a running divide. */
    private var pendingDivide: Triple<Int, Int, Int>? = null

    val selectedBox: PackingBox? get() = getBoxForNumber(selectedBoxNumber)

    /**
     * Reads the session setting on every access, so the value is never cached here.
     */
    val splitOrdersIntoFulfillmentsEnabled: Boolean
        get() = interactor.sessionHelper.getSetting("split_orders_into_fulfillments_criteria_enabled").isEnabled()

    private val _selectItems = MutableLiveData<Event<Int>>()
    val selectItems: LiveData<Event<Int>> = _selectItems
    private val _showFindError = MutableLiveData<Event<Boolean>>()
    val showFindError: LiveData<Event<Boolean>> = _showFindError
    /**
     * Pair of the box count and the box number to select.
     */
    private val _onBoxAddedRemoved = MutableLiveData<Pair<Int, Int>>()
    val onBoxAddedRemoved: LiveData<Pair<Int, Int>> = _onBoxAddedRemoved
    private val _enableDisableCloseBoxButton = MutableLiveData<Event<Boolean>>()
    val enableDisableCloseBoxButton: LiveData<Event<Boolean>> = _enableDisableCloseBoxButton
    private val _disableButtonsOnCloseInProgress = MutableLiveData<Event<Boolean>>()
    val disableButtonsOnCloseInProgress: LiveData<Event<Boolean>> = _disableButtonsOnCloseInProgress
    private val _addBoxItems = MutableLiveData<List<PackingAcceptedBoxItem>>()
    val addBoxItems: LiveData<List<PackingAcceptedBoxItem>> = _addBoxItems
    private val _addProductItems = MutableLiveData<List<PackingAcceptedProductItemData>>()
    val addProductItems: LiveData<List<PackingAcceptedProductItemData>> = _addProductItems
    /**
     * Carries the box number and whether the box is to be closed once a size is chosen.
     */
    private val _onBoxSizeClicked = MutableLiveData<Event<Pair<Int, Boolean>>>()
    val onBoxSizeClicked: LiveData<Event<Pair<Int, Boolean>>> = _onBoxSizeClicked
    private val _onFinished = MutableLiveData<Event<Boolean>>()
    val onFinished: LiveData<Event<Boolean>> = _onFinished
    private val _onPaused = MutableLiveData<Event<Boolean>>()
    val onPaused: LiveData<Event<Boolean>> = _onPaused
    private val _onFinishError = MutableLiveData<Event<Boolean>>()
    val onFinishError: LiveData<Event<Boolean>> = _onFinishError
    private val _setupNote = MutableLiveData<FulfillmentOrder>()
    val setupNote: LiveData<FulfillmentOrder> = _setupNote
    private val _enableReadyButton = MutableLiveData<Event<Boolean>>()
    val enableReadyButton: LiveData<Event<Boolean>> = _enableReadyButton
    private val _onPackingBoxingDone = MutableLiveData<Event<Pair<Packing, FulfillmentOrder>>>()
    val onPackingBoxingDone: LiveData<Event<Pair<Packing, FulfillmentOrder>>> = _onPackingBoxingDone
    private val _openPrintDocumentAttachments = MutableLiveData<Event<Boolean>>()
    val openPrintDocumentAttachments: LiveData<Event<Boolean>> = _openPrintDocumentAttachments
    private val _showProductsNotAvailableError = MutableLiveData<Event<List<String>>>()
    val showProductsNotAvailableError: LiveData<Event<List<String>>> = _showProductsNotAvailableError

    /**
     * Both loads run independently, so shipmentBoxes can still be empty when the packing data
     * arrives.
     */
    init {
        callInteractor(interactor.getShipmentBoxes()) { shipmentBoxes = it }
        // The answer destructures into the packing, its fulfillment order and its saved boxes.
        callInteractor(interactor.getPackingData(savedStateHandle.get<Int>("packingId")!!)) { (loaded, order, savedBoxes) ->
            packing = loaded
            fulfillmentOrder = order
            // Each saved box has an id, so every box loaded here counts as closed.
            boxes.addAll(savedBoxes.sortedBy { it.boxNumber })
            // Opens and selects a fresh box when any unit is left. For example, 10 requested with
            // 6 in saved boxes opens a new box for the other 4.
            if (packing.packingItems.any { remainingQuantity(it) > 0 }) {
                openNewBox()
            } else if (boxes.isNotEmpty()) {
                // Everything is boxed already: the last box is shown.
                selectedBoxNumber = boxes.size
                _onBoxAddedRemoved.value = Pair(boxes.size, selectedBoxNumber)
            }
            setupAsync()
            _setupNote.value = order
            // refresh reads packing, so it can only run after packing has been set above.
            refresh()
            // Documents to put into the box are printed first when they print automatically.
            if (order.attachments?.any { it.type == "document" } == true &&
                interactor.sessionHelper.getSetting("automatic_print_documents_enabled").isEnabled()
            ) {
                _openPrintDocumentAttachments.value = Event(true)
            }
        }
    }

    /**
     * Checks the lateinit backing field without touching it, so it never throws.
     */
    fun isPackingInitialized(): Boolean = ::packing.isInitialized

    fun isScanAddToBox(): Boolean = scanAddToBox

    fun setScanAddToBox(addToBox: Boolean) {
        scanAddToBox = addToBox
    }

    /**
     * The box spinner is shown once any box exists, open or saved.
     */
    fun isSpinnerVisible(): Boolean = boxes.isNotEmpty()

    /**
     * A box gets its id from the server when saved. With no box selected this is false.
     */
    fun isBoxClosed(): Boolean = selectedBox?.id != null

    fun currentBoxHasProducts(): Boolean = openBoxContents[selectedBoxNumber]?.isNotEmpty() == true

    /** Dividing fills new boxes, so the current box must not hold open products. */
    fun canDivideProduct(): Boolean = !currentBoxHasProducts()

    /**
     * Finds the box by its number through a linear search, returning null when no box has that
     * number.
     */
    fun getBoxForNumber(boxNumber: Int): PackingBox? = boxes.firstOrNull { it.boxNumber == boxNumber }

    /**
     * first throws NoSuchElementException when the id is not one of the packing's items.
     */
    fun getPackingItem(packingItemId: Int): PackingItem = packing.packingItems.first { it.id == packingItemId }

    /** Every unit is in a closed box, or the packing was already finished. */
    fun isPackingDoneBoxing(): Boolean = isPackingInitialized() && (packing.state == "ended" ||
            boxes.isNotEmpty() && boxes.all { it.id != null } && packing.packingItems.all { remainingQuantity(it) <= 0 })

    /**
     * Changes no LiveData; createBoxItems must be called to show the newly selected box.
     */
    fun setSelectedBox(boxNumber: Int) {
        selectedBoxNumber = boxNumber
    }

    /**
     * A closed box lists the server's items with the last argument false. An open box lists its
     * local contents in insertion order with true, and no selected box gives an empty list.
     */
    fun createBoxItems() {
        val box = selectedBox
        _addBoxItems.value = when {
            box == null -> emptyList()
            box.id != null -> box.packingBoxItems.map {
                PackingAcceptedBoxItem(it.product.id, it.product.name, it.quantity, false)
            }
            else -> openBoxContents[box.boxNumber].orEmpty().map { (packingItemId, quantity) ->
                val product = getPackingItem(packingItemId).product
                PackingAcceptedBoxItem(product.id, product.name, quantity, true)
            }
        }
    }

    /**
     * Takes the first packing item that still has units left and whose product carries the
     * barcode. A product that is fully boxed is reported as not found.
     */
    fun onProductScanned(barcode: String) {
        val packingItem = packing.packingItems.firstOrNull {
            remainingQuantity(it) > 0 && it.product.barcodes.contains(barcode)
        }
        when {
            packingItem == null -> _showFindError.value = Event(true)
            // In scan-to-box mode each scan adds exactly one unit.
            scanAddToBox -> addToBox(packingItem.id, 1)
            else -> _selectItems.value = Event(packingItem.id)
        }
    }

    fun addToBox(packingItemId: Int, quantity: Int) {
        addItemsToBox(listOf(Pair(packingItemId, quantity)))
    }

    /** Adds to the selected open box; when the selected one is closed, to the empty open box, else a new box. */
    fun addItemsToBox(items: List<Pair<Int, Int>>) {
        // Runs only when no open box is selected. It reuses an existing empty open box before
        // opening a new one, so repeated adds do not leave empty boxes behind.
        if (selectedBox == null || isBoxClosed()) {
            boxes.firstOrNull { it.id == null && openBoxContents[it.boxNumber].isNullOrEmpty() }?.let {
                selectedBoxNumber = it.boxNumber
                _onBoxAddedRemoved.value = Pair(boxes.size, it.boxNumber)
            } ?: openNewBox()
        }
        // Creates the contents map on the first add to a fresh box.
        val contents = openBoxContents.getOrPut(selectedBoxNumber) { LinkedHashMap() }
        items.forEach { (packingItemId, quantity) ->
            val toAdd = minOf(quantity, remainingQuantity(getPackingItem(packingItemId)))
            if (toAdd > 0) contents[packingItemId] = (contents[packingItemId] ?: 0) + toAdd
        }
        refresh()
    }

    /**
     * Takes a product id, not a packing item id, so every packing item of that product leaves the
     * open box. A closed box is never changed here.
     */
    fun removeFromBox(productId: Int) {
        if (isBoxClosed()) return
        openBoxContents[selectedBoxNumber]?.keys?.removeAll { getPackingItem(it).product.id == productId }
        refresh()
    }

    /**
     * Splits the item into boxCount boxes of unitsPerBox units, each closed before the next one is
     * filled.
     */
    fun divideProduct(packingItemId: Int, boxCount: Int, unitsPerBox: Int) {
        // Counts of zero or below start no divide.
        if (boxCount <= 0 || unitsPerBox <= 0) return
        pendingDivide = Triple(packingItemId, boxCount, unitsPerBox)
        divideNext()
    }

    /**
     * Fills one box per call. It lowers the pending count before filling, stops early once the
     * item has nothing left, and closeBox calls it again after each save. Example: 3 boxes of 4
     * with 10 left fill 4, then 4, then 2, and pendingDivide is null after the third.
     */
    private fun divideNext() {
        val (packingItemId, boxCount, unitsPerBox) = pendingDivide ?: return
        pendingDivide = if (boxCount > 1) Triple(packingItemId, boxCount - 1, unitsPerBox) else null
        if (remainingQuantity(getPackingItem(packingItemId)) <= 0) {
            pendingDivide = null
            return
        }
        addToBox(packingItemId, unitsPerBox)
        // closeBox may stop at the size selector. onBoxSizeSelected then closes the box, and the
        // save's success resumes divideNext.
        closeBox(0, true)
    }

    /**
     * Saves the open box (0 = the selected one). When box sizes exist and none was chosen for it,
     * the size selector is asked for first; closeBox tells it to close the box once chosen.
     */
    fun closeBox(boxNumber: Int, closeBox: Boolean) {
        // 0 stands for the selected box.
        val number = if (boxNumber == 0) selectedBoxNumber else boxNumber
        val box = getBoxForNumber(number)
        val contents = openBoxContents[number]
        // There is nothing to save for a missing box, an already saved box or an empty box.
        if (box == null || box.id != null || contents.isNullOrEmpty()) return
        // The size is requested first, and closing resumes from onBoxSizeSelected.
        if (shipmentBoxes.isNotEmpty() && box.shipmentBoxTemplateId == null) {
            _onBoxSizeClicked.value = Event(Pair(number, closeBox))
            return
        }
        // Buttons stay disabled until the save answers, whether it succeeds or fails.
        _disableButtonsOnCloseInProgress.value = Event(true)
        callInteractor(
            interactor.createPackingBox(
                packing.id,
                box.copy(boxItems = contents.map { (packingItemId, quantity) -> PackingBoxItemRequest(packingItemId, quantity) })
            ),
            errorCallback = {
                pendingDivide = null
                _disableButtonsOnCloseInProgress.value = Event(false)
            }
        ) { saved ->
            boxes[boxes.indexOf(box)] = saved
            // The saved box's items now count as closed in remainingQuantity, so the open contents
            // are dropped to avoid counting the units twice.
            openBoxContents.remove(number)
            _disableButtonsOnCloseInProgress.value = Event(false)
            // Opens a new box only when units remain. Otherwise the saved box stays selected, and
            // refresh can enable Ready.
            if (packing.packingItems.any { remainingQuantity(it) > 0 }) openNewBox()
            refresh()
            // Continues a running divide; when none is pending it returns at once.
            divideNext()
        }
    }

    /** The size chosen in the box size selector; a saved box is updated on the server. */
    fun onBoxSizeSelected(
        boxNumber: Int,
        shipmentBox: ShipmentBox?,
        length: Double,
        width: Double,
        height: Double,
        weight: Double,
        closeBox: Boolean
    ) {
        // A box number that matches no box is ignored.
        val box = getBoxForNumber(boxNumber) ?: return
        // Remembered even when null, so choosing no template clears the next suggestion.
        shippmentBoxTemplateId = shipmentBox?.id
        val sized = box.copy(
            shipmentBoxTemplateId = shipmentBox?.id, length = length, width = width, height = height, weight = weight
        )
        // For an open box the size is kept locally and sent along with the box when it is closed.
        if (box.id == null) {
            boxes[boxes.indexOf(box)] = sized
            // With a template set above, closeBox passes its size check and saves the box.
            if (closeBox) closeBox(boxNumber, true)
        } else {
            // For a saved box the change goes to the server, and the local copy is replaced by the
            // server's answer.
            callInteractor(interactor.updatePackingBox(packing.id, sized)) {
                boxes[boxes.indexOf(box)] = it
                createBoxItems()
            }
        }
    }

    fun onReadyButton() {
        // Does nothing until boxing is done and the fulfillment order has loaded.
        if (!isPackingDoneBoxing()) return
        val order = fulfillmentOrder ?: return
        // A packing that has already ended skips the server call.
        if (packing.state == "ended") {
            _onPackingBoxingDone.value = Event(Pair(packing, order))
            return
        }
        // Any answer whose state is not "ended" is shown as a finish error. A failed call goes to
        // onFinishPackingError.
        callInteractor(interactor.finishPacking(packing.id), ErrorHandlerCaller.FINISH_PACKING, ::onFinishPackingError) {
            if (it.state == "ended") {
                packing = it
                _onPackingBoxingDone.value = Event(Pair(it, order))
            } else {
                _onFinishError.value = Event(true)
            }
        }
    }

    /** Closes the finished packing at the shipping location chosen on the labels screen. */
    fun onPackingLocationAdded(locationId: Int) {
        // Only the state "closed" in the answer counts as success.
        callInteractor(interactor.closePacking(packing.id, locationId)) {
            if (it.state == "closed") _onFinished.value = Event(true) else _onFinishError.value = Event(true)
        }
    }

    fun pausePacking() {
        callInteractor(interactor.pausePacking(packing.id)) {
            // Only the state "locked" in the answer counts as paused.
            if (it.state == "locked") _onPaused.value = Event(true) else _onFinishError.value = Event(true)
        }
    }

    /** The products the packing location lacks stock for, as the server lists them. */
    private fun onFinishPackingError(error: Throwable) {
        // Only an ANError that has an error body is read; any other failure is left to the shared
        // error handling.
        val body = (error as? ANError)?.errorBody ?: return
        if (body.contains("missing_stock_in_packing_location")) {
            // A body that buildError cannot parse is dropped through runCatching, so no product
            // list is shown.
            runCatching { ErrorHandler.buildError(body).items }.getOrNull()?.let {
                _showProductsNotAvailableError.value = Event(it)
            }
        }
    }

    /**
     * The new box has no id, so it is open. It becomes the selected box, and the screen receives
     * the pair of count and number.
     */
    private fun openNewBox() {
        val boxNumber = boxes.size + 1
        boxes.add(PackingBox(boxNumber = boxNumber))
        selectedBoxNumber = boxNumber
        _onBoxAddedRemoved.value = Pair(boxes.size, boxNumber)
    }

    /**
     * Closed-box items are matched on packingOrderItemId against the packing item's id. Example:
     * 10 requested, 4 in saved boxes and 3 in open boxes leaves 3.
     */
    private fun remainingQuantity(packingItem: PackingItem): Int {
        val inClosedBoxes = boxes.filter { it.id != null }.sumOf { box ->
            box.packingBoxItems.filter { it.packingOrderItemId == packingItem.id }.sumOf { it.quantity }
        }
        val inOpenBoxes = openBoxContents.values.sumOf { it[packingItem.id] ?: 0 }
        return packingItem.requestedQuantity - inClosedBoxes - inOpenBoxes
    }

    /**
     * Publishes the items that still have units left, with their remaining quantity, then the
     * selected box's contents and the state of both buttons.
     */
    private fun refresh() {
        _addProductItems.value = packing.packingItems.filter { remainingQuantity(it) > 0 }.map {
            PackingAcceptedProductItemData(
                it.id, it.product.name, it.product.sku, remainingQuantity(it), it.product.articleNumber, it.product.id
            )
        }
        createBoxItems()
        // Always sends true; whether a close can go ahead is decided inside closeBox.
        _enableDisableCloseBoxButton.value = Event(true)
        // Ready is enabled only when isPackingDoneBoxing holds.
        _enableReadyButton.value = Event(isPackingDoneBoxing())
    }

    /** Who opened the packing; passed as its ordinal in the "packingAcceptedCaller" argument. */
    enum class PackingAcceptedCaller {
        /**
         * Declaration order fixes the ordinals stored in the argument, so reordering these entries
         * changes which caller a stored number means.
         */
        PACKING_HOME,
        BATCH_PACKING
    }
}
