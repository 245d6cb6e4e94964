package co.peldario.wms.ui.replenishment.sourcelocationfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrder
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrderItem
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * An accepted replenishment order: its items are taken from their origin locations (one by one,
 * all at once, or as a whole loading unit) and stored at their destinations. done follows once
 * the server reports the order ended.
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

    private val _openStoreAll = MutableLiveData<Event<Boolean>>()
    val openStoreAll: LiveData<Event<Boolean>> get() = _openStoreAll

    private val _done = MutableLiveData<Event<Boolean>>()
    val done: LiveData<Event<Boolean>> get() = _done

    private val _openSelectQuantity = MutableLiveData<Event<ReplenishmentOrderItem>>()
    val openSelectQuantity: LiveData<Event<ReplenishmentOrderItem>> get() = _openSelectQuantity

    private val _openOtherLocation = MutableLiveData<Event<ReplenishmentOrderItem>>()
    val openOtherLocation: LiveData<Event<ReplenishmentOrderItem>> get() = _openOtherLocation

    /** The item whose product was scanned last; its quantities are chosen next. */
    private var currentItem: ReplenishmentOrderItem? = null

    init {
        update(interactor.getReplenishmentOrder(replenishmentOrderId))
    }

    private val items: List<ReplenishmentOrderItem>
        get() = _replenishmentOrder.value?.replenishmentItems.orEmpty()

    /** Stores the items bound for the scanned location there. */
    fun onLocationScanned(location: Location) {
        val itemIds = items.filter { it.destinationLocationId == location.id }.map { it.id }
        if (itemIds.isNotEmpty()) {
            update(interactor.storeItems(replenishmentOrderId, itemIds, location.id))
        }
    }

    /** Stores every item of the order at the scanned location. */
    fun onLocationScannedFromStoreAll(location: Location) {
        update(interactor.storeItems(replenishmentOrderId, items.map { it.id }, location.id))
    }

    /**
     * Takes every item of the order. With storeAll the location for all of them is asked next;
     * without (kitting, nothing to store) the movement is done.
     */
    fun collectAll(storeAll: Boolean) {
        callInteractor(
            interactor.takeItems(replenishmentOrderId, items.map { it.id }),
            ErrorHandlerCaller.MOVEMENT_TAKE_ALL
        ) {
            _replenishmentOrder.value = it
            if (storeAll) _openStoreAll.value = Event(true) else _done.value = Event(true)
        }
    }

    /** The item is taken from this location instead of its planned origin. */
    fun onOtherLocationSelected(location: Location, replenishmentOrderItem: ReplenishmentOrderItem) {
        update(interactor.changeItemOrigin(replenishmentOrderId, replenishmentOrderItem.id, location.id))
    }

    /** A product of the order opens the quantity choice for its item; any other is a scan error. */
    fun onProductScanned(product: Product) {
        val item = items.firstOrNull { it.product.id == product.id }
        currentItem = item
        if (item == null) showScanErrorLayout() else _openSelectQuantity.value = Event(item)
    }

    /**
     * Takes the chosen batches of the scanned product's item; with chooseOtherLocation the rest of
     * it is to be taken from another location, chosen next.
     */
    fun onProductQuantitySelect(batchToQuantityList: List<BatchToQuantity>, chooseOtherLocation: Boolean) {
        val item = currentItem ?: return
        callInteractor(interactor.takeItemBatches(replenishmentOrderId, item.id, batchToQuantityList)) {
            _replenishmentOrder.value = it
            if (chooseOtherLocation) _openOtherLocation.value = Event(item)
        }
    }

    /** Takes the whole loading unit with this barcode. */
    fun onLoadingUnitScanned(loadingUnitBarcode: String) {
        update(interactor.takeLoadingUnit(replenishmentOrderId, loadingUnitBarcode))
    }

    private fun update(request: Single<ReplenishmentOrder>) {
        callInteractor(request) {
            _replenishmentOrder.value = it
            if (it.state == "ended") _done.value = Event(true)
        }
    }
}
