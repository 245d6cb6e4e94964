/*
 * Helpers for incoming-goods receipts: they check stored goods and orders, and turn the user's
 * product and batch selections into the outgoing records that get saved. The two save builders
 * stamp a start time given by the caller and a finish time taken when they are called, both
 * formatted as UTC. They then add the item list produced by the matching private or public
 * flattener. In the plain path, each batch can yield up to two items, one for its accepted part
 * and one for its rejected part. Each of those items carries the reason codes and packing boxes
 * that match on product and batch. In the loading-unit path, each batch yields exactly one item,
 * and the caller's rejected items are appended after it.
 */
package co.peldario.wms.ui.incoming

import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.incominggoods.IncomingGood
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodItem
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodItemOutgoing
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodItemPackingBox
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodItemReasonCode
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodOutgoing
import co.peldario.wms.data.network.model.loadingunits.LoadingUnit
import co.peldario.wms.data.network.model.order.Order
import co.peldario.wms.data.network.model.reasons.ReasonCodeToProductAndBatch
import co.peldario.wms.data.network.model.salesorder.SalesOrder
import co.peldario.wms.ui.incoming.returnbybox.PackingBoxIdBatchProductQuantity
import co.peldario.wms.utils.CommonUtils
import java.util.Calendar
import java.util.TimeZone

/**
 * Everything lives in the companion object and holds no state, so callers use these helpers
 * through the class name without creating an instance.
 */
class IncomingUtils {
    companion object {
        /**
         * Returns false if any item in any of the goods has no packing-box list, or if its box
         * quantities do not add up to its own quantity. For example, an item of 10 with boxes of 4
         * and 6 passes, while boxes of 4 and 5 fail. No goods, or goods with no items, return
         * true.
         */
        fun checkAllIncomingGoodsHavePackingBoxes(incomingGoods: List<IncomingGood>): Boolean {
            val incomingGoodsItemList = mutableListOf<IncomingGoodItem>()
            incomingGoods.forEach { incomingGood ->
                incomingGoodsItemList.addAll(incomingGood.incomingGoodItemEntities)
            }
            if (incomingGoodsItemList.isNotEmpty()) {
                incomingGoodsItemList.forEach {
                    if (it.packingBoxes == null) {
                        return false
                    }
                }
            }

            // This second pass runs only after the loop above has returned early on any null
            // packing-box list, so the non-null assertion below depends on this order.
            val incomingProductList = mutableListOf<IncomingGoodItem>()
            incomingGoods.forEach { incomingGood ->
                incomingProductList.addAll(incomingGood.incomingGoodItemEntities)
            }
            if (incomingProductList.isNotEmpty()) {
                incomingProductList.forEach { incomingProduct ->
                    val packingBoxesSum = incomingProduct.packingBoxes!!.fold(0) { total, next -> total + next.quantity }
                    // An empty box list sums to 0, so it passes only for an item whose quantity is
                    // 0.
                    if (packingBoxesSum != incomingProduct.quantity) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Compares only in one direction: every order line must have a sales-order line for the
         * same product with an equal quantity. Sales-order lines with no order line are not
         * checked. An order with no lines returns true.
         */
        fun checkIncomingOrderHaveExactQuantitiesAsSalesOrder(order: Order, salesOrder: SalesOrder): Boolean {
            val orderProductIds = order.orderItems
            if (orderProductIds.isNotEmpty()) {
                orderProductIds.forEach { orderProduct ->
                    val salesOrderProduct = salesOrder.items.find { saleOrderProduct -> saleOrderProduct.productId == orderProduct.productId }
                    // A product missing from the sales order fails the check in the same way as a
                    // quantity mismatch.
                    if (salesOrderProduct == null || orderProduct.requestedQuantity != salesOrderProduct.quantity) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Adds accepted plus rejected quantity over all batches, counting a missing part or a null
         * list as 0. For example, batches (3 accepted, 1 rejected) and (2 accepted, none rejected)
         * give 6.
         */
        fun getItemQuantity(batchList: List<Batch>?): Int {
            return batchList?.fold(0) { total, next ->
                total + (next?.accepted?.quantity ?: 0) + (next?.rejected?.quantity ?: 0)
            } ?: 0
        }

        fun getIncomingGoodForSave(
            startCalDate: Calendar,
            ownerId: Int,
            warehouseId: Int,
            documentType: String,
            originDocumentRef: String?,
            purchaseOrderId: Int?,
            thirdPartyId: Int,
            salesOrderId: Int?,
            productToBatchListToLineOrderIdList: List<ProductToBatchListToLineOrderId>,
            acceptedReasonCodes: ArrayList<ReasonCodeToProductAndBatch>,
            rejectedReasonCodes: ArrayList<ReasonCodeToProductAndBatch>,
            merchantId: Int?,
            packingBoxIdBatchProductQuantityList: List<PackingBoxIdBatchProductQuantity>
        ): IncomingGoodOutgoing {
            // The start time comes from the caller, so the record spans from that moment until
            // this call.
            val initDate = CommonUtils.formatDateTimeToUtc(startCalDate)

            val finishCalDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val finishDate = CommonUtils.formatDateTimeToUtc(finishCalDate)

            val incomingGoodItemList = getAllIncomingGoodItems(
                productToBatchListToLineOrderIdList,
                acceptedReasonCodes,
                rejectedReasonCodes,
                packingBoxIdBatchProductQuantityList
            )

            // The first argument is left null and no loading units are passed, unlike the
            // loading-unit builder below.
            return IncomingGoodOutgoing(
                null,
                ownerId,
                warehouseId,
                documentType,
                originDocumentRef,
                initDate,
                finishDate,
                purchaseOrderId,
                thirdPartyId,
                salesOrderId,
                incomingGoodItemList,
                merchantId
            )
        }

        /**
         * Walks every product and every one of its batches, adding one item for an accepted part
         * with a location and one for a rejected part with a location. A batch with both parts
         * yields two items, and a batch with neither part located yields none.
         */
        fun getAllIncomingGoodItems(
            productToBatchListToLineOrderIdList: List<ProductToBatchListToLineOrderId>,
            acceptedReasonCodesList: ArrayList<ReasonCodeToProductAndBatch>,
            rejectedReasonCodesList: ArrayList<ReasonCodeToProductAndBatch>,
            packingBoxIdBatchProductQuantityList: List<PackingBoxIdBatchProductQuantity>
        ): MutableList<IncomingGoodItemOutgoing> {
            val itemList = mutableListOf<IncomingGoodItemOutgoing>()
            productToBatchListToLineOrderIdList.forEach {
                val product = it.product
                val lineOrderId = it.lineOrderId
                // Packing boxes are picked by matching both the product id and the batch id. The
                // same list is attached to the accepted item and to the rejected item of this
                // batch.
                it.batchList.forEach { batch ->
                    val packingBoxes = packingBoxIdBatchProductQuantityList.filter { packingBox ->
                        packingBox.productId == product.id && packingBox.batchId == batch.id
                    }.let { productAndBatchPackingBoxes ->
                        if (productAndBatchPackingBoxes.isEmpty()) {
                            // With no matching boxes, the item gets null rather than an empty
                            // list.
                            return@let null
                        } else {
                            return@let productAndBatchPackingBoxes.map { filteredPackingBox ->
                                IncomingGoodItemPackingBox(filteredPackingBox.boxId, filteredPackingBox.quantity)
                            }
                        }
                    }
                    // An accepted quantity without a location is dropped; it does not become an
                    // item.
                    if (batch.accepted?.location != null) {
                        val acceptedReasonCodes = acceptedReasonCodesList.filter { acceptedReasonCode ->
                            acceptedReasonCode.productId == product.id && acceptedReasonCode.batchId == batch.id
                        }.let { productAndBatchAcceptedReasonCodes ->
                            if (productAndBatchAcceptedReasonCodes.isEmpty()) {
                                // As with the boxes, no matching reason codes give null, and only
                                // the code of each match is kept.
                                return@let null
                            } else {
                                return@let productAndBatchAcceptedReasonCodes.map { productAndBatchAcceptedReasonCode ->
                                    IncomingGoodItemReasonCode(productAndBatchAcceptedReasonCode.code)
                                }
                            }
                        }
                        // The non-null assertions below lean on the condition above, which found
                        // accepted and its location present.
                        val acceptedItem = IncomingGoodItemOutgoing(
                            null,
                            product.id,
                            batch.id,
                            batch.accepted!!.quantity,
                            batch.accepted!!.location!!.id,
                            batch.accepted!!.note,
                            batch.accepted!!.state,
                            reasonCodes = acceptedReasonCodes,
                            packingBoxes = packingBoxes,
                            lineOrderId = lineOrderId
                        )
                        itemList.add(acceptedItem)
                    }

                    // Rejected reason codes come from their own list, so the accepted and rejected
                    // items of one batch can carry different codes.
                    if (batch.rejected?.location != null) {
                        val rejectedReasonCodes = rejectedReasonCodesList.filter { rejectedReasonCode ->
                            rejectedReasonCode.productId == product.id && rejectedReasonCode.batchId == batch.id
                        }.let { productAndBatchRejectedReasonCodes ->
                            if (productAndBatchRejectedReasonCodes.isEmpty()) {
                                return@let null
                            } else {
                                return@let productAndBatchRejectedReasonCodes.map { productAndBatchRejectedReasonCode ->
                                    IncomingGoodItemReasonCode(productAndBatchRejectedReasonCode.code)
                                }
                            }
                        }
                        // Uses the same fields as the accepted item, but filled from the rejected
                        // part.
                        val rejectedItem = IncomingGoodItemOutgoing(
                            null,
                            product.id,
                            batch.id,
                            batch.rejected!!.quantity,
                            batch.rejected!!.location!!.id,
                            batch.rejected!!.note,
                            batch.rejected!!.state,
                            reasonCodes = rejectedReasonCodes,
                            packingBoxes = packingBoxes,
                            lineOrderId = lineOrderId
                        )
                        itemList.add(rejectedItem)
                    }
                }
            }
            return itemList
        }

        /**
         * Differs from the plain builder: its items come from the loading-unit flattener plus the
         * caller's ready-made rejected items, and the loading units go into the record as a final
         * argument.
         */
        fun getLoadingUnitsIncomingGoodForSave(
            startCalDate: Calendar,
            ownerId: Int,
            warehouseId: Int,
            documentType: String,
            originDocumentRef: String?,
            purchaseOrderId: Int?,
            thirdPartyId: Int,
            salesOrderId: Int?,
            productToLineOrderIdToLineItemNumberToBatchList: List<ProductToLineOrderIdToLineItemNumberToBatch>,
            loadingUnits: List<LoadingUnit>,
            rejectedIncomingGoodItems: List<IncomingGoodItemOutgoing>,
            merchantId: Int?
        ): IncomingGoodOutgoing {
            val initDate = CommonUtils.formatDateTimeToUtc(startCalDate)

            val finishCalDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val finishDate = CommonUtils.formatDateTimeToUtc(finishCalDate)

            // The order of the saved list is fixed: the loading-unit items come first, followed by
            // the rejected items passed in.
            val incomingGoodItemList = mutableListOf<IncomingGoodItemOutgoing>().let {
                it.addAll(getAllLoadingUnitsIncomingGoodItems(productToLineOrderIdToLineItemNumberToBatchList))
                it.addAll(rejectedIncomingGoodItems)
                it
            }

            return IncomingGoodOutgoing(
                null,
                ownerId,
                warehouseId,
                documentType,
                originDocumentRef,
                initDate,
                finishDate,
                purchaseOrderId,
                thirdPartyId,
                salesOrderId,
                incomingGoodItemList,
                merchantId,
                loadingUnits
            )
        }

        // Uses the accepted state when it has a location, otherwise the rejected one
        private fun getAllLoadingUnitsIncomingGoodItems(
            productToLineOrderIdToLineItemNumberToBatchList: List<ProductToLineOrderIdToLineItemNumberToBatch>
        ): MutableList<IncomingGoodItemOutgoing> {
            // Maps each entry to exactly one item with no reason codes or packing boxes, but with
            // its line item number. If accepted has no location, rejected and its location must be
            // present, or the assertions throw.
            return productToLineOrderIdToLineItemNumberToBatchList.map {
                val batch = it.batch
                val acceptedIncomingGoodItem = IncomingGoodItemOutgoing(
                    null,
                    it.product.id,
                    batch.id,
                    if (batch.accepted?.location != null) batch.accepted!!.quantity else batch.rejected!!.quantity,
                    if (batch.accepted?.location != null) batch.accepted!!.location!!.id else batch.rejected!!.location!!.id,
                    if (batch.accepted?.location != null) batch.accepted!!.note else batch.rejected!!.note,
                    if (batch.accepted?.location != null) batch.accepted!!.state else batch.rejected!!.state,
                    lineItemNumber = it.lineItemNumber,
                    lineOrderId = it.lineOrderId
                )
                // The item is named as accepted even when its values were taken from the rejected
                // part.
                acceptedIncomingGoodItem
            }.toMutableList()
        }
    }
}
