package co.peldario.wms.ui.picking.cartpickingfragment

import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.ui.picking.pickingorderfragment.PickingOrderFragmentInteractor
import co.peldario.wms.ui.picking.pickingorderfragment.PickingOrderFragmentViewModel
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Cart picking is route picking whose picked quantities go into cart boxes: the quantities come
 * back from the cart selector with their cartBoxId, which the route picking already books. Its
 * own instance lives in picking_cart_nav_graph, with the same arguments (CartPickingFragmentArgs).
 */
@HiltViewModel
class CartPickingFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    pickingOrderFragmentInteractor: PickingOrderFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : PickingOrderFragmentViewModel(schedulerProvider, compositeDisposable, pickingOrderFragmentInteractor, savedStateHandle)
