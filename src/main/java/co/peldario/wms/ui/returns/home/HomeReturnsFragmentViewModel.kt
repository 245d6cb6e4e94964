package co.peldario.wms.ui.returns.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.data.network.model.salesorder.SalesOrder
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** Finds the sales orders whose goods come back: by order number, client or product. */
@HiltViewModel
class HomeReturnsFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: HomeReturnsFragmentInteractor
) : BaseViewModel<HomeReturnsFragmentInteractor>(schedulerProvider, compositeDisposable, interactor) {

    /** What a search looks at; param is the search endpoint's query parameter. */
    enum class SearchFilter(val param: String) { ORDER("orderNum"), CUSTOMER("customer"), PRODUCT("product") }

    var filter = SearchFilter.ORDER

    /** The last search that was answered, with what it looked at. */
    var search: Pair<SearchFilter, String>? = null
        private set

    private val _orders = MutableLiveData<List<SalesOrder>>()
    val orders: LiveData<List<SalesOrder>> = _orders
    private val _openOrder = MutableLiveData<Event<Int>>()
    val openOrder: LiveData<Event<Int>> = _openOrder
    private val _noOrder = MutableLiveData<Event<String>>()
    val noOrder: LiveData<Event<String>> = _noOrder

    /** A single match opens at once; several are listed. */
    fun search(text: String) {
        val search = text.trim().takeIf { it.isNotEmpty() } ?: return
        val filter = filter
        callInteractor(interactor.searchSalesOrders(filter, search)) { found ->
            this.search = filter to search
            _orders.value = found
            when (found.size) {
                0 -> _noOrder.value = Event(search)
                1 -> _openOrder.value = Event(found[0].id)
            }
        }
    }
}
