/*
 * Keeps the open truck orders as LiveData. The screen asks for a reload through loadOpenOrders,
 * and each answer replaces the whole list.
 */
package co.peldario.wms.ui.audit.loadtruck

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.data.network.model.shipping.LoadedShippingBoxOrder
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class LoadOrContinueTruckFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    loadOrContinueTruckFragmentInteractor: LoadOrContinueTruckFragmentInteractor
) : BaseViewModel<LoadOrContinueTruckFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    loadOrContinueTruckFragmentInteractor
) {

    /**
     * Stays null until the first answer, which the screen reads as nothing to continue.
     */
    private val _openOrders = MutableLiveData<List<LoadedShippingBoxOrder>>()
    /** The trucks still being loaded, which the user may continue. */
    val openOrders: LiveData<List<LoadedShippingBoxOrder>> get() = _openOrders

    /**
     * Nothing is loaded on init; the screen calls this on every setUp, so the list is read again
     * each time the screen is set up.
     */
    fun loadOpenOrders() {
        callInteractor(interactor.getOpenLoadedShippingBoxOrders()) { _openOrders.value = it }
    }
}
