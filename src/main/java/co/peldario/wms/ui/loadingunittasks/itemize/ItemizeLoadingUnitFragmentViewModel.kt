package co.peldario.wms.ui.loadingunittasks.itemize

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitStructure
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Itemizing a task's loading unit level by level, from the unit itself (level 0) down to the
 * task's itemization level: at each level the units lying in the opened ones are taken out
 * (scan their barcodes) and the loose products in the opened ones (scan a product). Finish at
 * the last level empties them onto the action location.
 */
@HiltViewModel
class ItemizeLoadingUnitFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: ItemizeLoadingUnitFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ItemizeLoadingUnitFragmentInteractor>(schedulerProvider, compositeDisposable, interactor) {

    /** A unit to take out, checked once its barcode is scanned. */
    data class UnitRow(val unit: LoadingUnitStructure, val contents: List<Stock>, var checked: Boolean = false)

    /** The stock of one product lying loose in the opened units, checked once the product is scanned. */
    data class LooseRow(val stocks: List<Stock>, var checked: Boolean = false)

    private val loadingUnitTaskId: Int = savedStateHandle["loadingUnitTaskId"]!!
    private val itemizationLevel: Int = savedStateHandle["itemizationLevel"]!!
    private val actionLocationId: Int = savedStateHandle["actionLocationId"]!!

    private var units: Map<Int, List<UnitRow>> = emptyMap()
    private var looseItems: Map<Int, List<LooseRow>> = emptyMap()
    var currentLevel = 0
        private set

    private val _onLevelData = MutableLiveData<Pair<List<UnitRow>, List<LooseRow>>>()
    val onLevelData: LiveData<Pair<List<UnitRow>, List<LooseRow>>> get() = _onLevelData
    private val _actionLocationCode = MutableLiveData<String>()
    val actionLocationCode: LiveData<String> get() = _actionLocationCode
    private val _onDone = MutableLiveData<Event<Boolean>>()
    val onDone: LiveData<Event<Boolean>> get() = _onDone

    init {
        callInteractor(interactor.getInitData(loadingUnitTaskId, actionLocationId)) { (structure, location) ->
            _actionLocationCode.value = location.code
            // Everything inside a unit, its own stock and that of the units in it.
            fun contents(unit: LoadingUnitStructure): List<Stock> =
                unit.stocks + structure.filter { it.parentId == unit.id }.flatMap { contents(it) }
            units = (0..itemizationLevel).associateWith { level ->
                structure.filter { it.packagingLevel == level + 1 }.map { UnitRow(it, contents(it)) }
            }
            looseItems = (0..itemizationLevel).associateWith { level ->
                structure.filter { it.packagingLevel == level }.flatMap { it.stocks }
                    .groupBy { it.productId }.values.map { LooseRow(it) }
            }
            setupAsync()
            publish()
        }
    }

    fun onLoadingUnitScanned(barcode: String) {
        val row = units[currentLevel].orEmpty().firstOrNull { it.unit.barcode == barcode }
        if (row == null) showScanErrorLayout() else {
            row.checked = true
            publish()
        }
    }

    fun onProductScanned(barcode: String) {
        val row = looseItems[currentLevel].orEmpty().firstOrNull { it.stocks.first().product.barcodes.contains(barcode) }
        if (row == null) showScanErrorLayout() else {
            row.checked = true
            publish()
        }
    }

    private fun levelDone(level: Int) = units[level].orEmpty().all { it.checked } && looseItems[level].orEmpty().all { it.checked }

    fun canGoNextLevel() = currentLevel < itemizationLevel && levelDone(currentLevel)

    fun hasPreviousLevel() = currentLevel > 0

    fun canFinish() = currentLevel == itemizationLevel && (0..itemizationLevel).all { levelDone(it) }

    fun onNextLevel() {
        if (canGoNextLevel()) {
            currentLevel++
            publish()
        }
    }

    fun onPreviousLevel() {
        if (hasPreviousLevel()) {
            currentLevel--
            publish()
        }
    }

    fun onFinish() {
        callInteractor(interactor.itemize(loadingUnitTaskId)) { _onDone.value = Event(true) }
    }

    private fun publish() {
        _onLevelData.value = units[currentLevel].orEmpty() to looseItems[currentLevel].orEmpty()
    }
}
