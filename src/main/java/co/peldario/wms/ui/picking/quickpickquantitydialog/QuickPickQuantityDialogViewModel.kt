package co.peldario.wms.ui.picking.quickpickquantitydialog

import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.picking.quickpick.QuickPickFragmentInteractor
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** A quick pick row (product at a location) whose quantity is typed instead of scanned unit by unit. */
@HiltViewModel
class QuickPickQuantityDialogViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    quickPickFragmentInteractor: QuickPickFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<QuickPickFragmentInteractor>(schedulerProvider, compositeDisposable, quickPickFragmentInteractor) {

    val productId: Int = savedStateHandle["productId"]!!
    val locationId: Int = savedStateHandle["locationId"]!!
    val productName: String = savedStateHandle["productName"]!!
    val locationCode: String = savedStateHandle["locationCode"]!!
    val requestedQuantity: Int = savedStateHandle["requestedQuantity"]!!
    val pickedQuantity: Int = savedStateHandle["pickedQuantity"]!!
    val imageUrl: String? = savedStateHandle["imageUrl"]

    /** What is still to pick at the location: the most the dialog lets through. */
    val missingQuantity: Int get() = requestedQuantity - pickedQuantity
}
