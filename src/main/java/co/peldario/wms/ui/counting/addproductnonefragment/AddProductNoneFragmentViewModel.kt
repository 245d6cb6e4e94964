/*
 * Holds the state of the no-lot counting screen: the loaded task, the running total and the
 * reasons picked through ReasonSelector. Loading sets the total and the picked reasons from the
 * item already counted, then calls setupAsync. onFinish checks mandatory reasons, builds the item,
 * saves it and posts finish so the fragment leaves. onFinish must follow the load, since
 * countingTask is lateinit.
 */
package co.peldario.wms.ui.counting.addproductnonefragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.data.network.model.counting.CountingTaskItem
import co.peldario.wms.data.network.model.reasons.CountingTaskReasonRequest
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.reasons.ReasonSelector
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorImplementation
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Counts a product without lots or serials at a location: the quantities typed add up to the
 * total, which Ready saves as the product's counting item of the task.
 */
@HiltViewModel
class AddProductNoneFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    addProductNoneFragmentInteractor: AddProductNoneFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<AddProductNoneFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    addProductNoneFragmentInteractor
), ReasonSelector {

    /**
     * Both navigation arguments must be present; a missing one makes get return null, and the !!
     * then throws while the view model is built.
     */
    val product: Product = savedStateHandle.get<Product>("product")!!
    val location: Location = savedStateHandle.get<Location>("location")!!
    private lateinit var countingTask: CountingTask

    /**
     * Read once at construction; a setting whose enabled is null or false turns reasons off.
     */
    val reasonCodesEnabled = interactor.sessionHelper.getSetting("reason_codes_enabled").enabled == true

    /**
     * Starts empty; the reasons of an earlier count are selected into it during loading.
     */
    override val reasonSelectorImplementation = ReasonSelectorImplementation(ArrayList(), ArrayList())

    private val _totalQuantity = MutableLiveData<Int>()
    val totalQuantity: LiveData<Int>
        get() = _totalQuantity

    private val _finish = MutableLiveData<Event<Boolean>>()
    val finish: LiveData<Event<Boolean>>
        get() = _finish

    init {
        callInteractor(interactor.getCountingTask(savedStateHandle.get<Int>("countingTaskId")!!)) { task ->
            countingTask = task
            // The total starts at the quantity already counted, so added quantities go on top of
            // it. Example: 10 counted earlier, then adding 3 and 2, saves 15.
            _totalQuantity.value = countedItem()?.itemQuantity ?: 0
            countedItem()?.reasonCodes?.forEach { selectReason(it.reasonCode, true) }
            // setupAsync comes last, once the task, the total and the reasons are in place.
            setupAsync()
        }
    }

    /** The product's item of this iteration at the location, if counted already. */
    private fun countedItem(): CountingTaskItem? = countingTask.countingItems
        .firstOrNull { it.itemProductId == product.id && it.itemLocationId == location.id }

    /**
     * A total not yet set counts as 0.
     */
    fun addQuantity(quantity: Int) {
        _totalQuantity.value = (_totalQuantity.value ?: 0) + quantity
    }

    fun onFinish() {
        if (!isAsyncLoadDone) return
        val reasonsSettings = interactor.sessionHelper.getSetting("counting_tasks_reasons").reasonsSettings
        // Saving is blocked only when all of these hold: reasons are on, the counting task reason
        // settings make them mandatory per item, and the picked list is empty. A null list does
        // not block.
        if (reasonCodesEnabled && reasonsSettings?.mandatoryReasonsEnabled == true &&
            reasonsSettings.reasonPerItemEnabled && acceptedReasonCodes.value?.isEmpty() == true
        ) {
            showError(R.string.mandatory_reason_error_not_set_message)
            return
        }
        // A counted item is copied with the new total and keeps its id, so saveCountingTaskItem
        // edits it; otherwise a new item without a lot is made for the task's iteration.
        val item = countedItem()?.copy(itemQuantity = _totalQuantity.value ?: 0)
            ?: CountingTaskItem(product.id, location.id, null, _totalQuantity.value ?: 0, countingTask.countIteration)
        // Reasons go with the origin "counter"; with reasons off the field is null.
        item.countingReasons = if (reasonCodesEnabled) acceptedReasonCodes.value.orEmpty()
            .map { CountingTaskReasonRequest("counter", it.id) } else null
        // finish is posted only after the save succeeds.
        callInteractor(interactor.saveCountingTaskItem(countingTask.id, item)) { _finish.value = Event(true) }
    }
}
