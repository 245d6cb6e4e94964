package co.peldario.wms.ui.replenishment.manualmovementfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrder
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrderItem
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * A manual movement: products are taken from a scanned location (turbo collect: one per scan, or
 * all of it) and stored at a scanned location (one item, all, or turbo store: the item of each
 * scanned product). done follows once every item is stored.
 */
@HiltViewModel
class ManualMovementFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    manualMovementFragmentInteractor: ManualMovementFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ManualMovementFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    manualMovementFragmentInteractor
) {

    /** 0 for a new movement until the first take creates it. */
    private var replenishmentOrderId: Int = savedStateHandle["replenishmentOrderId"] ?: 0

    private val _replenishmentOrder = MutableLiveData<ReplenishmentOrder>()
    val replenishmentOrder: LiveData<ReplenishmentOrder> get() = _replenishmentOrder

    /** The item ids to store at a location scanned next. */
    private val _openStore = MutableLiveData<Event<List<Int>>>()
    val openStore: LiveData<Event<List<Int>>> get() = _openStore

    private val _openTurboStore = MutableLiveData<Event<Location>>()
    val openTurboStore: LiveData<Event<Location>> get() = _openTurboStore

    private val _openTurboCollect = MutableLiveData<Event<Location>>()
    val openTurboCollect: LiveData<Event<Location>> get() = _openTurboCollect

    private val _done = MutableLiveData<Event<Boolean>>()
    val done: LiveData<Event<Boolean>> get() = _done

    /** Where turbo collect takes products from, and turbo store stores them. */
    private var collectLocation: Location? = null
    private var storeLocation: Location? = null

    init {
        if (replenishmentOrderId != 0) {
            callInteractor(interactor.getReplenishmentOrder(replenishmentOrderId)) { onReplenishmentOrder(it) }
        }
    }

    private val items: List<ReplenishmentOrderItem>
        get() = _replenishmentOrder.value?.replenishmentItems.orEmpty()

    /** A taken item not stored yet is stored at a location scanned next. */
    fun onItemClicked(item: ReplenishmentOrderItem) {
        if (item.state == "taken") _openStore.value = Event(listOf(item.id))
    }

    /** Turbo collect: one of the scanned product is taken from the collect location. */
    fun onProductScanned(product: Product) {
        val location = collectLocation ?: return
        callInteractor(interactor.takeProduct(replenishmentOrderId, location.id, product.id, 1), ErrorHandlerCaller.MOVEMENT_TAKE_ALL) {
            onReplenishmentOrder(it)
        }
    }

    /** Turbo store: the first taken item of the scanned product is stored at the store location. */
    fun onProductScannedForStore(product: Product) {
        val location = storeLocation ?: return
        val item = items.firstOrNull { it.state == "taken" && it.product.id == product.id }
        if (item == null) showScanErrorLayout() else storeItems(location, listOf(item.id))
    }

    /** Takes every product held at the location into the movement. */
    fun takeAll(location: Location) {
        callInteractor(interactor.takeAll(replenishmentOrderId, location.id), ErrorHandlerCaller.MOVEMENT_TAKE_ALL) {
            onReplenishmentOrder(it)
        }
    }

    /** Stores the given items of the movement at the location. */
    fun onLocationScanned(location: Location, replenishmentOrderItemIds: List<Int>) {
        storeItems(location, replenishmentOrderItemIds)
    }

    /** Stores every item not stored yet at the location. */
    fun onLocationScannedFromStoreAll(location: Location) {
        storeItems(location, items.filter { it.state == "taken" }.map { it.id })
    }

    /** Products scanned next are stored at this location. */
    fun onTurboStoreLocationScanned(location: Location) {
        storeLocation = location
        _openTurboStore.value = Event(location)
    }

    /** Products scanned next are taken from this location. */
    fun onTurboCollectLocationScanned(location: Location) {
        collectLocation = location
        _openTurboCollect.value = Event(location)
    }

    private fun storeItems(location: Location, replenishmentOrderItemIds: List<Int>) {
        if (replenishmentOrderItemIds.isEmpty()) return
        callInteractor(interactor.storeItems(replenishmentOrderId, replenishmentOrderItemIds, location.id)) {
            onReplenishmentOrder(it)
        }
    }

    private fun onReplenishmentOrder(replenishmentOrder: ReplenishmentOrder) {
        replenishmentOrderId = replenishmentOrder.id
        _replenishmentOrder.value = replenishmentOrder
        if (replenishmentOrder.state == "ended") _done.value = Event(true)
    }
}
