/*
 * Reads the caller, the third party type, an optional merchant and two flags from the navigation
 * arguments, and keeps the latest search result as LiveData. An empty search runs at creation. The
 * two flags are not used here; the fragment passes them on when a third party is chosen.
 */
package co.peldario.wms.ui.selectors.searchthirdparties

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.ThirdParty
import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.searchthirdparties.SearchThirdPartyFragment.SearchThirdPartyFragmentCaller
import co.peldario.wms.ui.selectors.searchthirdparties.SearchThirdPartyFragment.ThirdPartyType
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** Suppliers or clients found on the server by name, all of them before the first search. */
@HiltViewModel
class SearchThirdPartyFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    searchThirdPartyFragmentInteractor: SearchThirdPartyFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SearchThirdPartyFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    searchThirdPartyFragmentInteractor
) {

    /**
     * This and thirdPartyType are required: a missing argument throws while the view model is
     * created.
     */
    val searchThirdPartyFragmentCaller: SearchThirdPartyFragmentCaller = savedStateHandle["searchThirdPartyFragmentCaller"]!!
    val thirdPartyType: ThirdPartyType = savedStateHandle["thirdPartyType"]!!
    private val merchant: Merchant? = savedStateHandle["merchant"]
    /**
     * Absent flags default to false.
     */
    val isFromRejectedLoadingUnit: Boolean = savedStateHandle["isFromRejectedLoadingUnit"] ?: false
    val changeThirdParty: Boolean = savedStateHandle["changeThirdParty"] ?: false

    private val _thirdParties = MutableLiveData<List<ThirdParty>>()
    val thirdParties: LiveData<List<ThirdParty>> get() = _thirdParties

    init {
        search("")
    }

    fun search(query: String) {
        // A null merchant sends a null merchant id, and each result replaces the whole list.
        callInteractor(interactor.searchThirdParties(query, thirdPartyType.type, merchant?.id)) { _thirdParties.value = it }
    }

    /**
     * Throws NoSuchElementException if the id is not in the latest result, including before the
     * first result arrives.
     */
    fun getThirdParty(thirdPartyId: Int): ThirdParty = _thirdParties.value.orEmpty().first { it.id == thirdPartyId }
}
