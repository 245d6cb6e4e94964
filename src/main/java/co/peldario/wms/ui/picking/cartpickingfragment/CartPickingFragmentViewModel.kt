package co.peldario.wms.ui.picking.cartpickingfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.ui.picking.cartselectorfragment.OnDoneData
import co.peldario.wms.ui.picking.pickingorderfragment.PickingOrderFragmentInteractor
import co.peldario.wms.ui.picking.pickingorderfragment.PickingOrderFragmentViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Cart picking is route picking whose picked quantities go into cart boxes: the chosen quantities
 * first go to the cart selector, which hands them back with their cartBoxId, and only then is the
 * pick booked. Its own instance lives in picking_cart_nav_graph, with the same arguments
 * (CartPickingFragmentArgs).
 */
@HiltViewModel
class CartPickingFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    pickingOrderFragmentInteractor: PickingOrderFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : PickingOrderFragmentViewModel(schedulerProvider, compositeDisposable, pickingOrderFragmentInteractor, savedStateHandle) {

    /** What the cart selector boxes: the same data it hands back when done. */
    private val _openCartSelector = MutableLiveData<Event<OnDoneData>>()
    val openCartSelector: LiveData<Event<OnDoneData>> get() = _openCartSelector

    override fun onProductQuantitySelect(batchToQuantityList: List<BatchToQuantity>,
                                         product: Product,
                                         location: Location,
                                         chooseOtherLocation: Boolean,
                                         finishEarly: Boolean,
                                         fulfillmentOrder: FulfillmentOrder?,
                                         superpickingOrderToBeDeleted: Boolean) {
        val cartFulfillmentOrder = fulfillmentOrder ?: getFulfillmentOrderForPackingLocation()
        // Deleting, a zero pick or no single order to box for go the route picking's way.
        if (superpickingOrderToBeDeleted || cartFulfillmentOrder == null || batchToQuantityList.isEmpty()
            || (product.isTypeNone() && batchToQuantityList.first().quantity == 0)) {
            super.onProductQuantitySelect(batchToQuantityList, product, location, chooseOtherLocation, finishEarly,
                fulfillmentOrder, superpickingOrderToBeDeleted)
        } else {
            _openCartSelector.value = Event(OnDoneData(cartFulfillmentOrder, ArrayList(batchToQuantityList), product,
                location, chooseOtherLocation, finishEarly))
        }
    }

    /** Every unit is in a box: the boxed quantities, each with its cartBoxId, are booked as the pick. */
    fun onCartBoxesSelected(data: OnDoneData) {
        super.onProductQuantitySelect(data.batchToQuantityList, data.product, data.location, data.chooseOtherLocation,
            data.finishEarly, data.fulfillmentOrder, false)
    }
}
