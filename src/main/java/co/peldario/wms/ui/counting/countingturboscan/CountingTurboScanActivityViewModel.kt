/*
 * Drives a turbo-scan counting screen where each scanned barcode adds one unit of a product at a
 * fixed location to a counting task. The view model reads the location and task id from saved
 * state and loads the task and its products through the interactor. After every server reply it
 * rebuilds a per-product quantity map and the accepted-items LiveData through setupCountingTask. A
 * scan goes from barcode lookup to a product type check, then either raises the existing counting
 * item's quantity by one or creates a new item, and each write's reply feeds back into
 * setupCountingTask. Reason codes are attached when enabled, and a mandatory-reason check can stop
 * the write.
 */
package co.peldario.wms.ui.counting.countingturboscan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.data.network.model.counting.CountingTaskItem
import co.peldario.wms.data.network.model.reasons.CountingTaskReasonRequest
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.counting.acceptedcountingfragment.AcceptedCountingItem
import co.peldario.wms.ui.selectors.reasons.ReasonSelector
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorImplementation
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CountingTurboScanActivityViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    countingTurboScanActivityInteractor: CountingTurboScanActivityInteractor,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<CountingTurboScanActivityInteractor>(
    schedulerProvider,
    compositeDisposable,
    countingTurboScanActivityInteractor
),
    ReasonSelector {

    /**
     * Set only by setupCountingTask, so reading countingTask before the first load completes
     * throws, and getQuantity, getCountingTaskItem and the scan paths depend on that load.
     */
    private lateinit var _countingTask: CountingTask
    val countingTask: CountingTask get() = _countingTask
    /**
     * Assigned once in init, and every quantity and item lookup matches on its id.
     */
    val location: Location

    /**
     * Maps each none-type product in the latest product list to its summed quantity at location;
     * it is cleared and refilled on every reload.
     */
    private val productsNonePerQuantity = HashMap<Product, Int>()
    /**
     * Read once at construction, and a null enabled flag counts as false.
     */
    val reasonCodesEnabled = interactor.sessionHelper.getSetting(
        "reason_codes_enabled"
    ).enabled == true

    override val reasonSelectorImplementation: ReasonSelectorImplementation =
        ReasonSelectorImplementation(ArrayList(), ArrayList())

    /**
     *
     * We expose only the list needed for view
     *
     * */

    private val _acceptedCountingItems = MutableLiveData<List<AcceptedCountingItem>>()
    val acceptedCountingItems: LiveData<List<AcceptedCountingItem>>
        get() = _acceptedCountingItems

    private val _openDoubleBarcodeProducts = MutableLiveData<Event<List<Product>>>()
    /**
     * Posted when a barcode lookup returns two or more products.
     */
    val openDoubleBarcodeProducts: LiveData<Event<List<Product>>>
        get() = _openDoubleBarcodeProducts

    /**
     * Throws NoSuchElementException when no loaded none-type product has that id.
     */
    fun getProduct(entityId: Int) = productsNonePerQuantity.keys
        .first { product -> product.id == entityId }

    init {
        // The location must be in saved state or the !! throws, while a missing task id falls back
        // to 0 and is still requested.
        location = savedStateHandle.get<Location>("location")!!
        savedStateHandle.get<Int>("countingTaskId").let {
            getData(it ?: 0)
        }
    }

    fun onBarcodeScanned(barcode: String) {
        getProductFromServer(barcode)
    }

    /**
     * selectedItemId is passed through so the matching row is built with isEditing set.
     */
    fun getData(countingTaskId: Int, selectedItemId: Int? = null) {
        callInteractor(
            interactorSingleMethod = interactor.getCountingTaskWithClearedIterationsAndProducts(countingTaskId),
            consumer = { setupCountingTask(it.first, it.second, selectedItemId) }
        )
    }

    private fun setupCountingTask(
        countingTask: CountingTask,
        productList: List<Product>,
        selectedItemId: Int? = null
    ) {

        // Checked before the assignment, because afterwards the field is always initialized.
        val isFirstLoad = !this::_countingTask.isInitialized
        this._countingTask = countingTask

        // Async setup only runs the first time a counting task is loaded
        if (isFirstLoad) {
            setupAsync()
        }

        productsNonePerQuantity.clear()
        // Example: two items for product 5 at this location with quantities 2 and null give the
        // entry product 5 → 2, since getQuantity counts null as 0.
        productsNonePerQuantity.putAll(
            productList.filter { product -> product.isTypeNone }
                .associateWith { product ->
                    this.getQuantity(product, location)
                }
        )

        // Rows follow the HashMap's iteration order, not the order of productList.
        _acceptedCountingItems.value = productsNonePerQuantity.map {
            // A product with no counting item at this location shows no reasons.
            val countingTaskItem = getCountingTaskItem(it.key)
            val itemId = it.key.id
            AcceptedCountingItem(
                entityId = itemId,
                qrCode = null,
                name = it.key.name,
                sku = it.key.sku,
                articleNumber = it.key.articleNumber,
                serialized = null,
                quantity = it.value,
                isTypeNone = true,
                isEditing = selectedItemId == itemId,
                acceptedReasons = countingTaskItem?.reasonCodes?.map { reason -> reason.reasonCode } ?: emptyList(),
                isUpdateReasonsEnabled = reasonCodesEnabled
            )
        }
    }

    private fun getCountingTaskItem(product: Product) =
        countingTask.countingItems.firstOrNull { it.itemProductId == product.id && it.itemLocationId == location.id }

    private fun getCountingTaskReasons(): List<CountingTaskReasonRequest>? {
        // When reason codes are enabled, acceptedReasonCodes.value must be non-null or the !!
        // throws, and each accepted code becomes one request with purpose "counter". When they are
        // disabled, null is returned and stored as the item's countingReasons.
        return if (reasonCodesEnabled) acceptedReasonCodes.value!!.map {
            CountingTaskReasonRequest(
                purpose = "counter",
                reasonCodesId = it.id
            )
        } else null
    }

    private fun checkMandatoryReasonsNotFilled(): Boolean {
        // Blocks the write only when mandatory reasons and per-item reasons are both on and the
        // accepted list is present and empty; a null list does not block.
        return if (interactor.sessionHelper.getSetting(
                "counting_tasks_reasons"
            ).reasonsSettings?.mandatoryReasonsEnabled == true &&
            interactor.sessionHelper.getSetting(
                "counting_tasks_reasons"
            ).reasonsSettings?.reasonPerItemEnabled == true &&
            acceptedReasonCodes.value?.isEmpty() == true
        ) {
            showError(R.string.mandatory_reason_error_not_set_message)
            true
        } else {
            false
        }
    }

    private fun createCountingTaskItem(product: Product) {
        if (checkMandatoryReasonsNotFilled()) return

        // A new item starts at quantity 1 and carries the task's current count iteration.
        val newItem = CountingTaskItem(
            product.id, location.id, null, 1,
            countingTask.countIteration
        )
        newItem.countingReasons = getCountingTaskReasons()

        callInteractor(
            interactorSingleMethod = interactor.addCountingTaskItem(
                countingTask.id, newItem
            ),
            consumer = { setupCountingTask(it.first, it.second, product.id) }
        )
    }

    private fun updateCountingTaskItem(product: Product) {
        if (checkMandatoryReasonsNotFilled()) return

        // Mutates the cached item in place before sending it. If no item exists for this product
        // and location, it falls through to createCountingTaskItem, which runs the mandatory check
        // again.
        countingTask.countingItems.firstOrNull {
            it.itemProductId == product.id && it.itemLocationId == location.id
        }?.apply {
            // itemQuantity must be non-null here; for example, 3 becomes 4.
            itemQuantity = itemQuantity!! + 1
            countingReasons = getCountingTaskReasons()

            callInteractor(
                interactorSingleMethod = interactor.editCountingTaskItem(
                    countingTask.id, this
                ),
                consumer = { setupCountingTask(it.first, it.second, product.id) }
            )
        } ?: createCountingTaskItem(product)
    }

    fun deleteCountingItem(entityId: Int) {
        // Throws if the product is not in the map, the same as getProduct.
        val product =
            productsNonePerQuantity.keys.first { product -> product.id == entityId }
        val countingItemsIds =
            countingTask.countingItems
                .filter { it.itemProductId == product.id && it.itemLocationId == location.id }
                .map { it.id!! }
        // Removes every item for the product at this location in one call, and the reload passes
        // no selectedItemId, so no row stays in edit mode. With no matching items, nothing is
        // sent.
        if (countingItemsIds.isNotEmpty()) {
            callInteractor(
                interactorSingleMethod = interactor.deleteCountingTaskItems(countingTask, countingItemsIds),
                consumer = { setupCountingTask(it.first, it.second) }
            )
        }
    }

    /**
     * The parameter holds the scanned barcode and is passed on as the lookup key.
     */
    private fun getProductFromServer(sku: String) {
        callInteractor(
            interactorSingleMethod = interactor.getProductByBarcode(
                sku
            ),
            consumer = { products ->
                when {
                    products.isEmpty() -> {
                        showScanErrorLayout()
                        showMessage(R.string.turbo_scan_error_not_product)
                    }
                    products.size == 1 -> {
                        val product = products.first()
                        checkProductNone(product)
                    }
                    else -> {
                        _openDoubleBarcodeProducts.value = Event(products)
                    }
                }
            }
        )
    }

    fun checkProductNone(product: Product) {
        // Only none-type products are counted here. A product already in the map is passed to
        // updateCountingTaskItem as the cached instance with the same id, and otherwise a new item
        // is created.
        if (product.isTypeNone) {
            productsNonePerQuantity.keys.firstOrNull { it.id == product.id }?.let {
                updateCountingTaskItem(it)
            } ?: run {
                createCountingTaskItem(product)
            }
        } else {
            showScanErrorLayout()
            showMessage(R.string.turbo_scan_error)
        }
    }

    private fun getQuantity(product: Product, location: Location): Int {
        // Sums the quantities of all items for the product at the given location, with null
        // counting as 0, and reads countingTask, so it is valid only after that field is set.
        return countingTask.countingItems
            .filter { countingItem ->
                countingItem.itemProductId == product.id &&
                    countingItem.itemLocationId == location.id
            }.sumBy { countingTaskItem -> countingTaskItem.itemQuantity ?: 0 }
    }
}
