package co.peldario.wms.ui.replenishment.sourcelocationfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrder
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrderItem
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * An accepted replenishment order: a tapped item is picked at its origin (scan the location, the
 * product, choose the quantities; a loading unit by scanning it), then stored by scanning its
 * destination. done follows once the server reports the order ended.
 */
@HiltViewModel
class SourceLocationFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    sourceLocationFragmentInteractor: SourceLocationFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SourceLocationFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    sourceLocationFragmentInteractor
) {

    // Required argument; a missing one throws here.
    private val replenishmentOrderId: Int = savedStateHandle["replenishmentOrderId"]!!

    private val _replenishmentOrder = MutableLiveData<ReplenishmentOrder>()
    val replenishmentOrder: LiveData<ReplenishmentOrder> get() = _replenishmentOrder

    private val _openStoreAll = MutableLiveData<Event<Location>>()
    val openStoreAll: LiveData<Event<Location>> get() = _openStoreAll

    private val _done = MutableLiveData<Event<Boolean>>()
    val done: LiveData<Event<Boolean>> get() = _done

    /** The location to scan: the item's origin (true) or its destination (false). */
    private val _openSelectLocation = MutableLiveData<Event<Pair<Location, Boolean>>>()
    val openSelectLocation: LiveData<Event<Pair<Location, Boolean>>> get() = _openSelectLocation

    private val _openSelectLoadingUnit = MutableLiveData<Event<ReplenishmentOrderItem>>()
    val openSelectLoadingUnit: LiveData<Event<ReplenishmentOrderItem>> get() = _openSelectLoadingUnit

    private val _openSelectProduct = MutableLiveData<Event<ReplenishmentOrderItem>>()
    val openSelectProduct: LiveData<Event<ReplenishmentOrderItem>> get() = _openSelectProduct

    private val _openSelectQuantity = MutableLiveData<Event<Pair<ReplenishmentOrderItem, List<Stock>>>>()
    val openSelectQuantity: LiveData<Event<Pair<ReplenishmentOrderItem, List<Stock>>>> get() = _openSelectQuantity

    private val _openOtherLocation = MutableLiveData<Event<ReplenishmentOrderItem>>()
    val openOtherLocation: LiveData<Event<ReplenishmentOrderItem>> get() = _openOtherLocation

    /** The item tapped last; scans, quantities and menu choices apply to it. */
    var currentItem: ReplenishmentOrderItem? = null
        private set

    init {
        update(interactor.getReplenishmentOrder(replenishmentOrderId))
    }

    private val items: List<ReplenishmentOrderItem>
        get() = _replenishmentOrder.value?.replenishmentItems.orEmpty()

    /** An open item is picked (from its loading unit or origin), a picked one stored at its destination. */
    fun onItemClicked(item: ReplenishmentOrderItem) {
        currentItem = item
        when {
            item.state == STATE_OPEN && item.loadingUnitCode != null -> _openSelectLoadingUnit.value = Event(item)
            item.state == STATE_OPEN -> item.originLocation?.let { _openSelectLocation.value = Event(Pair(it, true)) }
            item.state == STATE_TAKEN -> item.destinationLocation?.let { _openSelectLocation.value = Event(Pair(it, false)) }
        }
    }

    /** The item's menu (new position, split quantity) was opened. */
    fun onItemMenu(item: ReplenishmentOrderItem) {
        currentItem = item
    }

    /** The scanned origin asks for the product next; a scanned destination stores the items bound for it. */
    fun onLocationScanned(location: Location) {
        val item = currentItem ?: return
        if (item.state == STATE_OPEN) {
            _openSelectProduct.value = Event(item)
        } else {
            val itemIds = items.filter { it.state == STATE_TAKEN && it.destinationLocationId == location.id }.map { it.id }
            if (itemIds.isNotEmpty()) update(interactor.storeItems(replenishmentOrderId, itemIds, location.id))
        }
    }

    /** Stores every picked item of the order at the scanned location. */
    fun onLocationScannedFromStoreAll(location: Location) {
        update(interactor.storeItems(replenishmentOrderId, items.filter { it.state == STATE_TAKEN }.map { it.id }, location.id))
    }

    /** Store all: every item picked, all are stored on the first one's destination. */
    fun onStoreAllClicked() {
        items.firstOrNull { it.state == STATE_TAKEN }?.destinationLocation?.let { _openStoreAll.value = Event(it) }
    }

    /**
     * Takes every item of the order. With storeAll the location for all of them is asked next;
     * without (kitting, nothing to store) the movement is done.
     */
    fun collectAll(storeAll: Boolean) {
        callInteractor(
            interactor.takeItems(replenishmentOrderId, items.filter { it.state == STATE_OPEN }.map { it.id }),
            ErrorHandlerCaller.MOVEMENT_TAKE_ALL
        ) {
            _replenishmentOrder.value = it
            if (storeAll) onStoreAllClicked() else _done.value = Event(true)
        }
    }

    /** The rest of the item is taken from this location instead of its planned origin. */
    fun onOtherLocationSelected(location: Location, replenishmentOrderItem: ReplenishmentOrderItem) {
        update(interactor.changeItemOrigin(replenishmentOrderId, replenishmentOrderItem.id, location.id))
    }

    /** The tapped item's product opens the quantity choice with its stock on the origin; any other is a scan error. */
    fun onProductScanned(product: Product) {
        val item = currentItem
        val origin = item?.originLocation
        if (item == null || origin == null || item.product.id != product.id) {
            showScanErrorLayout()
            return
        }
        callInteractor(interactor.getStocks(product.id, origin.id)) { _openSelectQuantity.value = Event(Pair(item, it)) }
    }

    /**
     * Takes the chosen batches of the scanned product's item; with chooseOtherLocation the rest of
     * it is to be taken from another location, chosen next.
     */
    fun onProductQuantitySelect(batchToQuantityList: List<BatchToQuantity>, chooseOtherLocation: Boolean) {
        val item = currentItem ?: return
        callInteractor(interactor.takeItemBatches(replenishmentOrderId, item.id, batchToQuantityList)) {
            onOrder(it)
            if (chooseOtherLocation) _openOtherLocation.value = Event(item)
        }
    }

    /** Takes the whole loading unit with this barcode. */
    fun onLoadingUnitScanned(loadingUnitBarcode: String) {
        update(interactor.takeLoadingUnit(replenishmentOrderId, loadingUnitBarcode))
    }

    /** The menu's item goes entirely to this new position. */
    fun onNewPositionSelected(location: Location) {
        val item = currentItem ?: return
        update(interactor.splitItem(replenishmentOrderId, item.id, listOf(Pair(location.id, item.requestedQuantity))))
    }

    /** The menu's item is stored on these locations, with these quantities. */
    fun onQuantitySplit(locationsToQuantities: List<Pair<Location, Int>>) {
        val item = currentItem ?: return
        update(interactor.splitItem(replenishmentOrderId, item.id, locationsToQuantities.map { Pair(it.first.id, it.second) }))
    }

    private fun update(request: Single<ReplenishmentOrder>) {
        callInteractor(request) { onOrder(it) }
    }

    private fun onOrder(replenishmentOrder: ReplenishmentOrder) {
        _replenishmentOrder.value = replenishmentOrder
        if (replenishmentOrder.state == "ended") _done.value = Event(true)
    }

    companion object {
        const val STATE_OPEN = "open"
        const val STATE_TAKEN = "taken"
    }
}
