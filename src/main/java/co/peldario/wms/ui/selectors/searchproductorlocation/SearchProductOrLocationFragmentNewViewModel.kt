/*
 * Turns a scanned code into one of four events for the scanner fragment: a single match, a chooser
 * with several matches, a cart box, or a search error. The navigation arguments decide which
 * lookups run. onlyLocation skips the products, and only the packing-search caller looks for cart
 * boxes.
 */
package co.peldario.wms.ui.selectors.searchproductorlocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.searchproductorlocation.SearchProductOrLocationFragmentNew.SearchProductOrLocationFragmentNewCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class SearchProductOrLocationFragmentNewViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    searchProductOrLocationFragmentNewInteractor: SearchProductOrLocationFragmentNewInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SearchProductOrLocationFragmentNewInteractor>(
    schedulerProvider,
    compositeDisposable,
    searchProductOrLocationFragmentNewInteractor
) {

    val searchProductOrLocationFragmentNewCaller: SearchProductOrLocationFragmentNewCaller =
        savedStateHandle["searchProductOrLocationFragmentNewCaller"]!!
    /**
     * A missing value means false, so products are searched unless the caller asks for locations
     * only.
     */
    private val onlyLocation: Boolean = savedStateHandle["onlyLocation"] ?: false
    /**
     * Only handed to the fragment through getDefaultLocation; no search uses it.
     */
    private val defaultLocation: Location? = savedStateHandle["defaultLocation"]

    private val _onBarcodeFound = MutableLiveData<Event<Pair<Product?, Location?>>>()
    val onBarcodeFound: LiveData<Event<Pair<Product?, Location?>>> get() = _onBarcodeFound

    private val _onCartBoxFound = MutableLiveData<Event<String>>()
    val onCartBoxFound: LiveData<Event<String>> get() = _onCartBoxFound

    /**
     * Carries true both for a failed request and for a code that matches nothing.
     */
    private val _onSearchError = MutableLiveData<Event<Boolean>>()
    val onSearchError: LiveData<Event<Boolean>> get() = _onSearchError

    private val _openProductsLocationsSelector = MutableLiveData<Event<Pair<List<Product>, List<Location>>>>()
    val openProductsLocationsSelector: LiveData<Event<Pair<List<Product>, List<Location>>>>
        get() = _openProductsLocationsSelector

    fun getDefaultLocation(): Location? = defaultLocation

    /**
     * A cart box wins (only searched when filtering packings by location or cart box); several
     * matches go to the chooser, a single one is the result, none is a search error.
     */
    fun checkBarcode(barcode: String) {
        // For every other caller, the interactor answers false for cart boxes without making a
        // request.
        val withCartBoxes =
            searchProductOrLocationFragmentNewCaller == SearchProductOrLocationFragmentNewCaller.HOME_PACKING_SEARCH_LOCATION_OR_CARTBOX
        callInteractor(
            interactor.search(barcode, !onlyLocation, withCartBoxes),
            errorCallback = { _onSearchError.value = Event(true) }
        ) { (products, locations, cartBoxFound) ->
            when {
                cartBoxFound -> _onCartBoxFound.value = Event(barcode)
                // More than one match in total opens the chooser, even when the matches are one
                // product and one location. Example: 1 product + 1 location = 2 > 1, so the
                // chooser gets both lists.
                products.size + locations.size > 1 -> _openProductsLocationsSelector.value = Event(products to locations)
                // Reached only with at most one match in total, so here the single match is a
                // product and locations is empty.
                products.size == 1 -> _onBarcodeFound.value = Event(products[0] to null)
                locations.size == 1 -> _onBarcodeFound.value = Event(null to locations[0])
                else -> _onSearchError.value = Event(true)
            }
        }
    }
}
