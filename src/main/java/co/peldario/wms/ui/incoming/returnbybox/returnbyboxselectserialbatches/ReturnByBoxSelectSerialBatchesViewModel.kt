/*
 * Serial variant of the lot selection view model. It inherits the quantity map, scanning and the
 * Ready check, and adds only a tap toggle that marks each serial as present (1) or absent (0).
 */
package co.peldario.wms.ui.incoming.returnbybox.returnbyboxselectserialbatches

import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.ui.incoming.returnbybox.ReturnByBoxFragmentInteractor
import co.peldario.wms.ui.incoming.returnbybox.returnbyboxselectlotbatches.ReturnByBoxSelectLotBatchesViewModel
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** The serials a returned box brought of the product: each sent serial is in it (1) or not (0). */
@HiltViewModel
class ReturnByBoxSelectSerialBatchesViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: ReturnByBoxFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : ReturnByBoxSelectLotBatchesViewModel(schedulerProvider, compositeDisposable, interactor, savedStateHandle) {

    /**
     * 1 - quantity flips 0 to 1 and 1 to 0, then setQuantity republishes the total, e.g. with two
     * serials chosen, tapping one off gives 1.
     */
    fun onSerialTapped(batchId: Int) = setQuantity(batchId, 1 - quantity(batchId))
}
