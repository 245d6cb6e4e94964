/*
 * Builds the navigation directions that lead from the audit home screen to its destinations. Each
 * companion factory wraps its arguments in a private data class that implements NavDirections, or
 * returns ActionOnlyNavDirections when the action takes no arguments. The navigation controller
 * reads actionId and arguments from the result. Each arguments getter packs the fields into a new
 * Bundle under fixed string keys, and those keys must match the names the destination reads.
 * Object arguments go in as Parcelable or Serializable, chosen from the declared class. If the
 * class is neither, the exception comes when arguments is read, not when the directions object is
 * built.
 */
package co.peldario.wms.ui.audit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.ui.selectors.infoposition.InfoPositionFragment.InfoPositionFragmentCaller
import co.peldario.wms.ui.selectors.searchproductorlocation.SearchProductOrLocationFragmentNew.SearchProductOrLocationFragmentNewCaller
import java.io.Serializable

/**
 * The private constructor means no instance is ever made, so callers go through the companion
 * functions only.
 */
public class HomeAuditFragmentDirections private constructor() {
  public companion object {
    /**
     * The product and location may be null, and either or both may be passed as null, for example
     * when only one of them was found.
     */
    public fun actionHomeAuditFragmentToInfoPositionFragment(
      infoPositionFragmentCaller: InfoPositionFragmentCaller,
      product: Product?,
      location: Location?,
      showSearch: Boolean
    ): NavDirections = ActionHomeAuditFragmentToInfoPositionFragment(infoPositionFragmentCaller, product,
        location, showSearch)

    public fun actionHomeAuditFragmentToSearchProductOrLocationFragmentNew(
      searchProductOrLocationFragmentNewCaller: SearchProductOrLocationFragmentNewCaller,
      onlyLocation: Boolean
    ): NavDirections =
        ActionHomeAuditFragmentToSearchProductOrLocationFragmentNew(searchProductOrLocationFragmentNewCaller,
        onlyLocation)

    public fun actionHomeAuditFragmentToCreateTaskFragment(location: Location?,
        product: Product?): NavDirections = ActionHomeAuditFragmentToCreateTaskFragment(
        location, product)

    /**
     * This action carries no arguments, so its destination receives an empty argument set.
     */
    public fun actionHomeAuditFragmentToStockCorrectionFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeAuditFragment_to_stockCorrectionFragment2)

    public fun actionHomeAuditFragmentToLoadTruckNavGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeAuditFragment_to_load_truck_nav_graph)

    public fun actionHomeAuditFragmentToSearchLoadingUnitToItemizeFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeAuditFragment_to_searchLoadingUnitToItemizeFragment2)

    /**
     * The id is stored as a plain Int under "loadingUnitLocationId", so it needs no Parcelable or
     * Serializable check.
     */
    public fun actionHomeAuditFragmentToLoadingUnitItemizeFragment(loadingUnitLocationId: Int):
        NavDirections = ActionHomeAuditFragmentToLoadingUnitItemizeFragment(loadingUnitLocationId)
  }

  /**
   * As a data class, two instances with equal caller, product, location and flag compare equal.
   */
  private data class ActionHomeAuditFragmentToInfoPositionFragment(
    public val infoPositionFragmentCaller: InfoPositionFragmentCaller,
    public val product: Product?,
    public val location: Location?,
    public val showSearch: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeAuditFragment_to_infoPositionFragment

    /**
     * This is a getter with no backing field, so every read builds and fills a fresh Bundle from
     * the current property values.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test uses the declared class, not the runtime object, so the same branch is taken on
        // every call. Parcelable is checked first, so a type that implements both interfaces is
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(InfoPositionFragmentCaller::class.java)) {
          result.putParcelable("infoPositionFragmentCaller",
              this.infoPositionFragmentCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InfoPositionFragmentCaller::class.java)) {
          result.putSerializable("infoPositionFragmentCaller",
              this.infoPositionFragmentCaller as Serializable)
        } else {
          // This is reached only if the declared type implements neither interface, and it fails
          // the navigation at the moment arguments is read.
          throw UnsupportedOperationException(InfoPositionFragmentCaller::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          // The cast is to a nullable type, so a null product is stored as a null entry under
          // "product" instead of throwing a cast exception.
          result.putParcelable("product", this.product as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable?)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("location", this.location as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The flag is stored directly, with no type check, because Bundle holds booleans natively.
        result.putBoolean("showSearch", this.showSearch)
        return result
      }
  }

  private data class ActionHomeAuditFragmentToSearchProductOrLocationFragmentNew(
    public val searchProductOrLocationFragmentNewCaller: SearchProductOrLocationFragmentNewCaller,
    public val onlyLocation: Boolean
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_homeAuditFragment_to_searchProductOrLocationFragmentNew

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The same Parcelable-then-Serializable choice is made here for this destination's caller
        // type, which is non-null, so the cast has no nullable form.
        if (Parcelable::class.java.isAssignableFrom(SearchProductOrLocationFragmentNewCaller::class.java)
            ) {
          result.putParcelable("searchProductOrLocationFragmentNewCaller",
              this.searchProductOrLocationFragmentNewCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchProductOrLocationFragmentNewCaller::class.java)
            ) {
          result.putSerializable("searchProductOrLocationFragmentNewCaller",
              this.searchProductOrLocationFragmentNewCaller as Serializable)
        } else {
          throw UnsupportedOperationException(SearchProductOrLocationFragmentNewCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("onlyLocation", this.onlyLocation)
        return result
      }
  }

  /**
   * The argument order here is location and then product, the reverse of the info-position action,
   * so positional calls must follow this order.
   */
  private data class ActionHomeAuditFragmentToCreateTaskFragment(
    public val location: Location?,
    public val product: Product?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeAuditFragment_to_createTaskFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null location is stored as a null entry under the "location" key, just as in the
        // info-position bundle.
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("location", this.location as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable?)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionHomeAuditFragmentToLoadingUnitItemizeFragment(
    public val loadingUnitLocationId: Int
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_homeAuditFragment_to_loadingUnitItemizeFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Any Int value is accepted, including zero or a negative number, because no range check
        // is made before it is stored.
        result.putInt("loadingUnitLocationId", this.loadingUnitLocationId)
        return result
      }
  }
}
