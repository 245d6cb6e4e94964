/*
 * Carries the arguments for the screen that picks lot batches for a box return: a packing box id,
 * a product, a required quantity and an array of batch-to-quantity entries. The data can be
 * written to and read back from either a Bundle or a SavedStateHandle. Each pair of methods uses
 * the same four string keys, so a key renamed on one side must be renamed on the other. Reading
 * treats every argument as required: a missing key or a null value throws
 * IllegalArgumentException. A Product type that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException on every path.
 */
package co.peldario.wms.ui.incoming.returnbybox.returnbyboxselectlotbatches

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.ui.incoming.returnbybox.BatchToQuantity
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class ReturnByBoxSelectLotBatchesArgs(
    val packingBoxId: Int,
    val product: Product,
    val requiredQuantity: Int,
    val batchesToQuantity: Array<BatchToQuantity>
) : NavArgs {
    /**
     * Stores each field under a key equal to its property name, and fromBundle reads back exactly
     * those keys.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("packingBoxId", this.packingBoxId)
        // The check is made on the Product class, not on the instance, so the same branch is taken
        // for every product; Parcelable wins when Product is both.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
            result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
            result.putSerializable("product", this.product as Serializable)
        } else {
            throw UnsupportedOperationException("${Product::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("requiredQuantity", this.requiredQuantity)
        // Stored as a parcelable array, which is why fromBundle must cast each element back to
        // BatchToQuantity.
        result.putParcelableArray("batchesToQuantity", this.batchesToQuantity)
        return result
    }

    /**
     * Uses the same keys as toBundle, so fromSavedStateHandle can read either a handle built here
     * or one filled from the navigation Bundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["packingBoxId"] = this.packingBoxId
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
            result["product"] = this.product as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
            result["product"] = this.product as Serializable
        } else {
            throw UnsupportedOperationException("${Product::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        result["requiredQuantity"] = this.requiredQuantity
        result["batchesToQuantity"] = this.batchesToQuantity
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReturnByBoxSelectLotBatchesArgs {
            // Set before any read so that Product and BatchToQuantity entries can be unparcelled
            // with the app's classes.
            bundle.classLoader = ReturnByBoxSelectLotBatchesArgs::class.java.classLoader
            // An Int read from a Bundle cannot be null, so only the key's presence is checked
            // here.
            val packingBoxId : Int
            if (bundle.containsKey("packingBoxId")) {
                packingBoxId = bundle.getInt("packingBoxId")
            } else {
                throw IllegalArgumentException("Required argument \"packingBoxId\" is missing and does not have an android:defaultValue")
            }
            val product : Product?
            if (bundle.containsKey("product")) {
                if (Parcelable::class.java.isAssignableFrom(Product::class.java) || Serializable::class.java.isAssignableFrom(Product::class.java)) {
                    // The raw value is cast, so a key that exists but holds null still reaches the
                    // null check below.
                    product = bundle.get("product") as Product?
                    if (product == null) {
                        throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException("${Product::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }
            val requiredQuantity : Int
            if (bundle.containsKey("requiredQuantity")) {
                requiredQuantity = bundle.getInt("requiredQuantity")
            } else {
                throw IllegalArgumentException("Required argument \"requiredQuantity\" is missing and does not have an android:defaultValue")
            }
            val batchesToQuantity : Array<BatchToQuantity>?
            if (bundle.containsKey("batchesToQuantity")) {
                // getParcelableArray yields Array<Parcelable>; each element is cast and copied
                // into a new typed array. A two-entry array gives a new two-entry
                // Array<BatchToQuantity>, and an element of any other type throws
                // ClassCastException.
                batchesToQuantity = bundle.getParcelableArray("batchesToQuantity")?.map { it as BatchToQuantity }?.toTypedArray()
                if (batchesToQuantity == null) {
                    throw IllegalArgumentException("Argument \"batchesToQuantity\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"batchesToQuantity\" is missing and does not have an android:defaultValue")
            }
            return ReturnByBoxSelectLotBatchesArgs(packingBoxId, product, requiredQuantity, batchesToQuantity)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReturnByBoxSelectLotBatchesArgs {
            // Unlike a Bundle, a handle can hold null under an Int key, so both integer arguments
            // are read as nullable and checked.
            val packingBoxId : Int?
            if (savedStateHandle.contains("packingBoxId")) {
                packingBoxId = savedStateHandle["packingBoxId"]
                if (packingBoxId == null) {
                    throw IllegalArgumentException("Argument \"packingBoxId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"packingBoxId\" is missing and does not have an android:defaultValue")
            }
            val product : Product?
            if (savedStateHandle.contains("product")) {
                if (Parcelable::class.java.isAssignableFrom(Product::class.java) || Serializable::class.java.isAssignableFrom(Product::class.java)) {
                    product = savedStateHandle["product"]
                    if (product == null) {
                        throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException("${Product::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }
            val requiredQuantity : Int?
            if (savedStateHandle.contains("requiredQuantity")) {
                requiredQuantity = savedStateHandle["requiredQuantity"]
                if (requiredQuantity == null) {
                    throw IllegalArgumentException("Argument \"requiredQuantity\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requiredQuantity\" is missing and does not have an android:defaultValue")
            }
            val batchesToQuantity : Array<BatchToQuantity>?
            if (savedStateHandle.contains("batchesToQuantity")) {
                // This uses the same cast-and-copy step as fromBundle, so the handle may hold the
                // array either as it came from a Bundle or as toSavedStateHandle stored it.
                batchesToQuantity = savedStateHandle.get<Array<Parcelable>>("batchesToQuantity")?.map { it as BatchToQuantity }?.toTypedArray()
                if (batchesToQuantity == null) {
                    throw IllegalArgumentException("Argument \"batchesToQuantity\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"batchesToQuantity\" is missing and does not have an android:defaultValue")
            }
            return ReturnByBoxSelectLotBatchesArgs(packingBoxId, product, requiredQuantity, batchesToQuantity)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReturnByBoxSelectLotBatchesArgs

        if (packingBoxId != other.packingBoxId) return false
        if (product != other.product) return false
        if (requiredQuantity != other.requiredQuantity) return false
        if (batchesToQuantity != other.batchesToQuantity) return false

        return true
    }

    /**
     * Folds the fields with multiplier 31, using the array's content hash. For example,
     * packingBoxId 2, a product hash of 10, requiredQuantity 3 and an empty array (content hash 1)
     * give 2, then 72, then 2235, then 69286. Large values wrap around without error.
     */
    override fun hashCode(): Int {
        var result = packingBoxId
        result = 31 * result + product.hashCode()
        result = 31 * result + requiredQuantity
        result = 31 * result + batchesToQuantity.contentHashCode()
        return result
    }
}
