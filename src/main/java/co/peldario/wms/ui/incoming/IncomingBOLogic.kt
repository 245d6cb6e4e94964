package co.peldario.wms.ui.incoming

import androidx.lifecycle.LiveData
import co.peldario.wms.data.network.model.ThirdParty
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodOutgoing
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitData
import java.util.Calendar

/**
 * What is being received for an order: the products of its lines and, per new loading unit (null
 * key = goods received without one), the batches entered for each product line.
 */
interface IncomingBOLogic {
    fun loadProductsFromOrderDetailVM(productToLineOrderIdList: List<ProductToLineOrderId>)
    fun getProductToLineOrderId(): List<ProductToLineOrderId>
    fun getProduct(productId: Int): Product?
    fun getNewLoadingUnitsData(): LiveData<Map<LoadingUnitData?, List<ProductToBatchListToLineOrderId>>>
    fun isLoadingUnitIncoming(): Boolean

    /** Sets the batches of the product line in the selected loading unit (or without one). */
    fun addProductBatches(product: Product, batchList: List<Batch>, lineOrderId: String?)
    fun getBatchesForProduct(productId: Int, lineOrderId: String?): List<Batch>?

    /**
     * Products can be added once one loading unit is selected (when there are loading units), or
     * several when allowed; onError tells whether the selection is missing (true) or too large.
     */
    fun canOpenAddProductBO(allowSeveralLoadingUnits: Boolean, onError: (Boolean) -> Unit): Boolean
    fun canOpenAddLoadingUnitsBO(onError: () -> Unit): Boolean
    fun onLoadingUnitDataDoneBO(loadingUnitsData: List<LoadingUnitData>, onDuplicate: () -> Unit)
    fun removeNewLoadingUnitBO(loadingUnitType: String, loadingUnitLabel: String)
    fun selectNewLoadingUnitBO(loadingUnitType: String, loadingUnitLabel: String, selected: Boolean)

    /** The incoming good that receives every new loading unit with the batches put in it. */
    fun createIncomingGoods(
        startDate: Calendar,
        userId: Int,
        warehouseId: Int,
        thirdParty: ThirdParty,
        orderReference: String,
        documentType: String,
        orderId: Int,
        merchantId: Int?
    ): IncomingGoodOutgoing
}
