/*
 * State lives in a few fields filled once the boxes load: the boxes, the dispatched batches, each
 * box's split into per-batch quantities, and the boxes marked received. Every change edits those
 * fields and rebuilds the whole list through showBoxes. The batch and location screens of the
 * navigation graph share this instance. They read dispatchedBatches and boxBatches, write back
 * through onBatchesSelected, and build the save through incomingGoodFor.
 */
package co.peldario.wms.ui.incoming.returnbybox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.batch.BatchState
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodOutgoing
import co.peldario.wms.data.network.model.order.Order
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.data.network.model.salesorder.SalesOrderDispatchedData
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.incoming.IncomingUtils
import co.peldario.wms.ui.incoming.ProductToBatchListToLineOrderId
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.IncomingBatchType
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import javax.inject.Inject

/**
 * Receives a return order box by box: the boxes its sales order was shipped in come back whole,
 * each product of a box taken from the batches the sales order dispatched, in order, unless the
 * user picks its lots or serials. Finish asks for the return location and saves the boxes received.
 */
@HiltViewModel
class ReturnByBoxFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: ReturnByBoxFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ReturnByBoxFragmentInteractor>(schedulerProvider, compositeDisposable, interactor) {

    /**
     * The order must be in the saved state under "order"; if it is missing, construction throws.
     */
    val order = savedStateHandle.get<Order>("order")!!
    /**
     * Fixed when the ViewModel is created and passed as the start date of the saved incoming good.
     */
    private val startDate: Calendar = Calendar.getInstance()
    private var boxes = listOf<PackingBox>()
    private var dispatched = listOf<SalesOrderDispatchedData>()
    /**
     * Filled by splitIntoBatches and overwritten per product by onBatchesSelected. PackingBox
     * instances are the keys, so lookups use the objects held in boxes.
     */
    private var boxContents = mutableMapOf<PackingBox, List<PackingBoxIdBatchProductQuantity>>()
    /**
     * Insertion order is kept, so the saved box quantities follow the order in which boxes were
     * marked received.
     */
    private val receivedBoxes = linkedSetOf<PackingBox>()

    private val _items = MutableLiveData<List<ReturnByBoxItem>>()
    val items: LiveData<List<ReturnByBoxItem>> get() = _items
    private val _openBatches = MutableLiveData<Event<Pair<PackingBox, Product>>>()
    val openBatches: LiveData<Event<Pair<PackingBox, Product>>> get() = _openBatches
    private val _openSelectLocation = MutableLiveData<Event<Boolean>>()
    val openSelectLocation: LiveData<Event<Boolean>> get() = _openSelectLocation

    init {
        // Without a linked sales order nothing is loaded and the list is never filled.
        order.salesOrderReduced?.let { salesOrder ->
            callInteractor(interactor.getBoxes(salesOrder.id)) { (boxes, dispatched) ->
                this.boxes = boxes
                this.dispatched = dispatched
                // splitIntoBatches reads dispatched, so it has to run after that assignment.
                boxContents = splitIntoBatches(boxes).toMutableMap()
                showBoxes()
                setupAsync()
            }
        }
    }

    /** Each box item takes what is left of the product's dispatched batches; products without batches take none. */
    private fun splitIntoBatches(boxes: List<PackingBox>): Map<PackingBox, List<PackingBoxIdBatchProductQuantity>> {
        // Holds (product id, batch id, quantity left) for every dispatched batch, in the order the
        // sales order lists them. Box items use these counts up as they take from them.
        val left = dispatched.flatMap { sent -> sent.batches.map { Triple(sent.productId, it.batchId, it.quantity) } }
            .toMutableList()
        return boxes.associateWith { box ->
            box.packingBoxItems.flatMap { item ->
                if (item.product.isTypeNone) return@flatMap listOf(
                    PackingBoxIdBatchProductQuantity(box.id!!, item.product.id, null, item.quantity)
                )
                // Products of type none skip this and get one batchless entry for their whole
                // quantity. Other products take greedily from their dispatched batches in order.
                // For batches A 3 and B 5 of one product, a first box with 4 units takes A 3 and B
                // 1, and a second box with 4 takes B 4, since A is spent. Units beyond what was
                // dispatched get no entry.
                var toTake = item.quantity
                left.indices.filter { left[it].first == item.product.id }.mapNotNull { index ->
                    val (productId, batchId, quantity) = left[index]
                    minOf(quantity, toTake).takeIf { it > 0 }?.let { taken ->
                        toTake -= taken
                        left[index] = Triple(productId, batchId, quantity - taken)
                        PackingBoxIdBatchProductQuantity(box.id!!, item.product.id, batchId, taken)
                    }
                }
            }
        }
    }

    /**
     * Returns null when batchId is not among the product's dispatched batches.
     */
    private fun batchNumber(productId: Int, batchId: Int?) = dispatchedBatches(productId).firstOrNull { it.batchId == batchId }?.batchNumber

    /** The batches the sales order sent of the product. */
    fun dispatchedBatches(productId: Int) = dispatched.filter { it.productId == productId }.flatMap { it.batches }

    /** The batches (and quantities) the box brings of the product. */
    fun boxBatches(box: PackingBox, productId: Int) =
        boxContents[box].orEmpty().filter { it.productId == productId }.map { BatchToQuantity(it.batchId, it.quantity, null) }

    /** Lot and serial products of a box open their batch choice. */
    fun onProductSelected(box: PackingBox, product: Product) {
        // Lot and serial rows never toggle the box. It becomes received only when a batch choice
        // comes back through onBatchesSelected.
        if (product.isTypeNone) onBoxSelected(box) else _openBatches.value = Event(box to product)
    }

    /** The lots or serials chosen for a product of a box; the box counts as received. */
    fun onBatchesSelected(boxId: Int, productId: Int, batches: List<BatchToQuantity>) {
        val box = boxes.first { it.id == boxId }
        // Only this product's entries are replaced, and zero quantities are dropped, so the box's
        // other products keep their split. A box id that no loaded box has makes the lookup above
        // throw.
        boxContents[box] = boxContents[box].orEmpty().filter { it.productId != productId } +
            batches.filter { it.quantity > 0 }.map { PackingBoxIdBatchProductQuantity(boxId, productId, it.batchId, it.quantity) }
        // This adds rather than toggles, so choosing batches for a box that is already received
        // keeps it received.
        receivedBoxes.add(box)
        showBoxes()
    }

    /**
     * Each box gives a header row (product null) with the box total, then one row per packing box
     * item. Received counts are all or nothing. A received box with items of 2 and 3 shows 5/5,
     * 2/2 and 3/3; otherwise it shows 5/0, 2/0 and 3/0.
     */
    private fun showBoxes() {
        _items.value = boxes.flatMap { box ->
            val received = box in receivedBoxes
            val content = boxContents[box].orEmpty()
            listOf(ReturnByBoxItem(box, null, box.packingBoxItems.sumOf { it.quantity },
                if (received) box.packingBoxItems.sumOf { it.quantity } else 0, listOf())) +
                box.packingBoxItems.map { item ->
                    ReturnByBoxItem(box, item.product, item.quantity, if (received) item.quantity else 0,
                        content.filter { it.productId == item.product.id }.mapNotNull { batchNumber(it.productId, it.batchId) })
                }
        }
    }

    /** A box is scanned by its id or number. */
    fun onBarcodeScanned(barcode: String) {
        // Matches the box id or the box number as text, and the first match wins. Scanning a
        // received box again unmarks it, just like a tap.
        boxes.firstOrNull { it.id?.toString() == barcode || it.boxNumber.toString() == barcode }
            ?.let { onBoxSelected(it) } ?: showScanErrorLayout()
    }

    /** Marks the box received, or not received any more. */
    fun onBoxSelected(box: PackingBox) {
        if (!receivedBoxes.remove(box)) receivedBoxes.add(box)
        showBoxes()
    }

    fun onFinish() {
        if (receivedBoxes.isEmpty()) showMessage(R.string.return_by_box_nothing_received)
        else _openSelectLocation.value = Event(true)
    }

    /** The return of the boxes received, put on the return location with the note. */
    fun incomingGoodFor(location: Location, note: String?): IncomingGoodOutgoing {
        val packingBoxQuantities = receivedBoxes.flatMap { boxContents[it].orEmpty() }
        // Groups by product, then by batch, summing the quantities. Received boxes with 1 and 4
        // units of batch B of one product give one line with batch B accepted 5, at the given
        // location with the note. The product comes from the first box item with that id, and
        // lineOrderId comes from the first matching order item, or null.
        val lines = packingBoxQuantities.groupBy { it.productId }.map { (productId, quantities) ->
            val product = boxes.flatMap { it.packingBoxItems }.first { it.product.id == productId }.product
            ProductToBatchListToLineOrderId(
                product,
                quantities.groupBy { it.batchId }.map { (batchId, batchQuantities) ->
                    Batch(product.managementType, productId, batchNumber(productId, batchId), id = batchId,
                        accepted = BatchState(batchQuantities.sumOf { it.quantity }, location,
                            CommonUtils.getBatchStateString(IncomingBatchType.ACCEPTED), note))
                },
                order.orderItems.firstOrNull { it.productId == productId }?.lineOrderId
            )
        }
        return IncomingUtils.getIncomingGoodForSave(
            startDate,
            interactor.sessionHelper.user.id,
            interactor.sessionHelper.warehouse.id,
            "purchase_order",
            "/api/v1/reception/purchase_orders/" + order.id,
            order.id,
            order.thirdParty.id,
            order.salesOrderReduced?.id,
            lines,
            arrayListOf(),
            arrayListOf(),
            order.merchantId,
            packingBoxQuantities
        )
    }
}
