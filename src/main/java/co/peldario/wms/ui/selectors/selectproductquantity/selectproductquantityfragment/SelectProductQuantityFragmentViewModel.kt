/*
 * Reads the quantity graph's arguments from the saved state and decides which stock rows the
 * quantity screen starts with. Rows passed by the caller are used as they are, rows that name only
 * a batch id first get their batch from the location's stock, and without rows the stock is
 * loaded. The rows are posted once through openQuantitySelector. Child screens report through
 * onSelectProductQuantityDone, which becomes the onDone event the host fragment forwards.
 */
package co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.batch.BatchSuggested
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment.SelectProductQuantityFragmentCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Shared by the select_product_quantity_graph: gets the product's stock at the location (unless the
 * caller passed it) for the quantity screen of the product's type, and takes that screen's result.
 */
@HiltViewModel
class SelectProductQuantityFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    selectProductQuantityFragmentInteractor: SelectProductQuantityFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SelectProductQuantityFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    selectProductQuantityFragmentInteractor
) {

    /**
     * A missing "invokedFrom" gives ordinal 0, so the screen then behaves as if picking had opened
     * it.
     */
    val caller: SelectProductQuantityFragmentCaller =
        SelectProductQuantityFragmentCaller.entries[savedStateHandle["invokedFrom"] ?: 0]
    val product: Product = savedStateHandle["product"]!!
    val location: Location = savedStateHandle["location"]!!
    /** Negative when the caller asks for no particular quantity. */
    val requestedQuantity: Int = savedStateHandle["requestedQuantity"] ?: -1
    val batchSuggestedList: List<BatchSuggested>? =
        savedStateHandle.get<Array<BatchSuggested>>("batchSuggestedList")?.toList()
    /**
     * Null when the caller passes none. The host fragment forwards it to the picking callers, and
     * turbo label picking requires it.
     */
    val fulfillmentOrder: FulfillmentOrder? = savedStateHandle["fulfillmentOrder"]
    val canFinishEarly: Boolean = savedStateHandle["canFinishEarly"] ?: false
    /**
     * Not used here beyond being handed to each quantity screen's newInstance.
     */
    val allowNotAvailableLocations: Boolean = savedStateHandle["allowNotAvailableLocations"] ?: false

    private val _openQuantitySelector = MutableLiveData<Event<List<Stock>>>()
    val openQuantitySelector: LiveData<Event<List<Stock>>> get() = _openQuantitySelector

    private val _onDone = MutableLiveData<Event<OnSelectQuantityDoneData>>()
    val onDone: LiveData<Event<OnSelectQuantityDoneData>> get() = _onDone

    init {
        // Null means the caller passed no rows, and the last branch below loads what the location
        // holds.
        val stocks = savedStateHandle.get<Array<Stock>>("stocks")?.toList()
        // The cart selector hands on what is still to box by batch id alone: the lot (serial) numbers
        // come from the stock at the location.
        if (stocks != null && stocks.any { it.batchId != null && it.batch == null }) {
            // The rows are filled in place. For example, a passed row with batchId 7 takes the
            // batch of the first location row with batchId 7, and a row whose id is not found at
            // the location keeps a null batch.
            callInteractor(interactor.getStocks(product.id, location.id)) { atLocation ->
                stocks.forEach { stock -> stock.batch = atLocation.firstOrNull { it.batchId == stock.batchId }?.batch }
                _openQuantitySelector.value = Event(stocks)
            }
        } else if (stocks != null) _openQuantitySelector.value = Event(stocks)
        else callInteractor(interactor.getStocks(product.id, location.id)) { _openQuantitySelector.value = Event(it) }
    }

    /**
     * Called with a quantity screen's result. It only republishes the result as a one-shot event,
     * which the host fragment observes to forward it and close.
     */
    fun onSelectProductQuantityDone(onSelectQuantityDoneData: OnSelectQuantityDoneData) {
        _onDone.value = Event(onSelectQuantityDoneData)
    }
}
