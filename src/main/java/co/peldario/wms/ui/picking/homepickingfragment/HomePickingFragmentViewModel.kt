/*
 * Loads picking orders page by page or by search into one in-memory list and publishes them, with
 * their merchants when 3PL is on, for the list screen. Accepting an order goes through a chain:
 * checkCanAcceptPicking fetches routes and stocks and checks suggested batches,
 * checkPickingAndRoutesForAccept compares route and product categories with the user's own, and
 * either a dialog event is posted or acceptPickingOrders accepts the order and openPickingOrder
 * posts the event that opens a picking screen. The pickingOrders and mIgnoredRoutes lists are
 * shared by these steps, and the first page is requested when the ViewModel is built.
 */
package co.peldario.wms.ui.picking.homepickingfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.data.network.model.picking.PickingOrder
import co.peldario.wms.data.network.model.picking.RouteIgnore
import co.peldario.wms.data.network.model.picking.RouteItem
import co.peldario.wms.data.network.model.settings.Setting
import co.peldario.wms.data.network.model.settings.isEnabled
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.picking.pickingerrorhelper.PickingErrorHelper
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomePickingFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    homePickingFragmentInteractor: HomePickingFragmentInteractor
) : BaseViewModel<HomePickingFragmentInteractor>(schedulerProvider, compositeDisposable, homePickingFragmentInteractor) {

    private val _pickingOrderAccepted = MutableLiveData<Event<Triple<PickingOrder, ArrayList<RouteIgnore>, Boolean>>>()
    private val _quickPickingOrderAccepted = MutableLiveData<Event<Pair<PickingOrder, ArrayList<RouteIgnore>>>>()
    private val _turboPickingOrderAccepted = MutableLiveData<Event<Pair<PickingOrder, ArrayList<RouteIgnore>>>>()
    private val _setupPickingOrderItems = MutableLiveData<List<PickingOrderData>>()
    private val _showProductAndRoutesRecalcuateDialog =
        MutableLiveData<Event<Triple<Int, ArrayList<Pair<Location, Product>>, Boolean>>>()
    private val _showRoutesRecalcuateDialog =
        MutableLiveData<Event<Triple<Int, ArrayList<Pair<Location, Product>>, Boolean>>>()
    private val _showProductMissingTagsDialog = MutableLiveData<Event<Pair<Int, Boolean>>>()
    private val _onFulfillmentOrdersLoaded = MutableLiveData<Event<List<FulfillmentOrder>>>()
    /**
     * Set when a suggested batch has no matching stock or too little of it, carrying the order id,
     * the fetched routes and isCart.
     */
    internal val _showSuggestedBatchMissingDialog = MutableLiveData<Event<Triple<Int, List<RouteItem>, Boolean>>>()
    /**
     * Pages are appended here, and every accept step finds the order by id in this list, so an
     * order that is not in it cannot be accepted.
     */
    private val pickingOrders = arrayListOf<PickingOrder>()
    /**
     * The Pair or Triple built in openPickingOrder holds this list object itself, so a later
     * clear() also empties the list seen through an already posted event.
     */
    private val mIgnoredRoutes = arrayListOf<RouteIgnore>()
    /**
     * pickingOrderNum is filled in checkCanAcceptPicking before the routes request, so errors from
     * that request can refer to the order's sequence number.
     */
    val pickingErrorHelper = PickingErrorHelper(this, "")

    /**
     * Requests the first page with the defaults, limit 15 and offset 0.
     */
    init {
        getPickingOrders()
    }

    val pickingOrderAccepted: LiveData<Event<Triple<PickingOrder, ArrayList<RouteIgnore>, Boolean>>>
        get() = _pickingOrderAccepted
    val quickPickingOrderAccepted: LiveData<Event<Pair<PickingOrder, ArrayList<RouteIgnore>>>>
        get() = _quickPickingOrderAccepted
    val turboPickingOrderAccepted: LiveData<Event<Pair<PickingOrder, ArrayList<RouteIgnore>>>>
        get() = _turboPickingOrderAccepted
    val setupPickingOrderItems: LiveData<List<PickingOrderData>>
        get() = _setupPickingOrderItems
    val showProductAndRoutesRecalcuateDialog: LiveData<Event<Triple<Int, ArrayList<Pair<Location, Product>>, Boolean>>>
        get() = _showProductAndRoutesRecalcuateDialog
    val showRoutesRecalcuateDialog: LiveData<Event<Triple<Int, ArrayList<Pair<Location, Product>>, Boolean>>>
        get() = _showRoutesRecalcuateDialog
    val showProductMissingTagsDialog: LiveData<Event<Pair<Int, Boolean>>>
        get() = _showProductMissingTagsDialog
    val onFulfillmentOrdersLoaded: LiveData<Event<List<FulfillmentOrder>>>
        get() = _onFulfillmentOrdersLoaded
    val showSuggestedBatchMissingDialog: LiveData<Event<Triple<Int, List<RouteItem>, Boolean>>>
        get() = _showSuggestedBatchMissingDialog

    /**
     * Rebuilt from the session on every read, and read again for every route and category in the
     * accept checks; a user with no category list yields an empty list.
     */
    private val userCategories: List<Int>
        get() = with(interactor.sessionHelper.user.productCategories) {
            this?.map { it.id } ?: emptyList()
        }

    private val tplEnabled: Boolean
        get() = interactor.sessionHelper.getSetting("3pl_enabled").isEnabled()

    val splitOrdersIntoFulfillmentsEnabled: Boolean
        get() = interactor.sessionHelper.getSetting("split_orders_into_fulfillments_criteria_enabled")
            .isEnabled()

    fun clearPickingOrderList() {
        _setupPickingOrderItems.value = emptyList()
    }

    /**
     * With offset 0 the list is replaced, otherwise the page is appended, and the whole
     * accumulated list is posted each time: after a first page of 15, a call with offset 15 that
     * returns 15 orders posts 30 entries.
     */
    fun getPickingOrders(limit: Int = 15, offset: Int = 0) {
        clearPreviousData(offset)
        val matchCategories =
            getMatchCategories(interactor.sessionHelper.settings, interactor.sessionHelper.user.userProfiles)
        callInteractor(
            interactor.getPickingOrders(matchCategories, limit, offset),
            consumer = {
                val (pickingOrderList, _) = it
                pickingOrders.addAll(pickingOrderList)
                if (offset == 0 && pickingOrderList.size == 1 && pickingOrderList.first().state.equals("taken", ignoreCase = true)) {
                    // On the first page, a single order already in "taken" state opens straight away and the list is
                    // left empty. The first element of the second list supplies isCart, so that
                    // list must not be empty, or first() throws.
                    openPickingOrder(pickingOrderList.first(), it.second.first().isCart)
                    _setupPickingOrderItems.value = emptyList()
                } else {
                    _setupPickingOrderItems.value = getPickingOrderDataList(pickingOrders)
                }
            }
        )
    }

    /**
     * Ignored routes always reset, while orders are kept for any offset above 0 so pages add up.
     */
    private fun clearPreviousData(offset: Int) {
        mIgnoredRoutes.clear()
        if (offset == 0) {
            pickingOrders.clear()
        }
    }

    /**
     * Search results replace both the list and the ignored routes, and only the results of this
     * search are posted.
     */
    fun searchPickingOrders(searchString: String) {
        mIgnoredRoutes.clear()
        pickingOrders.clear()

        callInteractor(
            interactor.searchPickingOrders(searchString, splitOrdersIntoFulfillmentsEnabled),
            consumer = { pickingOrderList ->
                pickingOrders.addAll(pickingOrderList)
                _setupPickingOrderItems.value = getPickingOrderDataList(pickingOrderList)
            }
        )
    }

    /**
     * When 3PL is on, one merchant id is taken per distinct product and products without a
     * merchant id are dropped; products A and B of merchant 1 and product C without a merchant
     * give ids [1, 1], so the same merchant appears twice. With 3PL off the merchant list is null.
     */
    private fun getPickingOrderDataList(pickingOrders: List<PickingOrder>) = pickingOrders.map { order ->
        val items =
            if (tplEnabled) order.pickingItemList.distinctBy { item -> item.product.id }.mapNotNull { item ->
                item.product.merchantId
            } else null
        PickingOrderData(order, if (items != null) getMerchants(items) else null)
    }

    // Unknown merchant ids are kept as null entries
    private fun getMerchants(merchantIds: List<Int>): List<Merchant?> = merchantIds.map { merchantId ->
        interactor.sessionHelper.merchants.firstOrNull { it.id == merchantId }
    }

    /**
     * True when some picking item id has no route with that pickingItemId. The lookup uses first,
     * which throws for an unknown id, so callers find the order before calling this.
     */
    private fun anyItemNotInRoute(pickingOrderId: Int, routesItemList: List<RouteItem>): Boolean {
        val pickingOrderSelected = pickingOrders.first { it.id == pickingOrderId }
        return pickingOrderSelected.pickingItemList.any { pickingItem ->
            routesItemList.map { route -> route.pickingItemId }.contains(pickingItem.id).not()
        }
    }

    /**
     * An empty nonAcceptableRoutes starts a fresh attempt and resets the ignored routes; a
     * non-empty one adds its location and product pairs to those already ignored, so repeated
     * recalculations build up the ignore list. When the id is not in the list, no request is made.
     */
    fun checkCanAcceptPicking(
        pickingOrderId: Int,
        nonAcceptableRoutes: ArrayList<Pair<Location, Product>> = arrayListOf()
    ) {
        if (nonAcceptableRoutes.isEmpty()) {
            mIgnoredRoutes.clear()
        }
        mIgnoredRoutes.addAll(nonAcceptableRoutes.map {
            RouteIgnore(it.first.id, it.second.id)
        })
        val pickingOrderSelected = pickingOrders.firstOrNull { it.id == pickingOrderId }
        // The order's sequenceNumber must be non-null here.
        pickingOrderSelected?.let { pickingErrorHelper.pickingOrderNum = it.sequenceNumber!! }

        if (pickingOrderSelected != null) {
            // Only suggested batches that name a batch take part in the stock check and in the
            // request.
            val suggestedBatches = pickingOrderSelected.pickingItemList.flatMap { pickingItem ->
                pickingItem.suggestedBatches
            }.filter { it.batchId != null }

            val suggestedBatchesIds = suggestedBatches.mapNotNull { it.batchId }

            // One entry per distinct fulfillment order id among the order's items.
            val fulfillmentOrderIds = pickingOrderSelected.pickingItemList
                .distinctBy { pickingItem ->
                    pickingItem.fulfillmentOrderId
                }.map {
                    it.fulfillmentOrderId
                }
            callInteractor(
                interactor.getRoutesAndStocks(pickingOrderId, mIgnoredRoutes, suggestedBatchesIds, fulfillmentOrderIds),
                ErrorHandlerCaller.HOME_PICKING_GET_ROUTES,
                pickingErrorHelper.errorConsumerInit,
                {
                    val routesItemList = it.first
                    val stocks = it.second
                    // The third element of the result must hold at least one entry, since its
                    // first element supplies isCart.
                    val isCart = it.third.first().isCart
                    if (suggestedBatchesIds.isNotEmpty()) {

                        // The first suggested batch with no stock row for its batch id, or with
                        // less stock than suggested, ends the check with the missing batch dialog;
                        // for example, 5 suggested against a stock quantity of 3 stops here. Only
                        // the first stock row with that batch id is compared.
                        suggestedBatches.forEach { suggestedBatch ->
                            val stock = stocks.find { stock ->
                                stock.batchId == suggestedBatch.batchId
                            }

                            if (stock == null) {
                                _showSuggestedBatchMissingDialog.value = Event(Triple(pickingOrderId, routesItemList, isCart))
                                return@callInteractor
                            } else if (stock.quantity < suggestedBatch.quantity) {
                                _showSuggestedBatchMissingDialog.value = Event(Triple(pickingOrderId, routesItemList, isCart))
                                return@callInteractor
                            }
                        }
                    }

                    // Reached only when every suggested batch is covered, or when none was
                    // suggested.
                    checkPickingAndRoutesForAccept(pickingOrderId, routesItemList, isCart)
                }
            )
        }
    }

    /**
     * The checks run in order and stop at the first failure: order not found, then any item
     * without a route, then the category checks that decide which dialog to show or whether to
     * accept.
     */
    fun checkPickingAndRoutesForAccept(
        pickingOrderId: Int,
        routesItemList: List<RouteItem>,
        isCart: Boolean
    ) {
        val pickingOrderSelected = pickingOrders.firstOrNull {
            it.id == pickingOrderId
        }
        if (pickingOrderSelected == null) {
            showError(R.string.picking_not_found_reload_list)
            return
        }
        if (anyItemNotInRoute(pickingOrderId, routesItemList)) {
            showMessage(R.string.route_not_available)
            return
        }
        // A route counts as missing when its location has categories and at least one of them is
        // not among the user's. Each location must have a non-null category list, and each route's
        // productId must match a product of the order, or first throws.
        var missingRoutesProducts = arrayListOf<Pair<Location, Product>>()
        routesItemList.forEach {
            val pickingOrderSelected = pickingOrders.first {
                it.id == pickingOrderId
            }
            val products = pickingOrderSelected.pickingItemList.distinctBy { pickingItem ->
                pickingItem.product.id
            }.map { pickingItem ->
                pickingItem.product
            }
            val routeCategories = it.location.productCategories!!.map { category -> category.id }
            if (routeCategories.isNotEmpty()) {
                if (routeCategories.any { it1 -> userCategories.contains(it1).not() }) {
                    missingRoutesProducts.add(Pair(it.location, products.first { it1 -> it1.id == it.productId }))
                }
            }
        }
        // A product is added once for each of its categories the user lacks, so it can appear more
        // than once; only emptiness is used below.
        var missingProductsByCategory = arrayListOf<Product>()
        pickingOrderSelected.pickingItemList.distinctBy { pickingItem ->
            pickingItem.product.id
        }.map { pickingItem ->
            pickingItem.product
        }.forEach { product ->
            product.productCategories.forEach { category ->
                if (userCategories.contains(category.id).not()) {
                    missingProductsByCategory.add(product)
                }
            }
        }
        when {
            // Both kinds of miss give the combined dialog, route misses alone give the routes
            // dialog, product misses alone give the tags dialog, which carries no product list,
            // and no miss accepts the order.
            missingRoutesProducts.isNotEmpty() && missingProductsByCategory.isNotEmpty() -> {
                _showProductAndRoutesRecalcuateDialog.value =
                    Event(
                        Triple(
                            pickingOrderId,
                            missingRoutesProducts,
                            isCart
                        )
                    )
            }
            missingRoutesProducts.isNotEmpty() -> {
                _showRoutesRecalcuateDialog.value =
                    Event(
                        Triple(
                            pickingOrderId,
                            missingRoutesProducts,
                            isCart
                        )
                    )
            }
            missingProductsByCategory.isNotEmpty() -> {
                _showProductMissingTagsDialog.value =
                    Event(
                        Pair(pickingOrderId, isCart)
                    )
            }
            else -> acceptPickingOrders(pickingOrderId, isCart)
        }
    }

    /**
     * The order returned by the accept request is the one opened, with isCart passed on from the
     * checks.
     */
    fun acceptPickingOrders(pickingOrderId: Int, isCart: Boolean) {
        callInteractor(
            interactor.acceptPickingOrder(pickingOrderId),
            consumer = {
                openPickingOrder(it, isCart)
            }
        )
    }

    /**
     * A type containing "turbo" goes to the turbo screen unless turboLabelStandardPick is set.
     * Otherwise, with quick pick enabled and every product of type none, non-cart orders go to
     * quick picking and cart orders to standard picking. The turbo and quick events do not carry
     * isCart.
     */
    private fun openPickingOrder(pickingOrder: PickingOrder, isCart: Boolean) {
        when {
            pickingOrder.type.contains("turbo") && !pickingOrder.turboLabelStandardPick -> _turboPickingOrderAccepted.value =
                Event(
                    Pair(
                        pickingOrder,
                        mIgnoredRoutes
                    )
                )
            // A missing setting counts as disabled here.
            interactor.sessionHelper.getSetting(
                "quick_pick_with_product_overview"
            )?.enabled == true && pickingOrder.pickingItemList.all { pickingItem ->
                pickingItem.product.isTypeNone
            } -> if (isCart.not()) {
                _quickPickingOrderAccepted.value = Event(
                    Pair(
                        pickingOrder,
                        mIgnoredRoutes
                    )
                )
            } else {
                _pickingOrderAccepted.value = Event(
                    Triple(
                        pickingOrder,
                        mIgnoredRoutes,
                        isCart
                    )
                )
            }
            else -> _pickingOrderAccepted.value = Event(
                Triple(
                    pickingOrder,
                    mIgnoredRoutes,
                    isCart
                )
            )
        }
    }

    /**
     * With no picking_match_categories setting the default is true, so profiles ["picker"] give
     * true, while any list holding "admin" gives false whatever the setting says.
     */
    fun getMatchCategories(settings: List<Setting>, userProfiles: List<String>): Boolean {
        val matchCategories = settings.find { it.key == "picking_match_categories" }?.enabled ?: true
        // Admins and superpickers are never restricted by category
        return if (userProfiles.contains("admin") || userProfiles.contains("superpicker")) false else matchCategories
    }

    /**
     * The loaded fulfillment orders are posted as a single one-shot event for the requested ids.
     */
    fun getPickingFulfillmentOrders(fulfillmentOrderIds: List<Int>) {
        callInteractor(
            interactor.getFulfillmentOrders(fulfillmentOrderIds),
            consumer = {
                _onFulfillmentOrdersLoaded.value = Event(it)
            }
        )
    }
}
