/*
 * Loads stock for either one location or one product in pages of 100 and groups the rows for
 * display. The location and product come from the saved state and are replaced on each barcode
 * scan. `getStocks` picks the path: with no product it asks for a location's stock and groups it
 * by product, otherwise it asks for a product's stock and groups it by location. `offset` carries
 * paging between calls. Each result is pushed once through an `Event` LiveData for the fragment to
 * consume.
 */
package co.peldario.wms.ui.selectors.infoposition

import android.util.SparseIntArray
import androidx.collection.SparseArrayCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.LocationTypeEnum
import co.peldario.wms.utils.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class InfoPositionFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    infoPositionFragmentInteractor: InfoPositionFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<InfoPositionFragmentInteractor>(schedulerProvider, compositeDisposable, infoPositionFragmentInteractor) {

    /**
     * Read with `!!`, so the saved state must hold this key or construction throws; it decides the
     * location types queried in `getStocksForProduct`.
     */
    val infoPositionFragmentCaller : InfoPositionFragment.InfoPositionFragmentCaller =
        savedStateHandle.get<InfoPositionFragment.InfoPositionFragmentCaller>("infoPositionFragmentCaller")!!
    /**
     * Count of stock rows received since the last reload; it is sent as the next page's offset and
     * grows by each page's size.
     */
    private var offset: Int = 0
    /**
     * Last positive total reported by the server for a location search; compared with `offset` to
     * detect the final page.
     */
    private var totalResults: Int = 0
    var location : Location? = null
        private set
    var product : Product? = null
        private set

    /**
     * Any non-null selection enables the ready button and null disables it, through a fresh
     * `Event` on each assignment.
     */
    var selectedItem : Any? = null
        set(value) {
            field = value
            _enableReadyButton.value = Event(value != null)
        }

    /**
     * When positive, a product search is limited to storage and crossdocking location types.
     */
    val pickingOriginLocationId : Int? = savedStateHandle.get<Int>("originLocationId")
    val canBeSelected : Boolean = savedStateHandle["canBeSelected"] ?: false

    private val _enableReadyButton = MutableLiveData<Event<Boolean>>()
    val enableReadyButton: LiveData<Event<Boolean>>
        get() = _enableReadyButton

    private val _setupLabels = MutableLiveData<Event<Boolean>>()
    val setupLabels: LiveData<Event<Boolean>>
        get() = _setupLabels

    private val _onProductsLoaded = MutableLiveData<Event<Pair<Int, List<Triple<Product, Int, List<Pair<Int, Batch>>>>>>>()
    val onProductsLoaded: LiveData<Event<Pair<Int, List<Triple<Product, Int, List<Pair<Int, Batch>>>>>>>
        get() = _onProductsLoaded

    private val _onLocationsLoaded = MutableLiveData<Event<Pair<Int, List<Triple<Location, Int, List<Pair<Int, Batch>>>>>>>()
    val onLocationsLoaded: LiveData<Event<Pair<Int, List<Triple<Location, Int, List<Pair<Int, Batch>>>>>>>
        get() = _onLocationsLoaded

    private val _locationAllStockLoaded = MutableLiveData<Event<Triple<Location, Int, Int>>>()
    val locationAllStockLoaded: LiveData<Event<Triple<Location, Int, Int>>>
        get() = _locationAllStockLoaded

    private val _removeLoadMoreListener =  MutableLiveData<Event<Boolean>>()
    val removeLoadMoreListener: LiveData<Event<Boolean>>
        get() = _removeLoadMoreListener

    private val _setLoadMoreListener =  MutableLiveData<Event<Boolean>>()
    val setLoadMoreListener: LiveData<Event<Boolean>>
        get() = _setLoadMoreListener

    /**
     * True whenever `product` is null, even if `location` is also null; in that case
     * `getStocksForLocation` sends no request.
     */
    val isLocationSearch: Boolean
        get() = product == null

    init {
        // Both values must be set before `getStocks`, because `isLocationSearch` depends on
        // `product`.
        location = savedStateHandle.get("location")
        product = savedStateHandle.get("product")
        getStocks(true)
    }

    /**
     * A reload restarts paging from zero; without it, the call fetches the next page from the
     * current `offset` (load more).
     */
    fun getStocks(reload : Boolean) {
        if(reload) {
            offset = 0
            totalResults = 0
        }
        if (isLocationSearch) {
            getStocksForLocation(offset)
        } else {
            getStocksForProduct(offset)
        }
    }

    fun onBarcodeScanned(product: Product?, location: Location?) {
        // Clearing pending requests stops a late response from the previous search from adding to
        // the `offset` that is reset below.
        mCompositeDisposable.clear()
        this.location = location
        this.product = product
        _setupLabels.value = Event(true)
        _setLoadMoreListener.value = Event(true)
        getStocks(true)
    }

    private fun getStocksForLocation(offset: Int) {
        val location = this.location
        if(location != null) {
            callInteractor(
                interactor.getStocksForLocation(location.id,
                    offset,
                    100),
                consumer = { result ->
                    val totalCount = result.first
                    val stocks = result.second
                    this@InfoPositionFragmentViewModel.offset += stocks.size
                    if(totalCount > 0) {
                        // A zero total keeps the earlier value, so an empty later page does not
                        // wipe the known total.
                        this@InfoPositionFragmentViewModel.totalResults = totalCount
                    }
                    if (this@InfoPositionFragmentViewModel.offset >= this@InfoPositionFragmentViewModel.totalResults) {
                        _locationAllStockLoaded.value =
                            Event(
                                Triple(
                                    location,
                                    this@InfoPositionFragmentViewModel.totalResults,
                                    stocks.size
                                )
                            )
                    }
                    // Group stocks by product: total quantity plus quantity per batch
                    val productMap = SparseArrayCompat<Product>()
                    val productCount = SparseIntArray()
                    val productBatches = SparseArrayCompat<ArrayList<Pair<Int, Batch>>>()
                    stocks.forEach {
                        // Stock rows with no product are left out of every grouping, though their
                        // count still went into `offset`.
                        it.product?.let { product ->
                            productMap.put(it.productId, product)
                            // `SparseIntArray` returns 0 for a missing key, so the first row
                            // stores its own quantity. Two rows for product 7 with quantities 3
                            // and 5 give 8 and batches [(3, b1), (5, b2)].
                            productCount.put(it.productId, productCount[it.productId] + it.quantity)
                            val pairs = productBatches[it.productId, arrayListOf()]
                            pairs.add(Pair(it.quantity, it.batch))
                            // Storing the list again only matters the first time, when the default
                            // list is new.
                            productBatches.put(it.productId, pairs)
                        }
                    }
                    val response = arrayListOf<Triple<Product, Int, List<Pair<Int, Batch>>>>()
                    (0 until productMap.size()).forEach {
                        val key = productMap.keyAt(it)
                        val product = productMap.valueAt(it)
                        val totalAmount = productCount[key]
                        // Every key in `productMap` also has a batch list, so the default is never
                        // used here.
                        val batches = productBatches[key, arrayListOf()]
                        response.add(Triple(product, totalAmount, batches))
                    }
                    _onProductsLoaded.value =
                        Event(
                            Pair(totalCount, response)
                        )
                }
            )
        }
    }

    private fun getStocksForProduct(offset: Int) {
        if(product != null) {
            // Location type ids are sent as enum ordinals, so reordering the `LocationTypeEnum`
            // constants changes which types are requested.
            if(pickingOriginLocationId != null && pickingOriginLocationId!! > 0) {
                callInteractor(
                    interactor.getStocksForProductByLocationTypeId(
                        product!!.id,
                        offset,
                        100,
                        listOf(
                            LocationTypeEnum.STORAGE_LOCATION_TYPE.ordinal,
                            LocationTypeEnum.CROSSDOCKING_LOCATION_TYPE.ordinal
                        )
                    ),
                    consumer = { resonse ->
                        getStocksFroProductConsumer(resonse)
                    }
                )
            } else if(infoPositionFragmentCaller == InfoPositionFragment.InfoPositionFragmentCaller.MANUAL_MOVEMENT_STORE) {
                // A manual-movement caller without an origin location sees only storage locations.
                callInteractor(
                    interactor.getStocksForProductByLocationTypeId(
                        product!!.id,
                        offset,
                        100,
                        listOf(LocationTypeEnum.STORAGE_LOCATION_TYPE.ordinal)
                    ),
                    consumer = { resonse ->
                        getStocksFroProductConsumer(resonse)
                    }
                )
            } else {
                // Any other caller gets the product's stock in all location types.
                callInteractor(
                    interactor.getStocksForProduct(
                        product!!.id,
                        offset,
                        100
                    ),
                    consumer = { resonse -> getStocksFroProductConsumer(resonse) }
                )
            }
        }
    }

    /**
     * Paging here ends on the first empty page rather than by comparing with a total, so the last
     * non-empty page still shows the load-more listener.
     */
    private fun getStocksFroProductConsumer(resonse: Pair<Int, List<Stock>>) {
        offset += resonse.second.size
        // An empty page tells the fragment to stop requesting more.
        if(resonse.second.isEmpty()) {
            _removeLoadMoreListener.value = Event(true)
        }
        // Group stocks by location: total quantity plus quantity per batch
        val locationMap = SparseArrayCompat<Location>()
        val locationCount = SparseIntArray()
        val locationBatches = SparseArrayCompat<ArrayList<Pair<Int, Batch>>>()
        resonse.second.forEach {
            // Unlike the location path, no row is skipped, so the location is stored as the row
            // gives it.
            locationMap.put(it.locationId, it.location)
            locationCount.put(it.locationId, locationCount[it.locationId] + it.quantity)
            val pairs = locationBatches[it.locationId, arrayListOf()]
            pairs.add(Pair(it.quantity, it.batch))
            locationBatches.put(it.locationId, pairs)
        }
        val response = arrayListOf<Triple<Location, Int, List<Pair<Int, Batch>>>>()
        (0 until locationMap.size()).forEach {
            val key = locationMap.keyAt(it)
            val location = locationMap.valueAt(it)
            val totalAmount = locationCount[key]
            val batches = locationBatches[key, arrayListOf()]
            response.add(Triple(location, totalAmount, batches))
        }
        // The server's total count goes out with each page, not the number of grouped locations.
        _onLocationsLoaded.value =
            Event(
                Pair(resonse.first, response)
            )
    }
}
