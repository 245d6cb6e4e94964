/*
 * The order comes from the navigation arguments. Each scanned location triggers one of two
 * interactor finish calls, chosen by location type. The answer is posted to onFinished as a new
 * Event.
 */
package co.peldario.wms.ui.picking.packinglocationcartselectorfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.picking.PickingOrder
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.picking.common.PickingBaseInteractor
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.LocationTypeEnum
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The cart of a cart picking goes to a packing location (a shipping location skips packing),
 * which finishes the picking; onFinished tells whether the server ended it.
 */
@HiltViewModel
class PackingLocationCartSelectorFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    pickingBaseInteractor: PickingBaseInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<PickingBaseInteractor>(schedulerProvider, compositeDisposable, pickingBaseInteractor) {

    /**
     * The !! makes creating the view model fail when the screen is opened without a pickingOrder
     * argument.
     */
    val pickingOrder: PickingOrder = savedStateHandle.get<PickingOrder>("pickingOrder")!!

    private val _onFinished = MutableLiveData<Event<Boolean>>()
    val onFinished: LiveData<Event<Boolean>> get() = _onFinished

    fun onPackingLocationScanned(location: Location) {
        // The server's type id is compared with the enum's ordinal, so it must match
        // SHIPPING_LOCATION_TYPE's position in LocationTypeEnum.
        if (location.locationTypeId == LocationTypeEnum.SHIPPING_LOCATION_TYPE.ordinal) {
            callInteractor(interactor.finishPickingOrderAndSkipPacking(pickingOrder.id, location.id), ErrorHandlerCaller.SKIP_PACKING) {
                // Only the exact, case-sensitive state "ended" gives true; any other state gives
                // false.
                _onFinished.value = Event(it.state == "ended")
            }
        } else {
            // This call passes no error handler caller.
            callInteractor(interactor.finishPickingOrder(pickingOrder.id, location.id)) {
                _onFinished.value = Event(it.state == "ended")
            }
        }
    }
}
