/*
 * Drives a packing-confirmation screen by loading a packing and its fulfillment order for the
 * saved "packingId" and resetting every item's packed quantity to zero. It exposes the items, each
 * paired with a highlight flag, as LiveData. Items get packed either by tapping
 * (toggleItemChecked) or by barcode scans, which follow the configured strategy when the
 * scan-each-product setting is on. Each path that rewrites the list replaces it with a new list
 * and then recomputes whether the accept button is enabled. Methods that read packing must not run
 * before the load completes, because the lateinit property would throw.
 */
package co.peldario.wms.ui.packing.packingselectedfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.packing.PackingItem
import co.peldario.wms.data.network.model.settings.isEnabled
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PackingSelectedFragmentViewModel @Inject constructor(
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable,
        packingSelectedFragmentInteractor: PackingSelectedFragmentInteractor,
        savedStateHandle: SavedStateHandle
) : BaseViewModel<PackingSelectedFragmentInteractor>(schedulerProvider, compositeDisposable, packingSelectedFragmentInteractor) {

    /**
     * Read once when the view model is built and stored, so it decides for its whole life whether
     * taps are ignored and how scans behave.
     */
    val scanEachProductToAcceptEnabled =
            interactor.sessionHelper.getSetting("scan_each_product_in_packing_accept_enabled").isEnabled()

    /**
     * Picks the branch in processScanEachProductToAcceptEnabledSetting. A value matching none of
     * the three strings makes a scan do nothing except recheck the accept button.
     */
    private val scanEachProductToAcceptEnabledStrategy =
            interactor.sessionHelper.getSetting("scan_each_product_in_packing_accept_enabled").strategy

    lateinit var packing: Packing
        private set

    /**
     * The Boolean marks only the item touched by the latest action, for highlighting. Packed state
     * lives in each item's packedQuantity. The list starts empty so the "!!" reads never see null
     * before the load.
     */
    private val _packingItemToSelectedList
            = MutableLiveData<List<Pair<PackingItem, Boolean>>>().apply { value = emptyList() }
    val packingItemToSelectedList: LiveData<List<Pair<PackingItem, Boolean>>>
        get() = _packingItemToSelectedList

    private val _fulfillmentOrder = MutableLiveData<FulfillmentOrder>()
    val fulfillmentOrder: LiveData<FulfillmentOrder>
        get() = _fulfillmentOrder

    private val _buttonAcceptEnabled
            = MutableLiveData<Boolean>().apply { value = false }
    val buttonAcceptEnabled: LiveData<Boolean>
        get() = _buttonAcceptEnabled

    private val _packingAccepted = MutableLiveData<Event<Boolean>>()
    val packingAccepted: LiveData<Event<Boolean>>
        get() = _packingAccepted

    private val _openConfirmLotOrSerialFragment = MutableLiveData<Event<PackingItem>>()
    val openConfirmLotOrSerialFragment: LiveData<Event<PackingItem>>
        get() = _openConfirmLotOrSerialFragment

    init {
        // Throws if the navigation arguments carry no "packingId".
        val packingId = savedStateHandle.get<Int>("packingId")!!
        @Suppress("UNCHECKED_CAST")
        callInteractor(interactor.getPackingAndFulfillmentOrder(packingId)) {
            packing = it.first
            // Quantities from the server are discarded, so every item must be packed again on this
            // screen before accept can turn on.
            packing.packingItems.forEach { item -> item.packedQuantity = 0 }
            _packingItemToSelectedList.value = it.first.packingItems.map { packingItem -> Pair(packingItem, false) }
            _fulfillmentOrder.value = it.second
            setupAsync()
        }
    }

    /**
     * Returns null when no item has that id.
     */
    fun getPackingItem(packingItemId: Int): PackingItem? = packing.packingItems.firstOrNull { it.id == packingItemId }

    /**
     * Flips one item between fully packed and empty and flags only that item as highlighted. For
     * example, with 3 requested and 0 packed, a tap sets 3 and copies each batch's quantity into
     * quantityChecked. Tapping again resets both to 0.
     */
    fun toggleItemChecked(packingItemId: Int) {
        // When each product must be scanned, taps are ignored entirely.
        if(scanEachProductToAcceptEnabled) return
        val list = ArrayList<Pair<PackingItem, Boolean>>()
        _packingItemToSelectedList.value!!.forEach {
            val value: Boolean
            val key = it.first
            if (key.id == packingItemId) {
                // Any partial count, such as 1 of 3, is completed to 3 rather than cleared.
                if (key.requestedQuantity != key.packedQuantity) {
                    key.packedQuantity = key.requestedQuantity
                    key.batches?.forEach { b ->
                        b.quantityChecked = b.quantity
                    }
                }else {
                    key.packedQuantity = 0
                    key.batches?.forEach { b ->
                        b.quantityChecked = 0
                    }
                }
                value = true
            } else {
                value = false
            }
            list.add(Pair(key, value))
        }
        _packingItemToSelectedList.value = list
        checkPackingCanBeAccepted()
    }

    /**
     * Finds the first item whose product lists an exact barcode match. If several items share the
     * barcode, the earliest in packing order wins.
     */
    fun searchProductBarcode(barcode: String) {
        val foundItemId = packing.packingItems.firstOrNull { pI ->
            pI.product.barcodes.any { b ->
                b == barcode
            }
        }
        if (foundItemId != null) {
            if (scanEachProductToAcceptEnabled) {
                processScanEachProductToAcceptEnabledSetting(foundItemId)
            } else {
                // With the scan setting off, a scan only moves the highlight and leaves quantities
                // unchanged.
                val list = ArrayList<Pair<PackingItem, Boolean>>()
                _packingItemToSelectedList.value!!.forEach {
                    val key = it.first
                    val value = key.id == foundItemId.id
                    list.add(Pair(key, value))
                }
                _packingItemToSelectedList.value = list
            }
            checkPackingCanBeAccepted()
        } else {
            // No item's product carries this barcode.
            showScanErrorLayout()
        }
    }

    private fun processScanEachProductToAcceptEnabledSetting(foundPackingItem: PackingItem) {
        // Products of type none get their quantity added directly; others need lot or serial confirmation
        if(foundPackingItem.product.isTypeNone()){
            // For type-none products, the first two strategies add the full requested quantity in
            // one scan. The third adds 1 per scan, so 3 requested takes three scans: 1, 2, 3.
            when (scanEachProductToAcceptEnabledStrategy) {
                "only_confirm_the_product" ->{
                    addProductNoneQuantityToPackingItem(foundPackingItem, foundPackingItem.requestedQuantity)
                }
                "confirm_product_and_serial_or_batch_number" ->{
                    addProductNoneQuantityToPackingItem(foundPackingItem, foundPackingItem.requestedQuantity)
                }
                "confirm_product_and_serial_or_batch_number_and_quantity" -> {
                    addProductNoneQuantityToPackingItem(foundPackingItem, 1)
                }
            }
        }else {
            // For other products, "only_confirm_the_product" marks the item fully packed at once.
            // The other two strategies hand the item to a lot or serial confirmation screen
            // through an event.
            when (scanEachProductToAcceptEnabledStrategy) {
                "only_confirm_the_product" -> {
                    foundPackingItem.packedQuantity = foundPackingItem.requestedQuantity
                    selectPackingItems(listOf(foundPackingItem))
                }
                "confirm_product_and_serial_or_batch_number" -> {
                    _openConfirmLotOrSerialFragment.value = Event(foundPackingItem)
                }
                "confirm_product_and_serial_or_batch_number_and_quantity" -> {
                    _openConfirmLotOrSerialFragment.value = Event(foundPackingItem)
                }
            }
        }
    }

    /**
     * On success, packingAccepted is emitted only if the fulfillment order has loaded.
     */
    fun acceptPackingTask() {
        callInteractor(interactor.acceptPackingTasks(packing.id)){
            _fulfillmentOrder.value?.let {
                _packingAccepted.value = Event(true)
            }
        }
    }

    /**
     * Unlike the scan setting, this one is read again on every access.
     */
    val splitOrdersIntoFulfillmentsEnabled: Boolean
            get() {
                val setting = interactor.sessionHelper.getSetting("split_orders_into_fulfillments_criteria_enabled")
                return setting.isEnabled()
            }

    /**
     * Matches items by id, copying requestedQuantity (not the passed packedQuantity) and batches
     * onto each matching list item, and highlights the matches. An empty argument changes nothing
     * and skips the recheck.
     */
    fun selectPackingItems(selectedPackingItems: List<PackingItem>) {
        if (selectedPackingItems.isNotEmpty()) {
            val list = ArrayList<Pair<PackingItem, Boolean>>()
            _packingItemToSelectedList.value!!.forEach {
                val value: Boolean
                val key = it.first
                val item = selectedPackingItems.firstOrNull { t -> t.id == key.id }
                if (item != null) {
                    key.packedQuantity = item.requestedQuantity
                    key.batches = item.batches
                    value = true
                } else {
                    value = false
                }
                list.add(Pair(key, value))
            }
            _packingItemToSelectedList.value = list
            checkPackingCanBeAccepted()
        }
    }

    /**
     * The button is enabled only when every item has a non-null packedQuantity equal to its
     * requestedQuantity. Because all() is true on an empty list, a packing with no items enables
     * it.
     */
    private fun checkPackingCanBeAccepted(){
        _buttonAcceptEnabled.value = when {
            _packingItemToSelectedList.value?.all { i -> i.first.packedQuantity != null && i.first.requestedQuantity == i.first.packedQuantity } == true -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Adds only while packed is below requested. Once an item reaches its requested count, further
     * scans leave the quantity unchanged but still highlight the item.
     */
    private fun addProductNoneQuantityToPackingItem(packingItem: PackingItem, packedQuantity: Int) {
        val list = ArrayList<Pair<PackingItem, Boolean>>()
        _packingItemToSelectedList.value!!.forEach {
            val value: Boolean
            val key = it.first
            if (key.id == packingItem.id) {
                if (key.requestedQuantity > (key.packedQuantity ?: 0))
                    key.packedQuantity = (key.packedQuantity ?: 0) + packedQuantity
                value = true
            } else {
                value = false
            }
            list.add(Pair(it.first, value))
        }
        _packingItemToSelectedList.value = list
        checkPackingCanBeAccepted()
    }
}
