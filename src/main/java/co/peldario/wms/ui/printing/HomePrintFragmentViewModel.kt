/*
 * Carries a found product to the print menu as a one-off event: onProductFound wraps it in an
 * Event and posts it, and the fragment observing printProductLabel opens the printing dialog for
 * it.
 */
package co.peldario.wms.ui.printing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** The print menu; shared by its graph, so the product search hands the scanned product back here. */
@HiltViewModel
class HomePrintFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    homePrintFragmentInteractor: HomePrintFragmentInteractor
) : BaseViewModel<HomePrintFragmentInteractor>(schedulerProvider, compositeDisposable, homePrintFragmentInteractor) {

    private val _printProductLabel = MutableLiveData<Event<Product>>()
    val printProductLabel: LiveData<Event<Product>> = _printProductLabel

    /**
     * setValue must run on the main thread, and each call replaces any product not yet handled.
     */
    fun onProductFound(product: Product) {
        _printProductLabel.value = Event(product)
    }
}
