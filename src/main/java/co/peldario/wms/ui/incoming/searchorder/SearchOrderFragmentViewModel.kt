/*
 * Runs order searches by order number or by product barcode through the interactor and publishes
 * the outcome on three LiveData streams. Every result replaces the list. Zero hits also emit the
 * searched text, and exactly one hit also emits that order so it opens.
 */
package co.peldario.wms.ui.incoming.searchorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.data.network.model.order.Order
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** Finds purchase orders by their number or by a product's barcode; a single match opens. */
@HiltViewModel
class SearchOrderFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: SearchOrderFragmentInteractor
) : BaseViewModel<SearchOrderFragmentInteractor>(schedulerProvider, compositeDisposable, interactor) {

    private val _orders = MutableLiveData<List<Order>>()
    val orders: LiveData<List<Order>> get() = _orders
    private val _openOrder = MutableLiveData<Event<Order>>()
    val openOrder: LiveData<Event<Order>> get() = _openOrder
    private val _noOrder = MutableLiveData<Event<String>>()
    val noOrder: LiveData<Event<String>> get() = _noOrder

    fun searchByOrderNumber(text: String) = search("orderNumber", text)

    fun searchByProduct(barcode: String) = search("productBarcode", barcode)

    private fun search(parameter: String, text: String) {
        // Blank or whitespace-only input returns before any request is made; " 123 " is sent as
        // "123".
        val search = text.trim().takeIf { it.isNotEmpty() } ?: return
        callInteractor(interactor.searchOrders(parameter, search)) { found ->
            _orders.value = found
            // Two or more results only fill the list and leave the choice of row to the user.
            when (found.size) {
                0 -> _noOrder.value = Event(search)
                1 -> _openOrder.value = Event(found[0])
            }
        }
    }
}
