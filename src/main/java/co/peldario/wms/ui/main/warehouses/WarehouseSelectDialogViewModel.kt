/*
 * Loads the user's warehouses for the select dialog. On a choice it writes the warehouse to the
 * session before firing selected, so observers of that event already see the new warehouse in
 * SessionHelper.
 */
package co.peldario.wms.ui.main.warehouses

import androidx.lifecycle.MutableLiveData
import co.peldario.wms.data.network.model.warehouse.Warehouse
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.main.MainActivityInteractor
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** The warehouses of the user, from the server; the chosen one becomes the session's. */
@HiltViewModel
class WarehouseSelectDialogViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: MainActivityInteractor
) : BaseViewModel<MainActivityInteractor>(schedulerProvider, compositeDisposable, interactor) {

    val warehouses = MutableLiveData<List<Warehouse>>()
    val selected = MutableLiveData<Event<Warehouse>>()

    /**
     * Null while the session has no warehouse, and then no row is checked.
     */
    val currentWarehouseId: Int? get() = interactor.sessionHelper.warehouse?.id

    fun loadWarehouses() {
        callInteractor(interactor.getWarehouses()) { warehouses.value = it }
    }

    fun select(warehouse: Warehouse) {
        // The session is set before the event so that onWarehouseChanged, called from the event's
        // observer, finds the new warehouse.
        interactor.sessionHelper.warehouse = warehouse
        selected.value = Event(warehouse)
    }
}
