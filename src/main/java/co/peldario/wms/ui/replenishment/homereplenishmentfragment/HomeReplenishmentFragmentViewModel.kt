/*
 * Loads replenishment orders through the interactor, filtered by the spinner selection, and
 * publishes the results and one-shot navigation signals through LiveData. Each load clears the
 * cached order list, maps the selection to a filter number and hands the response to
 * processOrderResponse. That method either publishes the list with merchant data or, when the
 * first order is "taken", sends the view straight to that order. The add button first checks for
 * taken orders, then opens a new manual movement or asks the view for order ids, which come back
 * through createReplenishmentOrder.
 */
package co.peldario.wms.ui.replenishment.homereplenishmentfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrder
import co.peldario.wms.data.network.model.settings.isEnabled
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeReplenishmentFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    homeReplenishmentFragmentInteractor: HomeReplenishmentFragmentInteractor
) : BaseViewModel<HomeReplenishmentFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    homeReplenishmentFragmentInteractor
) {

    private val _openManualMovement = MutableLiveData<Event<ReplenishmentOrder>>()
    val openManualMovement: LiveData<Event<ReplenishmentOrder>>
        get() = _openManualMovement

    private val _openNewManualMovement = MutableLiveData<Event<Boolean>>()
    val openNewManualMovement: LiveData<Event<Boolean>>
        get() = _openNewManualMovement

    private val _replenishmentOrderAccepted = MutableLiveData<Event<ReplenishmentOrder>>()
    val replenishmentOrderAccepted: LiveData<Event<ReplenishmentOrder>>
        get() = _replenishmentOrderAccepted

    /**
     * The Boolean is true whenever a filter other than ALL is active.
     */
    private val _setupReplenishmentItems = MutableLiveData<Pair<List<ReplenishmentOrderData>, Boolean>>()
    val setupReplenishmentItems: LiveData<Pair<List<ReplenishmentOrderData>, Boolean>>
        get() = _setupReplenishmentItems

    /**
     * Asks the view to collect order ids for a batch; the view answers by calling
     * createReplenishmentOrder.
     */
    private val _getReplenishmentOrderIds = MutableLiveData<Event<Boolean>>()
    val getReplenishmentOrderIds: LiveData<Event<Boolean>>
        get() = _getReplenishmentOrderIds

    private val _invalidateMenu = MutableLiveData<Event<Boolean>>()
    val invalidateMenu: LiveData<Event<Boolean>>
        get() = _invalidateMenu

    private val _openSplitReplenishmentActivity = MutableLiveData<Event<ReplenishmentOrder>>()
    val openSplitReplenishmentActivity: LiveData<Event<ReplenishmentOrder>>
        get() = _openSplitReplenishmentActivity

    private val _cantOpenMixedMovements = MutableLiveData<Event<Boolean>>()
    val cantOpenMixedMovements: LiveData<Event<Boolean>>
        get() = _cantOpenMixedMovements

    /**
     * Starts false, and hideAddLoadingUnitFabText only ever sets it to true.
     */
    private val _hideFabText = MutableLiveData<Boolean>().apply { value = false }
    val hideFabText: LiveData<Boolean>
        get() = _hideFabText

    fun hideAddLoadingUnitFabText(){
        _hideFabText.value = true
    }

    private val _goToLoadingUnits = MutableLiveData<Event<Boolean>>()
    val goToLoadingUnits: LiveData<Event<Boolean>>
        get() = _goToLoadingUnits

    /**
     * Cache searched by getReplenishmentOrder. It is cleared before each load and filled
     * asynchronously by processOrderResponse, so lookups made between the clear and the response
     * return null.
     */
    private val replenishmentOrderList = ArrayList<ReplenishmentOrder>()

    /**
     * Read from the session setting on every access, so a changed setting applies the next time
     * orders are mapped.
     */
    private val tplEnabled: Boolean
        get() = interactor.sessionHelper.getSetting(
            "3pl_enabled"
        ).isEnabled()

    var spinnerSelection: HomeReplenishmentFragmentMenu.SpinnerSelection = HomeReplenishmentFragmentMenu.SpinnerSelection.ALL
        private set

    /**
     * Loading starts at construction with the default ALL selection, so the first request carries
     * no filter.
     */
    init {
        getReplenishmentOrders()
    }

    //region ** Menu actions
    fun setSpinnerSelection(spinnerSelection: HomeReplenishmentFragmentMenu.SpinnerSelection, reloadOrders: Boolean = true) {
        // Passing reloadOrders as false resets the filter without a request, for callers that load
        // a different list themselves.
        this.spinnerSelection = spinnerSelection
        if (reloadOrders) getReplenishmentOrders()
    }

    fun onReplenishmentOrderAccepted(replenishmentOrder: ReplenishmentOrder) {
        _replenishmentOrderAccepted.value = Event(replenishmentOrder)
    }

    fun onReplenishmentOrderSplitted(replenishmentOrder: ReplenishmentOrder) {
        getReplenishmentOrders()
        // The reload is asynchronous, so this event fires before the refreshed list arrives.
        _openSplitReplenishmentActivity.value = Event(replenishmentOrder)
    }

    fun getReplenishmentOrder(replenishmentOrderId: Int): ReplenishmentOrder? =
        replenishmentOrderList.firstOrNull {
            it.id == replenishmentOrderId
        }

    fun goToLoadingUnits(){
        _goToLoadingUnits.value = Event(true)
    }

    fun getReplenishmentOrders() {
        replenishmentOrderList.clear()
        // For example, TWO maps to 2, while ALL maps to null and sends no filter.
        val filterSelection = when (spinnerSelection) {
            HomeReplenishmentFragmentMenu.SpinnerSelection.ONE -> 1
            HomeReplenishmentFragmentMenu.SpinnerSelection.TWO -> 2
            HomeReplenishmentFragmentMenu.SpinnerSelection.THREE -> 3
            HomeReplenishmentFragmentMenu.SpinnerSelection.ALL -> null
        }

        callInteractor(interactor.replenishmentOrders(filterSelection)) { processOrderResponse(it) }
    }
    //endregion

    //region ** Add button actions
    fun onAddButtonClicked() {
        callInteractor(interactor.getTakenReplenishmentOrders()) {
            // Only the first order's state is checked, and the match ignores case, so "TAKEN" also
            // blocks a new task.
            if (it.isNotEmpty() && it[0].state.equals("taken", true)) {
                showError(R.string.task_taken_message)
            } else {
                if (spinnerSelection == HomeReplenishmentFragmentMenu.SpinnerSelection.ALL) {
                    _openNewManualMovement.value = Event(true)
                } else {
                    _getReplenishmentOrderIds.value = Event(true)
                }
            }
        }
    }

    fun createReplenishmentOrder(replenishmentOrderIds: List<Int>, acceptTask: Boolean) {
        callInteractor(interactor.createBatchReplenishment(replenishmentOrderIds)) {
            // The filter is reset without a reload because both branches below end in a reload:
            // directly, or after acceptance.
            setSpinnerSelection(HomeReplenishmentFragmentMenu.SpinnerSelection.ALL, false)
            _invalidateMenu.value = Event(true)
            if (acceptTask) {
                acceptReplenishmentOrder(it.id)
            } else {
                getReplenishmentOrders()
            }
        }
    }

    fun onBarcodeFoundForMovement(product: Product?, location: Location?) {
        setSpinnerSelection(HomeReplenishmentFragmentMenu.SpinnerSelection.ALL, false)
        // Clearing is needed because processOrderResponse appends. If product and location are
        // both null, nothing is fetched, the list stays empty and no setup event is emitted.
        replenishmentOrderList.clear()
        _invalidateMenu.value = Event(true)
        if (product != null) {
            callInteractor(interactor.getReplenishmentOrdersForProduct(product.id)) { processOrderResponse(it) }
        } else if (location != null) {
            callInteractor(interactor.getReplenishmentOrdersForOriginLocation(location.id)) { processOrderResponse(it) }
        }
    }
    //endregion

    //region ** Split movement
    fun checkCanOpenReplenishment(replenishmentOrder: ReplenishmentOrder) {
        val orders = replenishmentOrder.replenishmentItems

        // Items with and without a loading unit location cannot be opened together. Items [5,
        // null] are blocked, while [5, 7], [null, null] or an empty list open normally.
        if (orders.any { it.loadingUnitLocationId != null } && orders.any { it.loadingUnitLocationId == null }) {
            _cantOpenMixedMovements.value = Event(true)
            return
        }

        _openSplitReplenishmentActivity.value = Event(replenishmentOrder)
    }
    //endregion

    //region ** Response processing
    private fun processOrderResponse(replenishmentOrderList: List<ReplenishmentOrder>) {
        // A list whose first order is taken is treated as the current task. Only that order is
        // cached, and the rest of the response is dropped.
        if (replenishmentOrderList.isEmpty() || !replenishmentOrderList[0].state.equals("taken", true)) {
            this.replenishmentOrderList.addAll(replenishmentOrderList)
            _setupReplenishmentItems.value = Pair(
                getReplenishmentOrderData(replenishmentOrderList),
                spinnerSelection != HomeReplenishmentFragmentMenu.SpinnerSelection.ALL
            )
        } else {
            this.replenishmentOrderList.add(replenishmentOrderList[0])
            // Orders with no items, or with any item whose destination is 0, go to the manual
            // movement screen.
            if (isReplenishmentManualMovement(replenishmentOrderList[0])) {
                _openManualMovement.value = Event(replenishmentOrderList[0])
            } else {
                _replenishmentOrderAccepted.value = Event(replenishmentOrderList[0])
            }
        }
    }

    /**
     * Merchants are null when the 3PL setting is off. Items are deduplicated by product id before
     * merchant ids are read, so two items of one product give one entry, but two products of the
     * same merchant give two.
     */
    private fun getReplenishmentOrderData(replenishmentOrderList: List<ReplenishmentOrder>) = replenishmentOrderList.map {
        ReplenishmentOrderData(
            it,
            if (tplEnabled) {
                getMerchants(
                    it.replenishmentItems
                    .distinctBy { item ->
                        item.product.id
                    }.mapNotNull { item ->
                        item.product.merchantId
                    }
                )
            } else null
        )
    }

    // Merchants not found in the session stay in the list as null
    private fun getMerchants(merchantIds: List<Int>): List<Merchant?> =
        merchantIds.map { merchantId ->
            interactor.sessionHelper.merchants.firstOrNull { merchant ->
                merchant.id == merchantId
            }
        }
    //endregion

    private fun acceptReplenishmentOrder(replenishmentOrderId: Int) {
        // The reload after acceptance is unfiltered, because createReplenishmentOrder has already
        // reset the spinner to ALL.
        callInteractor(interactor.acceptReplenishmentOrder(replenishmentOrderId)) {
            getReplenishmentOrders()
        }
    }

    private fun isReplenishmentManualMovement(replenishmentOrder: ReplenishmentOrder): Boolean {
        // For example, destinations [12, 0] make the order manual, and an order with no items
        // counts as manual too.
        if (replenishmentOrder.replenishmentItems.isEmpty()) return true
        return replenishmentOrder.replenishmentItems.any { it.destinationLocationId == 0 }
    }
}
