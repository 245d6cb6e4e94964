/*
 * Loads loading unit tasks page by page, keeps them together with their action locations, and
 * rebuilds the display rows from both lists after every change. Accepting a task takes the itemize
 * path or the create path, depending on the task's action. Each path checks with the interactor,
 * and any accepted task then goes through checkTaskAction. Outcomes reach the fragment as one-shot
 * Event values in LiveData: where to navigate, or which error to show.
 */
package co.peldario.wms.ui.loadingunittasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitTask
import co.peldario.wms.data.network.model.settings.isEnabled
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider

import com.androidnetworking.error.ANError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeLoadingUnitTasksFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    homeLoadingUnitTasksFragmentInteractor: HomeLoadingUnitTasksFragmentInteractor

) : BaseViewModel<HomeLoadingUnitTasksFragmentInteractor>(schedulerProvider, compositeDisposable, homeLoadingUnitTasksFragmentInteractor) {
    /**
     * Tasks from every loaded page, in arrival order; onNewActionLocation swaps an updated task in
     * at its existing index.
     */
    private val loadingUnitTasks: ArrayList<LoadingUnitTask> = arrayListOf()
    /**
     * Locations gathered across pages; the ids of those already held are passed with each page
     * request.
     */
    private val actionLocations: ArrayList<Location> = arrayListOf()
    /**
     * Sequence number of the create task most recently sent for acceptance; the asynchronous
     * missing-products error reads it later, so it always names the latest attempt.
     */
    private var lastTriedAcceptedLUT: String = ""
    /**
     * Starts as an empty list so observers never receive null before the first load.
     */
    private val _loadingUnitTasksDisplayData = MutableLiveData<List<LoadingUnitTaskDisplayData>>().apply { value = emptyList() }
    private val _itemizeLoadingUnitNotAvailable = MutableLiveData<Event<String>>()
    private val _itemizeActionLocationNotEmpty = MutableLiveData<Event<Int>>()
    private val _openReplenishmentHome = MutableLiveData<Event<Boolean>>()

    /** Triple<Int, Int, Int> -> loadingUnitTaskId, itemizationLevel, actionLocationId*/
    private val _itemizeLoadingUnit = MutableLiveData<Event<Triple<Int, Int, Int>>>()

    /** loadingUnitTaskId*/
    private val _createLoadingUnit = MutableLiveData<Event<Int>>()

    /** Pair<String, List<String>> -> loadingUnitTaskSequenceNumber, List<missingProductsSkus>*/
    private val _createLoadingUnitMissingProductsError = MutableLiveData<Event<Pair<String, List<String>>>>()

    val loadingUnitTasksDisplayData: LiveData<List<LoadingUnitTaskDisplayData>> get() = _loadingUnitTasksDisplayData
    val itemizeLoadingUnitNotAvailable: LiveData<Event<String>> get() = _itemizeLoadingUnitNotAvailable
    val itemizeActionLocationNotEmpty: LiveData<Event<Int>> get() = _itemizeActionLocationNotEmpty
    val openReplenishmentHome: LiveData<Event<Boolean>> get() = _openReplenishmentHome
    val itemizeLoadingUnit: LiveData<Event<Triple<Int, Int, Int>>> get() = _itemizeLoadingUnit
    val createLoadingUnit: LiveData<Event<Int>> get() = _createLoadingUnit
    val createLoadingUnitMissingProductsError: LiveData<Event<Pair<String, List<String>>>> get() = _createLoadingUnitMissingProductsError

    /**
     * Read once per row in createDisplayItems to decide whether a merchant name is looked up.
     */
    private fun getTplEnabled(): Boolean = interactor.sessionHelper.getSetting("3pl_enabled").isEnabled()

    /**
     * Only offset 0, a fresh load, drops held data; any other offset appends to it.
     */
    private fun clearPreviousData(offset: Int) {
        if (offset == 0) {
            loadingUnitTasks.clear()
            actionLocations.clear()
            _loadingUnitTasksDisplayData.value = emptyList()
        }
    }

    /**
     * The first page, offset 0 with limit 15, is requested as soon as the ViewModel is created.
     */
    init {
        getTasks()
    }

    /**
     * Paging example: after the first call, getTasks(15) requests the next 15 tasks and appends
     * them to the 15 already held.
     */
    fun getTasks(offset: Int = 0, limit: Int = 15) {
        clearPreviousData(offset)

        // The result pair holds tasks first and their locations second; rows are rebuilt from the
        // whole accumulated list, not just this page.
        callInteractor(interactor.getLoadingUnitTasks(limit, offset, actionLocations.map { it.id })) {
            loadingUnitTasks.addAll(it.first)
            actionLocations.addAll(it.second)
            createDisplayItems()

            // A single returned task is resumed right away, but only when it comes from a fresh
            // load.
            if (offset == 0 && it.first.size == 1) checkTaskAction(it.first.first())
        }
    }

    /**
     * Emits only for tasks in state taken or action_performed, so a queued task leads nowhere. Any
     * replenishment order not yet ended wins over both flows; otherwise itemize emits the itemize
     * triple, and every other action emits the create event.
     */
    private fun checkTaskAction(loadingUnitTask: LoadingUnitTask) {
        if (loadingUnitTask.action == "itemize") {
            if (loadingUnitTask.state == "taken" || loadingUnitTask.state == "action_performed") {

                if (loadingUnitTask.replenishmentOrders.any { it.state != "ended" }) {
                    _openReplenishmentHome.value = Event(true)
                } else {
                    // Both !! throw if the task has no itemization level or no action location id.
                    _itemizeLoadingUnit.value = Event(
                        Triple(
                            loadingUnitTask.id,
                            loadingUnitTask.itemizationLevel!!,
                            loadingUnitTask.actionLocationId!!
                        )
                    )
                }
            }
        } else {

            if (loadingUnitTask.state == "taken" || loadingUnitTask.state == "action_performed") {
                if (loadingUnitTask.replenishmentOrders.any { it.state != "ended" }) {
                    _openReplenishmentHome.value = Event(true)
                } else {
                    _createLoadingUnit.value = Event(loadingUnitTask.id)
                }
            }
        }
    }

    /**
     * An id not found among the loaded tasks is silently ignored.
     */
    fun acceptTask(loadingUnitTaskId: Int) {
        loadingUnitTasks.find { it.id == loadingUnitTaskId }?.let { foundLoadingUnitTask ->
            if (foundLoadingUnitTask.action == "itemize") {
                tryToAcceptItemizeLoadingUnitTask(foundLoadingUnitTask)
            } else {
                acceptCreateLoadingUnitTask(foundLoadingUnitTask)
            }
        }


    }

    /**
     * The server returns the updated task, which replaces the old one in place so list order is
     * kept. If the task is no longer held, neither the task nor the location is stored.
     */
    fun onNewActionLocation(loadingUnitTaskId: Int, location: Location) {
        callInteractor(interactor.updateLoadingUnitTaskActionLocationId(loadingUnitTaskId, location.id)) { loadingUnitTask ->

            loadingUnitTasks.indexOfFirst { it.id == loadingUnitTask.id }.takeIf { it >= 0 }?.let { index ->
                loadingUnitTasks.removeAt(index)
                loadingUnitTasks.add(index, loadingUnitTask)
                actionLocations.add(location)

                createDisplayItems()
            }
        }
    }

    /**
     * A location that cannot be found gives an empty code. A task counts as available only while
     * its state is queue.
     */
    private fun createDisplayItems() {
        _loadingUnitTasksDisplayData.value = loadingUnitTasks.map { loadingUnitTask ->
            val merchant = if (this@HomeLoadingUnitTasksFragmentViewModel.getTplEnabled()) interactor.sessionHelper.merchants.find { it.id == loadingUnitTask.merchantId } else null
            val location = actionLocations.find { it.id == loadingUnitTask.actionLocationId }
            // For a create task, the barcode comes from its packaging at level 0; first throws
            // NoSuchElementException when no such packaging exists. Other actions use the
            // itemization unit code, with null shown as an empty string.
            val barcode = if(loadingUnitTask.action == "create") {
                loadingUnitTask.packagings.first { it.packagingLevel == 0 }.barcode
            } else {
                loadingUnitTask.itemizationLoadingUnitCode
            }
            LoadingUnitTaskDisplayData(
                id = loadingUnitTask.id,
                sequenceNumber = loadingUnitTask.sequenceNumber,
                merchantName = merchant?.name,
                locationCode = location?.code ?: "",
                action = loadingUnitTask.action,
                barcode = barcode ?: "",
                isAvailableTask = loadingUnitTask.state == "queue"
            )
        }
    }


    /**
     * Does nothing when the task has no itemization loading unit id.
     */
    private fun tryToAcceptItemizeLoadingUnitTask(loadingUnitTask: LoadingUnitTask) {
        loadingUnitTask.itemizationLoadingUnitId?.let { itemizationLoadingUnitId ->
            callInteractor(interactor.tryToAcceptItemizeLoadingUnitTask(loadingUnitTask.id, itemizationLoadingUnitId, loadingUnitTask.actionLocationId)) {
                if (it.first) {
                    if (it.second) {
                        checkTaskAction(it.third)
                    } else {
                        _itemizeActionLocationNotEmpty.value = Event(loadingUnitTask.id)
                    }
                } else {
                    _itemizeLoadingUnitNotAvailable.value = Event(loadingUnitTask.sequenceNumber)
                }
            }
        }
    }

    /**
     * Used only by acceptCreateLoadingUnitTask. It sorts server error bodies by substring: a taken
     * task is swallowed, missing stock starts a product lookup, and anything else, including
     * unparsable JSON, shows the default error.
     */
    private val errorConsumer: (Throwable) -> Unit = { errorConsumer ->
        try {
            if (errorConsumer is ANError && errorConsumer.errorBody != null) {
                try {
                    if (errorConsumer.errorBody.contains("one_or_many_tasks_taken")) {
                        // Task already taken: nothing is shown
                    } else if (errorConsumer.errorBody.contains("there_is_not_enough_stock_to_pick_some_products")) {
                        // The body is parsed only in this branch, to get the ids of the products
                        // that lack stock.
                        val acceptCreateTaskErrorResponse = Gson().fromJson(errorConsumer.errorBody, AcceptCreateTaskErrorResponse::class.java)
                        getMissingProducts(acceptCreateTaskErrorResponse.acceptCreateTaskError.productIds)
                    } else {
                        showError(R.string.api_default_error, "PELDARIO_ERROR_SERVER_ERROR_PARSED", errorConsumer.message)
                    }
                } catch (e: java.lang.Exception) {
                    showError(R.string.api_default_error, "PELDARIO_ERROR_SERVER_ERROR_PARSED", errorConsumer.message)
                }
            } else {
                showError(R.string.api_default_error, "PELDARIO_ERROR_SERVER_ERROR_PARSED", errorConsumer.message)
            }
        } catch (e: java.lang.Exception) {
            // Failures inside the handler are only recorded in Crashlytics, so the user sees
            // nothing.
            FirebaseCrashlytics.getInstance().recordException(Exception("HomeLoadingUnitTasksFragmentViewModel.errorConsumer() --> error:: ${e.message}"))
        }
    }


    private fun acceptCreateLoadingUnitTask(loadingUnitTask: LoadingUnitTask) {
        // Set before the call, because the error path needs this number once the request fails.
        lastTriedAcceptedLUT = loadingUnitTask.sequenceNumber
        // Passes its own error consumer and caller tag instead of the default handling used by the
        // other calls.
        callInteractor(
            interactor.acceptCreateLoadingUnitTask(loadingUnitTask.id),
            ErrorHandlerCaller.CREATE_LOADING_UNIT_TASK,
            errorConsumer
        ) { createLoadingUnitTask ->
            checkTaskAction(createLoadingUnitTask)
        }
    }

    /**
     * Emits the remembered task sequence number paired with the SKUs of the products returned for
     * the given ids.
     */
    private fun getMissingProducts(productIds: List<Int>) {
        callInteractor(interactor.getMissingProducts(productIds)) { products ->
            _createLoadingUnitMissingProductsError.value = Event(lastTriedAcceptedLUT to products.map { it.sku })
        }
    }

}
