/*
 * View model for the stock correction menu. It adds nothing to BaseViewModel and gives the
 * fragment a typed view model and interactor, from which userName is read.
 */
package co.peldario.wms.ui.audit.stockcorrection

import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class StockCorrectionFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    stockCorrectionFragmentInteractor: StockCorrectionFragmentInteractor
) : BaseViewModel<StockCorrectionFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    stockCorrectionFragmentInteractor
)
