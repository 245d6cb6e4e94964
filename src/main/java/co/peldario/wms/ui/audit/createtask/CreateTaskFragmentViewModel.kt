package co.peldario.wms.ui.audit.createtask

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import com.androidnetworking.error.ANError
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** Creates a counting task of the scanned location (and product, when one was scanned). */
@HiltViewModel
class CreateTaskFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    createTaskFragmentInteractor: CreateTaskFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<CreateTaskFragmentInteractor>(schedulerProvider, compositeDisposable, createTaskFragmentInteractor) {

    val location: Location = savedStateHandle["location"]!!
    val product: Product? = savedStateHandle["product"]

    private val _taskCreated = MutableLiveData<Event<Boolean>>()
    val taskCreated: LiveData<Event<Boolean>> get() = _taskCreated

    /**
     * assigned: the task is the user's own, else open to anyone. A task already running on the
     * location is told with its own message (the error handler leaves that code to the caller).
     */
    fun createTask(assigned: Boolean) {
        callInteractor(
            interactor.createCountingTask(location, product, assigned),
            ErrorHandlerCaller.CREATE_COUNTING_TASK,
            { error ->
                if ((error as? ANError)?.errorBody?.contains("counting_task_already_in_progress_for_given_location") == true) {
                    showError(R.string.counting_task_already_in_progress)
                }
            }
        ) {
            _taskCreated.value = Event(true)
        }
    }
}
