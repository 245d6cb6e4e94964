package co.peldario.wms.ui.packing.selectwrappingfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.R
import co.peldario.wms.data.network.model.packing.PackingItemBatch
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The wrapping (pre-pack position) a batch packing's units go to: the packing's own one once it
 * has one, else a scanned one no other packing of the batch uses.
 */
@HiltViewModel
class SelectWrappingFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    selectWrappingFragmentInteractor: SelectWrappingFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SelectWrappingFragmentInteractor>(
    schedulerProvider, compositeDisposable, selectWrappingFragmentInteractor
) {

    private val defaultWrapping: String? = savedStateHandle["defaultWrapping"]
    val packingId: Int = savedStateHandle["packingId"]!!
    val packingSequenceNumber: String = savedStateHandle["packingSequenceNumber"]!!
    val packingItemBatch: PackingItemBatch = savedStateHandle["packingItemBatch"]!!
    val quantityToAdd: Int = savedStateHandle["quantityToAdd"]!!
    private val defaultWrappings = savedStateHandle.get<Array<DefaultWrapping>>("defaultWrappings").orEmpty()

    private val _wrapping = MutableLiveData<String?>(null)
    val wrapping: LiveData<String?> get() = _wrapping

    /** The position the packing must go to, shown before the scan. */
    val expectedWrapping: String? get() = defaultWrapping

    fun onWrappingScanned(barcode: String) {
        when {
            defaultWrapping != null && barcode != defaultWrapping -> showScanErrorLayout()
            defaultWrappings.any { it.wrapping == barcode && it.packingId != packingId } -> showError(R.string.wrapping_used_by_other_packing)
            else -> _wrapping.value = barcode
        }
    }
}
