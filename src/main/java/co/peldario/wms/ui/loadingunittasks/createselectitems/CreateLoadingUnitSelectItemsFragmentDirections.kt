/*
 * Builds the NavDirections that opens the select product quantity graph from the select items
 * screen, passing invokedFrom, the product, the location and the requested quantity; the arguments
 * getter writes them into a new Bundle on each read.
 */
package co.peldario.wms.ui.loadingunittasks.createselectitems

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import java.io.Serializable

/**
 * Actions leaving the select items screen. Only the companion factory creates directions; it
 * pairs the action id with its arguments.
 */
public class CreateLoadingUnitSelectItemsFragmentDirections private constructor() {
  public companion object {
    public fun actionCreateLoadingUnitSelectItemsFragment2ToSelectProductQuantityGraph(
      invokedFrom: Int,
      product: Product,
      location: Location,
      requestedQuantity: Int
    ): NavDirections = ActionCreateLoadingUnitSelectItemsFragment2ToSelectProductQuantityGraph(
        invokedFrom, product, location, requestedQuantity)
  }

  private data class ActionCreateLoadingUnitSelectItemsFragment2ToSelectProductQuantityGraph(
    public val invokedFrom: Int,
    public val product: Product,
    public val location: Location,
    public val requestedQuantity: Int
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_createLoadingUnitSelectItemsFragment2_to_select_product_quantity_graph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("invokedFrom", this.invokedFrom)
        // Parcelable is tested first, so a type implementing both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          // Thrown from the getter, so this surfaces when navigate reads the arguments rather than
          // when the directions are built.
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Location must implement Parcelable: unlike the product, it is cast without a type check.
        result.putParcelable("location", this.location as Parcelable)
        result.putInt("requestedQuantity", this.requestedQuantity)
        return result
      }
  }
}
