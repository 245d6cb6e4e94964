/*
 * Keeps the serial numbers scanned in the dialog and turns them into batches.
 */
package co.peldario.wms.ui.incoming.loadingunitsaddserialdialog

import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.batch.BatchState
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.incoming.loadingunitorderdetail.LoadingUnitOrderDetailFragmentInteractor
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.IncomingBatchType
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** The serial numbers scanned for the product, each once. */
@HiltViewModel
class LoadingUnitsAddSerialDialogViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: LoadingUnitOrderDetailFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<LoadingUnitOrderDetailFragmentInteractor>(schedulerProvider, compositeDisposable, interactor) {

    val product = savedStateHandle.get<Product>("product")!!
    /**
     * A linked set keeps scan order and refuses repeats.
     */
    val serials = linkedSetOf<String>()

    /**
     * Each serial becomes its own batch of quantity 1, accepted with no location yet, in scan
     * order.
     */
    fun createBatches() = serials.map {
        Batch(product.managementType, product.id, it,
            accepted = BatchState(1, null, CommonUtils.getBatchStateString(IncomingBatchType.ACCEPTED), null))
    }
}
