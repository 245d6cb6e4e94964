package co.peldario.wms.ui.audit.loadtruck.addboxes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.shipping.LoadedShippingBoxOrder
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.base.ErrorHandler
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import com.androidnetworking.error.ANError
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class AddBoxesFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    addBoxesFragmentInteractor: AddBoxesFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<AddBoxesFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    addBoxesFragmentInteractor
) {

    private val orderId: Int = savedStateHandle[AddBoxesFragment.ORDER_ID]!!

    private val _order = MutableLiveData<LoadedShippingBoxOrder>()
    /** The truck with the boxes loaded so far, as the server last answered. */
    val order: LiveData<LoadedShippingBoxOrder> get() = _order

    private val _addingBox = MutableLiveData<String?>()
    /** The barcode of the box being loaded, null when none is. */
    val addingBox: LiveData<String?> get() = _addingBox

    private val _onFinished = MutableLiveData<Event<String>>()
    /** The licence plate of the truck whose loading was finished. */
    val onFinished: LiveData<Event<String>> get() = _onFinished

    init {
        callInteractor(interactor.getLoadedShippingBoxOrder(orderId)) { _order.value = it }
    }

    fun onBoxScanned(barcode: String) {
        _addingBox.value = barcode
        callInteractor(interactor.addBox(orderId, barcode), ErrorHandlerCaller.ADD_BOXES_TO_SHIPPING_ORDER, {
            _addingBox.value = null
            showServerMessage(it)
        }) {
            _addingBox.value = null
            _order.value = it
        }
    }

    fun removeBox(boxId: Int) {
        callInteractor(interactor.removeBox(orderId, boxId), errorCallback = {
            showServerMessage(it)
            // the swiped row comes back
            _order.value = _order.value
        }) { _order.value = it }
    }

    fun finish() {
        callInteractor(interactor.finishPartiallyLoaded(orderId), errorCallback = ::showServerMessage) {
            _onFinished.value = Event(it.licencePlate)
        }
    }

    /** The refusal's own text: posted after the default error, so it is the one shown. */
    private fun showServerMessage(error: Throwable) {
        (error as? ANError)?.errorBody
            ?.let { runCatching { ErrorHandler.buildError(it).message }.getOrNull() }
            ?.let { showError(it) }
    }
}
