/*
 * Reads the product, the required quantity and the allowNotAvailableLocations flag from the
 * navigation arguments, and keeps the rows in one mutable list exposed as LiveData. The dialog
 * edits rows in place. After a location is accepted or a row is added, the same list is re-emitted
 * so observers redraw. onOk validates the rows and emits done with location and quantity pairs.
 */
package co.peldario.wms.ui.replenishment.splitquantitydialogfragmentnew

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Splits the required quantity of a movement item between locations: one row per location (its
 * scanned location and quantity); done once every row has a location and the quantities add up.
 */
@HiltViewModel
class SplitQuantityDialogFragmentNewViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    splitQuantityDialogFragmentNewInteractor: SplitQuantityDialogFragmentNewInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SplitQuantityDialogFragmentNewInteractor>(
    schedulerProvider,
    compositeDisposable,
    splitQuantityDialogFragmentNewInteractor
) {
    val product: Product = savedStateHandle["product"]!!
    val requiredQuantity: Int = savedStateHandle["requiredQuantity"]!!
    /**
     * Defaults to false when the argument is absent, so inactive locations are then refused.
     */
    private val allowNotAvailableLocations: Boolean = savedStateHandle["allowNotAvailableLocations"] ?: false

    /** A location (null until scanned) and its quantity. */
    class Row(var location: Location?, var quantity: Int)

    /**
     * The first row starts with the whole required quantity and the second is empty; for example,
     * 10 gives rows (none, 10) and (none, 0).
     */
    private val _rows = MutableLiveData(mutableListOf(Row(null, requiredQuantity), Row(null, 0)))
    val rows: LiveData<MutableList<Row>> get() = _rows

    private val _done = MutableLiveData<Event<List<Pair<Location, Int>>>>()
    val done: LiveData<Event<List<Pair<Location, Int>>>> get() = _done

    fun addRow() {
        _rows.value = _rows.value!!.apply { add(Row(null, 0)) }
    }

    fun checkLocation(row: Row, barcode: String) {
        callInteractor(interactor.getLocation(barcode)) {
            // An id of 0 means no location has that code. An inactive location is refused unless
            // the arguments allow unavailable ones.
            if (it.id == 0 || (!it.active && !allowNotAvailableLocations)) {
                showError(R.string.replenishment_unknown_location)
            } else {
                row.location = it
                // Setting the same list again notifies observers, which redraws the row with its
                // new code.
                _rows.value = _rows.value
            }
        }
    }

    fun onOk() {
        // Rows with a quantity of 0 or less are left out, so unused rows need no location. For
        // example, rows (A, 6), (none, 0) and (B, 4) with a required quantity of 10 give [(A, 6),
        // (B, 4)].
        val used = _rows.value!!.filter { it.quantity > 0 }
        when {
            used.any { it.location == null } -> showError(R.string.replenishment_split_location_missing)
            used.sumOf { it.quantity } != requiredQuantity -> showError(R.string.replenishment_split_sum)
            else -> _done.value = Event(used.map { Pair(it.location!!, it.quantity) })
        }
    }
}
