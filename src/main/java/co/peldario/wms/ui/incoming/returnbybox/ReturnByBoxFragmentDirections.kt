/*
 * Builds the navigation actions that leave the return-by-box list: two to the batch screens and
 * one to the return location screen, which carries no arguments. The lot and serial actions share
 * one argument holder that differs only in its action id. Its arguments getter builds a new Bundle
 * with the box id, product, required quantity and batch quantities each time it is read.
 */
package co.peldario.wms.ui.incoming.returnbybox

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Product
import java.io.Serializable

public class ReturnByBoxFragmentDirections private constructor() {
  private data class ActionReturnByBoxFragmentToBatches(
    public override val actionId: Int,
    public val packingBoxId: Int,
    public val product: Product,
    public val requiredQuantity: Int,
    public val batchesToQuantity: Array<BatchToQuantity>
  ) : NavDirections {
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("packingBoxId", this.packingBoxId)
        // The check is made on the declared Product class. Parcelable is preferred and
        // Serializable is the fallback; a class with neither throws when the arguments are read,
        // not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("requiredQuantity", this.requiredQuantity)
        // Stored as a Parcelable array, so BatchToQuantity has to be Parcelable for this call to
        // compile.
        result.putParcelableArray("batchesToQuantity", this.batchesToQuantity)
        return result
      }
  }

  public companion object {
    public fun actionReturnByBoxFragmentToReturnByBoxSelectLotBatches(
      packingBoxId: Int,
      product: Product,
      requiredQuantity: Int,
      batchesToQuantity: Array<BatchToQuantity>
    ): NavDirections = ActionReturnByBoxFragmentToBatches(R.id.action_returnByBoxFragment_to_returnByBoxSelectLotBatches,
        packingBoxId, product, requiredQuantity, batchesToQuantity)

    public fun actionReturnByBoxFragmentToReturnByBoxSelectSerialBatches(
      packingBoxId: Int,
      product: Product,
      requiredQuantity: Int,
      batchesToQuantity: Array<BatchToQuantity>
    ): NavDirections = ActionReturnByBoxFragmentToBatches(R.id.action_returnByBoxFragment_to_returnByBoxSelectSerialBatches,
        packingBoxId, product, requiredQuantity, batchesToQuantity)

    /**
     * The location screen needs nothing here because it reads the graph-scoped
     * ReturnByBoxFragmentViewModel instead.
     */
    public fun actionReturnByBoxFragmentToReturnByBoxSelectLocation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_returnByBoxFragment_to_returnByBoxSelectLocation)
  }
}
