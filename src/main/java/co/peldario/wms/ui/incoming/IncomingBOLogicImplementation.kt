/*
 * Tracks what is being received for one order: its product lines, and a map from each new loading
 * unit (null key meaning no unit) to the batches entered per product line. The map is published
 * through newLoadingUnitsData, so observers see every change. Selected units are kept in a
 * separate set; with exactly one selected, added and read batches use that unit, otherwise the
 * null key. Units are added in bulk after a duplicate check, removed or selected by packaging type
 * and barcode, and createIncomingGoods turns the map into the request that is saved.
 */
package co.peldario.wms.ui.incoming

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.data.network.model.ThirdParty
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodOutgoing
import co.peldario.wms.data.network.model.loadingunits.LoadingUnit
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitData
import java.util.Calendar
import javax.inject.Inject

/** One per view model (BusinessLogicModule); called on the main thread. */
class IncomingBOLogicImplementation @Inject constructor() : IncomingBOLogic {

    /**
     * Empty until loadProductsFromOrderDetailVM runs; until then getProduct returns null.
     */
    private var productToLineOrderIdList = listOf<ProductToLineOrderId>()
    /**
     * Holds the map's own keys; removeNewLoadingUnitBO drops a unit from here as well as from the
     * map.
     */
    private val selectedLoadingUnits = mutableSetOf<LoadingUnitData>()
    /**
     * Starts with only the null key, so isLoadingUnitIncoming is false at first and the value is
     * never null.
     */
    private val newLoadingUnitsData =
        MutableLiveData<Map<LoadingUnitData?, List<ProductToBatchListToLineOrderId>>>(mapOf(null to listOf()))

    /**
     * Every write assigns a new map built with plus or minus, so observers get each change and the
     * !! here always has a value.
     */
    private val data get() = newLoadingUnitsData.value!!

    /** Where added batches go: the one selected loading unit, or none. */
    private val currentLoadingUnit get() = selectedLoadingUnits.singleOrNull()

    override fun loadProductsFromOrderDetailVM(productToLineOrderIdList: List<ProductToLineOrderId>) {
        this.productToLineOrderIdList = productToLineOrderIdList
    }

    override fun getProductToLineOrderId() = productToLineOrderIdList

    override fun getProduct(productId: Int) =
        productToLineOrderIdList.firstOrNull { it.product.id == productId }?.product

    override fun getNewLoadingUnitsData(): LiveData<Map<LoadingUnitData?, List<ProductToBatchListToLineOrderId>>> =
        newLoadingUnitsData

    /**
     * True as soon as any unit is added, even before it holds batches.
     */
    override fun isLoadingUnitIncoming() = data.keys.any { it != null }

    override fun addProductBatches(product: Product, batchList: List<Batch>, lineOrderId: String?) {
        // Read at call time: the one selected unit, or null when none or several are selected.
        val key = currentLoadingUnit
        // An earlier entry for the same product and line is dropped and the new one appended, so
        // each product line appears once per key; adding 2 batches and then 3 for line L leaves
        // only the 3.
        val lines = data[key].orEmpty().filterNot { it.product.id == product.id && it.lineOrderId == lineOrderId }
        // plus with a pair replaces the key's list, or adds the key if it is missing.
        newLoadingUnitsData.value = data + (key to lines + ProductToBatchListToLineOrderId(product, batchList, lineOrderId))
    }

    /**
     * Reads only from the unit batches would be added to now, or the null key.
     */
    override fun getBatchesForProduct(productId: Int, lineOrderId: String?) =
        data[currentLoadingUnit]?.firstOrNull { it.product.id == productId && it.lineOrderId == lineOrderId }?.batchList

    override fun canOpenAddProductBO(allowSeveralLoadingUnits: Boolean, onError: (Boolean) -> Unit): Boolean {
        // Without loading units, adding products is always allowed.
        if (!isLoadingUnitIncoming()) return true
        return when {
            selectedLoadingUnits.isEmpty() -> false.also { onError(true) }
            // Two units selected with allowSeveralLoadingUnits false gives false and
            // onError(false); none selected gives onError(true).
            selectedLoadingUnits.size > 1 && !allowSeveralLoadingUnits -> false.also { onError(false) }
            else -> true
        }
    }

    /** Loading units can only be started while nothing was received without one. */
    override fun canOpenAddLoadingUnitsBO(onError: () -> Unit) =
        data[null].isNullOrEmpty().also { if (!it) onError() }

    override fun onLoadingUnitDataDoneBO(loadingUnitsData: List<LoadingUnitData>, onDuplicate: () -> Unit) {
        val barcodes = loadingUnitsData.map { it.barcode }
        // Duplicates are checked within the new list and against units already held, and one
        // duplicate rejects the whole list; the null key's ?.barcode is null, so it matches only a
        // null new barcode.
        if (barcodes.distinct().size != barcodes.size || data.keys.any { it?.barcode in barcodes }) {
            onDuplicate()
            return
        }
        // New units start with no batches, in the order given.
        newLoadingUnitsData.value = data + loadingUnitsData.map { it to listOf<ProductToBatchListToLineOrderId>() }
    }

    override fun removeNewLoadingUnitBO(loadingUnitType: String, loadingUnitLabel: String) {
        // An unknown type and label pair is ignored; a removed unit takes its batches with it.
        findLoadingUnit(loadingUnitType, loadingUnitLabel)?.let { loadingUnit ->
            selectedLoadingUnits.remove(loadingUnit)
            newLoadingUnitsData.value = data - loadingUnit
        }
    }

    override fun selectNewLoadingUnitBO(loadingUnitType: String, loadingUnitLabel: String, selected: Boolean) {
        // An unknown unit is ignored, and selecting one already selected leaves the set unchanged.
        findLoadingUnit(loadingUnitType, loadingUnitLabel)?.let {
            if (selected) selectedLoadingUnits.add(it) else selectedLoadingUnits.remove(it)
        }
    }

    /**
     * Each loading unit gets a line item number (001, 002...) that its items name. A batch counts
     * once, accepted if it has an accepted location, else rejected; the rejected part of a batch
     * with both goes as an item outside the loading units.
     */
    override fun createIncomingGoods(
        startDate: Calendar,
        userId: Int,
        warehouseId: Int,
        thirdParty: ThirdParty,
        orderReference: String,
        documentType: String,
        orderId: Int,
        merchantId: Int?
    ): IncomingGoodOutgoing {
        // The null key and empty units are left out, and the rest are numbered in map order, which
        // plus keeps as insertion order; units A (empty), B and C give B "001" and C "002".
        val loadingUnits = data.filter { it.key != null && it.value.isNotEmpty() }.entries
            .mapIndexed { index, entry -> Triple(entry.key!!, "%03d".format(index + 1), entry.value) }
        // One item per batch, tagged with its unit's line item number.
        val items = loadingUnits.flatMap { (_, lineItemNumber, lines) ->
            lines.flatMap { line ->
                line.batchList.map { ProductToLineOrderIdToLineItemNumberToBatch(line.product, line.lineOrderId, lineItemNumber, it) }
            }
        }
        // Only batches with both an accepted and a rejected location give a copy, carrying the
        // rejected part alone; a batch with only an accepted location gives none, and a line keeps
        // its entry even when its list ends up empty.
        val rejectedLines = loadingUnits.flatMap { it.third }.map { line ->
            ProductToBatchListToLineOrderId(line.product, line.batchList
                .filter { it.accepted?.location != null && it.rejected?.location != null }
                .map { Batch(it.type, it.productId, it.number, it.expirationDate, it.id, rejected = it.rejected) },
                line.lineOrderId)
        }
        // Units go in as LoadingUnit records carrying the same numbers as the items, so items and
        // units match by line item number.
        return IncomingUtils.getLoadingUnitsIncomingGoodForSave(
            startDate, userId, warehouseId, documentType, orderReference, orderId, thirdParty.id, null,
            items,
            loadingUnits.map { (loadingUnitData, lineItemNumber, _) -> LoadingUnit(loadingUnitData, lineItemNumber) },
            IncomingUtils.getAllIncomingGoodItems(rejectedLines, arrayListOf(), arrayListOf(), listOf()),
            merchantId
        )
    }

    /**
     * Matches by packaging type and barcode, used as the label; the null key never matches.
     */
    private fun findLoadingUnit(type: String, label: String) =
        data.keys.firstOrNull { it != null && it.packagingType == type && it.barcode == label }
}
