package co.peldario.wms.ui.replenishment.manualmovementfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrder
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * A manual movement: items taken from their locations are stored at a scanned location, some or
 * all at once, or moved by scanning products (turbo store / turbo collect at a scanned location).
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

    private val _openSelectQuantity = MutableLiveData<Event<Product>>()
    val openSelectQuantity: LiveData<Event<Product>> get() = _openSelectQuantity

    private val _openTurboStore = MutableLiveData<Event<Location>>()
    val openTurboStore: LiveData<Event<Location>> get() = _openTurboStore

    private val _openTurboCollect = MutableLiveData<Event<Location>>()
    val openTurboCollect: LiveData<Event<Location>> get() = _openTurboCollect

    init {
        if (replenishmentOrderId != 0) {
            callInteractor(interactor.getReplenishmentOrder(replenishmentOrderId)) { onReplenishmentOrder(it) }
        }
    }

    /** The scanned product's quantities are chosen next. */
    fun onProductScanned(product: Product) {
        _openSelectQuantity.value = Event(product)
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

    /** Stores every item not stored yet (no destination) at the location. */
    fun onLocationScannedFromStoreAll(location: Location) {
        storeItems(
            location,
            _replenishmentOrder.value?.replenishmentItems.orEmpty().filter { (it.destinationLocationId ?: 0) == 0 }.map { it.id }
        )
    }

    /** Products scanned next are stored at this location. */
    fun onTurboStoreLocationScanned(location: Location) {
        _openTurboStore.value = Event(location)
    }

    /** Products scanned next are taken from this location. */
    fun onTurboCollectLocationScanned(location: Location) {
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
    }
}
