/*
 * Drives the detail screen for receiving one purchase order. It loads the order's products and
 * dispatched sales order batches, keeps the batches, attachments and reason codes the user adds,
 * and posts them as one incoming good. The order and caller come from the saved state. Init reads
 * the loading units setting and starts getProducts, whose callback builds the product lists and
 * the loading units helper and then the first rows. Each change to batches or loading units goes
 * through the incoming logic and is followed by createOrderDetailItems, which recomputes
 * quantities and the turbo flag and pushes rows to the view.
 */
package co.peldario.wms.ui.incoming.orderdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodOutgoing
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitData
import co.peldario.wms.data.network.model.order.Order
import co.peldario.wms.data.network.model.reasons.ReasonCodeToProductAndBatch
import co.peldario.wms.data.network.model.salesorder.SalesOrderDispatchedData
import co.peldario.wms.data.network.model.salesorder.SalesOrderDispatchedDataBatch
import co.peldario.wms.data.network.model.settings.isEnabled
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.base.ErrorHandler
import co.peldario.wms.ui.base.getIncomingItemsError
import co.peldario.wms.ui.incoming.AttachmentIncomingHandler
import co.peldario.wms.ui.incoming.IncomingBOLogic
import co.peldario.wms.ui.incoming.IncomingReasonHandler
import co.peldario.wms.ui.incoming.IncomingUtils
import co.peldario.wms.ui.incoming.LoadingUnitsBOHelper
import co.peldario.wms.ui.incoming.ProductToLineOrderId
import co.peldario.wms.ui.incoming.loadingunitviews.LoadingUnitDisplayData
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.LocationTypeEnum
import co.peldario.wms.utils.rx.SchedulerProvider
import com.androidnetworking.error.ANError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Implements IncomingBOLogic by delegating to the injected incomingBOLogic, so members of that
 * interface called here without a local body run on that object; the reason and attachment handler
 * interfaces are met by the lists overridden below.
 */
@HiltViewModel
class OrderDetailFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    orderDetailFragmentInteractor: OrderDetailFragmentInteractor,
    savedStateHandle: SavedStateHandle,
    incomingBOLogic: IncomingBOLogic

) : BaseViewModel<OrderDetailFragmentInteractor>(schedulerProvider, compositeDisposable,
    orderDetailFragmentInteractor), IncomingReasonHandler, AttachmentIncomingHandler, IncomingBOLogic by incomingBOLogic {

    /**
     * Set only inside the getProducts callback; being lateinit, reading it before that callback
     * has run throws.
     */
    private lateinit var loadingUnitsBOHelper: LoadingUnitsBOHelper

    /**
     * Read from saved state and cast; the cast throws if the entry is missing or of another type.
     */
    val orderDetailFragmentCaller: OrderDetailFragment.OrderDetailFragmentCaller =
        savedStateHandle.get<Any>("orderDetailFragmentCaller") as OrderDetailFragment.OrderDetailFragmentCaller
    /**
     * The !! makes a missing order fail when the ViewModel is created.
     */
    val order = savedStateHandle.get<Order>("order")!!
    /**
     * Filled once in the getProducts callback with one entry per order item, not per distinct
     * product and line, and gives one row each in createOrderDetailItems.
     */
    private val productToLineOrderIdList = arrayListOf<ProductToLineOrderId>()
    /**
     * Taken when the ViewModel is created and sent as the reception start time by both save paths.
     */
    private var startDate: Calendar = Calendar.getInstance()

    /**
     * Uploaded by createIncomingGoodCall together with the saved incoming good.
     */
    override var acceptedAttachments = arrayListOf<AttachmentIncoming>()
    override var rejectedAttachments = arrayListOf<AttachmentIncoming>()
    /**
     * Passed to getIncomingGoodForSave on the path without loading units.
     */
    override val acceptedReasonCodesToProductAndBatch: ArrayList<ReasonCodeToProductAndBatch> = arrayListOf()
    override val rejectedReasonCodesToProductAndBatch: ArrayList<ReasonCodeToProductAndBatch> = arrayListOf()
    /**
     * Replaced with the second part of the getData result; onProductSelected offers its batches
     * for products that are not of none type.
     */
    private val salesOrderDispatchedData = arrayListOf<SalesOrderDispatchedData>()
    /**
     * Starts hidden; toggleThirdPartyInfoVisibility flips it, and the !! there relies on this
     * initial value.
     */
    private val _supplierInfoVisible = MutableLiveData<Boolean>().apply { value = false }
    val supplierInfoVisible: LiveData<Boolean> get() = _supplierInfoVisible

    private val _setOrderItems = MutableLiveData<Event<List<OrderDetailItemData>>>()
    val setOrderItems: LiveData<Event<List<OrderDetailItemData>>> get() = _setOrderItems

    private val _openAddBatches = MutableLiveData<Event<Triple<Product, List<SalesOrderDispatchedDataBatch>?, String?>>>()
    val openAddBatches: LiveData<Event<Triple<Product, List<SalesOrderDispatchedDataBatch>?, String?>>> get() = _openAddBatches

    private val _onFinished = MutableLiveData<Event<Boolean>>()
    val onFinished: LiveData<Event<Boolean>> get() = _onFinished

    private val _onSelectTurboLocation = MutableLiveData<Event<Location>>()
    val onSelectTurboLocation: LiveData<Event<Location>> get() = _onSelectTurboLocation

    /**
     * Set to true when a save starts and back to false on each path that stops or ends it, so the
     * view can block a second save meanwhile.
     */
    private val _disableFinishButton = MutableLiveData<Event<Boolean>>()
    val disableFinishButton: LiveData<Event<Boolean>> get() = _disableFinishButton

    /**
     * Starts false and is recomputed by canCreateTurboReception on each rebuild of the rows.
     */
    private val _canCreateTurboReception = MutableLiveData<Boolean>().apply { value = false }
    val canCreateTurboReception: LiveData<Boolean> get() = _canCreateTurboReception

    /**
     * Carries the error code and its item list parsed from a failed save.
     */
    private val _errorItemsNotCorrect = MutableLiveData<Event<Pair<String, List<String>>>>()
    val errorItemsNotCorrect: LiveData<Event<Pair<String, List<String>>>> get() = _errorItemsNotCorrect

    private val _errorCanNotFinishPartiallyFinishedOrder = MutableLiveData<Event<Boolean>>()
    val errorCanNotFinishPartiallyFinishedOrder: LiveData<Event<Boolean>> get() = _errorCanNotFinishPartiallyFinishedOrder

    /**
     * Starts empty and stays empty when the order has no loading units info.
     */
    private val _loadingUnits = MutableLiveData<List<LoadingUnitDisplayData>>().apply { value = emptyList() }
    val loadingUnits: LiveData<List<LoadingUnitDisplayData>> get() = _loadingUnits

    private val _onLoadingUnitSelected = MutableLiveData<Event<LoadingUnitData>>()
    val onLoadingUnitSelected: LiveData<Event<LoadingUnitData>> get() = _onLoadingUnitSelected

    private val _onLoadingUnitBarcode = MutableLiveData<Event<String>>()
    val onLoadingUnitBarcode: LiveData<Event<String>> get() = _onLoadingUnitBarcode

    private val _loadingUnitEnabledError = MutableLiveData<Event<Boolean>>()
    val loadingUnitEnabledError: LiveData<Event<Boolean>> get() = _loadingUnitEnabledError

    private val _selectNewLoadingUnit = MutableLiveData<Event<String>>()
    val selectNewLoadingUnit: LiveData<Event<String>> get() = _selectNewLoadingUnit

    /**
     * Only ever set to true here; nothing in this class shows the text again.
     */
    private val _hideFabText = MutableLiveData<Boolean>().apply { value = false }
    val hideFabText: LiveData<Boolean> get() = _hideFabText

    /**
     * Compares the raw state string, so any other value counts as not finished.
     */
    fun isOrderFinished() = order.state == "closed"
    /**
     * True when any batch in any group of getNewLoadingUnitsData has an accepted or a rejected
     * entry; saveIncomingGoods does nothing while this is false.
     */
    fun isDirty(): Boolean {
        return getNewLoadingUnitsData().value!!.values.flatten()
                .flatMap { it.batchList }.any { it.accepted != null || it.rejected != null }
    }

    /**
     * Assigned once in init from the loading_units_enabled setting.
     */
    val isLoadingUnitsEnabled: Boolean

    /**
     * Runs after the property initializers above it, so the LiveData fields exist before
     * getProducts starts.
     */
    init {
        isLoadingUnitsEnabled = interactor.sessionHelper.getSetting("loading_units_enabled").isEnabled()
        getProducts()
    }

    fun hideAddLoadingUnitFabText() {
        _hideFabText.value = true
    }

    /**
     * Returns a product only when every order item shares one product and line pair and direct
     * storing is enabled; items (5, "A") and (5, "A") give product 5, while (5, "A") and (5, "B")
     * give null. An order with no items also gives null, since zero distinct pairs fail the size
     * check.
     */
    fun getProductForDirectStoringEnabled(): Product? {
        val orderItems = order.orderItems

        fun hasOnlyOnePurchaseOrderLine() = orderItems.distinctBy {
            Pair(
                it.productId,
                it.lineOrderId
            )
        }.size == 1

        return if (hasOnlyOnePurchaseOrderLine()
            && interactor.sessionHelper.getSetting("direct_storing_enabled").isEnabled()
        ) {
            // first() cannot fail here because the size check needs at least one item; the result
            // is null if getProductToLineOrderId has no entry for that product.
            getProductToLineOrderId().firstOrNull { it.product.id == order.orderItems.first().productId }?.product
        }
        else null
    }

    fun toggleThirdPartyInfoVisibility() {
        _supplierInfoVisible.value = !_supplierInfoVisible.value!!
    }

    /**
     * Requests the distinct product ids of the order and the dispatched data of the linked sales
     * order, whose id may be null, then builds all state that depends on them.
     */
    private fun getProducts() {
        val productIds = order.orderItems.map { it.productId }.distinct()
        callInteractor(interactor.getData(order.salesOrderReduced?.id, productIds)) { data ->

            val products: List<Product> = data.first
            // first throws if an order item's product is missing from the returned products, so
            // getData has to return one for each id.
            loadProductsFromOrderDetailVM(order.orderItems.map { orderItem ->
                ProductToLineOrderId(
                    products.first { it.id == orderItem.productId },
                    orderItem.lineOrderId
                )
            })

            // Cleared before refilling so the list holds only the latest result.
            salesOrderDispatchedData.clear()
            salesOrderDispatchedData.addAll(data.second)

            // Has to be set before setupLoadingUnits, which reads it.
            loadingUnitsBOHelper = LoadingUnitsBOHelper(order, products)

            // Built after loadProductsFromOrderDetailVM; the !! on getProduct expects each order
            // item's product to be found by then.
            productToLineOrderIdList.addAll(order.orderItems.map { orderItem ->
                ProductToLineOrderId(
                    getProduct(orderItem.productId)!!,
                    orderItem.lineOrderId
                )
            })
            // Loading units come first, then the rows, which read the product lists, then
            // setupAsync.
            setupLoadingUnits()
            createOrderDetailItems()
            setupAsync()
        }
    }

    /**
     * Lists the zero-level loading units whose barcodes are not yet collected, in the order of
     * that barcode list; first throws if such a barcode has no matching zero-level unit.
     */
    private fun setupLoadingUnits() {
        if (loadingUnitsBOHelper.orderHaveLoadingUnitsInfo()) {
            val zeroLevelLoadingUnitBarcodesNotCollected =
                loadingUnitsBOHelper.getZeroLevelLoadingUnitBarcodesNotCollected()

            _loadingUnits.value =
                zeroLevelLoadingUnitBarcodesNotCollected.map { barcode ->
                    loadingUnitsBOHelper.getZeroLevelLoadingUnits()
                        .first { it.barcode == barcode }
                }.map { loadingUnit ->
                    LoadingUnitDisplayData(
                        loadingUnit,
                        !zeroLevelLoadingUnitBarcodesNotCollected.contains(loadingUnit.barcode)
                    )
                }
        }
    }

    /**
     * True only when every product is of none type, no product and line has any selected quantity
     * (new plus already checked), and accelerate_incoming_goods is enabled, a null enabled
     * counting as off. A line with 0 checked and no new batches keeps it true; adding a batch of 3
     * makes the selected quantity 3 and turns it false.
     */
    private fun canCreateTurboReception() =
        getProductToLineOrderId()
            .all { it.product.isTypeNone }
    && distinctProductToLineOrderId.none {
            this.getOrderDetailItemSelectedQuantity(it.first, it.second) > 0
    }
    && interactor.sessionHelper.getSetting("accelerate_incoming_goods").enabled == true

    /**
     * Lists none-type product and line pairs still pending, where the summed requested quantity
     * exceeds the summed checked one; requested 10 and checked 4 is pending, 10 and 10 is not.
     */
    fun getNoneTypeProductsNotCollected() =
        distinctProductToLineOrderId
            .filter {
                it.first.isTypeNone &&
                        this.getRequestedQuantity(it.first, it.second) >
                        this.getCheckedQuantity(it.first, it.second)
            }.map {
                ProductToLineOrderId(
                    it.first,
                    it.second
                )
            }

    /**
     * Takes the first batch of each pending none-type product; a null list skips the product,
     * while a returned list needs at least one element because get(0) throws on an empty one.
     */
    fun getBatchesForNoneProducts() =
        this.getNoneTypeProductsNotCollected().mapNotNull {
            this.getBatchesForProduct(it.product.id, it.lineOrderId)?.get(0)
        }

    /**
     * Gathers the accepted or the rejected attachments of the same pending none-type products into
     * one list.
     */
    fun getAttachmentsForNoneProducts(accepted: Boolean) =
        this.getNoneTypeProductsNotCollected().flatMap {
            if(accepted)
                this.getAcceptedAttachmentsForProduct(it.product, it.lineOrderId)
            else
                this.getRejectedAttachmentsForProduct(it.product, it.lineOrderId)
        }

    /**
     * Returns the result of canOpenAddProductBO; when it refuses, the callback shows the loading
     * unit selection error or the mixed container warning, chosen by the flag it passes.
     */
    private fun canOpenAddProduct() =
        this.canOpenAddProductBO(false) { isLoadingUnitProductsError
            ->
            if (isLoadingUnitProductsError)
                showError(R.string.select_loading_unit)
            else
                showError(R.string.mix_container_multiple_products_warning)
        }

    /**
     * Does nothing when adding is refused or the product is unknown.
     */
    fun onProductSelected(productId: Int, lineOrderId: String?) {
        if(!canOpenAddProduct())
            return

        this.getProduct(productId)?.let { product ->

            val batches = if(product.isTypeNone){
                null
            }else{
                salesOrderDispatchedData
                    .filter { it.productId == productId }
                    .flatMap{
                        it.batches
                    }
            }
            _openAddBatches.value =
                Event(
                    Triple(
                        this.getProduct(productId)!!, batches, lineOrderId))
        }
    }

    /**
     * Splits turbo-scanned batches by product and files each product's batches, attachments and
     * reason codes under the first order line of that product, so a product on two lines gets
     * everything on the first; with no order item for the product the line is null.
     */
    fun addBatchesFromTurboScan(
        batches: List<Batch>,
        acceptedAttachments: ArrayList<AttachmentIncoming>,
        rejectedAttachments: ArrayList<AttachmentIncoming>,
        acceptedReasonCodes: List<ReasonCodeToProductAndBatch>,
        rejectedReasonCodes: List<ReasonCodeToProductAndBatch>
    ) {
        // The !! needs each batch's product to be known; distinctBy keeps one product per id in
        // first-seen order.
        val productsToMap: List<Product> = batches.map { batch ->
            this.getProduct(batch.productId)!!
        }.distinctBy { it.id }
        productsToMap.forEach { p ->
            // The turbo scan counts by product: its batches go back to the product's order line.
            val lineOrderId = order.orderItems.firstOrNull { it.productId == p.id }?.lineOrderId
            // Reason lists are left empty in this call; the product's filtered reasons are added
            // just after by addReasons.
            addBatches(
                p,
                lineOrderId,
                batches.filter { it.productId == p.id },
                ArrayList(acceptedAttachments.filter { it.productId == p.id }),
                ArrayList(rejectedAttachments.filter { it.productId == p.id }),
                emptyList(),
                emptyList()
            )
            addReasons(
                p,
                lineOrderId,
                acceptedReasonCodes.filter { it.productId == p.id },
                rejectedReasonCodes.filter { it.productId == p.id }
            )
        }
        // Rebuilds the rows once more after all reasons are in; with no batches at all it only
        // refreshes the rows.
        createOrderDetailItems()
    }

    /**
     * Does nothing for an empty batch list, so attachments and reason codes passed with it are
     * dropped too.
     */
    fun addBatches(
        product: Product,
        lineOrderId: String?,
        batchList: List<Batch>,
        acceptedAttachments: ArrayList<AttachmentIncoming>?,
        rejectedAttachments: ArrayList<AttachmentIncoming>?,
        acceptedReasonCodes: List<ReasonCodeToProductAndBatch>,
        rejectedReasonCodes: List<ReasonCodeToProductAndBatch>
    ) {

        if (batchList.isNotEmpty()) {
            // Batches are added before the rows are rebuilt, and attachments and reasons after, so
            // the rebuilt rows already count the new batches.
            this.addProductBatches(product, batchList, lineOrderId)

            _canCreateTurboReception.value = canCreateTurboReception()

            createOrderDetailItems()

            addAttachments(product, lineOrderId, acceptedAttachments, rejectedAttachments)

            addReasons(
                product,
                lineOrderId,
                acceptedReasonCodes,
                rejectedReasonCodes
            )
        }
    }

    fun onTurboScanLocationSelected(location: Location) {
        _onSelectTurboLocation.value = Event(location)
    }

    /**
     * Posts a turbo incoming good for the whole order to the chosen location; only a successful
     * call finishes the screen, and failures go to the handler named by the caller tag.
     */
    fun onFastIncomingLocationSelected(location: Location) {
        callInteractor(
            interactor.createIncomingGoodsTurbo(order.id, location.id),
            ErrorHandlerCaller.CREATE_INCOMING_GOOD_TURBO
        ) {

            _onFinished.value = Event(true)
        }
    }

    fun onFinishFromLoadingUnits() {
        _onFinished.value = Event(true)
    }

    /**
     * Looks only among the listed loading units, matching the barcode at packaging level 0; an
     * unlisted barcode shows the scan error layout.
     */
    fun onLoadingUnitScanned(loadingUnitBarcode: String) {
        val loadingUnit = _loadingUnits.value?.firstOrNull { loadingUnitDisplayData ->
            loadingUnitDisplayData.loadingUnit.let {
                it.barcode == loadingUnitBarcode
                        && it.packagingLevel == 0
            }
        }
        if (loadingUnit != null)
            onLoadingUnitSelected(
                loadingUnit.loadingUnit.barcode, loadingUnit.loadingUnit.lineItemNumber
            )
        else
            showScanErrorLayout()
    }

    /**
     * Returns the result of canOpenAddLoadingUnitsBO and shows the products-already-added error
     * when it refuses.
     */
    fun canOpenAddLoadingUnits() =
        this.canOpenAddLoadingUnitsBO{
            showError(R.string.cant_add_loading_units_products_added)
        }

    /**
     * Each change is followed by a rebuild so the rows show the new quantities per loading unit.
     */
    fun removeNewLoadingUnit(loadingUnitType: String, loadingUnitLabel: String) {
        removeNewLoadingUnitBO(loadingUnitType, loadingUnitLabel)
        createOrderDetailItems()
    }

    fun selectNewLoadingUnit(
        loadingUnitType: String, loadingUnitLabel: String, selected: Boolean
    ) {
        selectNewLoadingUnitBO(loadingUnitType, loadingUnitLabel, selected)
        createOrderDetailItems()
    }

    /**
     * Stops at once, with the button untouched, when nothing was accepted or rejected.
     */
    fun saveIncomingGoods() {
        if (!isDirty()) {
            return
        }

        // Disabled before any check; each path below that stops the save sets it back to false.
        _disableFinishButton.value = Event(true)

        // The loading unit path runs only when at least one group holds items.
        if (isLoadingUnitIncoming() && getNewLoadingUnitsData().value!!.isNotEmpty() &&
            getNewLoadingUnitsData().value!!.any { it.value.isNotEmpty() }
        ) {
            // Each group may send its accepted batches to only one location and its rejected
            // batches to only one location; accepted locations 7 and 9 give two distinct ids and
            // stop the save, and a null location id counts as its own value.
            getNewLoadingUnitsData().value!!.values.forEach { loadingUnitData ->
                val hasAcceptedItems =
                    loadingUnitData.flatMap { it.batchList }.any { it.accepted != null }
                // Only batches with an accepted entry are counted, so a rejected-only batch does
                // not add a location to this list.
                val uniqueAcceptedIds =
                    loadingUnitData.flatMap { it.batchList }.filter { it.accepted != null }
                        .map { it.accepted?.location?.id }.distinct()
                val hasAcceptedItemsInMoreThanOneLocation =
                    hasAcceptedItems && uniqueAcceptedIds.size > 1

                val hasRejectedItems =
                    loadingUnitData.flatMap { it.batchList }.any { it.rejected != null }
                val uniqueRejectedIds =
                    loadingUnitData.flatMap { it.batchList }.filter { it.rejected != null }
                        .map { it.rejected?.location?.id }.distinct()
                val hasRejectedItemsInMoreThanOneLocation =
                    hasRejectedItems && uniqueRejectedIds.size > 1

                // The first failing group stops the save and later groups are not checked.
                if (hasAcceptedItemsInMoreThanOneLocation || hasRejectedItemsInMoreThanOneLocation) {
                    showError(R.string.loading_unit_different_reception_location_error)
                    _disableFinishButton.value = Event(false)
                    return
                }
            }
            // The else branch reads the null-key group with !!, so that entry has to exist when no
            // loading unit holds items.
            createIncomingWithLoadingUnit()
        } else
            createIncomingGoodWithoutLoadingUnits()
    }

    /**
     * Builds the payload from the items outside any loading unit plus the reason code lists.
     */
    private fun createIncomingGoodWithoutLoadingUnits() {
        val userId: Int = interactor.sessionHelper.getUser().id
        val warehouseId: Int = interactor.sessionHelper.getWarehouse().id
        // The reference is the API path of this purchase order; order 42 gives
        // /api/v1/reception/purchase_orders/42.
        val orderReference = "/api/v1/reception/purchase_orders/" + this.order.id
        val orderIdentifier: Int = this.order.id
        val thirdPartyId: Int = this.order.thirdParty.id
        val incomingGoodAsync = IncomingUtils.getIncomingGoodForSave(
            startDate,
            userId,
            warehouseId,
            "purchase_order",
            orderReference,
            orderIdentifier,
            thirdPartyId,
            null,
            getNewLoadingUnitsData().value!![null]!!,
            this.acceptedReasonCodesToProductAndBatch,
            this.rejectedReasonCodesToProductAndBatch,
            null,
            listOf()
        )
        // An empty payload is not sent; the button comes back and nothing else happens.
        if (incomingGoodAsync.incomingGoodItemEntities.isEmpty()) {
            _disableFinishButton.value = Event(false)
            return
        }
        createIncomingGoodCall(incomingGoodAsync)
    }

    /**
     * Builds the payload through createIncomingGoods with the order's third party and merchant id;
     * the reason code lists are not passed here.
     */
    private fun createIncomingWithLoadingUnit() {
        val userId: Int = interactor.sessionHelper.getUser().id
        val warehouseId: Int = interactor.sessionHelper.getWarehouse().id
        val orderReference = "/api/v1/reception/purchase_orders/" + this.order.id
        val incomingGoodAsync = createIncomingGoods(
            startDate,
            userId,
            warehouseId,
            this.order.thirdParty,
            orderReference,
            "purchase_order",
            this.order.id,
            this.order.merchantId
        )
        if (incomingGoodAsync.incomingGoodItemEntities.isEmpty()) {
            _disableFinishButton.value = Event(false)
            return
        }
        createIncomingGoodCall(incomingGoodAsync)
    }

    private val errorConsumer: (Throwable) -> Unit = { err: Throwable ->
        try {
            // Re-enabled first so the button comes back whatever happens below.
            _disableFinishButton.value = Event(false)
            if (err is ANError && err.errorBody != null) {
                try {
                    // The parsed pair holds an error code and its items; the partially finished
                    // order code gets its own event, any other goes to errorItemsNotCorrect with
                    // the items as a list.
                    getIncomingItemsError(
                        ErrorHandler.buildError(err.errorBody)
                    ).let{ it ->
                        if (it.first == "can_not_create_incoming_good_with_partially_finished_purchase_order")
                            _errorCanNotFinishPartiallyFinishedOrder.value = Event(true)
                        else
                            _errorItemsNotCorrect.value =
                                Event(Pair(it.first, it.second.toList()))
                    }
                } catch (e: Exception) {
                    // A body that cannot be parsed falls back to the generic message.
                    showError(
                        R.string.api_default_error,
                        "PELDARIO_ERROR_SERVER_ERROR_PARSED",
                        err.message
                    )
                }
            } else
                showError(
                    R.string.api_default_error,
                    "PELDARIO_ERROR_SERVER_ERROR_PARSED",
                    err.message
                )
        } catch(e: Exception) {
            // Reached only if handling the error throws; that failure is recorded rather than
            // raised.
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("OrderDetailFragmentViewModel.saveIncomingGoods() -> error:: " + e.message))
        }
    }

    /**
     * Sends the payload with both attachment lists; success re-enables the button and finishes the
     * screen, failure goes to errorConsumer.
     */
    private fun createIncomingGoodCall(incomingGoodAsync: IncomingGoodOutgoing) {
        callInteractor(interactor.createIncomingGoodAndUploadAttachments(
            incomingGoodAsync,
            this.acceptedAttachments,
            this.rejectedAttachments
        ), ErrorHandlerCaller.SAVE_INCOMING_GOODS_FROM_INCOMING_ORDER, errorConsumer) {
            _disableFinishButton.value = Event(false)
            _onFinished.value = Event(true)
        }
    }

    /**
     * Sums over all order items with this product and line, a null line matching only null lines;
     * items requesting 4 and 6 on line L1 give 10.
     */
    fun getRequestedQuantity(product: Product, lineOrderId: String?) =
        order
            .orderItems
            .filter { it.productId == product.id && it.lineOrderId == lineOrderId }
            .sumOf { it.requestedQuantity }

    fun getCheckedQuantity(product: Product, lineOrderId: String?) =
        order
            .orderItems
            .filter { it.productId == product.id && it.lineOrderId == lineOrderId }
            .sumOf { it.checkedQantity }

    /**
     * Adds the quantities of the new items for this product and line across every group to the
     * already checked quantity; checked 3 plus new items of 2 and 5 gives 10.
     */
    private fun getOrderDetailItemSelectedQuantity(product: Product, lineOrderId: String?): Int {
        val newQuantity = getNewLoadingUnitsData().value!!.values.flatten()
            .filter { it.product.id == product.id && it.lineOrderId == lineOrderId }.map {
                co.peldario.wms.ui.incoming.IncomingUtils.getItemQuantity(
                    it.batchList
                )
            }.sumOf { it }

        return newQuantity + getCheckedQuantity(product, lineOrderId)
    }

    /**
     * Recomputed on every read with one pair per distinct product and line; the !! on getProduct
     * expects products to be loaded.
     */
    private val distinctProductToLineOrderId
        get() = order.orderItems
            .distinctBy { Pair(it.productId, it.lineOrderId) }
            .map { Pair(this.getProduct(it.productId)!!, it.lineOrderId) }

    private fun createOrderDetailItems() {
        val orderDetailItems =
            productToLineOrderIdList.map { productToLineOrderId ->
                val product = productToLineOrderId.product
                val lineOrderId = productToLineOrderId.lineOrderId
                val requestedQuantity = getRequestedQuantity(product, lineOrderId)
                val selectedQuantity = getOrderDetailItemSelectedQuantity(product, lineOrderId)
                // Keeps only groups with a loading unit key and items; null when none, which makes
                // the per-unit map null too.
                val newLoadingUnits = getNewLoadingUnitsData().value!!.filter { it.key != null && it.value.isNotEmpty() }.ifEmpty { null }
                // Maps each loading unit barcode to the accepted plus rejected quantity of the
                // first item for this product in that unit, matched by product only, not line;
                // batches of accepted 2, rejected 1 and accepted 4 give 7, and units giving 0 are
                // dropped.
                val newLoadingUnitsSelectedQuantities =
                    newLoadingUnits?.map { it.key?.barcode!! to
                        (it.value.firstOrNull { it.product.id == product.id }?.batchList?.sumOf {
                            (it.accepted?.quantity ?: 0) + (it.rejected?.quantity ?: 0)
                        } ?: 0)
                    }?.filter{ it.second > 0 }?.toMap()
                OrderDetailItemData(
                    product,
                    requestedQuantity,
                    selectedQuantity,
                    requestedQuantity > getCheckedQuantity(product, lineOrderId),
                    false,
                    newLoadingUnitsSelectedQuantities?.let { HashMap(it) },
                    lineOrderId
                )
            }

        // Rechecked on every rebuild because selected quantities may have changed.
        _canCreateTurboReception.value = canCreateTurboReception()

        _setOrderItems.value = Event(orderDetailItems)
    }

    /**
     * Hands the loading units to onLoadingUnitDataDoneBO, which calls back to show the duplicate
     * error.
     */
    fun onLoadingUnitDataDone(loadingUnitsData: List<LoadingUnitData>) {
        onLoadingUnitDataDoneBO(loadingUnitsData) {
            showError(R.string.duplicate_loading_units)

        }
    }

    fun onNewLoadingUnitScanned(loadingUnitBarcode: String) {
        // The barcode is first looked up as a location code; the branches below run only after
        // that call succeeds.
        callInteractor(interactor.getLocationByCode(loadingUnitBarcode)) { location ->
            getNewLoadingUnitsData().value!!.keys
                .firstOrNull { it?.barcode == loadingUnitBarcode }.let {
                    // A barcode already among the new loading units is selected again and
                    // reported, whatever the lookup returned.
                    if (it != null) {
                        selectNewLoadingUnit(it.packagingType, it.barcode, true)
                        _selectNewLoadingUnit.value = Event(loadingUnitBarcode)
                    // Unknown code or an inactive loading unit location: it can be used as a new loading unit
                    } else if (location.id == 0 || (location.id > 0 && !location.active && location.locationTypeId == LocationTypeEnum.LOADING_UNIT.ordinal)) {
                        _onLoadingUnitBarcode.value = Event(loadingUnitBarcode)
                    } else if (location.id > 0 && location.locationTypeId == LocationTypeEnum.LOADING_UNIT.ordinal) {
                        _loadingUnitEnabledError.value = Event(true)
                    } else {
                        this.showScanErrorLayout()
                    }
                }
        }
    }

    fun onLoadingUnitSelected(loadingUnitBarcode: String, loadingUnitLineItemNumber: String) {
        _loadingUnits.value?.let{
            // Matches both barcode and line item number, and no match does nothing; the merchant
            // comes from the order, or else the session's default merchant, and first throws if
            // none is marked default.
            it.firstOrNull { loadingUnitDisplayData ->
                loadingUnitDisplayData.loadingUnit.let { loadingUnit ->
                    loadingUnit.barcode == loadingUnitBarcode
                            && loadingUnit.lineItemNumber == loadingUnitLineItemNumber
                }
            }?.let { foundLoadingUnit ->
                val merchantId = order.merchantId
                    ?: interactor.sessionHelper.getMerchants().first { merchant -> merchant.isDefault }.id

                // Missing dimensions become 0.0 and missing categories an empty list.
                val loadingUnitData = foundLoadingUnit.loadingUnit.let {
                    LoadingUnitData(
                        it.dimensionsWeight ?: 0.0,
                        it.dimensionsHeight ?: 0.0,
                        it.dimensionsWidth ?: 0.0,
                        it.dimensionsLength ?: 0.0,
                        it.packagingType,
                        it.barcode,
                        merchantId,
                        it.lineItemNumber,
                        it.productCategories ?: listOf(),
                        null
                    )
                }

                _onLoadingUnitSelected.value = Event(loadingUnitData)
            }
        }
    }
}
