/*
 * Loads the order named by the replenishmentOrderId argument as soon as the view model is created
 * and publishes it to the preview screen. accept sends the acceptance request and wraps the
 * returned order in an Event, which the fragment reads with observeEvent to hand it on and close.
 */
package co.peldario.wms.ui.replenishment.splitreplenishmentfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrder
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** One replenishment order before it is accepted: its items with their locations; Ready accepts it. */
@HiltViewModel
class SplitReplenishmentFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    splitReplenishmentFragmentInteractor: SplitReplenishmentFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SplitReplenishmentFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    splitReplenishmentFragmentInteractor
) {
    /**
     * Required; a missing argument throws when the view model is built.
     */
    private val replenishmentOrderId: Int = savedStateHandle["replenishmentOrderId"]!!

    private val _replenishmentOrder = MutableLiveData<ReplenishmentOrder>()
    val replenishmentOrder: LiveData<ReplenishmentOrder> get() = _replenishmentOrder

    private val _accepted = MutableLiveData<Event<ReplenishmentOrder>>()
    val accepted: LiveData<Event<ReplenishmentOrder>> get() = _accepted

    init {
        // The load starts in init, so each view model instance fetches the order once and a
        // recreated view does not reload it.
        callInteractor(interactor.getReplenishmentOrder(replenishmentOrderId)) { _replenishmentOrder.value = it }
    }

    /** The order is assigned to the user on the server. */
    fun accept() {
        // Errors of this call are handled with ErrorHandlerCaller.ACCEPT_REPLENISHMENT.
        callInteractor(interactor.acceptReplenishmentOrder(replenishmentOrderId), ErrorHandlerCaller.ACCEPT_REPLENISHMENT) {
            _accepted.value = Event(it)
        }
    }
}
