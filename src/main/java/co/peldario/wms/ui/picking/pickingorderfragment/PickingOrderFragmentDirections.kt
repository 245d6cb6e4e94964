/*
 * Builds the navigation requests that leave the picking order screen for six destinations, each
 * pairing an action ID from R.id with a Bundle of typed arguments. Callers use the companion
 * factory functions, which return a private data class typed only as NavDirections, so no code
 * outside can name the concrete classes. Each class's arguments getter builds a new Bundle on
 * every read. It writes ints, booleans and strings directly, and chooses putParcelable or
 * putSerializable for model types by checking at runtime which interface the declared class
 * implements. The Bundle keys are plain strings that must match the argument names the destination
 * reads.
 */
package co.peldario.wms.ui.picking.pickingorderfragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.BatchSuggested
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.picking.PickingOrder
import co.peldario.wms.ui.selectors.infoposition.InfoPositionFragment.InfoPositionFragmentCaller
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel.SelectLocationCaller
import java.io.Serializable

/**
 * The private constructor stops anyone creating an instance, so the class only serves as a holder
 * for the companion factories.
 */
class PickingOrderFragmentDirections private constructor() {
  /**
   * Product, location and fulfillmentOrder are nullable here. A null value is still written under
   * its key, so the destination sees the key holding null rather than the key being absent.
   */
  private data class ActionPickingOrderFragmentToSelectProductFragment(
    val product: Product?,
    val selectProductFragmentCaller: Int,
    val requestedQuantity: Int,
    val hasNextItemOption: Boolean,
    val location: Location?,
    val canFinishEarly: Boolean,
    val fulfillmentOrder: FulfillmentOrder?,
    val skipPosition: Int
  ) : NavDirections {
    /**
     * Resolved once for each instance from the navigation resources. It must name an action that
     * starts at the picking order screen, or navigating with it fails.
     */
    override val actionId: Int = R.id.action_pickingOrderFragment_to_selectProductFragment

    /**
     * The Bundle is built fresh on every read, so changes to the Bundle a caller gets back are not
     * kept in this object.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the declared class Product, not on the runtime value, so a null product
        // still takes a branch. Parcelable is tested first, so a class that implements both
        // interfaces is always stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable?)
        } else {
          // The error is raised only when arguments is read, not when the directions object is
          // built, and the partly filled Bundle is then dropped.
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Ints are stored unboxed, so requestedQuantity 5 reads back as 5 with
        // getInt("requestedQuantity").
        result.putInt("selectProductFragmentCaller", this.selectProductFragmentCaller)
        result.putInt("requestedQuantity", this.requestedQuantity)
        result.putBoolean("hasNextItemOption", this.hasNextItemOption)
        // The same Parcelable-then-Serializable choice is repeated here for the nullable location.
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("location", this.location as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("canFinishEarly", this.canFinishEarly)
        // The fulfillmentOrder cast is to a nullable type, so passing null does not throw here.
        if (Parcelable::class.java.isAssignableFrom(FulfillmentOrder::class.java)) {
          result.putParcelable("fulfillmentOrder", this.fulfillmentOrder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FulfillmentOrder::class.java)) {
          result.putSerializable("fulfillmentOrder", this.fulfillmentOrder as Serializable?)
        } else {
          throw UnsupportedOperationException(FulfillmentOrder::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // skipPosition is written last, but the order of puts has no effect on the Bundle's
        // contents.
        result.putInt("skipPosition", this.skipPosition)
        return result
      }
  }

  /**
   * Location may be null, but the caller and product may not, so their casts below are to non-null
   * types.
   */
  private data class ActionPickingOrderFragmentToSelectLocationFragment(
    val location: Location?,
    val selectLocationCaller: SelectLocationCaller,
    val product: Product
  ) : NavDirections {
    override val actionId: Int = R.id.action_pickingOrderFragment_to_selectLocationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("location", this.location as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A Kotlin enum extends java.lang.Enum, which is Serializable. An enum caller therefore
        // lands in the Serializable branch unless it also implements Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SelectLocationCaller::class.java)) {
          result.putParcelable("selectLocationCaller", this.selectLocationCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectLocationCaller::class.java)) {
          result.putSerializable("selectLocationCaller", this.selectLocationCaller as Serializable)
        } else {
          throw UnsupportedOperationException(SelectLocationCaller::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Product is non-null here, so the plain cast cannot meet null.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Every argument here is an Int, Boolean or String, so this getter has no throwing path.
   */
  private data class ActionPickingOrderFragmentToSelectPackingLocationFragment(
    val selectPackingLocationFragmentCaller: Int,
    val pickingOrderId: Int,
    val pickingOrderType: String,
    val fromFinishEarly: Boolean,
    val fulfillmentOrderId: Int,
    val fulfillmentOrderNotes: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_pickingOrderFragment_to_SelectPackingLocationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("selectPackingLocationFragmentCaller", this.selectPackingLocationFragmentCaller)
        result.putInt("pickingOrderId", this.pickingOrderId)
        // pickingOrderType is non-null, so the destination always gets a string under this key.
        result.putString("pickingOrderType", this.pickingOrderType)
        result.putBoolean("fromFinishEarly", this.fromFinishEarly)
        result.putInt("fulfillmentOrderId", this.fulfillmentOrderId)
        // When the notes are null, null is stored under fulfillmentOrderNotes rather than leaving
        // the key out.
        result.putString("fulfillmentOrderNotes", this.fulfillmentOrderNotes)
        return result
      }
  }

  /**
   * This action points at a nested graph rather than at a single fragment, so these arguments go
   * to that graph's start.
   */
  private data class ActionPickingOrderFragmentToSelectProductQuantityGraph(
    val invokedFrom: Int,
    val product: Product,
    val location: Location,
    val requestedQuantity: Int,
    val batchSuggestedList: Array<BatchSuggested>?,
    val fulfillmentOrder: FulfillmentOrder?,
    val canFinishEarly: Boolean,
    val allowNotAvailableLocations: Boolean
  ) : NavDirections {
    /**
     * The ID names the action to the select product quantity graph, which must be declared from
     * the picking order screen.
     */
    override val actionId: Int = R.id.action_pickingOrderFragment_to_select_product_quantity_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("invokedFrom", this.invokedFrom)
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("location", this.location as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("location", this.location as Serializable)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("requestedQuantity", this.requestedQuantity)
        // putParcelableArray takes an array of Parcelable. This compiles only if BatchSuggested is
        // a Parcelable subtype, so no runtime check is made, and a null list is stored as null.
        result.putParcelableArray("batchSuggestedList", this.batchSuggestedList)
        if (Parcelable::class.java.isAssignableFrom(FulfillmentOrder::class.java)) {
          // fulfillmentOrder is optional for this graph, while product and location above are
          // required.
          result.putParcelable("fulfillmentOrder", this.fulfillmentOrder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FulfillmentOrder::class.java)) {
          result.putSerializable("fulfillmentOrder", this.fulfillmentOrder as Serializable?)
        } else {
          throw UnsupportedOperationException(FulfillmentOrder::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("canFinishEarly", this.canFinishEarly)
        // allowNotAvailableLocations is passed as given, with no rule checked against
        // canFinishEarly.
        result.putBoolean("allowNotAvailableLocations", this.allowNotAvailableLocations)
        return result
      }
  }

  /**
   * The three Int IDs are copied straight into the Bundle with no check, so any value, including 0
   * or negative numbers, reaches the destination.
   */
  private data class ActionPickingOrderFragmentToInfoPositionFragment(
    val infoPositionFragmentCaller: InfoPositionFragmentCaller,
    val product: Product,
    val canBeSelected: Boolean,
    val originProductId: Int,
    val originLocationId: Int,
    val fulfillmentOrderId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_pickingOrderFragment_to_infoPositionFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The caller goes through the same interface check as the models. Because of the enum rule
        // above, an enum caller is stored with putSerializable.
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
        // Product is required here, so the destination can read it without a null check.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("canBeSelected", this.canBeSelected)
        // originProductId, originLocationId and fulfillmentOrderId are read back with getInt under
        // these exact keys.
        result.putInt("originProductId", this.originProductId)
        result.putInt("originLocationId", this.originLocationId)
        result.putInt("fulfillmentOrderId", this.fulfillmentOrderId)
        return result
      }
  }

  /**
   * As a data class, its equals and hashCode use the array's identity, not its contents. Two
   * instances holding different arrays with the same orders are therefore not equal.
   */
  private data class ActionPickingOrderFragmentToPackingLocationCartSelectorNavGraph(
    val pickingOrder: PickingOrder,
    val fulfillmentOrders: Array<FulfillmentOrder>
  ) : NavDirections {
    override val actionId: Int = R.id.action_pickingOrderFragment_to_packing_location_cart_selector_nav_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // pickingOrder is non-null, so the cast in either branch needs a real object.
        if (Parcelable::class.java.isAssignableFrom(PickingOrder::class.java)) {
          result.putParcelable("pickingOrder", this.pickingOrder as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PickingOrder::class.java)) {
          result.putSerializable("pickingOrder", this.pickingOrder as Serializable)
        } else {
          throw UnsupportedOperationException(PickingOrder::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Like batchSuggestedList, this compiles only because FulfillmentOrder is Parcelable,
        // which also means the Parcelable branch is always taken for fulfillmentOrder above.
        result.putParcelableArray("fulfillmentOrders", this.fulfillmentOrders)
        return result
      }
  }

  /**
   * Each factory passes its parameters to the matching data class in the same order. Each returns
   * NavDirections, so callers depend only on actionId and arguments.
   */
  companion object {
    /**
     * Opens product selection. Product, location and fulfillmentOrder may be null, and all three
     * are stored even when null.
     */
    fun actionPickingOrderFragmentToSelectProductFragment(
      product: Product?,
      selectProductFragmentCaller: Int,
      requestedQuantity: Int,
      hasNextItemOption: Boolean,
      location: Location?,
      canFinishEarly: Boolean,
      fulfillmentOrder: FulfillmentOrder?,
      skipPosition: Int
    ): NavDirections = ActionPickingOrderFragmentToSelectProductFragment(product,
        selectProductFragmentCaller, requestedQuantity, hasNextItemOption, location,
        canFinishEarly, fulfillmentOrder, skipPosition)

    /**
     * Opens location selection. Only the location may be null.
     */
    fun actionPickingOrderFragmentToSelectLocationFragment(
      location: Location?,
      selectLocationCaller: SelectLocationCaller,
      product: Product
    ): NavDirections = ActionPickingOrderFragmentToSelectLocationFragment(location,
        selectLocationCaller, product)

    /**
     * Opens packing location selection using plain IDs and strings, so building its arguments
     * cannot throw.
     */
    fun actionPickingOrderFragmentToSelectPackingLocationFragment(
      selectPackingLocationFragmentCaller: Int,
      pickingOrderId: Int,
      pickingOrderType: String,
      fromFinishEarly: Boolean,
      fulfillmentOrderId: Int,
      fulfillmentOrderNotes: String?
    ): NavDirections = ActionPickingOrderFragmentToSelectPackingLocationFragment(
        selectPackingLocationFragmentCaller, pickingOrderId, pickingOrderType, fromFinishEarly,
        fulfillmentOrderId, fulfillmentOrderNotes)

    /**
     * Opens the quantity graph. The batch list and fulfillmentOrder may be null, but product and
     * location must be given.
     */
    fun actionPickingOrderFragmentToSelectProductQuantityGraph(
      invokedFrom: Int,
      product: Product,
      location: Location,
      requestedQuantity: Int,
      batchSuggestedList: Array<BatchSuggested>?,
      fulfillmentOrder: FulfillmentOrder?,
      canFinishEarly: Boolean,
      allowNotAvailableLocations: Boolean
    ): NavDirections = ActionPickingOrderFragmentToSelectProductQuantityGraph(invokedFrom, product,
        location, requestedQuantity, batchSuggestedList, fulfillmentOrder, canFinishEarly,
        allowNotAvailableLocations)

    /**
     * Opens position info for a product, along with the origin IDs that go with it.
     */
    fun actionPickingOrderFragmentToInfoPositionFragment(
      infoPositionFragmentCaller: InfoPositionFragmentCaller,
      product: Product,
      canBeSelected: Boolean,
      originProductId: Int,
      originLocationId: Int,
      fulfillmentOrderId: Int
    ): NavDirections = ActionPickingOrderFragmentToInfoPositionFragment(infoPositionFragmentCaller,
        product, canBeSelected, originProductId, originLocationId, fulfillmentOrderId)

    /**
     * Opens the packing location cart selector graph with the picking order and its fulfillment
     * orders as an array.
     */
    fun actionPickingOrderFragmentToPackingLocationCartSelectorNavGraph(
      pickingOrder: PickingOrder,
      fulfillmentOrders: Array<FulfillmentOrder>
    ): NavDirections = ActionPickingOrderFragmentToPackingLocationCartSelectorNavGraph(pickingOrder,
        fulfillmentOrders)
  }
}
