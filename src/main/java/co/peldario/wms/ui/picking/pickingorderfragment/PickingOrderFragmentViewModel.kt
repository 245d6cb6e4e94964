package co.peldario.wms.ui.picking.pickingorderfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.picking.PickingItem
import co.peldario.wms.data.network.model.picking.PickingItemBatchUpdate
import co.peldario.wms.data.network.model.picking.PickingOrder
import co.peldario.wms.data.network.model.picking.RouteDisplayItem
import co.peldario.wms.data.network.model.picking.RouteIgnore
import co.peldario.wms.data.network.model.settings.isEnabled
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.picking.common.OpenPackingLocationData
import co.peldario.wms.ui.picking.common.OpenProductData
import co.peldario.wms.ui.picking.common.OpenSelectProductQuantityData
import co.peldario.wms.ui.picking.common.PickingOrderItem
import co.peldario.wms.ui.picking.pickingerrorhelper.PickingErrorHelper
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.LocationTypeEnum
import co.peldario.wms.utils.rx.SchedulerProvider

import com.androidnetworking.error.ANError

import io.reactivex.disposables.CompositeDisposable

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Drives the picking screen for one picking order. It loads the order and its routes, groups
 * routes into one display row per product and location, and walks the picker through scanning a
 * location, scanning a product and entering quantities. Each step is sent to the fragment through
 * one-shot Event LiveData. When nothing is left to pick, it asks for a packing location and
 * finishes the order.
 */
@HiltViewModel
open class PickingOrderFragmentViewModel @Inject constructor(
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable,
        private val pickingOrderFragmentInteractor: PickingOrderFragmentInteractor,
        savedStateHandle: SavedStateHandle
) : BaseViewModel<PickingOrderFragmentInteractor>(schedulerProvider, compositeDisposable, pickingOrderFragmentInteractor) {

    /**
     * Set when loading succeeds, after each quantity update (from the server response) and in
     * onShowRoutesForProductsNotAvailableError. Most methods read it directly, so calling them
     * before it is set throws UninitializedPropertyAccessException; isPickingOrderInitialized lets
     * callers check first.
     */
    lateinit var pickingOrder: PickingOrder
        private set
    /**
     * Read with !!, so the ViewModel cannot be built without a "pickingOrderId" argument in the
     * SavedStateHandle.
     */
    val pickingOrderId = savedStateHandle.get<Int>("pickingOrderId")!!
    /**
     * Copied into a mutable list and passed to the initial getData call.
     */
    private val mIgnoredRoutes = ArrayList<RouteIgnore>(savedStateHandle.get<Array<RouteIgnore>>("ignoredRoutes")!!.toList())

    /**
     * The location the picker scanned most recently. openLocation compares against it so the
     * location dialog is skipped when the next route is at the same place.
     */
    private lateinit var currentPickingLocation: Location
    /**
     * Index into the current route's pickingItemIds. Together with mCurrentRoutePosition it is set
     * only by canFindFirstAvailableScanLocation and reset to 0 on init and after merging rows.
     */
    private var mCurrentRoutePickingItemPosition = 0
    private var mCurrentRoutePosition = 0
    /**
     * One row per product and location (and fulfillment order). Each row sums the requested and
     * picked quantities of all picking items it holds. Its order is the picking order shown to the
     * user and can change through skipRoute and drag and drop.
     */
    private var mRouteDisplayItemList = ArrayList<RouteDisplayItem>()
    /**
     * Rows the user skipped. While it is non-empty, scanning a packing location finishes early,
     * and openPackingLocation ignores their picking items when checking for unpicked work.
     */
    private var mRemovedRouteDisplayItemList = ArrayList<RouteDisplayItem>()
    /**
     * Set by onPackingLocationScanned and cleared again when finishing fails with a state other
     * than ended or cancelled, so that checkOrderStatusAndDo asks for a packing location again
     * instead of retrying the same one.
     */
    private var mPackingLocation: Location? = null
    /**
     * Only ever appended to, by initfulfillmentOrderRelated.
     */
    private var fulfillmentOrderList = ArrayList<FulfillmentOrder>()

    /**
     * Barcode of the previous search scan. Scanning the same barcode again cycles through the rows
     * in lastScannedSearchProductBarcodeCheckedItems instead of always selecting the first match.
     */
    private var lastScannedSearchProductBarcode: String? = null
    private var lastScannedSearchProductBarcodeCheckedItems = ArrayList<RouteDisplayItem>()

    fun isPickingOrderInitialized() = ::pickingOrder.isInitialized

    /**
     * True only when something has been picked and something is still open. Example: items 2 of 5
     * and 0 of 3 give true; 0 of 5 and 0 of 3 give false, as do 5 of 5 and 3 of 3.
     */
    fun canFinishEarly(): Boolean =
            pickingOrder.pickingItemList.any { it.pickedQuantity > 0 } && pickingOrder.pickingItemList.any { it.pickedQuantity < it.requestedQuantity }

    val pickingErrorHelper: PickingErrorHelper = PickingErrorHelper(this, savedStateHandle.get<String>("pickingOrderNum") ?: "")

    /**
     * Compares against the literal profile name "superpicker".
     */
    fun isSuperPicker() = interactor.sessionHelper.user.userProfiles.contains("superpicker")

    /**
     * Re-read from the session settings on every access. refreshRouteDisplay uses it to decide
     * whether rows carry the fulfillment order sequence number.
     */
    private val splitOrdersEnabled
        get() = isEnabled(interactor.sessionHelper.getSetting("split_orders_into_fulfillments_criteria_enabled"))

    private val experimentalFeature
        get() = interactor.preferencesHelper.experimentalFeature

    /**
     * True when no item has a positive picked quantity, and also when the order has no items.
     */
    fun canDeletePicking(): Boolean = pickingOrder.pickingItemList.all { it.pickedQuantity <= 0 }

    /**
     * Starts hidden and is shown only after the initial load has built the route rows.
     */
    private val _showFabButton = MutableLiveData<Boolean>().apply { value = false }
    val showFabButton: LiveData<Boolean> get() = _showFabButton

    private val _refreshOptionsMenu = MutableLiveData<Event<Boolean>>()
    val refreshOptionsMenu: LiveData<Event<Boolean>> get() = _refreshOptionsMenu

    private val _openLocation = MutableLiveData<Event<Pair<Location, Product>>>()
    val openLocation: LiveData<Event<Pair<Location, Product>>> get() = _openLocation

    private val _openProduct = MutableLiveData<Event<OpenProductData>>()
    val openProduct: LiveData<Event<OpenProductData>> get() = _openProduct

    private val _openSelectProductQuantity = MutableLiveData<Event<OpenSelectProductQuantityData>>()
    val openSelectProductQuantity: LiveData<Event<OpenSelectProductQuantityData>> get() = _openSelectProductQuantity

    private val _onFinished = MutableLiveData<Event<Boolean>>()
    val onFinished: LiveData<Event<Boolean>> get() = _onFinished

    private val _onCanceled = MutableLiveData<Event<Boolean>>()
    val onCanceled: LiveData<Event<Boolean>> get() = _onCanceled

    private val _onFinishError = MutableLiveData<Event<Boolean>>()
    val onFinishError: LiveData<Event<Boolean>> get() = _onFinishError

    private val _openPackingLocation = MutableLiveData<Event<OpenPackingLocationData>>()
    val openPackingLocation: LiveData<Event<OpenPackingLocationData>> get() = _openPackingLocation

    private val _openSelectOtherLocation = MutableLiveData<Event<Triple<Product, Location, FulfillmentOrder?>>>()
    val openSelectOtherLocation: LiveData<Event<Triple<Product, Location, FulfillmentOrder?>>> get() = _openSelectOtherLocation

    /**
     * Carries the current route position when the user confirms a quantity that counts as zero.
     */
    private val _onQuanityZeroSelected = MutableLiveData<Event<Int>>()
    val onQuanityZeroSelected: LiveData<Event<Int>> get() = _onQuanityZeroSelected

    // Picking or superpicking was deleted
    private val _onPickingDeleted = MutableLiveData<Event<List<PickingOrder>>>()
    val onPickingDeleted: LiveData<Event<List<PickingOrder>>> get() = _onPickingDeleted

    /**
     * Holds plain state rather than an Event, so a re-attached observer receives the latest rows
     * again.
     */
    private val _setRouteItems = MutableLiveData<List<PickingOrderItem>>()
    val setRouteItems: LiveData<List<PickingOrderItem>> get() = _setRouteItems

    private val _openItemsNotPickedDialog = MutableLiveData<Event<Pair<List<PickingItem>, Boolean>>>()
    val openItemsNotPickedDialog: LiveData<Event<Pair<List<PickingItem>, Boolean>>> get() = _openItemsNotPickedDialog

    private val _confirmDeletePicking = MutableLiveData<Event<Boolean>>()
    val confirmDeletePicking: LiveData<Event<Boolean>> get() = _confirmDeletePicking

    // select the route matching a scanned product barcode (productId, locationId)
    private val _selectRoute = MutableLiveData<Event<Pair<Int, Int>>>()
    val selectRoute: LiveData<Event<Pair<Int, Int>>> get() = _selectRoute

    // show error dialog with no available routes
    private val _showNoRouteDialog = MutableLiveData<Event<Pair<List<String>, Boolean>>>()
    val showNoRouteDialog: LiveData<Event<Pair<List<String>, Boolean>>> get() = _showNoRouteDialog

    // the picking order was unassigned
    private val _onUnassigned = MutableLiveData<Event<Boolean>>()
    val onUnassigned: LiveData<Event<Boolean>> get() = _onUnassigned

    /**
     * The triple holds the picking order, its fulfillment orders and its routes. Everything below
     * runs only on success; failures go to pickingErrorHelper.errorConsumerInit.
     */
    init {
        callInteractor(pickingOrderFragmentInteractor.getData(pickingOrderId, mIgnoredRoutes),
                ErrorHandlerCaller.PICKING_ORDER_INIT, pickingErrorHelper.errorConsumerInit) { pair ->
            // If we have experimental features on, check here if we've been reassigned
            if (experimentalFeature) {
                // Both outcomes emit onUnassigned, and the false case shows an error first. The
                // code below still runs after this call.
                pickingErrorHelper.checkPickingOrderStateAndRoutes(pair.first, pair.third) {
                    if (it) {
                        _onUnassigned.value = Event(true)
                    } else {
                        showError(R.string.route_not_available)
                        _onUnassigned.value = Event(true)
                    }
                }
            }

            // Must be assigned before the route loop, which looks up each route's product in
            // pickingOrder.pickingItemList.
            pickingOrder = pair.first
            setupAsync()
            initfulfillmentOrderRelated(pair.second)
            _refreshOptionsMenu.value = Event(true)
            mCurrentRoutePosition = 0
            mCurrentRoutePickingItemPosition = 0

            mRouteDisplayItemList.clear()

            lastScannedSearchProductBarcode = null
            lastScannedSearchProductBarcodeCheckedItems.clear()

            // Routes sharing a product and location are merged into one row, because the lookup
            // passes a null fulfillment order id and new rows are created without a fulfillment
            // order. Example: two routes for product 7 at location 3 with requested 2 and 4 become
            // one row with two picking item ids and requested 6. The `first` call throws if a
            // route's pickingItemId is not in the order.
            pair.third.forEach {

                val routeItemDisplay = getRouteItemDisplay(it.productId, it.locationId, null) ?: RouteDisplayItem(
                        it.locationId,
                        it.location,
                        null,
                        null,
                        it.productId,
                        pickingOrder.pickingItemList.first { item -> item.id == it.pickingItemId }.product)
                // A reused row is already in the list, so only newly created rows are added.
                if (!mRouteDisplayItemList.contains(routeItemDisplay)) {
                    mRouteDisplayItemList.add(routeItemDisplay)
                }
                routeItemDisplay.pickingItemIds.add(it.pickingItemId)
                routeItemDisplay.requestedQuantity += it.requestedQuantity
            }
            refreshRouteDisplay()

            _showFabButton.value = true
            // Called with fromFab false, so this only selects the first open row without opening a
            // dialog. It moves on to finishing or to the packing location when nothing is open.
            checkOrderStatusAndDo()
        }
    }

    /**
     * Used for the normal finish call. It shows the network error body and detail when present,
     * otherwise the throwable message.
     */
    private val errorConsumerTemp: (Throwable) -> Unit = { err ->
        try {
            if (err is ANError && err.errorBody != null) {
                showError("Error Body: ${err.errorBody}\nError Detail: ${err.errorDetail}")
            } else {
                showError("Throwable message: ${err.message}")
            }
        } catch (ex: Exception) {
            showError("Exception catch: ${ex.message}")
        }
    }

    /**
     * Used when finishing with skipped packing fails. The failure is handled as a finish result
     * based on the locally held order's state.
     */
    private val errorConsumer: (Throwable) -> Unit = { finishPickingConsumer(pickingOrder) }

    /**
     * Maps the returned order state to a screen event. Any state other than ended or cancelled
     * drops the packing location so the next attempt asks for it again.
     */
    private val finishPickingConsumer: (PickingOrder) -> Unit = {
        when (it.state) {
            "ended" -> _onFinished.value = Event(true)
            "cancelled" -> _onCanceled.value = Event(true)
            else -> {
                mPackingLocation = null
                _onFinishError.value = Event(true)
            }
        }
    }

    private fun initfulfillmentOrderRelated(fulfillmentOrders: List<FulfillmentOrder>) {
        fulfillmentOrderList.addAll(fulfillmentOrders)
    }

    /**
     * Remaining quantity of the whole current row, not of a single picking item. Example: row
     * requested 6, picked 2, gives 4.
     */
    private val currentRoutePickingItemRequestedQty: Int
        get() = mRouteDisplayItemList[mCurrentRoutePosition].requestedQuantity - mRouteDisplayItemList[mCurrentRoutePosition].pickedQuantity

    /**
     * Example: a barcode matching rows A and B selects A and leaves the cycle list as [B, A].
     * Scanning it again selects B. A different barcode rebuilds the list, and no match emits (0,
     * 0) and shows the scan error layout.
     */
    fun onSearchBarcode(barcode: String) {
        val matchingRouteItems = mRouteDisplayItemList.filter { it.product.barcodes.contains(barcode) }
        if (matchingRouteItems.isEmpty()) {
            lastScannedSearchProductBarcode = null
            lastScannedSearchProductBarcodeCheckedItems.clear()
            _selectRoute.value = Event(Pair(0, 0))
            showScanErrorLayout()
        } else {
            // The cycle list is only rebuilt when the barcode changes, so repeated scans of the
            // same barcode keep the rows captured by the first scan.
            if (lastScannedSearchProductBarcode != barcode) {
                // reset list of matching routes and add matching routes
                lastScannedSearchProductBarcode = barcode
                lastScannedSearchProductBarcodeCheckedItems.run {
                    clear()
                    addAll(matchingRouteItems)
                }
            }
            val productId = lastScannedSearchProductBarcodeCheckedItems.first().productId
            val locationId = lastScannedSearchProductBarcodeCheckedItems.first().locationId

            // put item into last place, so that if there is the same barcode scanned again, we get
            // the next matching route
            lastScannedSearchProductBarcodeCheckedItems.run {
                add(removeAt(0))
            }
            _selectRoute.value = Event(Pair(productId, locationId))
        }
    }

    /**
     * Returns the single fulfillment order, or null when the order spans more than one.
     */
    fun getFulfillmentOrderForPackingLocation(): FulfillmentOrder? {
        return if (fulfillmentOrderList.size > 1) null else fulfillmentOrderList[0]
    }

    /**
     * canFindFirstAvailableScanLocation runs first and moves the current position as a side
     * effect. With open rows left, only a FAB press opens the location. Otherwise the order is
     * finished when a packing location is known and the type is not "missing_products", and in
     * every other case the packing location flow starts.
     */
    fun checkOrderStatusAndDo(fromFab: Boolean = false) {
        if (canFindFirstAvailableScanLocation() && mRouteDisplayItemList.size != 0) {
            if (fromFab) {
                openLocation()
            }
            // else do nothing
        } else if (mPackingLocation != null && pickingOrder.type != "missing_products") {
            finishPicking()
        } else {
            openPackingLocation()
        }
    }

    // Open the location for the current route item
    private fun openLocation() {
        val currentRoute = mRouteDisplayItemList[mCurrentRoutePosition]
        val openLocation = currentRoute.location

        // If the current location has already been scanned, we don't need to bother opening the
        // location dialog again
        if (::currentPickingLocation.isInitialized && openLocation.id == currentPickingLocation.id) {
            this.onLocationScanned(openLocation)
        } else {
            _openLocation.value = Event(Pair(openLocation, currentRoute.product))
        }
    }

    // Locations have been scanned
    fun onLocationScanned(location: Location) {
        // prevPosition is -1 when skipping is not allowed. The third value only says whether a
        // later row exists in the list, not whether it still has quantity open.
        currentPickingLocation = location
        val prevPosition = if (this.canSkipItem()) mCurrentRoutePosition else -1

        // product is always the product for the current routeItem
        _openProduct.value = Event(OpenProductData(
                currentRouteItem.product,
                currentRoutePickingItemRequestedQty,
                mCurrentRoutePosition < mRouteDisplayItemList.size - 1,
                currentPickingLocation,
                currentRouteItem.fulfillmentOrder,
                prevPosition))
    }

    /**
     * The suggested batches come from the selected picking item, while the quantity is what
     * remains for the whole row.
     */
    fun onProductScanned() {
        // current picking item is always determined with the currentRoutePosition
        _openSelectProductQuantity.value = Event(
                OpenSelectProductQuantityData(currentItemProduct, currentRouteItem.location, currentRoutePickingItemRequestedQty, currentPickingItem.suggestedBatches, currentRouteItem.fulfillmentOrder)
        )
    }

    /**
     * Checked in priority order: confirming deletion, then finishing early through the packing
     * location, then choosing another location (after reselecting the first open row), then
     * skipping the given position. A null or negative removePosition does nothing.
     */
    fun onNoProductOnLocation(product: Product, location: Location, fulfillmentOrder: FulfillmentOrder?, openSelectOtherLocation: Boolean, checkFinishEarlyAndOpenPackingLocation: Boolean, superpickingOrderToBeDeleted: Boolean, removePosition: Int?) {
        if (superpickingOrderToBeDeleted) {
            _confirmDeletePicking.value = Event(true)
            return
        }
        if (checkFinishEarlyAndOpenPackingLocation) {
            _openPackingLocation.value = Event(OpenPackingLocationData(pickingOrder,
                    true,
                    getFulfillmentOrderForPackingLocation()))
        } else if (openSelectOtherLocation) {
            gotoNextRouteItem(false)
            _openSelectOtherLocation.value = Event(Triple(product, location, fulfillmentOrder))
        } else {
            removePosition?.let {
                // only try to remove position if >= 0
                if (it >= 0) {
                    skipItem(it)
                }
            }
        }
    }

    /**
     * The same priority applies here, but only after the server has accepted the quantities.
     */
    open fun onProductQuantitySelect(batchToQuantityList: List<BatchToQuantity>,
                                product: Product,
                                location: Location,
                                chooseOtherLocation: Boolean,
                                finishEarly: Boolean,
                                fulfillmentOrder: FulfillmentOrder?,
                                superpickingOrderToBeDeleted: Boolean = false) {

        if (superpickingOrderToBeDeleted) {
            _confirmDeletePicking.value = Event(true)
            return
        }
        // Counts as zero when the list is empty, or when product.isTypeNone() is true and the
        // first entry's quantity is 0. For other products even a zero quantity is sent.
        if (batchToQuantityList.isNotEmpty() && (!product.isTypeNone() || batchToQuantityList.first().quantity != 0)) {
            // createPickingItemBatches already adds the quantity to the current row's
            // pickedQuantity while building the request. On success, the order from the server
            // replaces the local one before the rows are refreshed.
            callInteractor(pickingOrderFragmentInteractor.updatePickingItem(pickingOrder.id, createPickingItemBatches(batchToQuantityList)),
                    consumer = {
                        pickingOrder = it
                        _refreshOptionsMenu.value = Event(true)
                        refreshRouteDisplay()

                        if (finishEarly) {
                            _openPackingLocation.value = Event(OpenPackingLocationData(pickingOrder,
                                    true,
                                    getFulfillmentOrderForPackingLocation()))
                        } else if (chooseOtherLocation) {
                            gotoNextRouteItem(false)
                            _openSelectOtherLocation.value = Event(Triple(product, location, fulfillmentOrder))
                        } else {
                            // Passing true opens the next open row's location right away so
                            // picking continues.
                            gotoNextRouteItem(true)
                        }
                    })
        } else {
            _onQuanityZeroSelected.value = Event(mCurrentRoutePosition)
        }
    }

    /**
     * Moves the row in place to the new location. If that leaves more than one row with the same
     * product, location and fulfillment order, the rows are merged and the current position resets
     * to 0. Example: product 7 moved from location 3 to 5, where product 7 already has a row, ends
     * up as one row with summed quantities.
     */
    fun onOtherLocationSelected(location: Location, originProductId: Int, originLocationId: Int, fulfillmentOrderId: Int?) {
        val originRouteDisplayItem = getRouteItemDisplay(originProductId, originLocationId, fulfillmentOrderId)
        originRouteDisplayItem?.apply {
            locationId = location.id
            this.location = location
            if (mRouteDisplayItemList.count { it.productId == originProductId && it.locationId == location.id && it.fulfillmentOrder?.id == fulfillmentOrderId } > 1) {
                cleanUpRouteDisplayItemList()
                refreshRouteDisplay()
            } else {
                refreshRouteDisplay()
            }
        }
    }

    /**
     * Moves the current row to the end. The search then starts again from the top, so a different
     * open row is chosen when one exists.
     */
    fun skipRoute() {
        val currentRoute = currentRouteItem
        mRouteDisplayItemList.remove(currentRoute)
        // move the route to last position
        mRouteDisplayItemList.add(currentRoute)
        gotoNextRouteItem(true)
    }

    /**
     * Example: two rows with open quantity give true, one gives false. This keeps the last open
     * product from being skipped.
     */
    fun canSkipItem(): Boolean {
        return mRouteDisplayItemList.filter { this.routeItemMissingQuantity(it.productId, it.locationId, it.salesOrderId) > 0 }.size > 1 // Cannot delete last product
    }

    // Remove the route item from the list
    fun skipItem(position: Int) {
        if (!canSkipItem()) {
            showMessage(R.string.cant_skip_last_product)
        } else {
            // The row is removed by its index in the current list. Because it lands in the removed
            // list, finishing later goes through finishEarly.
            mRemovedRouteDisplayItemList.add(mRouteDisplayItemList.removeAt(position))
            refreshRouteDisplay()
            gotoNextRouteItem(false)
        }
    }

    // Choose other location for route item
    fun chooseOtherLocation(routePosition: Int) {
        val currentRoute = mRouteDisplayItemList[routePosition]
        // Fully picked rows cannot be moved to another location.
        if (routeItemMissingQuantity(currentRoute.productId, currentRoute.locationId, currentRoute.salesOrderId) == 0) {
            showMessage(R.string.cant_change_position_finished_item)
        } else {
            _openSelectOtherLocation.value = Event(Triple(currentRoute.product, currentRoute.location, currentRoute.fulfillmentOrder))
        }
    }

    // Reorder the item list
    fun onPickingItemDropped(oldPosition: Int, newPosition: Int) {
        val movedItem = mRouteDisplayItemList.removeAt(oldPosition)
        mRouteDisplayItemList.add(newPosition, movedItem)
        // Reselects the first open row in the new order without opening anything.
        gotoNextRouteItem(false)
    }

    // Use has clicked on pickingItem to open location
    fun onPickingItemClicked(routePosition: Int) {
        // Passing the position limits the search to that single row. Clicking a fully picked row
        // therefore does nothing and leaves the current position unchanged.
        if (canFindFirstAvailableScanLocation(routePosition)) {
            openLocation()
        }
    }

    fun deletePicking() {
        callInteractor(pickingOrderFragmentInteractor.deletePickingOrder(pickingOrder.id), ErrorHandlerCaller.DELETE_PICKING,
                consumer = {
                    _onPickingDeleted.value = Event(it)
                })
    }

    /**
     * Can be reached before the initial load succeeded. In that case the order is fetched here,
     * because the dialog needs canFinishEarly.
     */
    fun onShowRoutesForProductsNotAvailableError(items: List<String>) {
        if (::pickingOrder.isInitialized) {
            showNoRoutesDialog(items, canFinishEarly())
        } else {
            // ensure to have pickingOrder in case of finishEarly
            callInteractor(pickingOrderFragmentInteractor.getPickingOrder(pickingOrderId), consumer = {
                pickingOrder = it.first
                initfulfillmentOrderRelated(it.second)
                showNoRoutesDialog(items, canFinishEarly())
            })
        }
    }

    private fun showNoRoutesDialog(missingRouteProducts: List<String>, canFinishEarly: Boolean) {
        _showNoRouteDialog.value = Event(Pair(missingRouteProducts, canFinishEarly))
    }

    fun unassignPicking() {
        callInteractor(pickingOrderFragmentInteractor.unassignPicking(pickingOrderId), consumer = {
            _onUnassigned.value = Event(true)
        })
    }

    private val currentRouteItem: RouteDisplayItem
        get() = mRouteDisplayItemList[mCurrentRoutePosition]

    /**
     * Throws if the current positions do not point at an existing picking item.
     */
    private val currentPickingItem: PickingItem
        get() = pickingOrder.pickingItemList.first { it.id == currentRouteItem.pickingItemIds[mCurrentRoutePickingItemPosition] }

    private val currentItemProduct: Product
        get() = currentPickingItem.product

    /**
     * Same as checkOrderStatusAndDo without the packing location check. When nothing is open, it
     * always goes to openPackingLocation.
     */
    private fun gotoNextRouteItem(navigateToLocation: Boolean) {
        if (canFindFirstAvailableScanLocation()) {
            if (navigateToLocation) {
                openLocation()
            }
            //else do nothing
        } else {
            openPackingLocation()
        }
    }

    /**
     * A null fulfillmentOrderId matches rows that have no fulfillment order.
     */
    private fun getRouteItemDisplay(productId: Int, locationId: Int, fulfillmentOrderId: Int?): RouteDisplayItem? {
        return mRouteDisplayItemList.firstOrNull { it.locationId == locationId && it.productId == productId && it.fulfillmentOrder?.id == fulfillmentOrderId }
    }

    /**
     * With startAt n, only row n is checked; with null, every row in list order. On success it
     * stores the first row with open quantity and the first of its picking items with requested
     * above picked. Example: rows [A done, B open with items x done and y 1 of 3] set row 1, item
     * 1. On false, both positions stay as they were.
     */
    private fun canFindFirstAvailableScanLocation(startAt: Int? = null): Boolean {
        val range = (startAt ?: 0) until (startAt?.plus(1)
                ?: mRouteDisplayItemList.size)
        range.forEach { currentRoutePosition ->
            if (routeItemMissingQuantity(
                            mRouteDisplayItemList[currentRoutePosition].productId,
                            mRouteDisplayItemList[currentRoutePosition].locationId,
                            mRouteDisplayItemList[currentRoutePosition].salesOrderId) > 0) {
                mRouteDisplayItemList[currentRoutePosition].pickingItemIds.indices.forEach { currentRoutePickingItemPosition ->
                    if (getPickingItem(mRouteDisplayItemList[currentRoutePosition].pickingItemIds[currentRoutePickingItemPosition]).requestedQuantity > getPickingItem(mRouteDisplayItemList[currentRoutePosition].pickingItemIds[currentRoutePickingItemPosition]).pickedQuantity) {
                        mCurrentRoutePosition = currentRoutePosition
                        mCurrentRoutePickingItemPosition = currentRoutePickingItemPosition
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Rows are looked up by product, location and sales order id. `first` throws when no row
     * matches and takes the earliest when several do.
     */
    private fun routeItemMissingQuantity(productId: Int, locationId: Int, salesOrderId: Int?): Int {
        return routeItemRequestedQuantity(productId, locationId, salesOrderId) - routeItemPickedQuantity(productId, locationId, salesOrderId)
    }

    private fun routeItemPickedQuantity(productId: Int, locationId: Int, salesOrderId: Int?): Int {
        return mRouteDisplayItemList.first { it.productId == productId && it.locationId == locationId && it.salesOrderId == salesOrderId }.pickedQuantity
    }

    private fun routeItemRequestedQuantity(productId: Int, locationId: Int, salesOrderId: Int?): Int {
        return mRouteDisplayItemList.first { it.productId == productId && it.locationId == locationId && it.salesOrderId == salesOrderId }.requestedQuantity
    }

    /**
     * Spreads each batch quantity over the current row's picking items, filling each up to what is
     * still open, including entries already created in this call. Example: x requested 3 with 1
     * picked, y requested 4 with 0 picked, batch of 5 gives x 2 and y 3. A second batch of 1 then
     * finds x full and gives y 1.
     */
    private fun createPickingItemBatches(batchToQuantityList: List<BatchToQuantity>): List<PickingItemBatchUpdate> {
        val pickingItemBatchUpdateList = ArrayList<PickingItemBatchUpdate>()
        for (batchToQuantity in batchToQuantityList) {
            var quantity = batchToQuantity.quantity
            val routeDisplayItem = getRouteItemDisplay(currentRouteItem.productId, currentRouteItem.location.id, currentRouteItem.salesOrderId)!!
            routeDisplayItem.pickedQuantity += quantity
            for (pickingItemId in routeDisplayItem.pickingItemIds) {
                val pickingItem = getPickingItem(pickingItemId)
                var alreadyPicked = pickingItem.pickedQuantity
                alreadyPicked += pickingItemBatchUpdateList.filter { it.pickingItemId == pickingItem.id }.sumOf { it.quantity }
                var currentQuantity = pickingItem.requestedQuantity - alreadyPicked
                if (currentQuantity == 0) {
                    continue
                }
                if (quantity <= currentQuantity) {
                    currentQuantity = quantity
                }
                val batchId = batchToQuantity.batchId
                pickingItemBatchUpdateList.add(PickingItemBatchUpdate(
                        if ((batchId != null) && (batchId > 0)) batchId else null,
                        pickingItemId, currentRouteItem.location.id, currentQuantity, batchToQuantity.cartBoxId
                ))
                quantity -= currentQuantity
                if (quantity == 0) {
                    break
                }
            }
        }
        return pickingItemBatchUpdateList
    }

    /**
     * Throws NoSuchElementException if the id is not in the current order.
     */
    private fun getPickingItem(pickingItemId: Int): PickingItem = pickingOrder.pickingItemList.first { it.id == pickingItemId }

    private fun finishPicking() {
        mPackingLocation?.let { location ->
            if (location.locationTypeId == LocationTypeEnum.SHIPPING_LOCATION_TYPE.ordinal) {
                callInteractor(pickingOrderFragmentInteractor.finishPickingOrderAndSkipPacking(pickingOrder.id, location.id), ErrorHandlerCaller.SKIP_PACKING, errorConsumer, finishPickingConsumer)
            } else {
                callInteractor(pickingOrderFragmentInteractor.finishPickingOrder(pickingOrder.id, location.id), ErrorHandlerCaller.PICKING_ORDER, errorConsumerTemp, finishPickingConsumer)
            }
        }
    }

    private fun finishEarly() {
        // Only reached from onPackingLocationScanned, which sets mPackingLocation first, so the !!
        // holds on that path.
        callInteractor(pickingOrderFragmentInteractor.finishPickingOrderEarly(pickingOrder.id, mPackingLocation!!.id),
                consumer = {
                    if (it.state == "ended") _onFinished.value = Event(true) else _onFinishError.value = Event(true)
                })
    }

    /**
     * Merges rows with the same product, location and sales order id. The first occurrence keeps
     * its place, quantities are summed and picking item ids are joined without duplicates.
     * Positions reset to 0 because the indexes may no longer be valid.
     */
    private fun cleanUpRouteDisplayItemList() {
        val newList = ArrayList<RouteDisplayItem>()
        mRouteDisplayItemList.forEach {
            newList.firstOrNull { itOuter -> itOuter.productId == it.productId && itOuter.locationId == it.locationId && itOuter.salesOrderId == it.salesOrderId }
                    ?.apply {
                        pickedQuantity += it.pickedQuantity
                        requestedQuantity += it.requestedQuantity
                        it.pickingItemIds.forEach { itInner ->
                            if (!pickingItemIds.contains(itInner)) {
                                pickingItemIds.add(itInner)
                            }
                        }
                    } ?: newList.add(it)
        }
        mRouteDisplayItemList = newList
        mCurrentRoutePosition = 0
        mCurrentRoutePickingItemPosition = 0
    }

    private fun refreshRouteDisplay() {
        // Quantities are read through the key lookup, so rows sharing a key all show the first
        // matching row's numbers.
        _setRouteItems.value = mRouteDisplayItemList.map {
            PickingOrderItem(
                    it.productId,
                    it.locationId,
                    it.product.name,
                    it.product.sku,
                    it.location.code,
                    it.fulfillmentOrder?.orderNum,
                    routeItemRequestedQuantity(it.productId, it.locationId, it.salesOrderId),
                    routeItemPickedQuantity(it.productId, it.locationId, it.salesOrderId),
                    fulfillmentOrderSequenceNum = if (splitOrdersEnabled) it.fulfillmentOrder?.fulfilmentOrderSequenceNumber else null,
                    it.product.articleNumber
            )
        }
    }

    fun onPackingLocationScanned(packingLocation: Location, early: Boolean) {
        mPackingLocation = packingLocation
        // Any skipped row forces finishEarly even when the user did not choose to finish early.
        if ((early || mRemovedRouteDisplayItemList.isNotEmpty())) {
            finishEarly()
        } else {
            finishPicking()
        }
    }

    fun openPackingLocation() {
        // Example: items x (skipped) and y both open show the not-picked dialog. If only x is
        // open, the packing location opens directly. The dialog's flag says whether the order has
        // more than one item.
        val itemsToPick = pickingOrder.pickingItemList.filter { it.pickedQuantity < it.requestedQuantity }
        val pickingItemIds = itemsToPick.map { it.id }
        val removedItems = mRemovedRouteDisplayItemList.flatMap { it.pickingItemIds }
        if (itemsToPick.isNotEmpty() && pickingItemIds.any { !removedItems.contains(it) }) {
            _openItemsNotPickedDialog.value = Event(Pair(itemsToPick,
                    pickingOrder.pickingItemList.size > 1))
        } else {
            _openPackingLocation.value = Event(OpenPackingLocationData(pickingOrder,
                    false, getFulfillmentOrderForPackingLocation()))
        }
    }
}
