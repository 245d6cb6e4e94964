package co.peldario.wms.ui.audit.stockcorrection.removeallfromposition

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** Empties one location: the scanned location's stock is listed before it is removed. */
@HiltViewModel
class RemoveAllFromPositionFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    removeAllFromPositionFragmentInteractor: RemoveAllFromPositionFragmentInteractor
) : BaseViewModel<RemoveAllFromPositionFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    removeAllFromPositionFragmentInteractor
) {

    var location: Location? = null
        private set

    private val _stocks = MutableLiveData<List<Stock>>()
    val stocks: LiveData<List<Stock>> get() = _stocks

    /** Keeps the location and loads the stock held there. */
    fun setLocation(location: Location) {
        this.location = location
        callInteractor(interactor.getLocationStocks(location.id)) {
            _stocks.value = it
        }
    }
}
