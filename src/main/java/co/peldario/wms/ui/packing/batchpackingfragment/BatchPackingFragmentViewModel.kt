/*
 * Runs a batch packing screen where several packings are worked at once. It loads packings by the
 * ids held in saved state and keeps a working list, whose packed quantities rise in place as
 * products are scanned. It also keeps a separate list built from each packing's clone(), which
 * holds server-side states used when finishing. Scans go from searchProductAfterScan or the
 * lot/serial selection, through an optional wrapping scan, into addBatchToPacking, which reloads
 * the current packing. Finishing runs through tryFinishPacking, document printing, accepting or
 * boxing, and shipping labels; closing or pausing drops a packing and closes the screen when none
 * remain.
 */
package co.peldario.wms.ui.packing.batchpackingfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Attachment
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.packing.PackingItem
import co.peldario.wms.data.network.model.packing.PackingItemBatch
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.packing.selectwrappingfragment.DefaultWrapping
import co.peldario.wms.ui.selectors.selectproductfragment.ProductsSerials
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.ProductTypeEnum
import co.peldario.wms.utils.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BatchPackingFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    batchPackingFragmentInteractor: BatchPackingFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<BatchPackingFragmentInteractor>(
    schedulerProvider, compositeDisposable, batchPackingFragmentInteractor
) {

    /**
     * The packing currently shown; null means none is selected. It is set only by loadPackingItems
     * and cleared by processFinishedPacking.
     */
    private var mCurrentPacking: Packing? = null

    private val onClosePrivate = MutableLiveData<Event<Boolean>>()
    val onClose: LiveData<Event<Boolean>> = onClosePrivate

    private val _openSelectProduct = MutableLiveData<Event<Boolean>>()
    val openSelectProduct: LiveData<Event<Boolean>> = _openSelectProduct

    /**
     * Carries the packing to show and the wrapping position recorded for it; the second value is
     * null when no packing is selected or no wrapping was scanned for it yet.
     */
    private val _loadPackingItems = MutableLiveData<Pair<Packing?, String?>>()
    val loadPackingItems: LiveData<Pair<Packing?, String?>> = _loadPackingItems

    private val _enableButtonsForFinish = MutableLiveData<Boolean>()
    val enableButtonsForFinish: LiveData<Boolean> = _enableButtonsForFinish

    private val _openScanWrapping = MutableLiveData<Event<OpenWrappingData>>()
    val openScanWrapping: LiveData<Event<OpenWrappingData>> = _openScanWrapping

    private val _openSelectLotSerialBatch = MutableLiveData<Event<Pair<Product, List<Packing>>>>()
    val openSelectLotSerialBatch: LiveData<Event<Pair<Product, List<Packing>>>> =
        _openSelectLotSerialBatch

    /**
     * Working list: addBatchToPacking mutates its items in place, and entries leave it when a
     * packing is closed or paused. It is lateinit and only set in the getPackings consumer, so
     * calls that read it before that load succeeds throw.
     */
    private lateinit var mPackingLst: ArrayList<Packing>
    /**
     * Holds the server view of each packing: it starts from clone() results and
     * replaceOriginalPacking swaps in server responses. Finishing reads states from here, never
     * from the working list.
     */
    private lateinit var originalPackingLst: ArrayList<Packing>

    /**
     * Maps a packing id to the last wrapping position scanned for it; it also feeds the
     * defaultWrappings offered on every wrapping scan.
     */
    private val mWrappingLst = mutableMapOf<Int, String>()

    private val _openPrintDocuments =
        MutableLiveData<Event<Triple<List<Attachment>, Packing, FulfillmentOrder>>>()
    val openPrintDocuments: LiveData<Event<Triple<List<Attachment>, Packing, FulfillmentOrder>>> =
        _openPrintDocuments

    private val _openPrintShippingLabels = MutableLiveData<Event<Pair<Packing, FulfillmentOrder>>>()
    val openPrintShippingLabels: LiveData<Event<Pair<Packing, FulfillmentOrder>>> =
        _openPrintShippingLabels

    private val _openPackingAccepted = MutableLiveData<Event<Packing>>()
    val openPackingAccepted: LiveData<Event<Packing>> = _openPackingAccepted

    init {
        // The !! throws if the screen was opened without this argument.
        val packingIdList = savedStateHandle.get<IntArray>("packingIdList")!!
        callInteractor(
            interactor.getPackings(packingIdList.toList()),
            consumer = {
                mPackingLst = ArrayList(it)
                originalPackingLst = ArrayList(mPackingLst.map { it.clone() })
                mWrappingLst.clear()
                setupAsync()
                loadPackingItems(null)
            }
        )
    }

    /**
     * A null id clears the selection. The finish buttons are enabled only when every item of the
     * selected packing is fully packed; in every other case the product selector is requested
     * again. For a non-null id, first() throws if the id is not in the working list.
     */
    private fun loadPackingItems(packingId: Int?) {
        mCurrentPacking = if (packingId != null) mPackingLst.first { it.id == packingId } else null
        _loadPackingItems.value = Pair(mCurrentPacking, packingId?.let { mWrappingLst[it] })
        val canFinishPacking = mCurrentPacking != null && canFinishPacking(mCurrentPacking!!)
        enableButtonsForFinish(canFinishPacking)
        if (!canFinishPacking) {
            _openSelectProduct.value = Event(true)
        }
    }

    /**
     * With a batch/serial code, the match is made on that code alone. Otherwise all (packing,
     * item) pairs for the product are collected. Example: the product sits in packing A (requested
     * 2, packed 2, two items) and packing B (requested 3, packed 1). Only B is unfilled, so
     * firstPacking is B; for a product of type NONE the wrapping scan opens for B, and for other
     * types the lot/serial selector opens with all packings.
     */
    fun searchProductAfterScan(product: Product, batchSerial: String?) {
        if (batchSerial != null) {
            onProductScannedWithBatchSerialCode(product, batchSerial)
            return
        }
        val packingToPackingItemForProduct = getPackingToPackingItemsForProduct(product)
        if (packingToPackingItemForProduct.isEmpty()) {
            showMessage(R.string.product_not_found_in_packings_error)
            return
        }
        val productPackingsItemNotFilled = packingToPackingItemForProduct.filter {
            productPackingItemNotFilled(it.second, it.first)
        }
        // Prefers the first pair still short of units and falls back to the first pair, so
        // firstPacking may already be fully packed.
        val firstPacking = packingToPackingItemForProduct.firstOrNull {
            it.second.requestedQuantity > (it.second.packedQuantity ?: 0)
        } ?: packingToPackingItemForProduct.first()
        // Proceeds when the product appears in exactly one pair whose packing has a single
        // one-unit item, or when at least one pair still needs units.
        if ((packingToPackingItemForProduct.size == 1 && firstPacking.first.packingItems.size == 1 && firstPacking.second.requestedQuantity == 1) ||
            productPackingsItemNotFilled.isNotEmpty()
        ) {
            if (firstPacking.first.packingItems.size == 1 && firstPacking.second.requestedQuantity == 1 &&
                CommonUtils.getProductManagementTypeEnum(product.managementType) != ProductTypeEnum.SERIAL_TYPE
            ) {
                // Adds one unit of the item's first batch straight to the packing, with no
                // wrapping scan.
                addBatchToPacking(firstPacking.first.id, firstPacking.second.batches!!.first(), 1)
            } else if (CommonUtils.getProductManagementTypeEnum(product.managementType) == ProductTypeEnum.NONE_TYPE) {
                // Chosen only among unfilled pairs, independently of firstPacking.
                val packingPairWithPacking = productPackingsItemNotFilled.firstOrNull {
                    it.second.requestedQuantity > (it.second.packedQuantity ?: 0)
                } ?: productPackingsItemNotFilled.first()
                val currentWrapping: String? = mWrappingLst[packingPairWithPacking.first.id]
                _openScanWrapping.value =
                    Event(
                        OpenWrappingData(
                            wrapping = currentWrapping,
                            packing = packingPairWithPacking.first,
                            packingItemBatch = packingPairWithPacking.second.batches!!.first(),
                            qtySelected = 1,
                            defaultWrappings = mWrappingLst.map { DefaultWrapping(it.key, it.value) })
                    )
            } else {
                _openSelectLotSerialBatch.value = Event(Pair(product, mPackingLst))
            }
            return
        }
        // Reached when every pair is fully packed and the single-unit exception does not apply.
        showMessage(R.string.requested_quantity_already_packed_error)
    }

    /**
     * Finds the first item of this product owning a batch whose number equals the code, then its
     * packing. first() throws NoSuchElementException when no batch matches. One unit then goes
     * through the same path as a manual lot/serial selection.
     */
    private fun onProductScannedWithBatchSerialCode(product: Product, batchSerial: String) {
        val packingItem = mPackingLst
            .flatMap { it.packingItems }
            .filter { pi -> pi.product.id == product.id }
            .first { packingItem ->
                packingItem.batches!!.firstOrNull { batch -> batch.batch?.number == batchSerial } != null
            }
        val packing = mPackingLst.first { packing -> packing.packingItems.any { it.id == packingItem.id } }
        val packingItemBatch =
            packingItem.batches!!.first { batch -> batch.batch?.number == batchSerial }

        onProductLotSerialBatchSelected(packing, packingItemBatch, 1)
    }

    /**
     * The elvis binds tighter than the comparison, so a null packedQuantity counts as 0. Example:
     * a one-item packing with requested 1 and packed 1 gives true, while requested 2 and packed 2
     * gives false. Kept in the companion object so it can be called without a view model instance.
     */
    companion object {
        // True while the item still needs units, or when it is the only single-unit item of its packing
        fun productPackingItemNotFilled(item: PackingItem, packing: Packing) =
            item.requestedQuantity > item.packedQuantity ?: 0 ||
                    (item.packedQuantity != null && item.requestedQuantity == item.packedQuantity
                            && packing.packingItems.size == 1 && item.requestedQuantity == 1)
    }

    /**
     * A packing whose only item requests exactly qtySelected units is filled directly. Anything
     * else opens the wrapping scan, prefilled with this packing's recorded wrapping and offering
     * every recorded wrapping as a default.
     */
    fun onProductLotSerialBatchSelected(
        packing: Packing,
        packingItemBatch: PackingItemBatch,
        qtySelected: Int
    ) {
        if (packing.packingItems.size == 1 && packing.packingItems.first().requestedQuantity == qtySelected) {
            addBatchToPacking(packing.id, packingItemBatch, qtySelected)
        } else {
            val currentWrapping: String? = mWrappingLst[packing.id]
            _openScanWrapping.value =
                Event(
                    OpenWrappingData(
                        wrapping = currentWrapping,
                        packing = packing,
                        packingItemBatch = packingItemBatch,
                        qtySelected = qtySelected,
                        defaultWrappings = mWrappingLst.map { DefaultWrapping(it.key, it.value) })
                )
        }
    }

    /**
     * The wrapping must be stored before addBatchToPacking, because the reload it triggers reads
     * this map to publish the packing's wrapping position.
     */
    fun onWrappingScanned(
        wrappingPos: String,
        packingId: Int,
        packingItemBatch: PackingItemBatch,
        quantityToAdd: Int
    ) {
        mWrappingLst[packingId] = wrappingPos
        addBatchToPacking(packingId, packingItemBatch, quantityToAdd)
        showMessage(R.string.product_put_in_pre_pack)
    }

    /**
     * Adds to the matching batch's quantityChecked, then recomputes packedQuantity as the sum over
     * all batches. Example: batches checked 2 and 1, adding 1 to the first gives 3 + 1 = 4. The
     * item is looked up through the batch's packingOrderItemId.
     */
    private fun addBatchToPacking(
        packingId: Int,
        packingItemBatch: PackingItemBatch,
        quantityToAdd: Int
    ) {
        mPackingLst
            .first { packing -> packing.id == packingId }
            .packingItems
            .first { packingItem -> packingItem.id == packingItemBatch.packingOrderItemId }
            .apply {
                batches!!.first { batch -> batch.id == packingItemBatch.id }
                    .quantityChecked += quantityToAdd
                packedQuantity = batches!!.sumBy { it.quantityChecked }
            }
        // Reloading selects this packing and re-evaluates whether it can be finished.
        loadPackingItems(packingId)
    }

    /**
     * Fetches the fulfillment order first. The document print step is shown only for one-item,
     * one-unit packings whose order has a "document" attachment; every other finishable packing
     * goes straight to onPrintDocsDone.
     */
    fun tryFinishPacking() {
        val currentPacking = mCurrentPacking
        if (currentPacking != null && canFinishPacking(currentPacking)) {
            callInteractor(
                interactor.getFulfillmentOrder(currentPacking.fulfillmentOrderId),
                consumer = {
                    if (it.attachments != null && it.attachments.any { att -> att.type == "document" }
                        && isPackingOneItemOneQuantity(currentPacking)
                    ) {
                        _openPrintDocuments.value =
                            Event(Triple(it.attachments, currentPacking, it))
                    } else {
                        onPrintDocsDone(currentPacking.id, it)
                    }
                }
            )
        } else if (currentPacking == null) {
            showMessage(R.string.packing_not_found_error)
        } else {
            showMessage(R.string.packing_can_not_be_finished)
        }
    }

    /**
     * Works on the stored original rather than the working copy, so the state checks see server
     * state. One-item, one-unit packings go to boxing and finishing. Others open the accepted
     * screen directly when "taken" or "ended", comparing case-insensitively, and otherwise accept
     * the task first.
     */
    fun onPrintDocsDone(packingId: Int, fulfillmentOrder: FulfillmentOrder) {
        val packing = getOriginalPacking(packingId)
        if (isPackingOneItemOneQuantity(packing)) {
            boxPackingAndFinish(packing, fulfillmentOrder)
            return
        }
        if (packing.state.equals(
                "taken",
                ignoreCase = true
            ) || packing.state.equals("ended", ignoreCase = true)
        ) {
            _openPackingAccepted.value = Event(packing)
        } else {
            acceptPackingTask(packing)
        }
    }

    private fun isPackingOneItemOneQuantity(packing: Packing): Boolean {
        return packing.packingItems.size == 1 && packing.packingItems.first().requestedQuantity == 1
    }

    /**
     * The returned packing replaces the stored original so later state checks see the accepted
     * state.
     */
    private fun acceptPackingTask(packing: Packing) {
        callInteractor(
            interactor.acceptPackingTasks(packing.id),
            consumer = {
                replaceOriginalPacking(it)
                _openPackingAccepted.value = Event(it)
            }
        )
    }

    /**
     * An already "ended" packing skips the box check and goes straight to shipping labels.
     */
    private fun boxPackingAndFinish(packing: Packing, fulfillmentOrder: FulfillmentOrder) {
        if (packing.state.equals("ended", true)) {
            _openPrintShippingLabels.value = Event(Pair(packing, fulfillmentOrder))
        } else {
            getPackingBoxes(packing, fulfillmentOrder)
        }
    }

    /**
     * Without boxes the task is accepted instead of finished; with at least one box the packing is
     * finished.
     */
    private fun getPackingBoxes(packing: Packing, fulfillmentOrder: FulfillmentOrder) {
        callInteractor(
            interactor.getPackingBoxes(packing.id),
            consumer = {
                if (it.isNullOrEmpty()) {
                    val originalPacking = getOriginalPacking(packing.id)
                    acceptPackingTask(originalPacking)
                } else {
                    finishPacking(packing, fulfillmentOrder)
                }
            }
        )
    }

    private fun finishPacking(packing: Packing, fulfillmentOrder: FulfillmentOrder) {
        callInteractor(
            interactor.finishPacking(packing.id),
            consumer = {
                onFinishCheckPacking(it, fulfillmentOrder)
            }
        )
    }

    /**
     * Only the "ended" state counts as success; the original is replaced only in that case.
     */
    private fun onFinishCheckPacking(packing: Packing, fulfillmentOrder: FulfillmentOrder) {
        if (packing.state.equals("ended", true)) {
            replaceOriginalPacking(packing)
            _openPrintShippingLabels.value = Event(Pair(packing, fulfillmentOrder))
        } else {
            showError(R.string.api_default_error)
        }
    }

    /**
     * Success requires the returned state to be exactly "closed". An id missing from the working
     * list reports an error with a code and the id instead of calling the server.
     */
    fun closePacking(packingId: Int, shippingLocationId: Int) {
        val packingToClose = mPackingLst.firstOrNull { it.id == packingId }
        if (packingToClose != null) {
            callInteractor(
                interactor.closePacking(packingToClose, shippingLocationId),
                consumer = {
                    if (it.state != "closed") {
                        showError(R.string.api_default_error)
                    } else {
                        processFinishedPacking(it)
                    }
                }
            )
        } else {
            showError(
                R.string.api_default_error,
                "PELDARIO_ERROR_PACKING_NOT_IN_BATCH_PACKING_LIST",
                packingId.toString()
            )
        }
    }

    /**
     * Mirrors closePacking, but success requires the state "locked".
     */
    fun pausePacking(packingId: Int) {
        val packingToPause = mPackingLst.firstOrNull { it.id == packingId }
        if (packingToPause != null) {
            callInteractor(
                interactor.pausePackingTask(packingToPause.id),
                consumer = {
                    if (it.state != "locked") {
                        showError(R.string.api_default_error)
                    } else {
                        processFinishedPacking(it)
                    }
                }
            )
        } else {
            showError(
                R.string.api_default_error,
                "PELDARIO_ERROR_PACKING_NOT_IN_BATCH_PACKING_LIST",
                packingId.toString()
            )
        }
    }

    /**
     * Removes the packing from the working list and the wrapping map but leaves originalPackingLst
     * unchanged; first() throws if the id is absent. Closes the screen once no packings remain,
     * otherwise clears the selection.
     */
    fun processFinishedPacking(packing: Packing) {
        mCurrentPacking = null
        mWrappingLst.remove(packing.id)
        mPackingLst.remove(mPackingLst.first { it.id == packing.id })
        enableButtonsForFinish(false)
        if (mPackingLst.isEmpty()) {
            onClosePrivate.value = Event(true)
        } else {
            loadPackingItems(null)
        }
    }

    /**
     * Updates only the stored original; the packing stays in the working list.
     */
    fun processNotFinishedPacking(packing: Packing) {
        replaceOriginalPacking(packing)
    }

    fun checkArePackingsDone(): Boolean {
        return mPackingLst.isEmpty()
    }

    /**
     * Returns one entry per product id, in first-seen order. Serial products also get the serial
     * numbers of batches not yet fully checked. Example: batches with quantity 1 and checked 0,
     * and quantity 1 and checked 1, yield only the first batch's number. The !! throws if such a
     * batch lacks a batch or number.
     */
    fun getDistinctProductsFromPackings(): List<ProductsSerials> {
        return mPackingLst
            .flatMap { it.packingItems }
            .map { it.product }
            .distinctBy { it.id }
            .map {
                ProductsSerials(
                    it,
                    if (CommonUtils.getProductManagementTypeEnum(it.managementType) == ProductTypeEnum.SERIAL_TYPE) {
                        mPackingLst
                            .flatMap { p -> p.packingItems }
                            .filter { pIt -> pIt.product.id == it.id }
                            .flatMap { pItIt -> pItIt.batches ?: emptyList() }
                            .filter { batch -> batch.quantity > batch.quantityChecked }
                            .map { batch -> batch.batch!!.number!! }
                    } else emptyList())
            }
    }

    /**
     * A packing holding the product in several items yields one pair per item.
     */
    private fun getPackingToPackingItemsForProduct(product: Product): List<Pair<Packing, PackingItem>> {
        return mPackingLst.flatMap { packing -> packing.packingItems.filter { it.product.id == product.id }.map { Pair(packing, it) } }
    }

    private fun getOriginalPacking(packingId: Int): Packing {
        return originalPackingLst.first { p -> p.id == packingId }
    }

    /**
     * The id must already be present: indexOfFirst returns -1 otherwise, and removeAt(-1) throws.
     * The replacement is appended, so the list order changes.
     */
    private fun replaceOriginalPacking(packing: Packing) {
        val indexOfOriginal = originalPackingLst.indexOfFirst { p -> p.id == packing.id }
        originalPackingLst.removeAt(indexOfOriginal)
        originalPackingLst.add(packing)
    }

    private fun enableButtonsForFinish(enable: Boolean) {
        _enableButtonsForFinish.value = enable
    }

    /**
     * A null packedQuantity counts as 0. A packing with no items passes, since all() is true on an
     * empty list.
     */
    private fun canFinishPacking(packing: Packing): Boolean {
        return packing.packingItems.all { it.requestedQuantity <= (it.packedQuantity ?: 0) }
    }

    /**
     * Payload for the wrapping scan, carrying what onWrappingScanned needs once a position is
     * scanned.
     */
    data class OpenWrappingData(
        val wrapping: String?,
        val packing: Packing,
        val packingItemBatch: PackingItemBatch,
        val qtySelected: Int,
        val defaultWrappings: List<DefaultWrapping>
    )

}
