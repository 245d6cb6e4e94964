/*
 * Builds the navigation requests that lead from the home picking screen to one of four picking
 * flows, each carrying the same three arguments. Callers reach them only through the companion
 * functions, which return a private data class typed as NavDirections. The navigation library
 * reads that object's actionId to choose the destination and its arguments Bundle to pass the
 * order id, ignored routes and order number. The four classes differ only in their action id.
 */
package co.peldario.wms.ui.picking.homepickingfragment

import android.os.Bundle
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.picking.RouteIgnore

/**
 * The private constructor blocks instances, so only the companion functions are used.
 */
class HomePickingFragmentDirections private constructor() {
  /**
   * Because this is a data class, equals and hashCode compare ignoredRoutes by array reference.
   * Two arrays with the same routes therefore make unequal directions.
   */
  private data class ActionHomePickingFragmentToPickingNavGraph(
    public val pickingOrderId: Int,
    public val ignoredRoutes: Array<RouteIgnore>,
    public val pickingOrderNum: String
  ) : NavDirections {
    /**
     * This is the one field that tells this class apart from the other three.
     */
    public override val actionId: Int = R.id.action_homePickingFragment_to_picking_nav_graph

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changing one returned Bundle leaves
        // later reads unchanged.
        val result = Bundle()
        result.putInt("pickingOrderId", this.pickingOrderId)
        // This call compiles only because RouteIgnore is Parcelable. An empty array is still
        // stored under the key.
        result.putParcelableArray("ignoredRoutes", this.ignoredRoutes)
        // The key strings must match the ones the destination reads, or it finds no value.
        result.putString("pickingOrderNum", this.pickingOrderNum)
        return result
      }
  }

  /**
   * Same arguments and keys as above, aimed at the turbo label picking graph.
   */
  private data class ActionHomePickingFragmentToTurboLabelPickingNavGraph(
    public val pickingOrderId: Int,
    public val ignoredRoutes: Array<RouteIgnore>,
    public val pickingOrderNum: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homePickingFragment_to_turbo_label_picking_nav_graph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("pickingOrderId", this.pickingOrderId)
        result.putParcelableArray("ignoredRoutes", this.ignoredRoutes)
        result.putString("pickingOrderNum", this.pickingOrderNum)
        return result
      }
  }

  /**
   * Same arguments and keys, aimed at the quick picking graph.
   */
  private data class ActionHomePickingFragmentToQuickPickingNavGraph(
    public val pickingOrderId: Int,
    public val ignoredRoutes: Array<RouteIgnore>,
    public val pickingOrderNum: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homePickingFragment_to_quick_picking_nav_graph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("pickingOrderId", this.pickingOrderId)
        result.putParcelableArray("ignoredRoutes", this.ignoredRoutes)
        result.putString("pickingOrderNum", this.pickingOrderNum)
        return result
      }
  }

  /**
   * Same arguments and keys, aimed at the picking cart graph.
   */
  private data class ActionHomePickingFragmentToPickingCartNavGraph(
    public val pickingOrderId: Int,
    public val ignoredRoutes: Array<RouteIgnore>,
    public val pickingOrderNum: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homePickingFragment_to_picking_cart_nav_graph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("pickingOrderId", this.pickingOrderId)
        result.putParcelableArray("ignoredRoutes", this.ignoredRoutes)
        result.putString("pickingOrderNum", this.pickingOrderNum)
        return result
      }
  }

  companion object {
    /**
     * Each factory returns the NavDirections interface, so callers never name the private class.
     */
    public fun actionHomePickingFragmentToPickingNavGraph(
      pickingOrderId: Int,
      ignoredRoutes: Array<RouteIgnore>,
      pickingOrderNum: String
    ): NavDirections = ActionHomePickingFragmentToPickingNavGraph(pickingOrderId, ignoredRoutes, pickingOrderNum)

    public fun actionHomePickingFragmentToTurboLabelPickingNavGraph(
      pickingOrderId: Int,
      ignoredRoutes: Array<RouteIgnore>,
      pickingOrderNum: String
    ): NavDirections = ActionHomePickingFragmentToTurboLabelPickingNavGraph(pickingOrderId,
        ignoredRoutes, pickingOrderNum)

    public fun actionHomePickingFragmentToQuickPickingNavGraph(
      pickingOrderId: Int,
      ignoredRoutes: Array<RouteIgnore>,
      pickingOrderNum: String
    ): NavDirections = ActionHomePickingFragmentToQuickPickingNavGraph(pickingOrderId, ignoredRoutes,
        pickingOrderNum)

    public fun actionHomePickingFragmentToPickingCartNavGraph(
      pickingOrderId: Int,
      ignoredRoutes: Array<RouteIgnore>,
      pickingOrderNum: String
    ): NavDirections = ActionHomePickingFragmentToPickingCartNavGraph(pickingOrderId, ignoredRoutes,
        pickingOrderNum)
  }
}
