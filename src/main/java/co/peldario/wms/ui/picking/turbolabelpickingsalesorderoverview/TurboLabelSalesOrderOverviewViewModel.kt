/*
 * Keeps the state of the sales order overview of a consolidated turbo label picking: the orders
 * passed in through the saved state, the order as reloaded through the interactor, which packing
 * orders are fully labelled, and which fulfillment orders are checked. On creation it loads the
 * order and its boxes, and each change to that data rebuilds the list items. Checking and
 * unchecking rows recompute whether the packing and shipping location choices are enabled.
 * Choosing a location finishes the checked orders on the server, moves them to that location
 * locally and clears the selection.
 */
package co.peldario.wms.ui.picking.turbolabelpickingsalesorderoverview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.picking.PickingOrder
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.picking.turbolabelpicking.TurboLabelPickingFragmentInteractor
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The sales orders of a consolidated turbo label picking: the checked ones go together to a packing
 * location, or (all picked and labelled) to a shipping location. The picking ends when the last
 * one has gone.
 */
@HiltViewModel
class TurboLabelSalesOrderOverviewViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    turboLabelPickingFragmentInteractor: TurboLabelPickingFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<TurboLabelPickingFragmentInteractor>(schedulerProvider, compositeDisposable, turboLabelPickingFragmentInteractor) {

    /**
     * The navigation arguments must hold id, pickingOrderNum and salesOrdersOverviewData; if one
     * is missing, the view model throws when it is made.
     */
    val pickingId: Int = savedStateHandle.get<Int>("id")!!
    val pickingSequenceNumber: String = savedStateHandle.get<String>("pickingOrderNum")!!
    /**
     * Replaced as a whole after a finish; canSkipPacking below is computed once, from the list as
     * passed in, and does not follow later changes.
     */
    var turboLabelSalesOrderOverviewData: List<TurboLabelSalesOrderOverviewData> =
        savedStateHandle.get<Array<TurboLabelSalesOrderOverviewData>>("salesOrdersOverviewData")!!.toList()
        private set

    /** Shipping without packing is offered when every order is one labelled unit. */
    val canSkipPacking: Boolean = turboLabelSalesOrderOverviewData.all { it.turboQuantity }

    var pickingOrder: PickingOrder? = null
        private set
    /**
     * Packing ids whose boxes are all printed and carry a label attachment; empty until the first
     * load ends, so every row shows as unlabelled until then.
     */
    private var labelledPackingIds = setOf<Int>()
    // checked fulfillment order id -> all its items picked and boxes labelled
    private val checkedOrders = HashMap<Int, Boolean>()

    private val _turboLabelSalesOrderOverviewItems = MutableLiveData<List<TurboLabelSalesOrderOverviewItem>>()
    val turboLabelSalesOrderOverviewItems: LiveData<List<TurboLabelSalesOrderOverviewItem>> get() = _turboLabelSalesOrderOverviewItems
    private val _selectPackingLocationEnabled = MutableLiveData<Event<Boolean>>()
    val selectPackingLocationEnabled: LiveData<Event<Boolean>> get() = _selectPackingLocationEnabled
    private val _selectShippingLocationEnabled = MutableLiveData<Event<Boolean>>()
    val selectShippingLocationEnabled: LiveData<Event<Boolean>> get() = _selectShippingLocationEnabled
    private val _updatePackingOrders = MutableLiveData<Event<List<Packing>>>()
    val updatePackingOrders: LiveData<Event<List<Packing>>> get() = _updatePackingOrders

    init {
        getPackingBoxes()
    }

    /** Reloads the order and which packing orders have all their box labels printed. */
    fun getPackingBoxes() {
        callInteractor(interactor.getPickingOrderAndPackingBoxes(pickingId, turboLabelSalesOrderOverviewData.map { it.id })) { (order, boxes) ->
            pickingOrder = order
            labelledPackingIds = turboLabelSalesOrderOverviewData.map { it.id }.filter { packingId ->
                val packingBoxes = boxes.filter { it.packingOrderId == packingId }
                // A packing order with no boxes never counts as labelled, since all on an empty
                // list would be true. Example: box A printed with a label and box B printed
                // without one leave the packing out.
                packingBoxes.isNotEmpty() && packingBoxes.all { box ->
                    box.shipmentTracking?.printed == true && box.attachments?.any { it.type == "label" } == true
                }
            }.toSet()
            publishItems()
        }
    }

    fun onFulfillmentOrderSelected(fulfillmentOrderId: Int, complete: Boolean) {
        // Selecting again overwrites the completeness flag, so a row checked twice still has one
        // entry.
        checkedOrders[fulfillmentOrderId] = complete
        publishEnabled()
    }

    fun onFulfillmentOrderDeselected(fulfillmentOrderId: Int) {
        checkedOrders.remove(fulfillmentOrderId)
        publishEnabled()
    }

    fun onPackingLocationSelected(location: Location) = finishCheckedOrders(location, false)

    fun onShippingLocationSelected(location: Location) = finishCheckedOrders(location, true)

    private fun finishCheckedOrders(location: Location, skipPacking: Boolean) {
        // The keys are copied now, so what gets finished is the selection at the moment the
        // location was chosen, even though the callback clears it later.
        val fulfillmentOrderIds = checkedOrders.keys.toList()
        if (fulfillmentOrderIds.isEmpty()) return
        callInteractor(interactor.finishFulfillmentOrders(pickingId, location.id, fulfillmentOrderIds, skipPacking)) { (order, packings) ->
            pickingOrder = order
            turboLabelSalesOrderOverviewData = turboLabelSalesOrderOverviewData.map {
                // Only the finished orders get the chosen location; publishItems makes a row
                // selectable only while packingOrderLocationId is null, so these rows can no
                // longer be checked.
                if (it.fulfillmentOrderId in fulfillmentOrderIds) it.copy(packingOrderLocationId = location.id, orderLocation = location) else it
            }
            // The selection is cleared before the enabled flags are published, so both location
            // choices turn off.
            checkedOrders.clear()
            publishEnabled()
            _updatePackingOrders.value = Event(packings)
            publishItems()
        }
    }

    private fun publishEnabled() {
        _selectPackingLocationEnabled.value = Event(checkedOrders.isNotEmpty())
        // Shipping needs every checked order to be complete. Example: two checked orders flagged
        // true and false enable packing but not shipping.
        _selectShippingLocationEnabled.value = Event(checkedOrders.isNotEmpty() && checkedOrders.values.all { it })
    }

    /** Item counts come from the loaded order, else from what the picking screen handed over. */
    private fun publishItems() {
        _turboLabelSalesOrderOverviewItems.value = turboLabelSalesOrderOverviewData.map { data ->
            val items = pickingOrder?.pickingItemList?.filter { it.fulfillmentOrderId == data.fulfillmentOrderId }
            // Example: with a loaded order that has 3 picking items for this fulfillment order, 2
            // of them fully picked, count is 3 and pickedCount 2; with no loaded order, the
            // itemsToGo and itemsDone passed in are used.
            val count = items?.size ?: data.itemsToGo
            val pickedCount = items?.count { it.pickedQuantity == it.requestedQuantity } ?: data.itemsDone
            val labelled = data.id in labelledPackingIds
            TurboLabelSalesOrderOverviewItem(
                data.id,
                data.fulfillmentOrderId,
                data.orderNumber,
                data.orderLocation?.code,
                when {
                    // The cases are checked in order: nothing picked, partly picked, picked but
                    // not labelled, done. For example, 2 of 3 picked shows the flag whatever the
                    // labels.
                    pickedCount == 0 -> R.drawable.ic_do_not_disturb_on
                    pickedCount < count -> R.drawable.ic_flag
                    !labelled -> R.mipmap.ic_warning_yellow
                    else -> R.drawable.ic_action_done
                },
                labelled,
                count,
                pickedCount,
                data.packingOrderLocationId == null && pickedCount > 0,
                checkedOrders.containsKey(data.fulfillmentOrderId)
            )
        }
    }
}
