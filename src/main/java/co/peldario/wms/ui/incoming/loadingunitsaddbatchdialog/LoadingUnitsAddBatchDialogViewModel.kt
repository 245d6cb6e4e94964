/*
 * Holds the lot dialog's input and turns it into one Batch. The fields start empty, with quantity
 * 1, and the dialog writes them directly.
 */
package co.peldario.wms.ui.incoming.loadingunitsaddbatchdialog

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
import java.util.Calendar
import javax.inject.Inject

/** A lot of the product with its expiry and quantity; without an expiry it gets one 20 years ahead. */
@HiltViewModel
class LoadingUnitsAddBatchDialogViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: LoadingUnitOrderDetailFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<LoadingUnitOrderDetailFragmentInteractor>(schedulerProvider, compositeDisposable, interactor) {

    /**
     * The !! requires the dialog to be created through newInstance.
     */
    val product = savedStateHandle.get<Product>("product")!!
    var number: String? = null
    var expirationDate: String? = null
    var quantity = 1

    /**
     * An unset expiry becomes 20 years from the moment the batch is created. The batch is accepted
     * with no location; onReceptionLocationScanned later sets the location on a copy.
     */
    fun createBatch() = Batch(
        product.managementType,
        product.id,
        number,
        expirationDate ?: CommonUtils.formatDate(Calendar.getInstance().apply { add(Calendar.YEAR, 20) }),
        accepted = BatchState(quantity, null, CommonUtils.getBatchStateString(IncomingBatchType.ACCEPTED), null)
    )
}
