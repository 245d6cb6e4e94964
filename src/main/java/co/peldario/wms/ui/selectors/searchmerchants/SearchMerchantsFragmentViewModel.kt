/*
 * Keeps the full merchant list, read once at creation, and a filtered copy as LiveData. search
 * replaces the copy, while lookups by id always use the full list.
 */
package co.peldario.wms.ui.selectors.searchmerchants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.searchmerchants.SearchMerchantsFragment.SearchMerchantsFragmentCaller
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** The user's merchants, narrowed to those whose name or code contains the search text. */
@HiltViewModel
class SearchMerchantsFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    searchMerchantsFragmentInteractor: SearchMerchantsFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SearchMerchantsFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    searchMerchantsFragmentInteractor
) {

    /**
     * Required navigation argument: a missing value throws while the view model is created.
     */
    val searchMerchantsFragmentCaller: SearchMerchantsFragmentCaller = savedStateHandle["searchMerchantsFragmentCaller"]!!

    /**
     * Read once; every later search filters this same list.
     */
    private val allMerchants = interactor.getMerchants()

    private val _merchants = MutableLiveData(allMerchants)
    val merchants: LiveData<List<Merchant>> get() = _merchants

    fun search(query: String) {
        _merchants.value = allMerchants.filter {
            // Matching ignores case, and a null code never matches. An empty query keeps every
            // merchant, because every name contains it. Example: the query "ac" keeps a merchant
            // named "Acme" and one with code "XAC1".
            it.name.contains(query, ignoreCase = true) || it.code?.contains(query, ignoreCase = true) == true
        }
    }

    /**
     * Throws NoSuchElementException if no merchant has the id.
     */
    fun getMerchant(merchantId: Int): Merchant = allMerchants.first { it.id == merchantId }
}
