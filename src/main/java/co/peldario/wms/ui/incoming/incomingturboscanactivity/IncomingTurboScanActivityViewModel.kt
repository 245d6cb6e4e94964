/*
 * Drives a fast-scan screen for incoming goods. Each scanned barcode is looked up on the server,
 * checked against the order if there is one, and turned into batch quantities held in memory. The
 * products, batches, attachments and reason-code links come from the SavedStateHandle and are
 * changed in place by the add methods. After each change, createRecyclerItems rebuilds either the
 * order-detail list or the new-incoming list, depending on whether order is null. onFinishClicked
 * must run last: it saves the serial batches that have no id, copies the returned ids back into
 * batches and reason links, then emits onFinishDone.
 */
package co.peldario.wms.ui.incoming.incomingturboscanactivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.ThirdParty
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.batch.BatchState
import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.order.Order
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.data.network.model.reasons.ReasonCodeToProductAndBatch
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.incoming.IncomingReasonHandler
import co.peldario.wms.ui.incoming.IncomingUtils
import co.peldario.wms.ui.incoming.orderdetail.OrderDetailItemData
import co.peldario.wms.ui.selectors.reasons.ReasonSelector
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorImplementation
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.IncomingBatchType
import co.peldario.wms.utils.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The reason-code lists required by ReasonSelector and IncomingReasonHandler are overridden below.
 * acceptedReasonCodes and rejectedReasonCodes, used throughout, are not declared in this class.
 */
@HiltViewModel
class IncomingTurboScanActivityViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    incomingTurboScanActivityInteractor: IncomingTurboScanActivityInteractor,
    savedStateHandle: SavedStateHandle
) :
    BaseViewModel<IncomingTurboScanActivityInteractor>(
        schedulerProvider,
        compositeDisposable,
        incomingTurboScanActivityInteractor
    ), ReasonSelector,
    IncomingReasonHandler {

    /**
     * Set to true whenever a batch is added, replaced or incremented. Nothing in this class sets
     * it back to false.
     */
    var isDirty = false

    /**
     * Starts as a non-null Event around an empty list. createOrderDetailItems reads it with !! and
     * builds the list from scratch only while it is empty, so this initial value is required.
     */
    private val _orderDetailItems = MutableLiveData(Event(arrayListOf<OrderDetailItemData>()))
    val orderDetailItems: LiveData<Event<ArrayList<OrderDetailItemData>>>
        get() = _orderDetailItems

    /**
     * Emitted only when there is no order.
     */
    private val _newIncomingItems = MutableLiveData<List<NewIncomingItemData>>()
    val newIncomingItems: LiveData<List<NewIncomingItemData>>
        get() = _newIncomingItems

    /**
     * Raised when the scanned product is neither none-type nor serial-type.
     */
    private val _productNotNoneScanError = MutableLiveData<Event<Boolean>>()
    val productNotNoneScanError: LiveData<Event<Boolean>>
        get() = _productNotNoneScanError

    /**
     * Raised when the barcode lookup returns no products.
     */
    private val _productScanError = MutableLiveData<Event<Boolean>>()
    val productScanError: LiveData<Event<Boolean>>
        get() = _productScanError

    /**
     * Raised when adding would push the selected quantity above the requested quantity; nothing is
     * changed in that case.
     */
    private val _productQuantityMoreThanRequestedError = MutableLiveData<Event<Boolean>>()
    val productQuantityMoreThanRequestedError: LiveData<Event<Boolean>>
        get() = _productQuantityMoreThanRequestedError

    /**
     * Raised when the single product found is not among the order items.
     */
    private val _productNotInOrderError = MutableLiveData<Event<Boolean>>()
    val productNotInOrderError: LiveData<Event<Boolean>>
        get() = _productNotInOrderError

    /**
     * Carries every match when one barcode resolves to more than one product.
     */
    private val _openDoubleBarcodeProducts = MutableLiveData<Event<List<Product>>>()
    val openDoubleBarcodeProducts: LiveData<Event<List<Product>>>
        get() = _openDoubleBarcodeProducts

    /**
     * Asks the screen to collect serial numbers; the result is expected back through addSerials.
     */
    private val _openAddSerialsDialog = MutableLiveData<Event<Product>>()
    val openAddSerialsDialog: LiveData<Event<Product>>
        get() = _openAddSerialsDialog

    private val _onFinishDone = MutableLiveData<Event<Boolean>>()
    val onFinishDone: LiveData<Event<Boolean>>
        get() = _onFinishDone

    /**
     * Fired after each order-detail rebuild so the screen can refresh totals, such as
     * getCheckedQuantityAll.
     */
    private val _updateTotalSelectedQuantity = MutableLiveData<Event<Boolean>>()
    val updateTotalSelectedQuantity: LiveData<Event<Boolean>>
        get() = _updateTotalSelectedQuantity

    /**
     * Must be present in the saved state, or construction fails on !!. onBarcodeScanned uses it to
     * choose which reason setting applies.
     */
    val incomingTurboScanFragmentCaller: IncomingTurboScanFragment.IncomingTurboScanFragmentCaller =
        savedStateHandle.get<IncomingTurboScanFragment.IncomingTurboScanFragmentCaller>(
            INCOMING_TURBO_SCAN_CALLER
        )!!

    /**
     * Filled from saved state in init and extended through addReasons. onFinishClicked later
     * writes batch ids into entries whose batchNum matches a newly saved serial.
     */
    override val acceptedReasonCodesToProductAndBatch = arrayListOf<ReasonCodeToProductAndBatch>()
    override val rejectedReasonCodesToProductAndBatch = arrayListOf<ReasonCodeToProductAndBatch>()

    /**
     * Read once at construction. A null enabled value counts as disabled.
     */
    val reasonCodesEnabled =
        ((interactor.sessionHelper.getSetting("reason_codes_enabled")).enabled == true)
    override val reasonSelectorImplementation: ReasonSelectorImplementation =
        ReasonSelectorImplementation(
            ArrayList<ReasonCode>(),
            ArrayList<ReasonCode>()
        )

    /**
     * A null order means new incoming without an order. In that case quantities are unlimited,
     * scanned products are added to products, and the new-incoming list is built instead of the
     * order-detail list.
     */
    var order: Order? = savedStateHandle.get<Order>(ORDER)

    var thirdParty: ThirdParty? = savedStateHandle.get<ThirdParty>(THIRD_PARTY)

    /**
     * Required. Every accepted BatchState created here is placed at this location.
     */
    private val location = savedStateHandle.get<Location>(LOCATION)!!

    /**
     * Products are required, while the other arrays fall back to empty lists. Each is copied into
     * an ArrayList so the add methods can change it.
     */
    val products =
        ArrayList(savedStateHandle.get<Array<Product>>(PRODUCTS)!!.toList())
    val batches = ArrayList(savedStateHandle.get<Array<Batch>>(BATCHES)?.toList() ?: emptyList())
    val acceptedAttachments =
        ArrayList(savedStateHandle.get<Array<AttachmentIncoming>>(
            ACCEPTED_ATTACHMENTS)?.toList() ?: emptyList())
    val rejectedAttachments =
        ArrayList(savedStateHandle.get<Array<AttachmentIncoming>>(
            REJECTED_ATTACHMENTS)?.toList() ?: emptyList())

    /**
     * Runs after all the properties above are initialized, which createRecyclerItems needs because
     * it reads order, products and batches.
     */
    init {
        // These keys are string literals, not companion constants.
        val acceptedBatchRc = ArrayList(
            savedStateHandle.get<Array<ReasonCodeToProductAndBatch>>("acceptedReasonCodes")?.toList()
                ?: emptyList()
        )
        val rejectedBatchRc = ArrayList(
            savedStateHandle.get<Array<ReasonCodeToProductAndBatch>>("rejectedReasonCodes")?.toList()
                ?: emptyList()
        )
        // Copies the restored links into the overridden lists so the handler and onFinishClicked
        // work on the same instances.
        acceptedReasonCodesToProductAndBatch.clear()
        acceptedReasonCodesToProductAndBatch.addAll(acceptedBatchRc)
        rejectedReasonCodesToProductAndBatch.clear()
        rejectedReasonCodesToProductAndBatch.addAll(rejectedBatchRc)
        // Builds the first list with no product marked as updated.
        createRecyclerItems(null)
    }

    companion object {
        const val INCOMING_TURBO_SCAN_CALLER = "INCOMING_TURBO_SCAN_CALLER"
        const val ORDER = "ORDER"
        const val THIRD_PARTY = "THIRD_PARTY"
        const val LOCATION = "LOCATION"
        const val PRODUCTS = "PRODUCTS"
        const val BATCHES = "BATCHES"
        const val ACCEPTED_ATTACHMENTS = "ACCEPTED_ATTACHMENTS"
        const val REJECTED_ATTACHMENTS = "REJECTED_ATTACHMENTS"
    }

    /**
     * With the default null number, this finds the numberless batch that addProductToBatch creates
     * for none-type products. With a serial, it finds that serial's batch.
     */
    private fun batchForProduct(
        productId: Int,
        batchNumber: String? = null
    ): Batch? = batches.firstOrNull { it.productId == productId && it.number == batchNumber }

    private fun batchesForProduct(productId: Int): List<Batch> =
        batches.filter { it.productId == productId }

    fun getProduct(productId: Int): Product? = products.firstOrNull { it.id == productId }

    /**
     * Blocks the scan when reasons are mandatory and no accepted reason has been chosen. For
     * example, with reason codes enabled, a new-incoming caller, an empty acceptedReasonCodes and
     * mandatory incoming-goods reasons, it shows reason_mandatory_error and makes no server call.
     */
    fun onBarcodeScanned(barcode: String) {
        var mandatoryReasonsEnabled = false
        if (reasonCodesEnabled) {
            if (incomingTurboScanFragmentCaller == IncomingTurboScanFragment.IncomingTurboScanFragmentCaller.ORDER_DETAIL_FRAGMENT
                && acceptedReasonCodes.value!!.isEmpty()
            ) {
                // Return orders check the return-purchase setting first.
                if (order?.isReturnOrderType == true) {
                    val settings =
                        interactor.sessionHelper.getSetting("return_purchase_orders_reasons").reasonsSettings
                    if ((settings?.mandatoryReasonsEnabled) == true) {
                        mandatoryReasonsEnabled = true
                    }
                }
                // Falls back to the incoming goods setting when the return setting doesn't require reasons
                if (!mandatoryReasonsEnabled) {
                    val incomingGoodsReasons =
                        interactor.sessionHelper.getSetting("incoming_goods_reasons").reasonsSettings
                    mandatoryReasonsEnabled = (incomingGoodsReasons?.mandatoryReasonsEnabled) == true
                }
            }
            // New incoming without an order only consults the incoming-goods setting.
            if (incomingTurboScanFragmentCaller == IncomingTurboScanFragment.IncomingTurboScanFragmentCaller.NEW_INCOMING
                && acceptedReasonCodes.value!!.isEmpty()
            ) {
                val incomingGoodsReasons =
                    interactor.sessionHelper.getSetting("incoming_goods_reasons").reasonsSettings
                if ((incomingGoodsReasons?.mandatoryReasonsEnabled) == true) {
                    mandatoryReasonsEnabled = true
                }

            }
        }
        if (mandatoryReasonsEnabled) {
            showError(R.string.reason_mandatory_error)
            return
        }
        // Reached only when no mandatory reason is missing.
        getProductFromServer(barcode)
    }

    /**
     * Sums every order item for the product, so duplicate lines add up. With no order, or null
     * orderItems, it returns Int.MAX_VALUE, so the more-than-requested checks can never trip.
     */
    fun getRequestedQuantity(product: Product): Int =
        order?.orderItems?.filter { product.id == it.productId }
            ?.sumBy { it.requestedQuantity } ?: Int.MAX_VALUE

    /**
     * Returns 0 when there is no order.
     */
    fun getRequestedQuantityAll(): Int =
        order?.orderItems?.sumBy { it.requestedQuantity } ?: 0

    fun getCheckedQuantity(product: Product): Int =
        order?.orderItems?.filter { product.id == it.productId }
            ?.sumBy { it.checkedQantity } ?: 0

    /**
     * For example, order items checked 4, plus accepted batch quantities 3, plus rejected 1, gives
     * 8. Batches of every product are counted, not only those of order items.
     */
    fun getCheckedQuantityAll(): Int  {
        val ordersCheckedQuantity =
            order?.orderItems?.sumBy { it.checkedQantity } ?: 0
        val checkedAccepted = batches.sumBy { it.accepted?.quantity ?: 0 }
        val checkedRejected = batches.sumBy { it.rejected?.quantity ?: 0 }
        return ordersCheckedQuantity + checkedAccepted + checkedRejected // sum(order items checked quantity) + sum(product.batch.accepted.quantity) + sum(product.batches.reject.quantity)
    }

    /**
     * Replaces the product's batch with the first entry of batchList and ignores the rest. An
     * empty list returns before any attachments or reasons are touched. Only the first existing
     * batch of the product is removed, and the list is rebuilt with no product marked as updated.
     */
    fun addBatches(product: Product,
                   batchList: List<Batch>,
                   acceptedAttachments: ArrayList<AttachmentIncoming>?,
                   rejectedAttachments: ArrayList<AttachmentIncoming>?,
                   acceptedReasonCodeToProductAndBatch: List<ReasonCodeToProductAndBatch>,
                   rejectedReasonCodeToProductAndBatch: List<ReasonCodeToProductAndBatch>) {

        if (batchList.isEmpty())
            return

        isDirty = true
        // Only support 1 batch for product id.
        val index = batches.indexOfFirst { it.productId == product.id }
        if (index >= 0)
            batches.removeAt(index)
        batches.add(batchList[0])
        addAttachments(product, acceptedAttachments, rejectedAttachments)
        addReasons(product, null, acceptedReasonCodeToProductAndBatch, rejectedReasonCodeToProductAndBatch)
        createRecyclerItems(null)
    }

    /**
     * Replaces rather than merges. Every stored attachment of the product is dropped, then the
     * given lists are appended as they are. A null list leaves the product with none of that kind.
     */
    private fun addAttachments(
        product: Product,
        acceptedAttachments: ArrayList<AttachmentIncoming>?,
        rejectedAttachments: ArrayList<AttachmentIncoming>?
    ) {
        this.acceptedAttachments.removeAll(this.acceptedAttachments.filter {
            it.productId == product.id
        }.toSet())     // 1 product --> N Attachment
        this.rejectedAttachments.removeAll(this.rejectedAttachments.filter {
            it.productId == product.id
        }.toSet())  // 1 product --> N Attachament

        acceptedAttachments?.let{ this.acceptedAttachments.addAll(it) }  // 1 product --> N Attachment
        rejectedAttachments?.let{ this.rejectedAttachments.addAll(it) }  // 1 product --> N Attachament
    }

    /**
     * Adds one unit of a none-type product. For example, with requested 5 and already selected 5,
     * 6 > 5 raises the error and leaves every list unchanged.
     */
    private fun addProductToBatch(product: Product) {
        val orderDetailItemSelectedQuantity = getOrderDetailItemSelectedQuantity(product) + 1
        val requestedQuantity = getRequestedQuantity(product)
        if (orderDetailItemSelectedQuantity > requestedQuantity) {
            _productQuantityMoreThanRequestedError.value = Event(true)
            return
        }
        // Without an order, a scanned product may be new, and it must be in products for
        // createNewIncomingItems to show it.
        if (order == null && products.none { it.id == product.id }) {
            products.add(product)
        }
        // Reuses the product's numberless batch. Otherwise it creates one with an accepted
        // quantity of 0, which the next step raises to 1.
        val batch = batchForProduct(product.id) ?: Batch(
            product.managementType,
            product.id,
            null,
            null
        ).also {
            it.accepted = BatchState(
                0,
                location,
                CommonUtils.getBatchStateString(IncomingBatchType.ACCEPTED),
                null
            )
            batches.add(it)
        }
        // If a reused batch has no accepted state, the quantity is left as it is.
        batch.accepted?.let {
            it.quantity += 1
            it.location = location
        }

        isDirty = true

        // Links every currently selected reason to this product and batch. A batch that is not yet
        // saved carries a null id here.
        val acceptedBatchRc = acceptedReasonCodes.value?.map { reason ->
                ReasonCodeToProductAndBatch(
                    reason.id,
                    reason.name,
                    reason.code,
                    reason.internalReason,
                    product.id,
                    batch.id,
                    batch.number,
                    null
                )
        } ?: emptyList()
        val rejectedBatchRc = rejectedReasonCodes.value?.map { reason ->
                ReasonCodeToProductAndBatch(
                    reason.id,
                    reason.name,
                    reason.code,
                    reason.internalReason,
                    product.id,
                    batch.id,
                    batch.number,
                    null
                )
        } ?: emptyList()

        addReasons(product, null, acceptedBatchRc, rejectedBatchRc)
        createRecyclerItems(product)
    }

    /**
     * Counts each distinct serial that has no batch yet as one unit. For example, serials A, A and
     * B with A already stored add 1. The quantity check and the product registration run before
     * the empty check.
     */
    fun addSerials(
        product: Product,
        serialsToBatch: List<Pair<String, Batch?>>
    ) {
        val orderDetailItemSelectedQuantity = getOrderDetailItemSelectedQuantity(product) +
            serialsToBatch.map { it.first }.distinct().count { batchForProduct(product.id, it) == null }
        val requestedQuantity = getRequestedQuantity(product)
        if (orderDetailItemSelectedQuantity > requestedQuantity) {
            _productQuantityMoreThanRequestedError.value = Event(true)
            return
        }
        if (order == null && products.none { it.id == product.id }) {
            products.add(product)
        }
        if (serialsToBatch.isEmpty()) return
        serialsToBatch.forEach {
            val serialNumber = it.first
            // Skips serials already stored, including a repeat of one added earlier in this same
            // loop.
            if (batchForProduct(product.id, serialNumber) == null) {

                // A batch supplied with the serial is used as is, but its accepted state is
                // overwritten with quantity 1 at this location.
                val batch = it.second ?: Batch(
                    product.managementType,
                    product.id,
                    serialNumber,
                    null
                )
                batch.accepted = BatchState(
                    1,
                    location,
                    CommonUtils.getBatchStateString(IncomingBatchType.ACCEPTED),
                    null
                )
                batches.add(batch)

                isDirty = true

                val acceptedBatchRc = acceptedReasonCodes.value?.map { reason ->
                    ReasonCodeToProductAndBatch(
                        reason.id,
                        reason.name,
                        reason.code,
                        reason.internalReason,
                        product.id,
                        batch.id,
                        batch.number,
                        null
                    )
                } ?: emptyList()
                val rejectedBatchRc = rejectedReasonCodes.value?.map { reason ->
                    ReasonCodeToProductAndBatch(
                        reason.id,
                        reason.name,
                        reason.code,
                        reason.internalReason,
                        product.id,
                        batch.id,
                        batch.number,
                        null
                    )
                } ?: emptyList()

                addReasons(product, null, acceptedBatchRc, rejectedBatchRc)
            }
        }
        // The serial-dialog product is marked as updated in the rebuilt list.
        createRecyclerItems(product)
    }

    /**
     * Only serial batches without an id are sent. The copies carry type, product, number and
     * expiry but no accepted or rejected state, plus the third party's id when one is set. If
     * there is nothing to send, it finishes at once.
     */
    fun onFinishClicked() {
        val batchesWithoutId = batches
            .filter { it.id == null && it.type == "serial" }
        val batchesToSave = batchesWithoutId
            .map { batch ->
                Batch(
                    type = batch.type,
                    productId = batch.productId,
                    number = batch.number,
                    expirationDate = batch.expirationDate
                ).also {
                    thirdParty?.let { thirdParty ->
                        it.thirdPartyId = thirdParty.id
                    }
                }
            }
        if (batchesToSave.isEmpty()) {
            _onFinishDone.value = Event(true)
            return
        }
        callInteractor(interactor.saveBatches(batchesToSave.toMutableList())) {

            // Server batches are matched by number alone. A batch with no match keeps its null id.
            // Reason links are matched by batch number without checking the product.
            batches
                .filter { it.id == null && it.type == "serial" }
                .forEach { batch ->
                    val batchResponse = it.firstOrNull { it.number == batch.number }
                    batchResponse?.let {
                        batch.id = it.id
                        acceptedReasonCodesToProductAndBatch
                            .filter { it.batchNum == batch.number }
                            .forEach { reason -> reason.batchId = batchResponse.id }
                        rejectedReasonCodesToProductAndBatch
                            .filter { it.batchNum == batch.number }
                            .forEach { reason -> reason.batchId = batchResponse.id }
                    }
                }
            // Emitted after the ids are copied back.
            _onFinishDone.value = Event(true)
        }
    }

    /**
     * No match raises the scan error, and several matches open the chooser. A single match must be
     * an order item when an order exists; orderItems is then required to be non-null.
     */
    private fun getProductFromServer(barcode: String) {
        callInteractor(interactor.getProductByBarcode(barcode), consumer = {
            when {
                it.isEmpty() ->
                    _productScanError.value = Event(true)
                it.size == 1 -> {
                    val product = it[0]
                    order?.let { order ->
                        if (order.orderItems!!.any {
                                it.productId == product.id
                            }) {
                            checkProductNoneOrSerial(product)
                        } else {
                            _productNotInOrderError.value = Event(true)
                        }
                    } ?: checkProductNoneOrSerial(product)
                }
                else ->
                    _openDoubleBarcodeProducts.value = Event(it)
            }
        })
    }

    /**
     * None-type products are added one unit at a time. Serial-type products go through the dialog
     * and then addSerials. Any other type raises an error.
     */
    fun checkProductNoneOrSerial(product: Product) {
        when {
            product.isTypeNone() ->
                addProductToBatch(product)
            product.isTypeSerial() ->
                _openAddSerialsDialog.value = Event(product)
            else ->
                _productNotNoneScanError.value = Event(true)
        }
    }

    private fun createRecyclerItems(selectedProduct: Product?) {
        if (order != null) {
            createOrderDetailItems(selectedProduct)
        } else {
            createNewIncomingItems(selectedProduct)
        }
    }

    /**
     * Rebuilds the whole list from products on every call. Only the selected product is flagged as
     * updated, and batches without a number are left out of the number list.
     */
    private fun createNewIncomingItems(selectedProduct: Product?) {
        val result = products.map {
            val qtySelected = IncomingUtils.getItemQuantity(batchesForProduct(it.id))
            val updated = selectedProduct != null && it.id == selectedProduct.id
            val batches = batchesForProduct(it.id).filter { it.number != null }.map { it.number!! }
            NewIncomingItemData(it, qtySelected, updated, batches)
        }
        _newIncomingItems.value = result
    }

    /**
     * The first build keeps product order but moves complete items, where expected equals
     * selected, to the end. For example, P1 with 3 of 3 and P2 with 1 of 5 give [P2, P1]. Later
     * calls only re-place the selected item: complete items go to the end, others to the front.
     * With no selected product, the existing items are emitted again unchanged.
     */
    private fun createOrderDetailItems(selectedProduct: Product?) {
        val result = ArrayList(_orderDetailItems.value!!.peekContent())

        if (result.isEmpty()) {
            val group2 = arrayListOf<OrderDetailItemData>()
            // map is used only for its side effects; its result is discarded.
            products.map {
                val qtyExpected = getRequestedQuantity(it)
                val qtySelected = getOrderDetailItemSelectedQuantity(it)
                // Compares against order-checked quantity only, not the batch quantities.
                val hasMoreQuantity = qtyExpected > getCheckedQuantity(it)
                // During the first build, every item is flagged when any product is selected.
                val updated = selectedProduct != null
                val orderDetailItem =
                    OrderDetailItemData(it, qtyExpected, qtySelected, hasMoreQuantity, updated)

                if (orderDetailItem.qtyExpected == orderDetailItem.qtySelected) {
                    group2.add(orderDetailItem)
                } else {
                    result.add(orderDetailItem)
                }
            }
            result.addAll(group2)
        } else if (selectedProduct != null) {
            val index = result.indexOfFirst { it.product.id == selectedProduct.id }
            if (index >= 0) {
                val item = result.removeAt(index)
                val qtyExpected = getRequestedQuantity(selectedProduct)
                val qtySelected = getOrderDetailItemSelectedQuantity(selectedProduct)
                item.qtyExpected = qtyExpected
                item.qtySelected = qtySelected
                if (item.qtyExpected == item.qtySelected) {
                    result.add(item)
                } else {
                    result.add(0, item)
                }
            }
        }
        _orderDetailItems.value = Event(result)

        _updateTotalSelectedQuantity.value = Event(true)
    }

    /**
     * For example, 2 checked on the order, 3 accepted and 1 rejected in batches give 6.
     */
    private fun getOrderDetailItemSelectedQuantity(product: Product): Int {
        val checkedAccepted = batchesForProduct(product.id).sumBy { it.accepted?.quantity ?: 0 }
        val checkedRejected = batchesForProduct(product.id).sumBy { it.rejected?.quantity ?: 0 }
        val checkedOrder = getCheckedQuantity(product)
        return checkedAccepted + checkedRejected + checkedOrder // sum(checked quantity of product in order) + sum(product.batch.accepted.quantity) + sum(product.batches.reject.quantity)
    }

}
