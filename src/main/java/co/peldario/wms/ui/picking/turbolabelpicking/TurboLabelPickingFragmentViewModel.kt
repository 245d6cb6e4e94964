/*
 * Drives a picking flow in which the picker goes to a location, scans a product, enters a quantity
 * and then prints that product's box label. On creation it loads the picking order, fulfillment
 * orders, packings and route items, and groups the route items by location. Each update replaces
 * `pickingOrder` with the server's copy, rebuilds the location list and looks for the next
 * unprinted label. When no location has an open route item, it checks the packing boxes' labels
 * and then opens box printing, the sales-order overview or finish-location selection. Most methods
 * need `pickingOrder` loaded first, and the UI receives each step as a one-shot `Event` through
 * LiveData.
 */
package co.peldario.wms.ui.picking.turbolabelpicking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.picking.PickingItemBatchUpdate
import co.peldario.wms.data.network.model.picking.PickingOrder
import co.peldario.wms.data.network.model.picking.RouteIgnore
import co.peldario.wms.data.network.model.picking.RouteItem
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.picking.common.OpenProductData
import co.peldario.wms.ui.picking.common.OpenSelectProductQuantityData
import co.peldario.wms.ui.picking.pickingerrorhelper.PickingErrorHelper
import co.peldario.wms.ui.picking.turbolabelpickingsalesorderoverview.TurboLabelSalesOrderOverviewData
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.LocationTypeEnum
import co.peldario.wms.utils.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TurboLabelPickingFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    turboLabelPickingFragmentInteractor: TurboLabelPickingFragmentInteractor,
    savedStateHandle: SavedStateHandle
) :
    BaseViewModel<TurboLabelPickingFragmentInteractor>(
        schedulerProvider,
        compositeDisposable,
        turboLabelPickingFragmentInteractor
    ) {

    /**
     * Both saved-state arguments must be present, because `!!` throws when either is missing; the
     * ignored routes are copied into a new list before they go to the interactor.
     */
    private val pickingOrderId = savedStateHandle.get<Int>("pickingOrderId")!!
    private val mIgnoredRoutes: ArrayList<RouteIgnore> =
        ArrayList(savedStateHandle.get<Array<RouteIgnore>>("ignoredRoutes")!!.toList())

    /**
     * Set by the init load or by `onShowRoutesForProductsNotAvailableError`; reading it before
     * then throws, and `finishEarlyEnabled` reads it.
     */
    lateinit var pickingOrder: PickingOrder
        private set
    val fulfillmentOrderList = arrayListOf<FulfillmentOrder>()
    private val packingsList = arrayListOf<Packing>()
    private var routesItemList = listOf<RouteItem>()
    /**
     * Holds the route item being picked; while it is null, the next step opens a location screen
     * instead of a product screen.
     */
    var currentRouteItem: RouteItem? = null
        private set
    /**
     * Pairs each location with its route items, in the order each location first appears in
     * `routesItemList`; `getNextLocation` depends on this order.
     */
    private var routeLocationToRouteItems = listOf<Pair<Location, List<RouteItem>>>()

    private val _showFabButton = MutableLiveData<Boolean>()
    val showFabButton: LiveData<Boolean> get() = _showFabButton
    private val _refreshOptionsMenu: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val refreshOptionsMenu: LiveData<Event<Boolean>> get() = _refreshOptionsMenu
    private val _turboRouteItems = MutableLiveData<List<TurboLabelPickingItem>>()
    val turboRouteItems: LiveData<List<TurboLabelPickingItem>> get() = _turboRouteItems
    private val _openLocation = MutableLiveData<Event<Triple<Location, RouteItem, Product>>>()
    val openLocation: LiveData<Event<Triple<Location, RouteItem, Product>>> get() = _openLocation
    private val _openProduct = MutableLiveData<Event<OpenProductData>>()
    val openProduct: LiveData<Event<OpenProductData>> get() = _openProduct
    private val _openSelectProductQuantity =
        MutableLiveData<Event<OpenSelectProductQuantityData>>()
    val openSelectProductQuantity: LiveData<Event<OpenSelectProductQuantityData>>
        get() = _openSelectProductQuantity
    private val _openPrintLabels =
        MutableLiveData<Event<List<Triple<FulfillmentOrder, Packing, Boolean>>>>()
    val openPrintLabels: LiveData<Event<List<Triple<FulfillmentOrder, Packing, Boolean>>>>
        get() = _openPrintLabels
    private val _printBoxLabel = MutableLiveData<Event<PrintBoxLabelData>>()
    val printBoxLabel: LiveData<Event<PrintBoxLabelData>> get() = _printBoxLabel
    private val _openSelectFinishLocation = MutableLiveData<Event<Pair<Boolean, Boolean>>>()
    val openSelectFinishLocation: LiveData<Event<Pair<Boolean, Boolean>>> get() = _openSelectFinishLocation
    private val _showNoLabelForPrintError = MutableLiveData<Event<Boolean>>()
    val showNoLabelForPrintError: LiveData<Event<Boolean>> get() = _showNoLabelForPrintError
    private val _onFinished = MutableLiveData<Event<Boolean>>()
    val onFinished: LiveData<Event<Boolean>> get() = _onFinished
    private val _openSalesOrderOverview =
        MutableLiveData<Event<List<TurboLabelSalesOrderOverviewData>>>()
    val openSalesOrderOverview: LiveData<Event<List<TurboLabelSalesOrderOverviewData>>>
        get() = _openSalesOrderOverview
    private val _showNoRouteDialog = MutableLiveData<Event<Pair<List<String>, Boolean>>>()
    val showNoRouteDialog: LiveData<Event<Pair<List<String>, Boolean>>> get() = _showNoRouteDialog

    private val _onUnassigned = MutableLiveData<Event<Boolean>>()
    val onUnassigned: LiveData<Event<Boolean>> get() = _onUnassigned

    val pickingErrorHelper: PickingErrorHelper

    /**
     * True only when at least one item has been picked from and at least one is still short. For
     * example, items at 2/2 and 0/3 give true, while all at 0 or all complete give false.
     */
    val finishEarlyEnabled: Boolean
        get() {
            val pickingItemList = pickingOrder.pickingItemList
            return pickingItemList.any { it.pickedQuantity > 0 } &&
                    pickingItemList.any { it.pickedQuantity < it.requestedQuantity }
        }

    init {
        // A missing order number falls back to an empty string instead of throwing.
        val pickingOrderNum = savedStateHandle.get<String>("pickingOrderNum") ?: ""
        pickingErrorHelper = PickingErrorHelper(this, pickingOrderNum)
        // The button stays hidden until the load below succeeds.
        _showFabButton.value = false
        callInteractor(
            interactor.getData(pickingOrderId, mIgnoredRoutes),
            ErrorHandlerCaller.TURBO_LABEL_PICKING_INIT,
            pickingErrorHelper.errorConsumerInit
        ) {
            // The result pairs the order with a triple holding the fulfillment orders, the
            // packings and the route items.
            this.pickingOrder = it.first
            initSalesOrderRelated(it.second.first, it.second.second)
            routesItemList = it.second.third
            // Keeps one entry per location id, taking the location from its first route item. For
            // example, route items at A, B, A give [(A, [1st, 3rd]), (B, [2nd])].
            routeLocationToRouteItems = routesItemList.distinctBy { item -> item.locationId }
                .map { item -> Pair(item.location, routesItemList.filter { routeItem -> routeItem.locationId == item.locationId }) }
            createListItems()
            setupAsync()
            _showFabButton.value = true
            _refreshOptionsMenu.value = Event(true)
            // Starts the flow at once only when every item is fully picked and there are no route
            // items; with no routes, the next-step check goes straight to `checkLabelsDone`.
            if (pickingOrder.pickingItemList.all { item -> item.requestedQuantity == item.pickedQuantity }){
                if (routesItemList.isEmpty()) {
                    checkOrderStatusAndExecutePicking()
                }
            }
        }
    }

    private fun initSalesOrderRelated(fulfillmentOrders: List<FulfillmentOrder>, packings: List<Packing>) {
        fulfillmentOrderList.addAll(fulfillmentOrders)
        packingsList.addAll(packings)
    }

    /**
     * Picks the next step from the first location that still has an open route item;
     * `resetRouteItem` clears the current item, so the next step opens a location screen.
     */
    fun checkOrderStatusAndExecutePicking(resetRouteItem: Boolean = false) {
        if (resetRouteItem) {
            currentRouteItem = null
        }
        val nextLocation = getNextLocation()
        val nextRouteItemOnLocation = nextLocation?.id?.let { getNextRouteItemOnLocation(it) }
        if (nextLocation != null && nextRouteItemOnLocation != null) {
            // If the next open item is at the same location as the one just picked, the location
            // screen is skipped and the product opens directly.
            if (currentRouteItem != null && currentRouteItem!!.locationId == nextRouteItemOnLocation.locationId) {
                currentRouteItem = nextRouteItemOnLocation
                _openProduct.value =
                    Event(
                        OpenProductData(
                            pickingOrder.pickingItemList.first { item -> item.id == nextRouteItemOnLocation.pickingItemId }.product,
                            1,
                            false,
                            nextLocation,
                            null,
                            -1
                        )
                    )
            } else {
                // Cleared because a location screen follows, and `onLocationSelected` sets it
                // again.
                currentRouteItem = null
                _openLocation.value =
                    Event(
                        Triple(
                            nextLocation,
                            nextRouteItemOnLocation,
                            pickingOrder.pickingItemList.first { item -> item.id == nextRouteItemOnLocation.pickingItemId }.product
                        )
                    )
            }
        } else {
            // No open route item remains at any location, so label printing is checked next.
            checkLabelsDone()
        }
    }

    /**
     * Handles a tap on a location row and does nothing when that location has nothing left to
     * pick.
     */
    fun onPositionItemClicked(locationId: Int) {
        val nextRouteItemOnLocation = getNextRouteItemOnLocation(locationId)
        if (nextRouteItemOnLocation != null) {
            // Destructuring keeps only the location from the pair.
            val (location) = routeLocationToRouteItems.first { item -> item.first.id == locationId }
            _openLocation.value =
                Event(
                    Triple(
                        location,
                        nextRouteItemOnLocation,
                        pickingOrder.pickingItemList.first { item -> item.id == nextRouteItemOnLocation.pickingItemId }.product
                    )
                )
        }
    }

    /**
     * Sets the current route item, which the later scan and quantity steps read.
     */
    fun onLocationSelected(location: Location, routeItem: RouteItem) {
        currentRouteItem = routeItem
        _openProduct.value =
            Event(
                OpenProductData(
                    pickingOrder.pickingItemList.first { item -> item.id == routeItem.pickingItemId }.product,
                    1,
                    false,
                    location,
                    null,
                    -1
                )
            )
    }

    /**
     * Requires `currentRouteItem` to be set, since `!!` throws otherwise; the quantity screen gets
     * the item's product, its route location and its fulfillment order.
     */
    fun onProductScanned() {
        val pickingItemForCurrentRoute = getPickingItemForCurrentRoute()
        val product = pickingItemForCurrentRoute.product
        val location = currentRouteItem!!.location
        val fulfillmentOrder = fulfillmentOrderList.first { item -> item.id == pickingItemForCurrentRoute.fulfillmentOrderId }
        _openSelectProductQuantity.value = Event(
            OpenSelectProductQuantityData(
                product,
                location,
                1,
                null,
                fulfillmentOrder
            )
        )
    }

    fun onProductQuantitySelect(
        batchToQuantityList: List<BatchToQuantity>,
        product: Product,
        location: Location,
        chooseOtherLocation: Boolean,
        finishEarly: Boolean,
        fulfillmentOrder: FulfillmentOrder,
        deletePicking: Boolean = false
    ) {
        // A batch id is kept only when it is positive, so 17 stays 17 while 0 or a negative value
        // is sent as null. The picking item and location come from the current route item, not
        // from the parameters.
        val pickingItemBatchUpdateList = batchToQuantityList.map { batchToQuantity ->
            PickingItemBatchUpdate(
                batchToQuantity.batchId?.takeIf { batchId -> batchId != 0 && batchId > 0 },
                currentRouteItem!!.pickingItemId,
                currentRouteItem!!.location.id,
                batchToQuantity.quantity,
                batchToQuantity.cartBoxId
            )
        }
        // On success, the local route item's picked count rises by one and the order is replaced
        // before the list is rebuilt. The list sums the route items' counts, so this increment is
        // what lowers the shown remaining quantity.
        callInteractor(
            interactor.updatePickingItem(
                pickingOrderId = pickingOrder.id,
                pickingItemBatchUpdateList = pickingItemBatchUpdateList,
            ),
            consumer = {
                currentRouteItem!!.pickedQuantity += 1
                pickingOrder = it
                _refreshOptionsMenu.value = Event(true)
                createListItems()
                getFirstLabelForCurrentPickingItemProduct()
            }
        )
    }

    /**
     * If a finish call fails, the cached order's state is judged instead, so unless it is already
     * "ended" the not-finished message shows. The lambda reads `finishPickingConsumer` only when
     * it runs, so the order of the two declarations does not matter.
     */
    private val errorConsumer = { _: Throwable ->
        finishPickingConsumer(pickingOrder)
    }

    /**
     * Only the "ended" state counts as finished; any other state keeps the picker on the task with
     * a message.
     */
    private val finishPickingConsumer: (response: PickingOrder) -> Unit = { response ->
        if (response.state == "ended"){
            _onFinished.value = Event(true)
        }
        else {
            showMessage(R.string.task_not_finished)
        }
    }

    /**
     * Builds one entry per distinct fulfillment order among the picking items. `first` throws if
     * its fulfillment order or packing is not loaded, and the flag is passed through unchanged.
     */
    fun openShowBoxes(fromBeforeFinishLocation: Boolean = false) {
        val fulfillmentOrderIds =
            pickingOrder.pickingItemList.map { item -> item.fulfillmentOrderId }.distinct()
        val array = fulfillmentOrderIds.map { fulfillmentOrderId ->
            Triple(
                fulfillmentOrderList.first { it.id == fulfillmentOrderId },
                packingsList.first { it.fulfillmentOrderId == fulfillmentOrderId },
                fromBeforeFinishLocation
            )
        }
        _openPrintLabels.value = Event(array)
    }

    fun unassignPicking() {
        callInteractor(
            interactor.unassignPicking(pickingOrderId),
            consumer = {
                _onUnassigned.value = Event(true)
            }
        )
    }

    /**
     * Throws if `currentRouteItem` is null or its picking item is not in the order.
     */
    private fun getPickingItemForCurrentRoute() =
        pickingOrder.pickingItemList.first { item -> item.id == currentRouteItem!!.pickingItemId }

    /**
     * Returns the first location, in route order, that still has an open route item, or null when
     * none does.
     */
    private fun getNextLocation(): Location? =
        routeLocationToRouteItems.firstOrNull { getNextRouteItemOnLocation(it.first.id) != null }?.first

    /**
     * An item counts as open while requested is greater than picked. `first` throws if the
     * location id is not among the route locations.
     */
    private fun getNextRouteItemOnLocation(locationId: Int): RouteItem? =
        routeLocationToRouteItems.first { it.first.id == locationId }.second.firstOrNull { routeItem -> routeItem.requestedQuantity > routeItem.pickedQuantity }

    fun checkLabelsDone(openSelectFinishLocation: Boolean = false) {
        // A box counts as done only when its tracking is printed and it has a "label" attachment.
        // An empty box list counts as not done.
        val packingIds = packingsList.map { it.id }
        callInteractor(
            interactor.getAllPackingBoxes(packingIds),
            consumer = {
                val allLabelsDone = it.isNotEmpty() && it.all { packingBox ->
                    packingBox.shipmentTracking?.printed == true && packingBox.attachments?.any {
                        it.type == "label"
                    } == true
                }
                if (allLabelsDone) {
                    // All labels are done, so the finish step opens and allows a shipping
                    // location.
                    onFinishedPicking(true, false)
                } else if (openSelectFinishLocation) {
                    // Labels are still pending, but the caller asked to go on to the finish step,
                    // so shipping locations are not offered.
                    onFinishedPicking(false, false)
                } else {
                    // Otherwise the box list opens so the missing labels can be printed.
                    openShowBoxes(true)
                }
            }
        )
    }

    /**
     * This can run before the init load has set the order, and in that case the order and its
     * sales data are fetched first.
     */
    fun onShowRoutesForProductsNotAvailableError(items: List<String>) {
        if (this::pickingOrder.isInitialized) {
            showNoRoutesDialog(items, finishEarlyEnabled)
        } else {
            callInteractor(interactor.getPickingOrder(pickingOrderId),
                consumer = {
                    pickingOrder = it.first
                    initSalesOrderRelated(it.second, it.third)
                    showNoRoutesDialog(items, finishEarlyEnabled)
                })
        }
    }

    private fun showNoRoutesDialog(items: List<String>, showFinishEarly: Boolean) {
        _showNoRouteDialog.value = Event(Pair(items, showFinishEarly))
    }

    fun onFinishLocationSelected(location: Location) {
        // The location's type id is compared with the enum's ordinal, and only shipping-type
        // locations take the skip-packing finish call.
        if (location.locationTypeId == LocationTypeEnum.SHIPPING_LOCATION_TYPE.ordinal) {
            callInteractor(
                interactor.finishPickingOrderAndSkipPacking(pickingOrder.id, location.id),
                ErrorHandlerCaller.SKIP_PACKING,
                errorCallback = errorConsumer,
                consumer = finishPickingConsumer
            )
        } else {
            callInteractor(
                interactor.finishPickingOrder(pickingOrder.id, location.id),
                ErrorHandlerCaller.NONE,
                errorCallback = errorConsumer,
                consumer = finishPickingConsumer
            )
        }
    }

    fun onFinishLocationSelectedFromEarlyFinish(location: Location) {
        callInteractor(
            interactor.finishPickingOrderEarly(pickingOrder.id, location.id),
            ErrorHandlerCaller.NONE,
            errorCallback = errorConsumer,
            consumer = finishPickingConsumer
        )
    }

    fun onFinishedPicking(allowShippingLocation: Boolean, fromfinishEarly: Boolean) {
        // A consolidated turbo-label order that spans more than one fulfillment order goes to the
        // per-order overview; every other order goes straight to finish-location selection with
        // the given flags.
        if (fulfillmentOrderList.size > 1 && pickingOrder.type == "consolidated_turbo_label") {
            _openSalesOrderOverview.value = Event(getTurboLabelSalesOrderOverviewDataList())
        } else {
            _openSelectFinishLocation.value = Event(Pair(allowShippingLocation, fromfinishEarly))
        }
    }

    /**
     * Replaces each cached packing that has the same id, so the replaced ones move to the end of
     * the list. `first` throws for an id that is not cached.
     */
    fun updatePackingOrderFromOverview(packings: List<Packing>) {
        packings.forEach {
            val old = packingsList.first { p -> p.id == it.id }
            packingsList.remove(old)
            packingsList.add(it)
        }
    }

    private fun getTurboLabelSalesOrderOverviewDataList(): List<TurboLabelSalesOrderOverviewData> {
        return packingsList.map { packing ->
            val packingId = packing.id
            // Uses the destination, else the origin when it is positive, else null. For example,
            // destination null with origin 5 gives 5, and origin 0 gives null.
            val locationId =
                packing.destinationLocationId ?: if (packing.origin_location_id > 0) packing.origin_location_id else null
            val fulfillmentOrder =
                fulfillmentOrderList.first { it.id == packing.fulfillmentOrderId }
            // `itemsDone` counts fully picked items, while `itemsToGo` is the total item count for
            // the order. For example, 3 items with 2 complete give 2 and 3.
            val itemsDone =
                pickingOrder.pickingItemList.filter { it.fulfillmentOrderId == fulfillmentOrder.id }
                    .count { it.requestedQuantity == it.pickedQuantity }
            val fulfillmentOrderPickingItems =
                pickingOrder.pickingItemList.count { it.fulfillmentOrderId == fulfillmentOrder.id }
            // True only when the packing has exactly one item and that item requests 1.
            val turboQuantity =
                packing.packingItems.size == 1 && packing.packingItems.first().requestedQuantity == 1
            TurboLabelSalesOrderOverviewData(
                id = packingId,
                type = packing.type,
                sequenceNumber = packing.sequenceNumber,
                packingOrderLocationId = locationId,
                orderLocation = null,
                fulfillmentOrderId = fulfillmentOrder.id,
                orderNumber = fulfillmentOrder.orderNum,
                deliveryDate = fulfillmentOrder.deliveryDate,
                criterium = fulfillmentOrder.criterium,
                itemsDone = itemsDone,
                itemsToGo = fulfillmentOrderPickingItems,
                statusId = fulfillmentOrder.state,
                notes = fulfillmentOrder.notes,
                shipTo = fulfillmentOrder.shipTo,
                shippingMethod = fulfillmentOrder.shippingMethod,
                turboQuantity = turboQuantity,
                merchantId = fulfillmentOrder.merchantId,
                merchantChannelId = fulfillmentOrder.merchantChannelId,
                fulfilmentOrderSequenceNumber = fulfillmentOrder.fulfilmentOrderSequenceNumber
            )
        }
    }

    private fun createListItems() {
        val listItems = routeLocationToRouteItems.map { item ->
            val id = item.first.id
            val code = item.first.code
            // For example, route items requesting 2 and 3 with 1 and 0 picked give planned 5 and
            // remaining 4.
            val plannedQuantity = item.second.sumOf { it.requestedQuantity }
            val pickedQuantity = item.second.sumOf { it.pickedQuantity }
            TurboLabelPickingItem(
                id,
                code,
                plannedQuantity,
                plannedQuantity - pickedQuantity
            )
        }
        _turboRouteItems.value = listItems
    }

    /**
     * Finds the first box whose first item is the current product, whose tracking exists but is
     * not printed, and which has a "label" attachment. A box with no items makes `first` throw.
     */
    private fun getFirstLabelForCurrentPickingItemProduct() {
        val pickingItem = getPickingItemForCurrentRoute()
        val packingId = packingsList.first { it.fulfillmentOrderId == pickingItem.fulfillmentOrderId }.id
        callInteractor(
            interactor.getPackingBoxes(packingId, 0, 200),
            consumer = {
                val packingBox = it.filter { packingBox -> packingBox.packingBoxItems.first().product.id == pickingItem.product.id }.firstOrNull { packingBox -> packingBox.shipmentTracking != null && packingBox.shipmentTracking!!.printed == false && packingBox.attachments?.any { attachment -> attachment.type == "label" } == true }
                val attachment = packingBox?.attachments?.firstOrNull { attachment -> attachment.type == "label" }
                if (packingBox != null && attachment != null) {
                    // The attachment name is split into base name and extension, so "box12.pdf"
                    // gives "box12" and "pdf".
                    val file = File(attachment.name)
                    _printBoxLabel.value = Event(
                        PrintBoxLabelData(
                            attachment.id,
                            file.nameWithoutExtension,
                            file.extension,
                            packingBox
                        )
                    )
                } else {
                    // No unprinted label matches this product, so the UI is told there is nothing
                    // to print.
                    _showNoLabelForPrintError.value = Event(true)
                }
            }
        )
    }
}
