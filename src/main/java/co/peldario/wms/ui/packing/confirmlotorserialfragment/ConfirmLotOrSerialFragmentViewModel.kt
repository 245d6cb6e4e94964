package co.peldario.wms.ui.packing.confirmlotorserialfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.data.network.model.packing.PackingItem
import co.peldario.wms.data.network.model.packing.PackingItemBatch
import co.peldario.wms.data.network.model.settings.isEnabled
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ConfirmLotOrSerialFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    confirmLotOrSerialFragmentInteractor: ConfirmLotOrSerialFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ConfirmLotOrSerialFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    confirmLotOrSerialFragmentInteractor
) {

    /**
     * Throws if the saved state lacks "packingItem".
     */
    val packingItem = savedStateHandle.get<PackingItem>("packingItem")!!
    val scanEachProductToAcceptEnabled =
        interactor.sessionHelper.getSetting("scan_each_product_in_packing_accept_enabled")
            .isEnabled()
    private val scanEachProductToAcceptEnabledStrategy =
        interactor.sessionHelper.getSetting("scan_each_product_in_packing_accept_enabled")
            .strategy

    // Structure used to store the state of the UI
    private val _batchToSelectedList = MutableLiveData<List<Pair<PackingItemBatchData, Boolean>>>(
        packingItem
            .batches
            ?.groupBy { it.batch?.id }
            ?.keys
            ?.map { batcherId ->
                val batches = packingItem.batches?.filter { batch -> batch.batch?.id == batcherId }

                // Lines sharing a batch id collapse into one row: quantities and checked
                // quantities are summed, while number and expiry come from the first line. Two
                // lines of one batch with quantities 2 and 3 give a row with quantity 5. Lines
                // without a batch all fall into the null-id group.
                PackingItemBatchData(
                    batchNumber = batches?.first()?.batch?.number ?: "",
                    quantity = batches?.sumOf { batch -> batch.quantity } ?: 0,
                    quantityChecked = batches?.sumOf { batch -> batch.quantityChecked } ?: 0,
                    quantityType = packingItem.product.sales_measure_units,
                    expirationDate = batches?.first()?.batch?.expirationDate ?: ""
                )
            }
            ?.map { Pair(it, false) }
    )
    val batchToSelectedList: LiveData<List<Pair<PackingItemBatchData, Boolean>>>
        get() = _batchToSelectedList


    private val _buttonAcceptEnabled = MutableLiveData(false)
    val buttonAcceptEnabled: LiveData<Boolean>
        get() = _buttonAcceptEnabled

    private val _onAcceptDone = MutableLiveData<Event<PackingItem>>()
    val onAcceptDone: LiveData<Event<PackingItem>>
        get() = _onAcceptDone

    init {
        // Batches already fully checked in the saved item enable accept at start.
        checkPackingCanBeAccepted()
    }

    /**
     * Toggle the selected status of the clicked item
     * @param batchNumber: the batchNumber to toggle
     */
    fun toggleItemChecked(batchNumber: String) {
        // If prompt for BarcodeScan is enabled, don't toggle the itemChecked
        if (scanEachProductToAcceptEnabled) return

        val newValueList = arrayListOf<Pair<PackingItemBatchData, Boolean>>()
        // Assumes the list exists, which needs packingItem.batches to be non-null.
        _batchToSelectedList.value!!.forEachIndexed { _, pair ->
            var isChecked = false
            if (pair.first.batchNumber == batchNumber) {
                isChecked = true
                // Clicking a row flips it between full and zero. Only that row is marked selected,
                // and all other rows become unselected.
                if (pair.first.quantity == pair.first.quantityChecked) {
                    pair.first.quantityChecked = 0
                } else {
                    pair.first.quantityChecked = pair.first.quantity
                }
            }
            newValueList.add(Pair(pair.first, isChecked))
        }
        // A new list is set so observers are notified. The row objects inside are the same ones
        // mutated above.
        _batchToSelectedList.value = newValueList
        checkPackingCanBeAccepted()
    }

    /**
     * Selects the scanned item (from a BarcodeScan)
     * If scan each product is not enabled, the quantity is not changed
     * @param barcode: the barcode to select, is actually a batchNumber
     */
    fun onBarcodeScanned(barcode: String) {
        // check if the scanned text is a valid batchNumber
        val itemToEdit = _batchToSelectedList.value?.firstOrNull { it.first.batchNumber == barcode }
        // An unknown barcode changes no quantity. It only clears the selection and shows the
        // error.
        if (itemToEdit == null) {
            showScanErrorAndDeselectAll()
            return
        }

        // Increase the quantity
        // if scan each product is enabled, the checked quantity must not exceed the quantity
        // also deals with the case of a serial product
        if (scanEachProductToAcceptEnabled && itemToEdit.first.quantity > itemToEdit.first.quantityChecked) {
            // Serial products always count one unit per scan. Scans stop adding once checked
            // reaches quantity.
            if (packingItem.product.isTypeSerial) {
                itemToEdit.first.quantityChecked++
            } else {
                if (scanEachProductToAcceptEnabledStrategy == "confirm_product_and_serial_or_batch_number"
                    || scanEachProductToAcceptEnabledStrategy == "only_confirm_the_product"
                ) {
                    // With these two strategies, one scan fills the whole batch. Other strategies
                    // add one per scan.
                    itemToEdit.first.quantityChecked = itemToEdit.first.quantity
                } else {
                    itemToEdit.first.quantityChecked++
                }
            }
        }

        // Update the LiveData list
        val newValueList = arrayListOf<Pair<PackingItemBatchData, Boolean>>()
        _batchToSelectedList.value?.forEach { pair ->
            val isChecked = pair.first.batchNumber == barcode
            newValueList.add(Pair(pair.first, isChecked))
        }
        _batchToSelectedList.value = newValueList

        // Check if now all Batches are filled to enable the accept button
        checkPackingCanBeAccepted()
    }

    /**
     * Deselects all items and shows an error notifying that the scanned barcode is not valid
     */
    private fun showScanErrorAndDeselectAll() {
        // Update list to deselect all
        _batchToSelectedList.value = _batchToSelectedList.value?.map { Pair(it.first, false) }

        // Show error
        showScanErrorLayout()
    }

    /**
     * Update the quantity of the selected item
     * @param batchNumber: the batchNumber to update
     * @param value: the new quantity to update
     */
    fun onBatchQuantityChanged(batchNumber: String, value: Int) {
        // The value is not clamped. Any value other than the batch quantity keeps accept disabled,
        // since acceptance needs exact equality.
        _batchToSelectedList.value?.firstOrNull { it.first.batchNumber == batchNumber }
            ?.apply { first.quantityChecked = value }


        // When quantity changes, reset all selected
        _batchToSelectedList.value = _batchToSelectedList.value?.map { Pair(it.first, false) }
        checkPackingCanBeAccepted()
    }

    private fun checkPackingCanBeAccepted() {
        // All Batches are filled
        _buttonAcceptEnabled.value = _batchToSelectedList.value?.all {
            // An empty list passes all(), so accept is enabled. A null list leaves it disabled.
            it.first.quantity == it.first.quantityChecked
        } ?: false
    }

    fun onAcceptClicked() {
        // Rows are separate PackingItemBatchData objects, so scans and toggles never touch
        // packingItem.batches. The item's own counts are set to full here instead.
        packingItem.packedQuantity = packingItem.requestedQuantity
        packingItem.batches?.forEach { it.quantityChecked = it.quantity }
        _onAcceptDone.value = Event(packingItem)
    }
}
