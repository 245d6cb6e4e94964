package co.peldario.wms.ui.selectors.selectproductquantity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.batch.BatchSuggested
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.OnSelectQuantityDoneData
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment.SelectProductQuantityFragmentCaller
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragmentInteractor
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

/**
 * What the lot, serial and plain quantity screens share: their arguments (see their newInstance),
 * the check of the chosen quantity against the requested one when Ready is pressed, and the result.
 */
abstract class SelectProductQuantityBaseViewModel(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: SelectProductQuantityFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SelectProductQuantityFragmentInteractor>(schedulerProvider, compositeDisposable, interactor) {

    val product: Product = savedStateHandle["product"]!!
    val location: Location = savedStateHandle["location"]!!
    /** Negative when no particular quantity is requested. */
    val requestedQuantity: Int = savedStateHandle["requestedQuantity"] ?: -1
    val canFinishEarly: Boolean = savedStateHandle["canFinishEarly"] ?: false
    val isSuperPicker: Boolean get() = interactor.sessionHelper.user.userProfiles.contains("superpicker")
    protected val caller: SelectProductQuantityFragmentCaller =
        SelectProductQuantityFragmentCaller.entries[savedStateHandle["invokedFrom"] ?: 0]
    protected val stocks: List<Stock> = savedStateHandle.get<ArrayList<Stock>>("stocks").orEmpty()
    val batchSuggestedList: List<BatchSuggested>? = savedStateHandle.get<ArrayList<BatchSuggested>>("batchSuggestedList")

    private val _showLessQuantityDialogFromPicking = MutableLiveData<Event<Boolean>>()
    val showLessQuantityDialogFromPicking: LiveData<Event<Boolean>> get() = _showLessQuantityDialogFromPicking

    private val _showLessQuantityDialogFromKitting = MutableLiveData<Event<Boolean>>()
    val showLessQuantityDialogFromKitting: LiveData<Event<Boolean>> get() = _showLessQuantityDialogFromKitting

    private val _showLessQuantityDialog = MutableLiveData<Event<Boolean>>()
    val showLessQuantityDialog: LiveData<Event<Boolean>> get() = _showLessQuantityDialog

    private val _showProductNotAvailableDialog = MutableLiveData<Event<Boolean>>()
    val showProductNotAvailableDialog: LiveData<Event<Boolean>> get() = _showProductNotAvailableDialog

    private val _onSelectQuantityDone = MutableLiveData<Event<OnSelectQuantityDoneData>>()
    val onSelectQuantityDone: LiveData<Event<OnSelectQuantityDoneData>> get() = _onSelectQuantityDone

    /** The chosen quantity of each batch (no batch id for products without batches). */
    protected abstract fun getBatchToQuantityList(): List<BatchToQuantity>

    val selectedQuantity: Int
        get() = getBatchToQuantityList().sumOf { it.quantity }

    /**
     * Without stock there is nothing to choose. Less than requested asks first: pickers choose how
     * to go on, a movement may take the rest from another location, others confirm.
     */
    fun onReadyActionCheck() {
        when {
            stocks.isEmpty() -> _showProductNotAvailableDialog.value = Event(true)
            selectedQuantity < requestedQuantity -> when (caller) {
                SelectProductQuantityFragmentCaller.PICKING, SelectProductQuantityFragmentCaller.TURBO_LABEL_PICKING,
                SelectProductQuantityFragmentCaller.CART_PICKING ->
                    _showLessQuantityDialogFromPicking.value = Event(true)
                SelectProductQuantityFragmentCaller.REPLENISHMENT -> _showLessQuantityDialogFromKitting.value = Event(true)
                else -> _showLessQuantityDialog.value = Event(true)
            }
            else -> onReady(isPendingProduct = false, openingRequest = false, forceSend = false)
        }
    }

    /**
     * Ends the screen with the batches chosen. isPendingProduct: the rest is taken from another
     * location; openingRequest: the picking is finished early; forceSend: the picking is deleted.
     */
    fun onReady(isPendingProduct: Boolean, openingRequest: Boolean, forceSend: Boolean) {
        _onSelectQuantityDone.value = Event(
            OnSelectQuantityDoneData(getBatchToQuantityList().filter { it.quantity > 0 }, isPendingProduct, openingRequest, forceSend)
        )
    }
}
