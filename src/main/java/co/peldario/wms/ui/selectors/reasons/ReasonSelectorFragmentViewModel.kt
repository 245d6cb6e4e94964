/*
 * Loads the reason codes once, when the view model is created, for the caller found in the
 * fragment arguments. It publishes them as LiveData, which ReasonSelectorFragment turns into
 * chips.
 */
package co.peldario.wms.ui.selectors.reasons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** Loads the reason codes the embedding screen may choose from. */
@HiltViewModel
class ReasonSelectorFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    reasonSelectorFragmentInteractor: ReasonSelectorFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ReasonSelectorFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    reasonSelectorFragmentInteractor
) {

    private val _reasonCodes = MutableLiveData<List<ReasonCode>>()
    val reasonCodes: LiveData<List<ReasonCode>> get() = _reasonCodes

    init {
        // The caller is required: the !! throws during creation if the fragment was made without
        // newInstance's arguments, so no request is started.
        val caller: ReasonSelectorFragment.ReasonSelectorFragmentCaller =
            savedStateHandle[ReasonSelectorFragment.REASON_SELECTOR_FRAGMENT_CALLER]!!
        // Only a success callback is given here, and each result replaces the whole list.
        callInteractor(interactor.getReasonCodes(caller.reasonType)) { _reasonCodes.value = it }
    }
}
