/*
 * Backs ReasonsDialog. It reads the task id, item id and current reasons from the dialog's
 * arguments through SavedStateHandle and keeps the choice in a ReasonSelectorImplementation. After
 * each toggle it sends the full current selection to ReasonsDialogInteractor and posts
 * reasonsSaved when the server accepts it.
 */
package co.peldario.wms.ui.counting.reasonsdialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.reasons.CountingTaskReasonRequest
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.reasons.ReasonSelector
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorImplementation
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** The reasons of one counted item; each change of the choice is stored on the server. */
@HiltViewModel
class ReasonsDialogViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    reasonsDialogInteractor: ReasonsDialogInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ReasonsDialogInteractor>(schedulerProvider, compositeDisposable, reasonsDialogInteractor), ReasonSelector {

    /**
     * !! throws while the view model is being built if the dialog was not made through
     * newInstance.
     */
    val countingTaskId: Int = savedStateHandle.get<Int>(ReasonsDialog.COUNTING_TASK_ID)!!
    private val countingItemId: Int = savedStateHandle.get<Int>(ReasonsDialog.COUNTING_ITEM_ID)!!

    /**
     * The item's saved reasons seed the first list; the second starts empty.
     */
    override val reasonSelectorImplementation = ReasonSelectorImplementation(
        ArrayList(savedStateHandle.get<Array<ReasonCode>>(ReasonsDialog.REASON_CODES).orEmpty().toList()), ArrayList()
    )

    private val _reasonsSaved = MutableLiveData<Event<Boolean>>()
    val reasonsSaved: LiveData<Event<Boolean>>
        get() = _reasonsSaved

    override fun selectReason(reasonCode: ReasonCode, selected: Boolean) {
        reasonSelectorImplementation.selectReason(reasonCode, selected)
        // Read after the toggle, so the change is included; with A already chosen, choosing B
        // sends [A, B], each entry carrying the fixed "counter" value.
        val reasons = acceptedReasonCodes.value.orEmpty().map { CountingTaskReasonRequest("counter", it.id) }
        // The whole list replaces the item's reasons each time, so deselecting the last reason
        // saves an empty list.
        callInteractor(interactor.updateCountingTaskItemReasons(countingTaskId, countingItemId, reasons)) {
            _reasonsSaved.value = Event(true)
        }
    }
}
