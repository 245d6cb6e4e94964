/*
 * Builds the navigation actions that leave the home packing screen. Each private data class pairs
 * one navigation action id with a getter that packs its constructor values into a new Bundle. The
 * companion factory functions are how callers get these objects, typed only as NavDirections. A
 * NavController reads actionId and arguments from the returned object. The Bundle is rebuilt on
 * every read of arguments, so no state is shared between reads or between instances. Each string
 * key must match the argument name that the destination reads back.
 */
package co.peldario.wms.ui.packing.homepackingfragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.ui.selectors.searchproductorlocation.SearchProductOrLocationFragmentNew
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel
import co.peldario.wms.ui.selectors.selectshippinglocation.SelectShippingLocationFragment
import java.io.Serializable

/**
 * The constructor is private, so the class is never instantiated and serves only as a namespace
 * for its companion factories.
 */
class HomePackingFragmentDirections private constructor() {
  private data class ActionHomePackingFragmentToSelectLocationFragment(
    val location: Location?,
    val selectLocationCaller: SelectLocationFragmentViewModel.SelectLocationCaller,
    val selectedPackingId: Int
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homePackingFragment_to_selectLocationFragment

    /**
     * The casts below are guarded by runtime type checks, so this suppression only silences the
     * compiler's static doubt about them.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
        // The nullable cast lets a null location be written under the key, so the destination sees
        // the key present with a null value.
        result.putParcelable("location", this.location as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
        result.putSerializable("location", this.location as Serializable?)
      } else {
        // This throws on each read of arguments, not when the action is constructed, so a bad type
        // only surfaces when navigation happens.
        throw UnsupportedOperationException(Location::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The caller is non-null and cast without '?'. An enum that is not Parcelable still passes,
      // through the Serializable branch, because Java enums implement Serializable.
      if (Parcelable::class.java.isAssignableFrom(SelectLocationFragmentViewModel.SelectLocationCaller::class.java)) {
        result.putParcelable("selectLocationCaller",
            this.selectLocationCaller as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SelectLocationFragmentViewModel.SelectLocationCaller::class.java)) {
        result.putSerializable("selectLocationCaller",
            this.selectLocationCaller as Serializable)
      } else {
        // If this throws, the partly filled Bundle is discarded and selectedPackingId is never
        // written.
        throw UnsupportedOperationException(SelectLocationFragmentViewModel.SelectLocationCaller::class.java.name
            +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("selectedPackingId", this.selectedPackingId)
      return result
    }
  }

  /**
   * Data class equality compares IntArray by reference, so two actions built from different arrays
   * with equal contents are not equal.
   */
  private data class ActionHomePackingFragmentToBatchPackingNavGraph(
    val packingIdList: IntArray
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homePackingFragment_to_batch_packing_nav_graph

    override val arguments: Bundle get() {
      val result = Bundle()
      // The whole id list goes under one key, and an empty array is stored as given.
      result.putIntArray("packingIdList", this.packingIdList)
      return result
    }
  }

  /**
   * Holds the values for the cart selector step: two ids, a sequence string and an optional
   * barcode.
   */
  private data class ActionHomePackingFragmentToPackingCartSelectorFragment(
    val packingId: Int,
    val packingSequenceNumber: String,
    val cartBoxBarcode: String?,
    val fulfillmentOrderId: Int
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homePackingFragment_to_packingCartSelectorFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("packingId", this.packingId)
      result.putString("packingSequenceNumber", this.packingSequenceNumber)
      // putString accepts null, so a missing barcode is stored as a null entry rather than
      // omitted.
      result.putString("cartBoxBarcode", this.cartBoxBarcode)
      result.putInt("fulfillmentOrderId", this.fulfillmentOrderId)
      return result
    }
  }

  private data class ActionHomePackingFragmentToPackingSelectedGraph(
    val packingId: Int
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homePackingFragment_to_packing_selected_graph

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("packingId", this.packingId)
      return result
    }
  }

  /**
   * This caller is a plain Int, unlike the object-typed callers of the other actions. For example,
   * (2, 57) yields packingAcceptedCaller=2 and packingId=57.
   */
  private data class ActionHomePackingFragmentToPackingNavGraph(
    val packingAcceptedCaller: Int,
    val packingId: Int
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homePackingFragment_to_packing_nav_graph

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("packingAcceptedCaller", this.packingAcceptedCaller)
      result.putInt("packingId", this.packingId)
      return result
    }
  }

  private data class ActionHomePackingFragmentToSelectShippingLocationFragment(
    val selectShippingLocationFragmentCaller: SelectShippingLocationFragment.SelectShippingLocationFragmentCaller,
    val packingOrderId: Int
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homePackingFragment_to_selectShippingLocationFragment

    /**
     * The same Parcelable-then-Serializable choice as above, applied to the shipping-location
     * caller type.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(SelectShippingLocationFragment.SelectShippingLocationFragmentCaller::class.java)
          ) {
        result.putParcelable("selectShippingLocationFragmentCaller",
            this.selectShippingLocationFragmentCaller as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SelectShippingLocationFragment.SelectShippingLocationFragmentCaller::class.java)
          ) {
        result.putSerializable("selectShippingLocationFragmentCaller",
            this.selectShippingLocationFragmentCaller as Serializable)
      } else {
        throw UnsupportedOperationException(SelectShippingLocationFragment.SelectShippingLocationFragmentCaller::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // This is written only after the caller is stored, so a failed type check leaves
      // packingOrderId unset in a Bundle that is then discarded.
      result.putInt("packingOrderId", this.packingOrderId)
      return result
    }
  }

  private data class ActionHomePackingFragmentToSearchProductOrLocationFragmentNew(
    val searchProductOrLocationFragmentNewCaller: SearchProductOrLocationFragmentNew.SearchProductOrLocationFragmentNewCaller,
    val onlyLocation: Boolean,
    val defaultLocation: Location?
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_homePackingFragment_to_searchProductOrLocationFragmentNew

    /**
     * Stores three values in a fixed order: the caller, the boolean, then the optional location.
     * An exception on the caller type stops the getter before defaultLocation is examined.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(SearchProductOrLocationFragmentNew.SearchProductOrLocationFragmentNewCaller::class.java))
          {
        result.putParcelable("searchProductOrLocationFragmentNewCaller",
            this.searchProductOrLocationFragmentNewCaller as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SearchProductOrLocationFragmentNew.SearchProductOrLocationFragmentNewCaller::class.java))
          {
        result.putSerializable("searchProductOrLocationFragmentNewCaller",
            this.searchProductOrLocationFragmentNewCaller as Serializable)
      } else {
        throw UnsupportedOperationException(SearchProductOrLocationFragmentNew.SearchProductOrLocationFragmentNewCaller::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A Boolean always has a value, so this key is written on every successful read.
      result.putBoolean("onlyLocation", this.onlyLocation)
      // This uses the same Location type check as the select-location action, so both actions fail
      // or succeed together for a given Location type.
      if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
        // As with location above, a null defaultLocation is still stored under its key.
        result.putParcelable("defaultLocation", this.defaultLocation as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
        result.putSerializable("defaultLocation", this.defaultLocation as Serializable?)
      } else {
        throw UnsupportedOperationException(Location::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Carries only a location code string for the label print destination.
   */
  private data class ActionHomePackingFragmentToPackingAcceleratedLabelPrint(
    val packingLocationCode: String
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_homePackingFragment_to_packing_accelerated_label_print

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("packingLocationCode", this.packingLocationCode)
      return result
    }
  }

  /**
   * Each factory returns NavDirections and passes its parameters straight to the matching private
   * constructor in the same order. Swapping two same-typed Int arguments at a call site would go
   * unnoticed.
   */
  companion object {
    /**
     * The location may be null, but the caller must be given; its type is checked only when
     * arguments is read.
     */
    fun actionHomePackingFragmentToSelectLocationFragment(
      location: Location?,
      selectLocationCaller: SelectLocationFragmentViewModel.SelectLocationCaller,
      selectedPackingId: Int
    ): NavDirections = ActionHomePackingFragmentToSelectLocationFragment(location,
        selectLocationCaller, selectedPackingId)

    /**
     * The array reference passed here is kept in the action and put into each Bundle the getter
     * builds.
     */
    fun actionHomePackingFragmentToBatchPackingNavGraph(packingIdList: IntArray): NavDirections =
        ActionHomePackingFragmentToBatchPackingNavGraph(packingIdList)

    fun actionHomePackingFragmentToPackingCartSelectorFragment(
      packingId: Int,
      packingSequenceNumber: String,
      cartBoxBarcode: String?,
      fulfillmentOrderId: Int
    ): NavDirections = ActionHomePackingFragmentToPackingCartSelectorFragment(packingId,
        packingSequenceNumber, cartBoxBarcode, fulfillmentOrderId)

    fun actionHomePackingFragmentToPackingSelectedGraph(packingId: Int): NavDirections =
        ActionHomePackingFragmentToPackingSelectedGraph(packingId)

    /**
     * Both parameters are Int, so for example (57, 2) is accepted and yields
     * packingAcceptedCaller=57 and packingId=2.
     */
    fun actionHomePackingFragmentToPackingNavGraph(packingAcceptedCaller: Int, packingId: Int):
        NavDirections = ActionHomePackingFragmentToPackingNavGraph(packingAcceptedCaller, packingId)

    fun actionHomePackingFragmentToSelectShippingLocationFragment(selectShippingLocationFragmentCaller:
        SelectShippingLocationFragment.SelectShippingLocationFragmentCaller, packingOrderId: Int):
        NavDirections = ActionHomePackingFragmentToSelectShippingLocationFragment(selectShippingLocationFragmentCaller,
        packingOrderId)

    /**
     * Setting onlyLocation to true and defaultLocation to null is accepted; both are stored as
     * given.
     */
    fun actionHomePackingFragmentToSearchProductOrLocationFragmentNew(searchProductOrLocationFragmentNewCaller:
        SearchProductOrLocationFragmentNew.SearchProductOrLocationFragmentNewCaller, onlyLocation:
        Boolean, defaultLocation: Location?): NavDirections =
        ActionHomePackingFragmentToSearchProductOrLocationFragmentNew(searchProductOrLocationFragmentNewCaller,
        onlyLocation, defaultLocation)

    /**
     * The code string is not checked here; an empty string is stored like any other.
     */
    fun actionHomePackingFragmentToPackingAcceleratedLabelPrint(packingLocationCode: String):
        NavDirections = ActionHomePackingFragmentToPackingAcceleratedLabelPrint(packingLocationCode)
  }
}
