/*
 * Drives a quick-pick screen for one picking order. Init loads the order and its route queue, then
 * groups the unfinished queue entries into display rows, one per product and location pair.
 * Barcode scans and dialog quantities go through updatePickingItems, which spreads the quantity
 * over the row's open picking items, sends one batch update, stores the returned order and then
 * recomputes the row and canFinish. Completed rows move to the end of the shared list, and a
 * packing location scan then ends the order normally, with packing skipped, or early. Most members
 * read the lateinit pickingOrder, so they need the init load to have succeeded first.
 */
package co.peldario.wms.ui.picking.quickpick

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.picking.PickingItemBatchUpdate
import co.peldario.wms.data.network.model.picking.PickingOrder
import co.peldario.wms.data.network.model.picking.RouteIgnore
import co.peldario.wms.data.network.model.settings.isEnabled
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.picking.pickingerrorhelper.PickingErrorHelper
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.LocationTypeEnum
import co.peldario.wms.utils.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.min

@HiltViewModel
class QuickPickFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    quickPickFragmentInteractor: QuickPickFragmentInteractor,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<QuickPickFragmentInteractor>(schedulerProvider, compositeDisposable, quickPickFragmentInteractor) {

    /**
     * Assigned by the init load, by each batch update and by the fallback load in
     * onShowRoutesForProductsNotAvailableError. Reading it before any of these has succeeded
     * throws UninitializedPropertyAccessException. Only onShowRoutesForProductsNotAvailableError
     * checks for that.
     */
    lateinit var pickingOrder: PickingOrder
        private set
    /**
     * The `!!` makes construction throw if the saved state has no pickingOrderId.
     */
    val pickingOrderId = savedStateHandle.get<Int>("pickingOrderId")!!

    /**
     * Display rows are mutated in place and the list is reordered as rows complete. reloadItems
     * publishes this same list instance, so observers see later changes to it too.
     */
    private val quickPickRouteDisplayItems = ArrayList<QuickPickRouteDisplayItem>()

    // null: nothing picked yet, false: only partially picked, true: everything picked
    private val _canFinish: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = null }
    val canFinish: LiveData<Boolean> get() = _canFinish
    private val _displayItems: MutableLiveData<List<QuickPickRouteDisplayItem>> =
        MutableLiveData<List<QuickPickRouteDisplayItem>>().apply { value = listOf() }
    val displayItems: LiveData<List<QuickPickRouteDisplayItem>> get() = _displayItems
    private val _openPackingLocation = MutableLiveData<Event<Boolean>>()
    val openPackingLocation: LiveData<Event<Boolean>> get() = _openPackingLocation
    private val _onFinished = MutableLiveData<Event<Boolean>>()
    val onFinished: LiveData<Event<Boolean>> get() = _onFinished
    private val _onFinishError = MutableLiveData<Event<Boolean>>()
    val onFinishError: LiveData<Event<Boolean>> get() = _onFinishError
    private val _itemSelectAndMoveToLast =
        MutableLiveData<Event<QuickPickRouteDisplayItemUpdate>>()
    val itemSelectAndMoveToLast: LiveData<Event<QuickPickRouteDisplayItemUpdate>> get() = _itemSelectAndMoveToLast
    /**
     * Carries the names of products that have no route, plus whether finishing early is possible
     * at that moment.
     */
    private val _showNoRouteDialog = MutableLiveData<Event<Pair<List<String>, Boolean>>>()

    val showNoRouteDialog: LiveData<Event<Pair<List<String>, Boolean>>> get() = _showNoRouteDialog
    private val _onUnassigned = MutableLiveData<Event<Boolean>>()
    val onUnassigned: LiveData<Event<Boolean>> get() = _onUnassigned
    private val _openSelectOtherLocation = MutableLiveData<Event<Pair<Product, Location>>>()
    val openSelectOtherLocation: LiveData<Event<Pair<Product, Location>>> get() = _openSelectOtherLocation
    private val _onFulfillmentOrdersLoaded = MutableLiveData<Event<List<FulfillmentOrder>>>()
    val onFulfillmentOrdersLoaded: LiveData<Event<List<FulfillmentOrder>>> get() = _onFulfillmentOrdersLoaded
    /**
     * Read from the session settings on every access, not cached.
     */
    val splitOrdersIntoFulfillmentsEnabled: Boolean
        get() = interactor.sessionHelper
            .getSetting("split_orders_into_fulfillments_criteria_enabled").isEnabled()

    val pickingErrorHelper = PickingErrorHelper(this, savedStateHandle.get<String>("pickingOrderNum") ?: "")
    /**
     * On a failed finish request, the last loaded pickingOrder goes through finishPickingConsumer.
     * The outcome then depends on whether that local copy already has state "ended".
     */
    private val errorConsumer: (Throwable) -> Unit = { finishPickingConsumer.invoke(pickingOrder) }
    private val finishPickingConsumer: (PickingOrder) -> Unit = {
        if (it.state == "ended") {
            _onFinished.value = Event(true)
        } else {
            _onFinishError.value = Event(true)
        }
    }
    /**
     * Passed to the initial data load; the `!!` requires the argument to be present.
     */
    private val mIgnoredRoutes = ArrayList(savedStateHandle.get<Array<RouteIgnore>>("ignoredRoutes")!!.toList())

    private fun reloadItems() {
        _displayItems.value = quickPickRouteDisplayItems
    }

    init {
        callInteractor(
            interactor.getData(pickingOrderId, mIgnoredRoutes),
            ErrorHandlerCaller.QUICK_PICK_INIT,
            pickingErrorHelper.errorConsumerInit
        )
        { pair ->
            this.pickingOrder = pair.first
            setupAsync()

            // Each entry names a picking item, a product, a location and a requested quantity. The
            // `first` lookups throw if an entry references a picking item that is not in the
            // order.
            val queue = pair.second
            queue.forEach {
                // Entries whose picking item is already fully picked get no row.
                if (pickingOrder.pickingItemList.first { p -> p.id == it.pickingItemId }
                        .requestedQuantity != pickingOrder.pickingItemList.first { p -> p.id == it.pickingItemId }
                        .pickedQuantity) {
                    val pi = pickingOrder.pickingItemList.first { p -> p.id == it.pickingItemId }
                    val pr = pi.product
                    // Entries for the same product and location merge into one row. For example,
                    // entries of 2 and 3 units of product 5 at location 9 give one row with
                    // requestedQuantity 5.
                    val routeDisplayItem =
                        getQuickPickRouteDisplayItem(it.productId, it.locationId)
                            ?: QuickPickRouteDisplayItem(
                                it.locationId,
                                it.location,
                                it.productId,
                                pr,
                                pr.attributesMap["image_url"] as String?
                            )
                    if (!quickPickRouteDisplayItems.contains(routeDisplayItem))
                        quickPickRouteDisplayItems.add(routeDisplayItem)
                    if (!routeDisplayItem.pickingItemIds.contains(it.pickingItemId))
                        routeDisplayItem.pickingItemIds.add(it.pickingItemId)
                    routeDisplayItem.requestedQuantity += it.requestedQuantity
                    // Rows start at zero picked. Their requested total counts only the queue
                    // entries that were not complete.
                    routeDisplayItem.pickedQuantity = 0
                }
            }
            reloadItems()
            canFinish()
        }
    }

    /**
     * Picks exactly one unit on the first row whose product has this barcode and is still short.
     * Otherwise the scan is reported as an error.
     */
    fun onBarcodeScanned(barcode: String) {
        val item = quickPickRouteDisplayItems.firstOrNull {
            it.product.barcodes.contains(barcode) && it.pickedQuantity < it.requestedQuantity
        }
        if (item != null) {
            updatePickingItems(item, 1)
        } else {
            showScanErrorLayout()
        }
    }

    private fun getQuickPickRouteDisplayItem(
        productId: Int,
        locationId: Int
    ) = quickPickRouteDisplayItems.firstOrNull { it.locationId == locationId && it.productId == productId }

    /**
     * Unknown product and location pairs are ignored without feedback.
     */
    fun addQuantityFromDialog(productId: Int, locationId: Int, pickedQuantity: Int) {
        val routeDisplayItem = getQuickPickRouteDisplayItem(productId, locationId) ?: return
        updatePickingItems(routeDisplayItem, pickedQuantity)
    }

    fun chooseOtherLocation(productId: Int, locationId: Int) {
        val item = getQuickPickRouteDisplayItem(productId, locationId) ?: return
        if (item.pickedQuantity < item.requestedQuantity) // can't change product location if already picked
            _openSelectOtherLocation.value = Event(Pair(item.product, item.location))
    }

    /**
     * If the product already has a row at the target location, the origin row's quantities and
     * picking item ids are merged into it and the origin row is dropped. Otherwise the origin row
     * is just relocated. Merging 2 requested into an existing 3 gives 5.
     */
    fun onOtherLocationSelected(location: Location, originProductId: Int, originLocationId: Int) {
        val fromItem = getQuickPickRouteDisplayItem(originProductId, originLocationId) ?: return
        val existedTo = getQuickPickRouteDisplayItem(originProductId, location.id)
        if (existedTo != null) {
            existedTo.requestedQuantity += fromItem.requestedQuantity
            existedTo.pickedQuantity += fromItem.pickedQuantity
            fromItem.pickingItemIds.forEach { if (!existedTo.pickingItemIds.contains(it)) existedTo.pickingItemIds.add(it) }
            quickPickRouteDisplayItems.remove(fromItem)
        } else {
            fromItem.locationId = location.id
            fromItem.location = location
        }
        reloadItems()
    }

    /**
     * Walks the row's picking items in order and fills each one's remaining amount. For example,
     * quantity 5 with items A (2 left) and B (4 left) sends A=2 and B=3, leaving remaining 0. Any
     * quantity beyond the open amount stays in remaining.
     */
    private fun updatePickingItems(routeDisplayItem: QuickPickRouteDisplayItem, quantity: Int) {
        var remaining = quantity
        val pickingItems = ArrayList<PickingItemBatchUpdate>()
        // spread the quantity over the picking items that are still open
        for (pickingItemId in routeDisplayItem.pickingItemIds) {
            // Ids missing from the current order are skipped.
            val pickingItem = pickingOrder.pickingItemList.firstOrNull { pi -> pi.id == pickingItemId }
                ?: continue

            val itemRemaining = pickingItem.requestedQuantity - pickingItem.pickedQuantity
            if (itemRemaining == 0) continue

            val q = min(remaining, itemRemaining)

            pickingItems.add(
                PickingItemBatchUpdate(
                    null,
                    pickingItemId!!,
                    routeDisplayItem.locationId,
                    q,
                    null
                )
            )
            remaining -= q
            if (remaining == 0) break
        }

        // If nothing is open, no request is sent and the row stays unchanged.
        if (pickingItems.isEmpty()) return

        callInteractor(interactor.updatePickingItems(pickingOrderId, pickingItems)) {
            pickingOrder = it
            // The row's new picked count is old + requested − unplaced. For example, 1 + 5 − 1 = 5
            // when only 4 units could be placed.
            addQuantity(routeDisplayItem, routeDisplayItem.pickedQuantity + quantity - remaining)
            canFinish()
        }
    }

    private fun addQuantity(routeDisplayItem: QuickPickRouteDisplayItem, quantity: Int) {
        // The index is captured before any reordering, so the update event reports where the row
        // was.
        val lastPosition = quickPickRouteDisplayItems.indexOf(routeDisplayItem)

        routeDisplayItem.pickedQuantity = quantity
        val requestedEqualsPicked =
            routeDisplayItem.pickedQuantity == routeDisplayItem.requestedQuantity

        // A completed row is moved to the end of the list, keeping unfinished rows first.
        if (requestedEqualsPicked) {
            quickPickRouteDisplayItems.remove(routeDisplayItem)
            quickPickRouteDisplayItems.add(routeDisplayItem)
        }

        _itemSelectAndMoveToLast.value = Event(
            QuickPickRouteDisplayItemUpdate(
                routeDisplayItem.location,
                lastPosition,
                routeDisplayItem.pickedQuantity,
                requestedEqualsPicked
            )
        )
    }

    fun onFinish() {
        // Finishing needs at least one picked unit; with canFinish null, nothing happens.
        if (canFinish.value != null) {
            _openPackingLocation.value = Event(true)
        }
    }

    fun onPackingLocationScanned(location: Location) {
        // A true value runs a full finish and a false value runs an early finish. A null value
        // ignores the scan.
        canFinish.value?.let {
            if (it) {
                finishPicking(location)
            } else {
                finishEarly(location)
            }
        }
    }

    /**
     * An early finish needs some units picked and at least one item still short.
     */
    fun canFinishEarly() =
        pickingOrder.pickingItemList.any { pi -> pi.pickedQuantity > 0 }
                && pickingOrder.pickingItemList.any { pi -> pi.pickedQuantity < pi.requestedQuantity }

    /**
     * The dialog can be raised before the init load succeeds, so the order is fetched here when it
     * is not yet loaded.
     */
    fun onShowRoutesForProductsNotAvailableError(items: List<String>) {
        if (::pickingOrder.isInitialized) {
            showNoRoutesDialog(items, canFinishEarly())
        } else {
            callInteractor(interactor.getPickingOrder(pickingOrderId)) {
                pickingOrder = it
                showNoRoutesDialog(items, canFinishEarly())
            }
        }
    }

    private fun showNoRoutesDialog(products: List<String>, canFinishEarly: Boolean) {
        _showNoRouteDialog.value = Event(Pair(products, canFinishEarly))
    }

    fun unassignPicking() {
        callInteractor(interactor.unassignPicking(pickingOrderId)) {
            _onUnassigned.value = Event(true)
        }
    }

    /**
     * Sets canFinish to a three-way value. It is null when no item has picked units, and true when
     * every item's picked count equals its requested count. It is false otherwise, for example
     * with 3 of 5 picked on one item.
     */
    private fun canFinish() {
        if (pickingOrder.pickingItemList.any { pi -> pi.pickedQuantity != 0 }) {
            _canFinish.value =
                pickingOrder.pickingItemList.all { pi -> pi.pickedQuantity == pi.requestedQuantity }
        } else {
            _canFinish.value = null
        }
    }

    private fun finishPicking(packingLocation: Location) {
        // The location type id is compared with the enum's ordinal. A shipping location uses the
        // skip-packing request; any other type uses the normal finish request.
        if (packingLocation.locationTypeId == LocationTypeEnum.SHIPPING_LOCATION_TYPE.ordinal) {
            val errorCallerType = ErrorHandlerCaller.SKIP_PACKING
            callInteractor(
                interactor.finishPickingOrderAndSkipPacking(
                    pickingOrder.id,
                    packingLocation.id
                ),
                errorCallerType,
                errorConsumer,
                finishPickingConsumer
            )
        } else {
            callInteractor(
                interactor.finishPickingOrder(pickingOrder.id, packingLocation.id),
                ErrorHandlerCaller.NONE,
                errorConsumer,
                finishPickingConsumer
            )
        }
    }

    /**
     * Only a success callback is passed here, so errorConsumer is not used for early finishes.
     */
    private fun finishEarly(packingLocation: Location) {
        callInteractor(
            interactor.finishPickingOrderEarly(
                pickingOrder.id,
                packingLocation.id
            )
        ) { finishPickingConsumer.invoke(it) }
    }

    fun getPickingFulfillmentOrders() {
        // Each fulfillment order id is requested once, even when several picking items share it.
        val ffoIds = pickingOrder.pickingItemList
            .distinctBy { pi -> pi.fulfillmentOrderId }
            .map { pi -> pi.fulfillmentOrderId }
        callInteractor(interactor.getFulfillmentOrders(ffoIds)) {
            _onFulfillmentOrdersLoaded.value = Event(it)
        }
    }
}
