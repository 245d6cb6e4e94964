/*
 * Builds one editable row per stock entry that has a lot with an id, using the base view model's
 * stocks, product and suggested lots. onBatchQuantityChanged writes typed quantities into those
 * rows. onBarcodeScanned adds one unit to a matching lot and republishes fresh copies so the list
 * redraws. getBatchToQuantityList turns the rows into the lot-to-quantity result, and
 * allSuggestedBatchesSelected checks the rows against the suggestions.
 */
package co.peldario.wms.ui.selectors.selectproductquantity.selectquantitybatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.ui.selectors.selectproductquantity.SelectProductQuantityBaseViewModel
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragmentInteractor
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** Quantities per lot of a lot product at the location; a scanned lot number adds one of that lot. */
@HiltViewModel
class SelectQuantityBatchFragmentViewModel @Inject constructor(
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

    /**
     * Stock entries without a lot, or whose lot has no id, are dropped. Every row starts at 0
     * selected, with the stock quantity as the most that can be taken.
     */
    private val batches: List<SelectQuantityBatchItemData> = stocks.mapNotNull { stock ->
        val batch = stock.batch ?: return@mapNotNull null
        SelectQuantityBatchItemData(
            batch.id ?: return@mapNotNull null,
            0,
            stock.quantity,
            batch.number.orEmpty(),
            product.sales_measure_units,
            batch.expirationDate,
            batchSuggestedList.orEmpty().any { it.batchEntity?.id == batch.id }
        )
    }

    /** (requested, selected) */
    private val _updateTitle = MutableLiveData<Pair<Int, Int>>()
    val updateTitle: LiveData<Pair<Int, Int>> get() = _updateTitle

    /**
     * The view gets copies, so later writes to selectedQuantity in batches do not alter a list it
     * already holds.
     */
    private val _onLoadBatches = MutableLiveData(batches.map { it.copy() })
    val onLoadBatches: LiveData<List<SelectQuantityBatchItemData>> get() = _onLoadBatches

    /**
     * Every row is returned, including rows left at 0.
     */
    override fun getBatchToQuantityList(): List<BatchToQuantity> =
        batches.map { BatchToQuantity(it.batchId, it.selectedQuantity, null) }

    fun onBatchQuantityChanged(batchId: Int, value: Int, refreshTitle: Boolean) {
        // An unknown batchId changes nothing. requestedQuantity and selectedQuantity in the title
        // come from the base view model.
        batches.find { it.batchId == batchId }?.selectedQuantity = value
        if (refreshTitle) _updateTitle.value = Pair(requestedQuantity, selectedQuantity)
    }

    /** A lot not at the location, or already taken completely, is a scan error. */
    fun onBarcodeScanned(barcode: String) {
        // The first row with this number that still has room is used. With availableQty 3 and 3
        // already selected, there is no match and the scan is an error.
        val batch = batches.find { it.batchCode == barcode && it.selectedQuantity < it.availableQty }
        if (batch == null) {
            showScanErrorLayout()
            return
        }
        onBatchQuantityChanged(batch.batchId, batch.selectedQuantity + 1, true)
        // Typed changes are not republished, but a scan changes a value the view must show, so new
        // copies are sent.
        _onLoadBatches.value = batches.map { it.copy() }
    }

    /** Every suggested lot is taken at least in the suggested quantity. */
    fun allSuggestedBatchesSelected(): Boolean = batchSuggestedList.orEmpty().all { suggested ->
        batches.any { it.batchId == suggested.batchEntity?.id && it.selectedQuantity >= suggested.quantity }
    }
}
