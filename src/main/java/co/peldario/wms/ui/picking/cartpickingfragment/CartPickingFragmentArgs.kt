/*
 * Holds the three navigation arguments for the cart picking screen: an order id, an array of
 * RouteIgnore entries and an order number string. The to-methods write each value under a fixed
 * key, and the matching from-methods read the same keys back to rebuild the data class. Both
 * readers throw IllegalArgumentException when any key is absent, and when the route array or order
 * number holds null, so every argument is required. The key strings must stay identical across all
 * four methods for a round trip to work.
 */
package co.peldario.wms.ui.picking.cartpickingfragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.peldario.wms.data.network.model.picking.RouteIgnore

data class CartPickingFragmentArgs(
    val pickingOrderId: Int,
    val ignoredRoutes: Array<RouteIgnore>,
    val pickingOrderNum: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("pickingOrderId", this.pickingOrderId)
        // Written as a Parcelable array, so reading it back yields Array<Parcelable>, which
        // fromBundle then casts element by element.
        result.putParcelableArray("ignoredRoutes", this.ignoredRoutes)
        result.putString("pickingOrderNum", this.pickingOrderNum)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("pickingOrderId", this.pickingOrderId)
        // The same three keys as toBundle, so fromSavedStateHandle can read this handle back.
        result.set("ignoredRoutes", this.ignoredRoutes)
        result.set("pickingOrderNum", this.pickingOrderNum)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CartPickingFragmentArgs {
            // Points the Bundle at this class's loader so it can rebuild RouteIgnore objects when
            // the parcelled array is read.
            bundle.classLoader = CartPickingFragmentArgs::class.java.classLoader
            val __pickingOrderId : Int
            // containsKey is checked first because getInt returns 0 for a missing key, which would
            // pass silently as an order id.
            if (bundle.containsKey("pickingOrderId")) {
                __pickingOrderId = bundle.getInt("pickingOrderId")
            } else {
                throw IllegalArgumentException("Required argument \"pickingOrderId\" is missing and does not have an android:defaultValue")
            }
            val __ignoredRoutes : Array<RouteIgnore>?
            if (bundle.containsKey("ignoredRoutes")) {
                // Each element is cast to RouteIgnore, so any other Parcelable type raises
                // ClassCastException; an empty array stays empty and is accepted.
                __ignoredRoutes = bundle.getParcelableArray("ignoredRoutes")?.map { it as RouteIgnore }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"ignoredRoutes\" is missing and does not have an android:defaultValue")
            }
            // Reached when the key exists but maps to null.
            if (__ignoredRoutes == null) {
                throw IllegalArgumentException("Argument \"ignoredRoutes\" is marked as non-null but was passed a null value.")
            }
            val __pickingOrderNum : String?
            if (bundle.containsKey("pickingOrderNum")) {
                __pickingOrderNum = bundle.getString("pickingOrderNum")
            } else {
                throw IllegalArgumentException("Required argument \"pickingOrderNum\" is missing and does not have an android:defaultValue")
            }
            if (__pickingOrderNum == null) {
                throw IllegalArgumentException("Argument \"pickingOrderNum\" is marked as non-null but was passed a null value.")
            }
            return CartPickingFragmentArgs(__pickingOrderId, __ignoredRoutes, __pickingOrderNum)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            CartPickingFragmentArgs {
            val __pickingOrderId : Int?
            if (savedStateHandle.contains("pickingOrderId")) {
                // A key can be present with a stored null, so presence alone does not prove a
                // usable Int.
                __pickingOrderId = savedStateHandle["pickingOrderId"]
                if (__pickingOrderId == null) {
                    throw IllegalArgumentException("Argument \"pickingOrderId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pickingOrderId\" is missing and does not have an android:defaultValue")
            }
            val __ignoredRoutes : Array<RouteIgnore>?
            if (savedStateHandle.contains("ignoredRoutes")) {
                // The array comes back typed as Array<Parcelable> and is copied into a new
                // Array<RouteIgnore> through the same per-element cast as fromBundle.
                __ignoredRoutes = savedStateHandle.get<Array<Parcelable>>("ignoredRoutes")?.map { it as RouteIgnore }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"ignoredRoutes\" is missing and does not have an android:defaultValue")
            }
            if (__ignoredRoutes == null) {
                throw IllegalArgumentException("Argument \"ignoredRoutes\" is marked as non-null but was passed a null value")
            }
            val __pickingOrderNum : String?
            if (savedStateHandle.contains("pickingOrderNum")) {
                __pickingOrderNum = savedStateHandle["pickingOrderNum"]
                // Unlike fromBundle, the null check sits inside the contains branch, but the
                // outcome matches: a missing key and a null value both throw.
                if (__pickingOrderNum == null) {
                    throw IllegalArgumentException("Argument \"pickingOrderNum\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pickingOrderNum\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all three values are present and non-null.
            return CartPickingFragmentArgs(__pickingOrderId, __ignoredRoutes, __pickingOrderNum)
        }
    }
}
