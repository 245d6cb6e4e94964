package co.peldario.wms.ui.counting.homecountingfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class HomeCountingFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    homeCountingFragmentInteractor: HomeCountingFragmentInteractor
) : BaseViewModel<HomeCountingFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    homeCountingFragmentInteractor
) {

    /** How many tasks one page of the list loads. */
    val recyclerPageOffset: Int = 15

    private val _countingTasks = MutableLiveData<List<CountingTask>>()
    val countingTasks: LiveData<List<CountingTask>>
        get() = _countingTasks

    private val _openCountingTask = MutableLiveData<Event<Int>>()
    val openCountingTask: LiveData<Event<Int>>
        get() = _openCountingTask

    /** The location and product of the last search; later pages and reloads keep them. */
    var filterLocation: Location? = null
        private set
    var filterProduct: Product? = null
        private set

    /**
     * Loads limit tasks from offset, only those at the location and/or of the product when given.
     * Offset 0 replaces the list; later pages are appended.
     */
    fun searchCountingTasks(offset: Int, limit: Int, location: Location?, product: Product?) {
        filterLocation = location
        filterProduct = product
        callInteractor(interactor.searchCountingTasks(offset, limit, location?.id, product?.id)) { tasks ->
            _countingTasks.value = if (offset == 0) tasks else _countingTasks.value.orEmpty() + tasks
        }
    }

    /** The first page again, with the last search. */
    fun reloadCountingTasks() = searchCountingTasks(0, recyclerPageOffset, filterLocation, filterProduct)

    /** Accepts the task for the user, then opens it. */
    fun acceptCountingTask(countingTask: CountingTask) {
        callInteractor(interactor.acceptCountingTask(countingTask.id)) { _openCountingTask.value = Event(it.id) }
    }
}
