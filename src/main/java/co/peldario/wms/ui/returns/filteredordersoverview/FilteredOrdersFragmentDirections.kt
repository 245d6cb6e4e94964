/*
 * Builds the navigation action from the filtered orders list to a selected order's return graph.
 * The sales order id is written into the arguments bundle under the key salesOrderId.
 */
package co.peldario.wms.ui.returns.filteredordersoverview

import android.os.Bundle
import androidx.navigation.NavDirections
import co.peldario.wms.R

/** The actions leaving FilteredOrdersFragment; only the companion factories create them. */
public class FilteredOrdersFragmentDirections private constructor() {
  private data class ActionFilteredOrdersFragmentToReturnSelectedOrderNavGraph(
    public val salesOrderId: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_filteredOrdersFragment_to_return_selected_order_nav_graph

    /**
     * A fresh Bundle is built on every read of arguments.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("salesOrderId", this.salesOrderId)
        return result
      }
  }

  /**
   * The only way to obtain the action, typed as plain NavDirections.
   */
  public companion object {
    public fun actionFilteredOrdersFragmentToReturnSelectedOrderNavGraph(salesOrderId: Int): NavDirections =
        ActionFilteredOrdersFragmentToReturnSelectedOrderNavGraph(salesOrderId)
  }
}
