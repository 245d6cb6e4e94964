package co.peldario.wms.ui.audit.stockcorrection.addremovestockfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.reasons.ReasonSelector
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorImplementation
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Stock correction of one product at one location: the location, then the product, then the
 * quantities per batch are chosen in turn (each choice opens the next step), then the stock is
 * added or removed with the reasons selected.
 */
@HiltViewModel
class AddRemoveStockFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    addRemoveStockFragmentInteractor: AddRemoveStockFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<AddRemoveStockFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    addRemoveStockFragmentInteractor
), ReasonSelector {

    // Required argument; a missing one throws here.
    val addRemoveStockFragmentCaller: AddRemoveStockFragment.AddRemoveStockFragmentCaller =
        savedStateHandle.get<AddRemoveStockFragment.AddRemoveStockFragmentCaller>("addRemoveStockFragmentCaller")!!

    var location: Location? = null
        private set
    var product: Product? = null
        private set
    var batchToQuantityList: List<BatchToQuantity>? = null
        private set

    val reasonCodesEnabled: Boolean = interactor.sessionHelper.getSetting("reason_codes_enabled").enabled == true

    override val reasonSelectorImplementation = ReasonSelectorImplementation(ArrayList(), ArrayList())

    private val _refreshLabels = MutableLiveData<Event<Boolean>>()
    val refreshLabels: LiveData<Event<Boolean>> get() = _refreshLabels

    private val _done = MutableLiveData<Event<Boolean>>()
    val done: LiveData<Event<Boolean>> get() = _done

    private val _showAddLocation = MutableLiveData<Event<Boolean>>()
    val showAddLocation: LiveData<Event<Boolean>> get() = _showAddLocation

    private val _showAddProduct = MutableLiveData<Event<Boolean>>()
    val showAddProduct: LiveData<Event<Boolean>> get() = _showAddProduct

    private val _showAddRemoveBatches = MutableLiveData<Event<Boolean>>()
    val showAddRemoveBatches: LiveData<Event<Boolean>> get() = _showAddRemoveBatches

    init {
        // The flow starts with choosing the location.
        _showAddLocation.value = Event(true)
    }

    /** A new location drops the product and quantities chosen for the previous one. */
    fun setLocation(location: Location) {
        this.location = location
        product = null
        batchToQuantityList = null
        _refreshLabels.value = Event(true)
        _showAddProduct.value = Event(true)
    }

    /** A new product drops the quantities chosen for the previous one. */
    fun setProduct(product: Product) {
        this.product = product
        batchToQuantityList = null
        _refreshLabels.value = Event(true)
        _showAddRemoveBatches.value = Event(true)
    }

    fun setBatchToQuantityList(batchToQuantityList: List<BatchToQuantity>) {
        this.batchToQuantityList = batchToQuantityList
        _refreshLabels.value = Event(true)
    }

    /** Needs location, product and quantities chosen; done follows the server's answer. */
    fun modifyStock() {
        callInteractor(
            interactor.modifyStock(
                product!!,
                location!!,
                batchToQuantityList!!,
                addRemoveStockFragmentCaller == AddRemoveStockFragment.AddRemoveStockFragmentCaller.ADD_STOCK,
                if (reasonCodesEnabled) acceptedReasonCodes.value else null
            )
        ) {
            _done.value = Event(true)
        }
    }
}
