/*
 * Builds the navigation actions that leave the add/remove stock screen. Each NavDirections builds
 * a fresh Bundle on every read of arguments. The three add-stock actions share one class and
 * differ only in the id passed in. Products go in through putProduct, locations are cast to
 * Parcelable, and the select location caller is cast to Serializable. The keys must match what the
 * destinations read, such as the "product" and "location" keys the add-stock view models take from
 * their saved state.
 */
package co.peldario.wms.ui.audit.stockcorrection.addremovestockfragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel.SelectLocationCaller
import java.io.Serializable

/**
 * Actions leaving the add/remove stock screen. Only the companion factories create directions;
 * each pairs an action id with its arguments.
 */
public class AddRemoveStockFragmentDirections private constructor() {
  public companion object {
    public fun actionAddRemoveStockFragmentToAddStockLotFragment(product: Product, location: Location):
        NavDirections = ActionAddRemoveStockFragmentToAddStockFragment(
        R.id.action_addRemoveStockFragment_to_addStockLotFragment, product, location)

    public fun actionAddRemoveStockFragmentToAddStockNoneFragment(product: Product, location: Location):
        NavDirections = ActionAddRemoveStockFragmentToAddStockFragment(
        R.id.action_addRemoveStockFragment_to_addStockNoneFragment, product, location)

    public fun actionAddRemoveStockFragmentToAddStockSerialFragment(product: Product, location: Location):
        NavDirections = ActionAddRemoveStockFragmentToAddStockFragment(
        R.id.action_addRemoveStockFragment_to_addStockSerialFragment, product, location)

    public fun actionAddRemoveStockFragmentToSelectLocationFragment(
      selectLocationCaller: SelectLocationCaller,
      disableActionButton: Boolean
    ): NavDirections = ActionAddRemoveStockFragmentToSelectLocationFragment(selectLocationCaller,
        disableActionButton)

    /**
     * Here the caller is a plain Int, unlike the enum used for the select location screen, and the
     * location may be null.
     */
    public fun actionAddRemoveStockFragmentToSelectProductFragment(selectProductFragmentCaller: Int,
        location: Location?): NavDirections =
        ActionAddRemoveStockFragmentToSelectProductFragment(selectProductFragmentCaller, location)

    /**
     * Takes the same product and location as the add-stock actions, plus the caller code and user
     * id, each under its own key.
     */
    public fun actionAddRemoveStockFragmentToSelectProductQuantityGraph(
      invokedFrom: Int,
      product: Product,
      location: Location,
      currentUserId: Int
    ): NavDirections = ActionAddRemoveStockFragmentToSelectProductQuantityGraph(invokedFrom, product,
        location, currentUserId)
  }

  /**
   * The three add-stock screens (lot, none, serial) take the same product and location; only the
   * action id differs.
   */
  private data class ActionAddRemoveStockFragmentToAddStockFragment(
    public override val actionId: Int,
    public val product: Product,
    public val location: Location
  ) : NavDirections {
    /**
     * A getter rather than a stored Bundle, so each read returns a new Bundle that callers may
     * change without affecting this object.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        putProduct(result, this.product)
        // The Parcelable cast throws ClassCastException when the arguments are read if Location
        // does not implement it.
        result.putParcelable("location", this.location as Parcelable)
        return result
      }
  }

  private data class ActionAddRemoveStockFragmentToSelectLocationFragment(
    public val selectLocationCaller: SelectLocationCaller,
    public val disableActionButton: Boolean
  ) : NavDirections {
    /**
     * The action id is fixed here, unlike the add-stock class, which takes it as a parameter.
     */
    public override val actionId: Int = R.id.action_addRemoveStockFragment_to_selectLocationFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // An enum is Serializable.
        result.putSerializable("selectLocationCaller", this.selectLocationCaller as Serializable)
        result.putBoolean("disableActionButton", this.disableActionButton)
        return result
      }
  }

  private data class ActionAddRemoveStockFragmentToSelectProductFragment(
    public val selectProductFragmentCaller: Int,
    public val location: Location?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_addRemoveStockFragment_to_selectProductFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("selectProductFragmentCaller", this.selectProductFragmentCaller)
        // A null location is still written under its key.
        result.putParcelable("location", this.location as Parcelable?)
        return result
      }
  }

  private data class ActionAddRemoveStockFragmentToSelectProductQuantityGraph(
    public val invokedFrom: Int,
    public val product: Product,
    public val location: Location,
    public val currentUserId: Int
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_addRemoveStockFragment_to_select_product_quantity_graph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // invokedFrom and currentUserId are plain Ints; product and location are written the same
        // way as for the add-stock actions, so the receiving graph reads them under the same keys.
        result.putInt("invokedFrom", this.invokedFrom)
        putProduct(result, this.product)
        result.putParcelable("location", this.location as Parcelable)
        result.putInt("currentUserId", this.currentUserId)
        return result
      }
  }
}

/**
 * Parcelable is tested first, so a type implementing both is stored as Parcelable. The test is on
 * the declared class and fails only when the arguments are read.
 */
private fun putProduct(result: Bundle, product: Product) {
  // E.g. if Product implemented only Serializable, this check would be false and the second branch
  // would write it with putSerializable under the same "product" key.
  if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
    result.putParcelable("product", product as Parcelable)
  } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
    result.putSerializable("product", product as Serializable)
  } else {
    throw UnsupportedOperationException(Product::class.java.name +
        " must implement Parcelable or Serializable or must be an Enum.")
  }
}
