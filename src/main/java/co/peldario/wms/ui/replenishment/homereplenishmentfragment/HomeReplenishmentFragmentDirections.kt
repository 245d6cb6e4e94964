/*
 * Builds the NavDirections for the actions leaving the replenishment list. Three factories return
 * ActionWithReplenishmentOrderId and differ only in the action id. Because it is a data class, two
 * such directions are equal only when both the action id and the order id match. The search action
 * instead carries its caller as a Serializable.
 */
package co.peldario.wms.ui.replenishment.homereplenishmentfragment

import android.os.Bundle
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.ui.selectors.searchproductorlocation.SearchProductOrLocationFragmentNew.SearchProductOrLocationFragmentNewCaller
import java.io.Serializable

/**
 * Actions leaving the replenishment list. Only the companion factories create directions; each
 * pairs an action id with its arguments.
 */
public class HomeReplenishmentFragmentDirections private constructor() {
  public companion object {
    public fun actionHomeReplenishmentFragmentToMovementManualNavGraph(replenishmentOrderId: Int):
        NavDirections = ActionWithReplenishmentOrderId(
        R.id.action_homeReplenishmentFragment_to_movement_manual_nav_graph, replenishmentOrderId)

    public fun actionHomeReplenishmentFragmentToMovementSourceLocationNavGraph(replenishmentOrderId: Int):
        NavDirections = ActionWithReplenishmentOrderId(
        R.id.action_homeReplenishmentFragment_to_movement_source_location_nav_graph, replenishmentOrderId)

    /**
     * This is the only action whose argument is not an order id.
     */
    public fun actionHomeReplenishmentFragmentToSearchProductOrLocationFragmentNew(
        searchProductOrLocationFragmentNewCaller: SearchProductOrLocationFragmentNewCaller): NavDirections =
        ActionHomeReplenishmentFragmentToSearchProductOrLocationFragmentNew(searchProductOrLocationFragmentNewCaller)

    public fun actionHomeReplenishmentFragmentToSplitReplenishmentFragment(replenishmentOrderId: Int):
        NavDirections = ActionWithReplenishmentOrderId(
        R.id.action_homeReplenishmentFragment_to_splitReplenishmentFragment, replenishmentOrderId)
  }

  /** The movement graphs and the split screen take the same single order id. */
  private data class ActionWithReplenishmentOrderId(
    public override val actionId: Int,
    public val replenishmentOrderId: Int
  ) : NavDirections {
    /**
     * A new Bundle is built on each read, so changing one returned Bundle does not affect the
     * next.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("replenishmentOrderId", this.replenishmentOrderId)
        return result
      }
  }

  /**
   * It holds one caller, so equality depends only on that caller.
   */
  private data class ActionHomeReplenishmentFragmentToSearchProductOrLocationFragmentNew(
    public val searchProductOrLocationFragmentNewCaller: SearchProductOrLocationFragmentNewCaller
  ) : NavDirections {
    /**
     * The action id is fixed here, unlike in ActionWithReplenishmentOrderId, whose action id is
     * passed in.
     */
    public override val actionId: Int =
        R.id.action_homeReplenishmentFragment_to_searchProductOrLocationFragmentNew

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // An enum is Serializable.
        result.putSerializable("searchProductOrLocationFragmentNewCaller",
            this.searchProductOrLocationFragmentNewCaller as Serializable)
        return result
      }
  }
}
