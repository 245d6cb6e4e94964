/*
 * Carries the outcome of the cart box step: the order, product and location, every boxed entry
 * with its cart box id, and the two flags passed through unchanged.
 */
package co.peldario.wms.ui.picking.cartselectorfragment

import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder

data class OnDoneData(val fulfillmentOrder: FulfillmentOrder,
                      val batchToQuantityList: ArrayList<BatchToQuantity>,
                      val product: Product,
                      val location: Location,
                      val chooseOtherLocation: Boolean,
                      val finishEarly: Boolean)
