/*
 * Each public factory in the companion returns a private data class implementing NavDirections,
 * which holds the arguments and the action id to navigate with. The arguments getter builds a new
 * Bundle on each read and stores each value under the key the destination expects. Object values
 * are stored as Parcelable or Serializable, chosen at run time. Because these are data classes,
 * two directions with equal arguments are equal.
 */
package co.peldario.wms.ui.picking.quickpick

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.ui.selectors.infoposition.InfoPositionFragment.InfoPositionFragmentCaller
import java.io.Serializable

/**
 * The actions of quickPickFragment in quick_picking_nav_graph, in the form Safe-Args writes. The
 * packing location arguments carry the keys SelectPackingLocationFragment reads.
 */
class QuickPickFragmentDirections private constructor() {
  /**
   * Leads to the packing location screen; the caller is passed as an Int.
   */
  private data class ActionQuickPickFragment2ToSelectPackingLocationFragment(
    val selectPackingLocationFragmentCaller: Int,
    val pickingOrderId: Int,
    val pickingOrderType: String,
    val fromFinishEarly: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_quickPickFragment2_to_selectPackingLocationFragment

    /**
     * A new Bundle is built on each read, so changes to a returned Bundle don't reach the action.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("selectPackingLocationFragmentCaller", this.selectPackingLocationFragmentCaller)
        result.putInt("pickingOrderId", this.pickingOrderId)
        result.putString("pickingOrderType", this.pickingOrderType)
        result.putBoolean("fromFinishEarly", this.fromFinishEarly)
        return result
      }
  }

  /**
   * The caller and product go into the Bundle as objects; the ids and the flag go as primitives.
   */
  private data class ActionQuickPickFragmentToInfoPositionFragment(
    val infoPositionFragmentCaller: InfoPositionFragmentCaller,
    val product: Product,
    val canBeSelected: Boolean,
    val originProductId: Int,
    val originLocationId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_quickPickFragment_to_infoPositionFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried first, then Serializable, so an enum caller, being Serializable, is
        // stored with putSerializable. A type with neither throws UnsupportedOperationException
        // when the arguments are read, not when the action is built.
        if (Parcelable::class.java.isAssignableFrom(InfoPositionFragmentCaller::class.java)) {
          result.putParcelable("infoPositionFragmentCaller",
              this.infoPositionFragmentCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InfoPositionFragmentCaller::class.java)) {
          result.putSerializable("infoPositionFragmentCaller",
              this.infoPositionFragmentCaller as Serializable)
        } else {
          throw UnsupportedOperationException(InfoPositionFragmentCaller::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Product takes the same path as the caller.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("canBeSelected", this.canBeSelected)
        // The origin product and location ids go as plain Ints.
        result.putInt("originProductId", this.originProductId)
        result.putInt("originLocationId", this.originLocationId)
        return result
      }
  }

  /**
   * Leads to the quick pick quantity dialog; only imageUrl may be null.
   */
  private data class ActionQuickPickFragmentToQuickPickQuantityDialog(
    val productId: Int,
    val locationId: Int,
    val productName: String,
    val locationCode: String,
    val requestedQuantity: Int,
    val pickedQuantity: Int,
    val imageUrl: String?
  ) : NavDirections {
    /**
     * The dialog's arguments are all primitives or strings, so no type check is needed here.
     */
    override val actionId: Int = R.id.action_quickPickFragment_to_quickPickQuantityDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("productId", this.productId)
        result.putInt("locationId", this.locationId)
        result.putString("productName", this.productName)
        result.putString("locationCode", this.locationCode)
        result.putInt("requestedQuantity", this.requestedQuantity)
        result.putInt("pickedQuantity", this.pickedQuantity)
        // putString accepts null, so a missing image URL is stored as a null value under its key.
        result.putString("imageUrl", this.imageUrl)
        return result
      }
  }

  /**
   * The constructor and the action classes are private, so these factories are the only way to
   * build these actions.
   */
  companion object {
    /**
     * Arguments are passed through in order, unchanged.
     */
    fun actionQuickPickFragment2ToSelectPackingLocationFragment(
      selectPackingLocationFragmentCaller: Int,
      pickingOrderId: Int,
      pickingOrderType: String,
      fromFinishEarly: Boolean
    ): NavDirections = ActionQuickPickFragment2ToSelectPackingLocationFragment(
        selectPackingLocationFragmentCaller, pickingOrderId, pickingOrderType, fromFinishEarly)

    fun actionQuickPickFragmentToInfoPositionFragment(
      infoPositionFragmentCaller: InfoPositionFragmentCaller,
      product: Product,
      canBeSelected: Boolean,
      originProductId: Int,
      originLocationId: Int
    ): NavDirections = ActionQuickPickFragmentToInfoPositionFragment(infoPositionFragmentCaller,
        product, canBeSelected, originProductId, originLocationId)

    fun actionQuickPickFragmentToQuickPickQuantityDialog(
      productId: Int,
      locationId: Int,
      productName: String,
      locationCode: String,
      requestedQuantity: Int,
      pickedQuantity: Int,
      imageUrl: String?
    ): NavDirections = ActionQuickPickFragmentToQuickPickQuantityDialog(productId, locationId,
        productName, locationCode, requestedQuantity, pickedQuantity, imageUrl)
  }
}
