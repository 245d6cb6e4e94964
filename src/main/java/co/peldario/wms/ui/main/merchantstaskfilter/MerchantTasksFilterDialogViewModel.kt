/*
 * Holds the merchant list and the set of ticked merchant ids for the filter dialog. The session is
 * written only by confirm, so toggles and Select all stay local until OK.
 */
package co.peldario.wms.ui.main.merchantstaskfilter

import androidx.lifecycle.MutableLiveData
import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.main.MainActivityInteractor
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The user's merchants (3PL) from the server, with those whose tasks are shown ticked; OK stores
 * the ticked ones as the session's merchants, which the task lists read.
 */
@HiltViewModel
class MerchantTasksFilterDialogViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: MainActivityInteractor
) : BaseViewModel<MainActivityInteractor>(schedulerProvider, compositeDisposable, interactor) {

    val merchants = MutableLiveData<List<Merchant>>()
    val selectedIds = MutableLiveData<Set<Int>>()
    val done = MutableLiveData<Event<Unit>>()

    fun loadMerchants() {
        // A null merchant list on the user becomes an empty list of ids.
        val ids = interactor.sessionHelper.user.merchants.orEmpty()
        callInteractor(interactor.getSessionCheckSingle(interactor.merchantRepository.getMerchants(ids))) { list ->
            merchants.value = list
            // The ticks start from the session's current merchants and are set only after the list
            // has arrived.
            selectedIds.value = interactor.sessionHelper.merchants.map { it.id }.toSet()
        }
    }

    fun toggle(merchant: Merchant) {
        val ids = selectedIds.value.orEmpty()
        // Toggling adds or removes the id: with {1, 2}, tapping merchant 2 gives {1}, and tapping
        // it again gives {1, 2}.
        selectedIds.value = if (merchant.id in ids) ids - merchant.id else ids + merchant.id
    }

    fun selectAll() {
        selectedIds.value = merchants.value.orEmpty().map { it.id }.toSet()
    }

    fun confirm() {
        val ids = selectedIds.value.orEmpty()
        // The stored merchants follow the loaded list's order, and only loaded merchants are kept,
        // so a ticked id with no merchant in the list is dropped.
        interactor.sessionHelper.merchants = merchants.value.orEmpty().filter { it.id in ids }
        done.value = Event(Unit)
    }
}
