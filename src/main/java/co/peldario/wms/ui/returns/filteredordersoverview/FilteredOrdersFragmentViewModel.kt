/*
 * Holds the filter and text of a returns search, both taken from the navigation arguments. When
 * the view model is created it runs that search once through the returns home interactor and
 * publishes the matched orders. isSearched lets the fragment tell which products of an order the
 * search named. It is only ever true for a product search.
 */
package co.peldario.wms.ui.returns.filteredordersoverview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.salesorder.SalesOrder
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.returns.home.HomeReturnsFragmentInteractor
import co.peldario.wms.ui.returns.home.HomeReturnsFragmentViewModel.SearchFilter
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** The sales orders a returns search matched, asked again each time the screen opens. */
@HiltViewModel
class FilteredOrdersFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: HomeReturnsFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<HomeReturnsFragmentInteractor>(schedulerProvider, compositeDisposable, interactor) {

    /**
     * Both arguments are required: !! throws at creation if filter or search is missing from the
     * saved state.
     */
    val filter: SearchFilter = savedStateHandle.get<SearchFilter>("filter")!!
    val search: String = savedStateHandle.get<String>("search")!!

    private val _orders = MutableLiveData<List<SalesOrder>>()
    val orders: LiveData<List<SalesOrder>> = _orders

    init {
        // Runs in init, so the request is made once per view model instance. A configuration
        // change that keeps the instance keeps the orders already loaded.
        callInteractor(interactor.searchSalesOrders(filter, search)) { _orders.value = it }
    }

    /** Whether a product search named this product (by barcode, SKU or name). */
    fun isSearched(product: Product): Boolean = filter == SearchFilter.PRODUCT &&
        (product.barcodes.contains(search) || product.sku.equals(search, true) || product.name.contains(search, true))
}
