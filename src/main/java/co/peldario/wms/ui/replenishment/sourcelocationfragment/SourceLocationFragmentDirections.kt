/*
 * Builds navigation requests that leave the source-location screen for seven destinations:
 * location picker, product picker, the product-quantity graph, two dialogs, info position and
 * loading-unit picker. Each companion factory wraps its values in a private immutable data class
 * that implements NavDirections, so callers only ever see the interface. When its properties are
 * read, actionId names the navigation action resource and the arguments getter packs every field
 * into a fresh Bundle under fixed string keys. Object fields go in as Parcelable or Serializable
 * depending on what their declared class implements. A class with neither makes the getter throw,
 * not the factory.
 */
package co.peldario.wms.ui.replenishment.sourcelocationfragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrderItem
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.ui.selectors.infoposition.InfoPositionFragment.InfoPositionFragmentCaller
import co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel
import java.io.Serializable

/**
 * The private constructor means no instance of the outer class is ever made; it serves only as a
 * namespace for the companion factories.
 */
class SourceLocationFragmentDirections private constructor() {
  /**
   * Request for the location picker; all three values are non-null, so every key is always
   * written.
   */
  private data class ActionSourceLocationFragmentToSelectLocationFragment(
    val selectLocationCaller: SelectLocationFragmentViewModel.SelectLocationCaller,
    val location: Location,
    val title: String
  ) : NavDirections {
    /**
     * The reference compiles only while an action with this id exists in the app's navigation
     * resources.
     */
    override val actionId: Int get() =
        R.id.action_sourceLocationFragment_to_selectLocationFragment

    /**
     * A getter, not a stored field: each read allocates a new Bundle, so changing the returned
     * Bundle never alters the request itself.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // The test is on the declared class, not the runtime object, so the same branch is taken on
      // every call, and Parcelable wins when a type implements both. Java enums implement
      // Serializable, so an enum type lands in the second branch, which is why the message below
      // mentions enums.
      if (Parcelable::class.java.isAssignableFrom(SelectLocationFragmentViewModel.SelectLocationCaller::class.java)) {
        result.putParcelable("selectLocationCaller", this.selectLocationCaller as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SelectLocationFragmentViewModel.SelectLocationCaller::class.java)) {
        result.putSerializable("selectLocationCaller", this.selectLocationCaller as Serializable)
      } else {
        // Thrown only when arguments is read, never at construction, so a type lacking both
        // interfaces surfaces at navigation time and the partly filled Bundle is discarded.
        throw UnsupportedOperationException(SelectLocationFragmentViewModel.SelectLocationCaller::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
        result.putParcelable("location", this.location as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
        result.putSerializable("location", this.location as Serializable)
      } else {
        throw UnsupportedOperationException(Location::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // An empty title is stored as is; nothing here checks the text.
      result.putString("title", this.title)
      return result
    }
  }

  /**
   * Request for the product picker; location is the only nullable field among the seven requests.
   */
  private data class ActionSourceLocationFragmentToSelectProductFragment(
    val selectProductFragmentCaller: Int,
    val product: Product,
    val requestedQuantity: Int,
    val location: Location?
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_sourceLocationFragment_to_selectProductFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // The caller arrives as a plain Int, unlike the caller objects of the location and
      // info-position requests, so it needs no type check.
      result.putInt("selectProductFragmentCaller", this.selectProductFragmentCaller)
      if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
        result.putParcelable("product", this.product as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
        result.putSerializable("product", this.product as Serializable)
      } else {
        throw UnsupportedOperationException(Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("requestedQuantity", this.requestedQuantity)
      if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
        // The nullable cast lets a null location through: the "location" key is still written with
        // a null value, so the Bundle reports the key as present.
        result.putParcelable("location", this.location as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
        result.putSerializable("location", this.location as Serializable?)
      } else {
        throw UnsupportedOperationException(Location::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Request for the nested quantity graph. Because stocks is an array, the data class compares it
   * by identity, so two requests with equal stock contents in different arrays are not equal.
   */
  private data class ActionSourceLocationFragmentToSelectProductQuantityGraph(
    val invokedFrom: Int,
    val product: Product,
    val location: Location,
    val requestedQuantity: Int,
    val stocks: Array<Stock>
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_sourceLocationFragment_to_select_product_quantity_graph

    /**
     * Keys follow constructor order, but a Bundle is keyed, so the order has no effect on what is
     * read back.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("invokedFrom", this.invokedFrom)
      if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
        result.putParcelable("product", this.product as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
        result.putSerializable("product", this.product as Serializable)
      } else {
        throw UnsupportedOperationException(Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
        result.putParcelable("location", this.location as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
        result.putSerializable("location", this.location as Serializable)
      } else {
        throw UnsupportedOperationException(Location::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("requestedQuantity", this.requestedQuantity)
      // Unlike the object fields, stocks skips the Parcelable/Serializable check and goes straight
      // to putParcelableArray; the call compiles only because Stock is a Parcelable type. An empty
      // array is stored as a zero-length array, not omitted.
      result.putParcelableArray("stocks", this.stocks)
      return result
    }
  }

  /**
   * Request for the split-quantity dialog; requiredQuantity is passed unchanged, so zero or a
   * negative value goes through as is.
   */
  private data class ActionSourceLocationFragmentToSplitQuantityDialogFragmentNew(
    val product: Product,
    val requiredQuantity: Int,
    val allowNotAvailableLocations: Boolean
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_sourceLocationFragment_to_splitQuantityDialogFragmentNew

    /**
     * Only product needs the type check; the Int and Boolean have direct Bundle setters.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
        result.putParcelable("product", this.product as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
        result.putSerializable("product", this.product as Serializable)
      } else {
        throw UnsupportedOperationException(Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("requiredQuantity", this.requiredQuantity)
      result.putBoolean("allowNotAvailableLocations", this.allowNotAvailableLocations)
      return result
    }
  }

  /**
   * Request for the new-position dialog; it shares the allowNotAvailableLocations flag and its key
   * with the split-quantity request.
   */
  private data class ActionSourceLocationFragmentToChooseNewPositionDialogFragment(
    val product: Product,
    val location: Location,
    val allowNotAvailableLocations: Boolean
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_sourceLocationFragment_to_chooseNewPositionDialogFragment

    /**
     * If Product lacks both interfaces, the first throw ends the getter and the Location branch is
     * never reached.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
        result.putParcelable("product", this.product as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
        result.putSerializable("product", this.product as Serializable)
      } else {
        throw UnsupportedOperationException(Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
        result.putParcelable("location", this.location as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
        result.putSerializable("location", this.location as Serializable)
      } else {
        throw UnsupportedOperationException(Location::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("allowNotAvailableLocations", this.allowNotAvailableLocations)
      return result
    }
  }

  /**
   * Request for the info-position screen, the widest one, with five fields, three of which go
   * through the type check.
   */
  private data class ActionSourceLocationFragmentToInfoPositionFragment(
    val infoPositionFragmentCaller: InfoPositionFragmentCaller,
    val product: Product,
    val canBeSelected: Boolean,
    val originLocationId: Int,
    val replenishmentOrderItem: ReplenishmentOrderItem
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_sourceLocationFragment_to_infoPositionFragment

    /**
     * The three checked objects are handled in sequence; the first type that lacks both interfaces
     * throws, and later fields are not examined.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(InfoPositionFragmentCaller::class.java)) {
        result.putParcelable("infoPositionFragmentCaller", this.infoPositionFragmentCaller as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(InfoPositionFragmentCaller::class.java)) {
        result.putSerializable("infoPositionFragmentCaller", this.infoPositionFragmentCaller as Serializable)
      } else {
        throw UnsupportedOperationException(InfoPositionFragmentCaller::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
        result.putParcelable("product", this.product as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
        result.putSerializable("product", this.product as Serializable)
      } else {
        throw UnsupportedOperationException(Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("canBeSelected", this.canBeSelected)
      // originLocationId is a bare Int, separate from any Location object, and nothing here ties
      // it to the product or the order item.
      result.putInt("originLocationId", this.originLocationId)
      if (Parcelable::class.java.isAssignableFrom(ReplenishmentOrderItem::class.java)) {
        result.putParcelable("replenishmentOrderItem", this.replenishmentOrderItem as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ReplenishmentOrderItem::class.java)) {
        result.putSerializable("replenishmentOrderItem", this.replenishmentOrderItem as Serializable)
      } else {
        throw UnsupportedOperationException(ReplenishmentOrderItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Request for the loading-unit picker; its only argument is one data object, not separate
   * fields.
   */
  private data class ActionSourceLocationFragmentToSelectLoadingUnitFragment(
    val selectLoadingUnitFragmentViewModelData: SelectLoadingUnitFragmentViewModelData
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_sourceLocationFragment_to_selectLoadingUnitFragment

    /**
     * The whole data object goes in under a single key, so it is read back as one Parcelable or
     * Serializable value.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(SelectLoadingUnitFragmentViewModelData::class.java)) {
        result.putParcelable("selectLoadingUnitFragmentViewModelData", this.selectLoadingUnitFragmentViewModelData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SelectLoadingUnitFragmentViewModelData::class.java)) {
        result.putSerializable("selectLoadingUnitFragmentViewModelData", this.selectLoadingUnitFragmentViewModelData as Serializable)
      } else {
        throw UnsupportedOperationException(SelectLoadingUnitFragmentViewModelData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Each factory returns the NavDirections interface, not the private class, so call sites can
   * pass the result on to navigation but cannot read its fields back.
   */
  companion object {
    /**
     * Builds the request at once without checking any argument; serialization problems appear only
     * when arguments is read.
     */
    fun actionSourceLocationFragmentToSelectLocationFragment(
      selectLocationCaller: SelectLocationFragmentViewModel.SelectLocationCaller,
      location: Location,
      title: String
    ): NavDirections = ActionSourceLocationFragmentToSelectLocationFragment(selectLocationCaller,
        location, title)

    /**
     * Pass null for location when none applies; the key is still written, with a null value.
     */
    fun actionSourceLocationFragmentToSelectProductFragment(
      selectProductFragmentCaller: Int,
      product: Product,
      requestedQuantity: Int,
      location: Location?
    ): NavDirections =
        ActionSourceLocationFragmentToSelectProductFragment(selectProductFragmentCaller, product,
        requestedQuantity, location)

    /**
     * The stocks array is held by reference, not copied, so changes made to it before arguments is
     * read show up in the Bundle.
     */
    fun actionSourceLocationFragmentToSelectProductQuantityGraph(
      invokedFrom: Int,
      product: Product,
      location: Location,
      requestedQuantity: Int,
      stocks: Array<Stock>
    ): NavDirections =
        ActionSourceLocationFragmentToSelectProductQuantityGraph(invokedFrom, product, location,
        requestedQuantity, stocks)

    /**
     * requiredQuantity here and requestedQuantity in the product and graph requests are written
     * under different keys.
     */
    fun actionSourceLocationFragmentToSplitQuantityDialogFragmentNew(
      product: Product,
      requiredQuantity: Int,
      allowNotAvailableLocations: Boolean
    ): NavDirections =
        ActionSourceLocationFragmentToSplitQuantityDialogFragmentNew(product, requiredQuantity,
        allowNotAvailableLocations)

    /**
     * Both product and location must be non-null here, unlike the product-picker request.
     */
    fun actionSourceLocationFragmentToChooseNewPositionDialogFragment(
      product: Product,
      location: Location,
      allowNotAvailableLocations: Boolean
    ): NavDirections =
        ActionSourceLocationFragmentToChooseNewPositionDialogFragment(product, location,
        allowNotAvailableLocations)

    /**
     * canBeSelected and originLocationId go in as plain values; only the three objects are
     * type-checked.
     */
    fun actionSourceLocationFragmentToInfoPositionFragment(
      infoPositionFragmentCaller: InfoPositionFragmentCaller,
      product: Product,
      canBeSelected: Boolean,
      originLocationId: Int,
      replenishmentOrderItem: ReplenishmentOrderItem
    ): NavDirections = ActionSourceLocationFragmentToInfoPositionFragment(infoPositionFragmentCaller,
        product, canBeSelected, originLocationId, replenishmentOrderItem)

    /**
     * The single data object is stored whole under the key
     * "selectLoadingUnitFragmentViewModelData".
     */
    fun actionSourceLocationFragmentToSelectLoadingUnitFragment(
      selectLoadingUnitFragmentViewModelData: SelectLoadingUnitFragmentViewModelData
    ): NavDirections =
        ActionSourceLocationFragmentToSelectLoadingUnitFragment(selectLoadingUnitFragmentViewModelData)
  }
}
