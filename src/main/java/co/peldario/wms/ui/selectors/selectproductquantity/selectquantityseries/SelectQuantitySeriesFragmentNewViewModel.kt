/*
 * Keeps the set of chosen batch ids for a serial product, where each batch in the base view
 * model's stocks stands for one serial number. Toggles, select-all and scans change the set. Each
 * change calls refresh, which republishes the whole list with ticks and the (requested, selected)
 * title. The result gives one unit per chosen id.
 */
package co.peldario.wms.ui.selectors.selectproductquantity.selectquantityseries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.ui.common.SimpleFastAdapterItemData
import co.peldario.wms.ui.selectors.selectproductquantity.SelectProductQuantityBaseViewModel
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragmentInteractor
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** The serial numbers to take of a serial product at the location: scanned or ticked in the list. */
@HiltViewModel
class SelectQuantitySeriesFragmentNewViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    selectProductQuantityFragmentInteractor: SelectProductQuantityFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : SelectProductQuantityBaseViewModel(
    schedulerProvider,
    compositeDisposable,
    selectProductQuantityFragmentInteractor,
    savedStateHandle
) {

    /** Serial number by batch id. */
    private val serials: Map<Int, String> = stocks.mapNotNull { stock ->
        stock.batch?.let { batch -> batch.id?.let { it to batch.number.orEmpty() } }
    }.toMap()
    /**
     * A set, so scanning or selecting an already ticked serial adds nothing.
     */
    private val selectedIds = mutableSetOf<Int>()

    /** (requested, selected) */
    private val _updateTitle = MutableLiveData<Pair<Int, Int>>()
    val updateTitle: LiveData<Pair<Int, Int>> get() = _updateTitle

    private val _onLoadBatches = MutableLiveData<List<SimpleFastAdapterItemData>>()
    val onLoadBatches: LiveData<List<SimpleFastAdapterItemData>> get() = _onLoadBatches

    init {
        // Publishes the list once at creation, with nothing ticked.
        refresh()
    }

    /**
     * Each chosen id counts as exactly 1 unit.
     */
    override fun getBatchToQuantityList(): List<BatchToQuantity> = selectedIds.map { BatchToQuantity(it, 1, null) }

    fun toggleSelection(batchId: Int) {
        // remove returns false when the id was not chosen, so one call unticks a ticked id and
        // ticks an unticked one.
        if (!selectedIds.remove(batchId)) selectedIds.add(batchId)
        refresh()
    }

    fun toggleSelectionToAll(selected: Boolean) {
        // true ticks every known serial; false clears the set.
        if (selected) selectedIds.addAll(serials.keys) else selectedIds.clear()
        refresh()
    }

    /** A serial number not at the location is a scan error; a known one is ticked. */
    fun onBarcodeScanned(barcode: String) {
        // Matches the serial number text. If two batches carry the same number, the first entry
        // found is used.
        val batchId = serials.entries.find { it.value == barcode }?.key
        if (batchId == null) showScanErrorLayout()
        else {
            // A scan only ticks and never unticks, unlike toggleSelection.
            selectedIds.add(batchId)
            refresh()
        }
    }

    /**
     * A suggestion without a lot gives a null id, which is never in the set, so the result is
     * false. With no suggestions the result is true.
     */
    fun allSuggestedBatchesSelected(): Boolean =
        batchSuggestedList.orEmpty().all { it.batchEntity?.id in selectedIds }

    private fun refresh() {
        // Rows follow the map's order; each row is ticked when its id is in selectedIds.
        _onLoadBatches.value = serials.map { (id, number) -> SimpleFastAdapterItemData(id, number, selected = id in selectedIds) }
        _updateTitle.value = Pair(requestedQuantity, selectedQuantity)
    }
}
