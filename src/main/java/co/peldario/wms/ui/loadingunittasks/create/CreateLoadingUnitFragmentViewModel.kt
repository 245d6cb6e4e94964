/*
 * Drives the multi-step screen for creating loading units for one loading unit task. Init data
 * (task, products, merchant, action location) is loaded once, then split into units still to
 * create and existing units to confirm. The screen starts at the highest packaging level and moves
 * down to level 0, creating units at each level. Print, item selection and level moves each update
 * shared mutable state and then republish the units at the current level. The final call sends the
 * confirmed loose-item batches to the server and signals completion through onDone.
 */
package co.peldario.wms.ui.loadingunittasks.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.loadingunits.LoadingUnit
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitBatchToQuantity
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitPerformActionAndStoreRequest
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitTask
import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.loadingunittasks.createselectitems.ConfirmedLoadingUnitsData
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.LoadingUnitType
import co.peldario.wms.utils.rx.SchedulerProvider

import com.androidnetworking.error.ANError
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.disposables.CompositeDisposable

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CreateLoadingUnitFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    createLoadingUnitFragmentInteractor: CreateLoadingUnitFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<CreateLoadingUnitFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    createLoadingUnitFragmentInteractor
) {

    /**
     * The task id must be in the screen's saved state arguments; the !! throws at construction if
     * it is missing.
     */
    private val loadingUnitTaskId: Int = savedStateHandle.get<Int>("loadingUnitTaskId")!!

    /**
     * Set only in the init data consumer, so any method that reads it before that data arrives
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var loadingUnitTask: LoadingUnitTask
    lateinit var merchant: Merchant
        private set
    /**
     * Its elements are mutated in place (printed, created), so a refreshed LiveData value shares
     * the same objects.
     */
    private var loadingUnitToCreateList: List<LoadingUnitToCreate> = listOf()
    private var loadingUnitsToConfirmList: List<LoadingUnitsToConfirm> = listOf()
    /**
     * Holds at most one entry per loadingUnitId, because onItemsSelected replaces any earlier
     * entry; createLoadingUnitTask builds its request only from this list.
     */
    private var confirmedLooseItemsBatchesList = arrayListOf<ConfirmedLooseItemsBatches>()
    private var products: List<Product> = listOf()
    private var actionLocation: Location = Location()

    /**
     * Levels count down: currentLevel starts at maxLevel, and "next" means one level lower, toward
     * 0.
     */
    private var currentLevel: Int = 0
    private var maxLevel: Int = 0

    /**
     * Event wrappers let observers handle each one-shot navigation or completion signal once,
     * unlike the plain list LiveData.
     */
    private val _onDone = MutableLiveData<Event<Boolean>>()
    private val _onLoadingUnitToCreateData = MutableLiveData<List<LoadingUnitToCreate>>(listOf())
    private val _openPrintLabelData = MutableLiveData<Event<Pair<LoadingUnit, String>>>()
    val openPrintLabelData: LiveData<Event<Pair<LoadingUnit, String>>> get() = _openPrintLabelData
    private val _openConfirmQuantities = MutableLiveData<Event<Pair<String, Int>>>()

    val onDone: LiveData<Event<Boolean>> get() = _onDone
    val onLoadingUnitToCreateData: LiveData<List<LoadingUnitToCreate>> get() = _onLoadingUnitToCreateData
    val openConfirmQuantities: LiveData<Event<Pair<String, Int>>> get() = _openConfirmQuantities

    init {
        callInteractor(
            interactor.getInitData(loadingUnitTaskId),
            consumer = {
                loadingUnitTask = it.loadingUnitTask
                products = it.products
                merchant = it.merchant
                actionLocation = it.actionLocation

                setupLoadingUnitsToCreate()
                funOnLevelChanged()
            }
        )
    }

    /**
     * Units to create are non-loose packagings whose barcode is used by no task item, with one
     * entry per barcode. Each gets one product line per task item sharing its line item number,
     * using the packaging's quantityInPackage.
     */
    private fun setupLoadingUnitsToCreate() {
//        loading units to use
        val loadingUnitsToUse = loadingUnitTask.items.map { it.loadingUnits }.flatten()
        //            loading units to create
        loadingUnitToCreateList =
            loadingUnitTask.packagings
                .filter { LoadingUnitType.LOOSE.type != it.packagingType }
                .filter { lu -> loadingUnitsToUse.all { it.barcode != lu.barcode } }
                .distinctBy { it.barcode }
                .map { loadingUnit ->
                    val taskItem =
                        loadingUnitTask.items.filter { it.lineItemNumber == loadingUnit.lineItemNumber }
                    // products.first throws if a task item names a product id that is not in the
                    // loaded products.
                    LoadingUnitToCreate(
                        loadingUnit.barcode,
                        loadingUnit.packagingType,
                        loadingUnit.packagingLevel,
                        printed = false,
                        created = false,
                        taskItem.map { item ->
                            val product = products.first { product -> product.id == item.productId }
                            LoadingUnitToCreateProductQuantity(
                                product.name,
                                product.sku,
                                product.articleNumber,
                                loadingUnit.quantityInPackage
                            )
                        }
                    )
                }

        // maxOf needs at least one unit to create. For example, levels 2, 1 and 0 give
        // currentLevel = maxLevel = 2.
        currentLevel = loadingUnitToCreateList.maxOf { it.packagingLevel }
        maxLevel = currentLevel

        //            loading units to confirm
        loadingUnitsToConfirmList =
            loadingUnitTask.packagings
                .filter { LoadingUnitType.LOOSE.type != it.packagingType }
                .filter { lu -> loadingUnitsToUse.any { it.barcode == lu.barcode } }
                .map { loadingUnit ->
                    LoadingUnitsToConfirm(
                        loadingUnit.id!!,
                        packagingType = loadingUnit.packagingType,
                        barcode = loadingUnit.barcode,
                        packagingLevel = loadingUnit.packagingLevel,
                        locationLevelBarcode = loadingUnit.locationLevelBarcode!!,
                        confirmed = false
                    )
                }
                .plus(
                    loadingUnitTask.packagings
                        .filter { LoadingUnitType.LOOSE.type == it.packagingType }
                        .map { loadingUnit ->
                            LoadingUnitsToConfirm(
                                loadingUnit.id!!,
                                packagingType = loadingUnit.packagingType,
                                barcode = loadingUnit.barcode,
                                packagingLevel = loadingUnit.packagingLevel,
                                locationLevelBarcode = loadingUnit.locationLevelBarcode!!,
                                confirmed = false
                            )
                        }
                )
        // Units to confirm are the non-loose packagings already used by task items, followed by
        // every loose packaging. Both parts require a non-null id and locationLevelBarcode.
        funOnLevelChanged()

    }

    /**
     * Sends the matching packaging plus the action location's code to the print screen; first
     * throws when no packaging matches both barcode and level.
     */
    fun onPrintClicked(barcode: String, packagingLevel: Int) {
        _openPrintLabelData.value = Event(
            Pair(
                loadingUnitTask.packagings.first { it.barcode == barcode && it.packagingLevel == packagingLevel },
                actionLocation.code
            )
        )
    }

    /**
     * After marking the unit printed, the list is republished and the quantity confirmation screen
     * is opened for the same unit.
     */
    fun onPrintLoadingUnit(barcode: String, packagingLevel: Int) {
        loadingUnitToCreateList
            .first { it.barcode == barcode && it.packagingLevel == packagingLevel }
            .apply {
                printed = true
                funOnLevelChanged()
                onLoadingUnitConfirmQuantities(barcode, packagingLevel)
            }
    }

    /**
     * Applies the result of the item selection screen: the target unit becomes created, and the
     * listed existing units and loose items become confirmed.
     */
    fun onItemsSelected(confirmedLoadingUnitsData: ConfirmedLoadingUnitsData) {
        loadingUnitToCreateList
            .first { it.barcode == confirmedLoadingUnitsData.loadingUnitToCreateBarcode }
            .apply {
                created = true
            }

        // Each id is converted with toInt() before it is compared with the Int id; ids with no
        // match are skipped.
        confirmedLoadingUnitsData.confirmedLoadingUnits
            .forEach { confirmedLoadingUnitsId ->
                loadingUnitsToConfirmList
                    .firstOrNull { it.id == confirmedLoadingUnitsId.toInt() }
                    ?.apply { confirmed = true }

            }

        // Confirmation is matched by loadingUnitId, so unknown ids still add a batch entry.
        confirmedLoadingUnitsData.confirmedLooseItems
            .forEach { confirmedLoadingUnitsId ->
                loadingUnitsToConfirmList
                    .firstOrNull { it.id == confirmedLoadingUnitsId.loadingUnitId }
                    ?.apply { confirmed = true }

                // Replacing rather than appending makes the latest selection win. Selecting loose
                // unit 7 twice leaves only the second batches list.
                val index = confirmedLooseItemsBatchesList.indexOfFirst {
                    it.loadingUnitId == confirmedLoadingUnitsId.loadingUnitId
                }
                if (index >= 0) {
                    confirmedLooseItemsBatchesList.removeAt(index)
                }
                confirmedLooseItemsBatchesList.add(
                    ConfirmedLooseItemsBatches(
                        confirmedLoadingUnitsId.loadingUnitId,
                        confirmedLoadingUnitsId.batches
                    )
                )
            }
        // Republishing lets the screen redraw created flags and re-evaluate canGoNextLevel and
        // canCreate.
        funOnLevelChanged()
    }

    /**
     * Emits the barcode of the matching packaging paired with the task id; first throws when no
     * packaging matches.
     */
    fun onLoadingUnitConfirmQuantities(barcode: String, packagingLevel: Int) {
        _openConfirmQuantities.value = Event(
            Pair(
                loadingUnitTask.packagings
                    .first { it.barcode == barcode && it.packagingLevel == packagingLevel }
                    .barcode, loadingUnitTaskId
            )
        )

    }

    /**
     * A level with no units to create counts as all created, because all() on an empty list is
     * true.
     */
    private fun currentLevelLoadingUnitsCreated() = loadingUnitToCreateList
        .filter { it.packagingLevel == currentLevel }
        .all { it.created }

    /**
     * Moving down is allowed only once every unit at this level is created and a lower level
     * exists.
     */
    fun canGoNextLevel(): Boolean {
        return currentLevelLoadingUnitsCreated()
                && currentLevel > 0
    }

    /**
     * True whenever the user has moved below the starting level.
     */
    fun hasPreviousLevel(): Boolean {
        return currentLevel < maxLevel
    }

    /**
     * Submission is offered only at level 0. For levels 1 and 0, finishing level 1 and then moving
     * to 0 with no level-0 units already allows it.
     */
    fun canCreate(): Boolean {
        return currentLevel == 0 && currentLevelLoadingUnitsCreated()
    }

    /**
     * The guard keeps currentLevel from dropping below 0.
     */
    fun onNextLevel() {
        if (currentLevel > 0) {
            currentLevel--
            funOnLevelChanged()
        }
    }

    /**
     * The guard keeps currentLevel from rising above maxLevel.
     */
    fun onPreviousLevel() {
        if (currentLevel < maxLevel) {
            currentLevel++
            funOnLevelChanged()
        }
    }

    /**
     * Publishes a new filtered list on each call, so observers fire even when the contents are
     * unchanged.
     */
    private fun funOnLevelChanged() {
        _onLoadingUnitToCreateData.value = loadingUnitToCreateList
            .filter { it.packagingLevel == currentLevel }
    }

    /**
     * The request carries only loose-item batches. For example, batches [(5, qty 3), (null, qty
     * 2)] on unit 7 yield one entry (7, 5, 3).
     */
    fun createLoadingUnitTask() {
        val items =
            confirmedLooseItemsBatchesList.map { batchesList ->
                batchesList.batches.map {
                    // Batch ids that are null or not positive are dropped by the following filter.
                    LoadingUnitBatchToQuantity(batchesList.loadingUnitId, it.batchId, it.quantity)
                }
            }.flatten()
                .filter { it.batchId != null && it.batchId!! > 0 }

        // On success onDone emits true; failures go to errorConsumer with this call's error
        // handler tag.
        val request = LoadingUnitPerformActionAndStoreRequest(items)
        callInteractor(
            interactor.loadingUnitTaskPerformAction(
                loadingUnitTaskId,
                request
            ),
            errorHandlerCaller = ErrorHandlerCaller.CREATE_LOADING_UNIT_PERFORM_ACTION,
            errorCallback = errorConsumer,
            consumer = {
                _onDone.value = Event(true)
            }
        )
    }


    //        ERROR HANDLING
    private val errorConsumer = fun(error: Throwable) {
        // Any exception thrown while showing the error is recorded in Crashlytics instead of being
        // propagated.
        try {
            when (error) {
                is ANError -> {
                    // Only server errors with a body are inspected for the stock error; all other
                    // errors show the default API error message.
                    when {
                        error.errorBody != null -> {
                            try {
                                when {
                                    // A body containing insufficient_batches_stock means the
                                    // selected quantity exceeds the stock, which gets its own
                                    // message.
                                    error.errorBody.contains("insufficient_batches_stock") -> showError(R.string.selected_quantity_bigger_than_actual)
                                    else -> showError(
                                        R.string.api_default_error,
                                        "PELDARIO_ERROR_SERVER_ERROR_PARSED",
                                        error.message
                                    )
                                }
                            } catch (ex: Exception) {
                                // If inspecting the body throws, the default server error is shown
                                // instead.
                                showError(
                                    R.string.api_default_error,
                                    "PELDARIO_ERROR_SERVER_ERROR_PARSED",
                                    error.message
                                )
                            }
                        }
                        else -> {
                            showError(
                                R.string.api_default_error,
                                "PELDARIO_ERROR_SERVER_ERROR_PARSED",
                                error.message
                            )
                        }
                    }
                }
                else -> {
                    showError(
                        R.string.api_default_error,
                        "PELDARIO_ERROR_SERVER_ERROR_PARSED",
                        error.message
                    )
                }
            }
        } catch (ex: Exception) {
            // Only the message of the exception thrown while showing the error is recorded; the
            // original network error is not.
            FirebaseCrashlytics.getInstance().recordException(Exception("HomeLoadingUnitTasksFragmentViewModel.errorConsumer() --> error:: ${ex.message}"))
        }
    }
}
