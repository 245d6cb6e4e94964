/*
 * Builds the navigation actions that leave the packing-selected screen, each as a NavDirections
 * holding a destination action id and an argument Bundle. Callers go through the companion
 * factories, which return the NavDirections type, so the private data classes behind it stay out
 * of reach. The Bundle is built anew each time arguments is read. A model that implements neither
 * Parcelable nor Serializable therefore fails only at that moment, when navigation asks for the
 * arguments.
 */
package co.peldario.wms.ui.packing.packingselectedfragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.PackingItem
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only entry point.
 */
class PackingSelectedFragmentDirections private constructor() {
  private data class ActionPackingSelectedFragmentToConfirmLotOrSerialFragment(
    val packingItem: PackingItem
  ) : NavDirections {
    override val actionId: Int = R.id.action_packingSelectedFragment_to_confirmLotOrSerialFragment

    override val arguments: Bundle
      /**
       * The cast to Parcelable or Serializable can't be proved from the types alone; the
       * isAssignableFrom check just before it makes it hold at runtime, so the warning is
       * silenced.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is tried first, so a class implementing both interfaces is stored as a
        // parcelable under the "packingItem" key.
        if (Parcelable::class.java.isAssignableFrom(PackingItem::class.java)) {
          result.putParcelable("packingItem", this.packingItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PackingItem::class.java)) {
          result.putSerializable("packingItem", this.packingItem as Serializable)
        } else {
          // Reached only when PackingItem implements neither interface; the exception propagates
          // out of the arguments getter.
          throw UnsupportedOperationException(PackingItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries only the packing id as an int, so no type check is needed.
   */
  private data class ActionPackingSelectedFragmentToConfirmProductsQuantities2(
    val packingId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_packingSelectedFragment_to_confirmProductsQuantities2

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("packingId", this.packingId)
        return result
      }
  }

  private data class ActionPackingSelectedFragmentToPackingProductMissingGraph(
    val packingId: Int,
    val fulfillmentOrder: FulfillmentOrder
  ) : NavDirections {
    override val actionId: Int = R.id.action_packingSelectedFragment_to_packing_product_missing_graph

    override val arguments: Bundle
      /**
       * Same runtime check as above, here for the fulfillment order; the packing id is written
       * first and needs no check.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putInt("packingId", this.packingId)
        if (Parcelable::class.java.isAssignableFrom(FulfillmentOrder::class.java)) {
          result.putParcelable("fulfillmentOrder", this.fulfillmentOrder as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FulfillmentOrder::class.java)) {
          result.putSerializable("fulfillmentOrder", this.fulfillmentOrder as Serializable)
        } else {
          throw UnsupportedOperationException(FulfillmentOrder::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Each factory wraps its arguments unchanged in a data class, so two directions with equal
   * arguments compare equal.
   */
  companion object {
    public fun actionPackingSelectedFragmentToConfirmLotOrSerialFragment(packingItem: PackingItem):
        NavDirections = ActionPackingSelectedFragmentToConfirmLotOrSerialFragment(packingItem)

    public fun actionPackingSelectedFragmentToConfirmProductsQuantities2(packingId: Int): NavDirections =
        ActionPackingSelectedFragmentToConfirmProductsQuantities2(packingId)

    public fun actionPackingSelectedFragmentToPackingProductMissingGraph(packingId: Int,
        fulfillmentOrder: FulfillmentOrder): NavDirections =
        ActionPackingSelectedFragmentToPackingProductMissingGraph(packingId, fulfillmentOrder)
  }
}
