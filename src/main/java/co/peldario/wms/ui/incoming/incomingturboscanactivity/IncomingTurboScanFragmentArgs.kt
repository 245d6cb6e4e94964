/*
 * Packs ten arguments for the incoming turbo scan fragment into an Android Bundle or a
 * SavedStateHandle, and rebuilds them from either one. Writing goes through toBundle or
 * toSavedStateHandle, which store each property under a fixed string key. Reading goes through the
 * companion's fromBundle or fromSavedStateHandle, which look up the same keys, check that each is
 * present and non-null where required, and then call the constructor. The write methods and the
 * read methods must agree on every key string: a key renamed on only one side makes reading throw
 * an IllegalArgumentException. The four single-object values choose Parcelable or Serializable
 * storage by a class check, while the six arrays are always stored as Parcelable arrays.
 */
package co.peldario.wms.ui.incoming.incomingturboscanactivity

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.peldario.wms.data.network.model.ThirdParty
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.order.Order
import co.peldario.wms.data.network.model.reasons.ReasonCodeToProductAndBatch
import co.peldario.wms.ui.incoming.incomingturboscanactivity.IncomingTurboScanFragment.IncomingTurboScanFragmentCaller
import java.io.Serializable

/**
 * Holds the arguments. Only ORDER and THIRDPARTY may be null, and every array must be present,
 * though it may be empty. NavArgs is the navigation library's marker interface for argument holder
 * classes.
 */
data class IncomingTurboScanFragmentArgs(
    val INCOMINGTURBOSCANCALLER: IncomingTurboScanFragmentCaller,
    val LOCATION: Location,
    val ORDER: Order?,
    val THIRDPARTY: ThirdParty?,
    val PRODUCTS: Array<Product>,
    val BATCHES: Array<Batch>,
    val ACCEPTEDATTACHMENTS: Array<AttachmentIncoming>,
    val REJECTEDATTACHMENTS: Array<AttachmentIncoming>,
    val acceptedReasonCodes: Array<ReasonCodeToProductAndBatch>,
    val rejectedReasonCodes: Array<ReasonCodeToProductAndBatch>,
) : NavArgs {
    /**
     * Builds a new Bundle on every call. The keys written here are exactly the ones fromBundle
     * requires, so a key left out here would make fromBundle throw for it as missing.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the declared class, not on the value, so the same branch runs on every
        // call. Parcelable wins when a type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(IncomingTurboScanFragmentCaller::class.java)) {
            result.putParcelable("INCOMING_TURBO_SCAN_CALLER", this.INCOMINGTURBOSCANCALLER as Parcelable)
        } else
            if (Serializable::class.java.isAssignableFrom(IncomingTurboScanFragmentCaller::class.java)) {
                // An enum class implements Serializable, so an enum caller type would take this
                // branch.
                result.putSerializable("INCOMING_TURBO_SCAN_CALLER",
                    this.INCOMINGTURBOSCANCALLER as Serializable)
            } else {
                // Reached only when the caller type implements neither interface, and then every
                // call fails before anything is written.
                throw UnsupportedOperationException(IncomingTurboScanFragmentCaller::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        // LOCATION follows the same pattern under the key "LOCATION". The property is non-null, so
        // the cast never receives null here.
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
            result.putParcelable("LOCATION", this.LOCATION as Parcelable)
        } else
            if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
                result.putSerializable("LOCATION", this.LOCATION as Serializable)
            } else {
                throw UnsupportedOperationException(Location::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        // ORDER may be null, and casting to the nullable interface type lets null through. The key
        // is still written with a null value, so containsKey reports it on the read side.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
            result.putParcelable("ORDER", this.ORDER as Parcelable?)
        } else
            if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
                result.putSerializable("ORDER", this.ORDER as Serializable?)
            } else {
                throw UnsupportedOperationException(Order::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        // THIRDPARTY is handled the same way as ORDER: it is stored under "THIRD_PARTY" and null
        // is allowed.
        if (Parcelable::class.java.isAssignableFrom(ThirdParty::class.java)) {
            result.putParcelable("THIRD_PARTY", this.THIRDPARTY as Parcelable?)
        } else
            if (Serializable::class.java.isAssignableFrom(ThirdParty::class.java)) {
                result.putSerializable("THIRD_PARTY", this.THIRDPARTY as Serializable?)
            } else {
                throw UnsupportedOperationException(ThirdParty::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        // putParcelableArray accepts these arrays only because their element types are Parcelable,
        // which is why the arrays skip the class check used above. An empty array is stored as an
        // empty array.
        result.putParcelableArray("PRODUCTS", this.PRODUCTS)
        result.putParcelableArray("BATCHES", this.BATCHES)
        result.putParcelableArray("ACCEPTED_ATTACHMENTS", this.ACCEPTEDATTACHMENTS)
        result.putParcelableArray("REJECTED_ATTACHMENTS", this.REJECTEDATTACHMENTS)
        // The reason code keys use lower camel case, unlike the upper snake case keys above. Both
        // read methods use this same spelling.
        result.putParcelableArray("acceptedReasonCodes", this.acceptedReasonCodes)
        result.putParcelableArray("rejectedReasonCodes", this.rejectedReasonCodes)
        return result
    }

    /**
     * Mirrors toBundle but stores the values in a fresh SavedStateHandle. The keys and branch
     * choices are the same, so fromSavedStateHandle can read the result.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Here the branch only decides the static type of the value passed to set; the object
        // stored is the same either way.
        if (Parcelable::class.java.isAssignableFrom(IncomingTurboScanFragmentCaller::class.java)) {
            result.set("INCOMING_TURBO_SCAN_CALLER", this.INCOMINGTURBOSCANCALLER as Parcelable)
        } else
            if (Serializable::class.java.isAssignableFrom(IncomingTurboScanFragmentCaller::class.java)) {
                result.set("INCOMING_TURBO_SCAN_CALLER",
                    this.INCOMINGTURBOSCANCALLER as Serializable)
            } else {
                throw UnsupportedOperationException(IncomingTurboScanFragmentCaller::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
            result.set("LOCATION", this.LOCATION as Parcelable)
        } else
            if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
                result.set("LOCATION", this.LOCATION as Serializable)
            } else {
                throw UnsupportedOperationException(Location::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
            // A null ORDER is stored as a null value under its key, so contains still reports the
            // key and the read side returns null for it.
            result.set("ORDER", this.ORDER as Parcelable?)
        } else
            if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
                result.set("ORDER", this.ORDER as Serializable?)
            } else {
                throw UnsupportedOperationException(Order::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        if (Parcelable::class.java.isAssignableFrom(ThirdParty::class.java)) {
            result.set("THIRD_PARTY", this.THIRDPARTY as Parcelable?)
        } else
            if (Serializable::class.java.isAssignableFrom(ThirdParty::class.java)) {
                result.set("THIRD_PARTY", this.THIRDPARTY as Serializable?)
            } else {
                throw UnsupportedOperationException(ThirdParty::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        // The arrays go in unconverted, with their own element types. The read side casts each
        // element rather than relying on the array's type.
        result.set("PRODUCTS", this.PRODUCTS)
        result.set("BATCHES", this.BATCHES)
        result.set("ACCEPTED_ATTACHMENTS", this.ACCEPTEDATTACHMENTS)
        result.set("REJECTED_ATTACHMENTS", this.REJECTEDATTACHMENTS)
        result.set("acceptedReasonCodes", this.acceptedReasonCodes)
        result.set("rejectedReasonCodes", this.rejectedReasonCodes)
        return result
    }

    /**
     * Both factories validate the arguments in declaration order. Each throws at the first
     * argument that is missing, null where null is not allowed, or of an unusable type, and no
     * later argument is examined after that failure.
     */
    companion object {
        /**
         * JvmStatic makes the factory callable as a static method from Java.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): IncomingTurboScanFragmentArgs {
            // Setting the class loader before any read lets the Bundle unmarshal the app's own
            // Parcelable and Serializable classes. It must stay ahead of the first get.
            bundle.classLoader = IncomingTurboScanFragmentArgs::class.java.classLoader
            // Declared nullable so the value can be read first and null-checked afterwards. After
            // the check, Kotlin smart-casts it to the non-null type for the constructor.
            val __INCOMING_TURBO_SCAN_CALLER :
                    IncomingTurboScanFragmentCaller?
            if (bundle.containsKey("INCOMING_TURBO_SCAN_CALLER")) {
                // Either interface is enough on the read side, because get returns the stored
                // object however it was written and the cast then sets its type.
                if (Parcelable::class.java.isAssignableFrom(IncomingTurboScanFragmentCaller::class.java)
                    ||
                    Serializable::class.java.isAssignableFrom(IncomingTurboScanFragmentCaller::class.java)
                ) {
                    // A value of another type under this key makes the cast throw
                    // ClassCastException rather than IllegalArgumentException.
                    __INCOMING_TURBO_SCAN_CALLER =
                            bundle.get("INCOMING_TURBO_SCAN_CALLER") as IncomingTurboScanFragmentCaller?
                } else {
                    throw UnsupportedOperationException(IncomingTurboScanFragmentCaller::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected separately from a missing key, so the two
                // failures carry different messages.
                if (__INCOMING_TURBO_SCAN_CALLER == null) {
                    throw IllegalArgumentException("Argument \"INCOMING_TURBO_SCAN_CALLER\" is marked as non-null but was passed a null value.")
                }
            } else {
                // This argument has no default, so a Bundle without the key cannot produce an
                // instance.
                throw IllegalArgumentException("Required argument \"INCOMING_TURBO_SCAN_CALLER\" is missing and does not have an android:defaultValue")
            }
            // LOCATION is read and checked exactly like the caller: the key is required and the
            // value must be non-null.
            val __LOCATION : Location?
            if (bundle.containsKey("LOCATION")) {
                if (Parcelable::class.java.isAssignableFrom(Location::class.java) ||
                    Serializable::class.java.isAssignableFrom(Location::class.java)) {
                    __LOCATION = bundle.get("LOCATION") as Location?
                } else {
                    throw UnsupportedOperationException(Location::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__LOCATION == null) {
                    throw IllegalArgumentException("Argument \"LOCATION\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"LOCATION\" is missing and does not have an android:defaultValue")
            }
            // ORDER has no null check, so a present key holding null yields a null ORDER. The key
            // itself is still required: a Bundle that omits it throws even though the property is
            // nullable.
            val __ORDER : Order?
            if (bundle.containsKey("ORDER")) {
                if (Parcelable::class.java.isAssignableFrom(Order::class.java) ||
                    Serializable::class.java.isAssignableFrom(Order::class.java)) {
                    __ORDER = bundle.get("ORDER") as Order?
                } else {
                    throw UnsupportedOperationException(Order::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // This fires only when the key is absent; a stored null passes.
                throw IllegalArgumentException("Required argument \"ORDER\" is missing and does not have an android:defaultValue")
            }
            // THIRD_PARTY follows the ORDER rule: the key is required and a null value is
            // accepted.
            val __THIRD_PARTY : ThirdParty?
            if (bundle.containsKey("THIRD_PARTY")) {
                if (Parcelable::class.java.isAssignableFrom(ThirdParty::class.java) ||
                    Serializable::class.java.isAssignableFrom(ThirdParty::class.java)) {
                    __THIRD_PARTY = bundle.get("THIRD_PARTY") as ThirdParty?
                } else {
                    throw UnsupportedOperationException(ThirdParty::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"THIRD_PARTY\" is missing and does not have an android:defaultValue")
            }
            // Each array argument goes through the same four steps: require the key, read a
            // Parcelable array, copy it with a per-element cast, and reject null.
            val __PRODUCTS : Array<Product>?
            if (bundle.containsKey("PRODUCTS")) {
                // An array read back from a parcel has the runtime type Parcelable[], so it cannot
                // be cast as a whole to Array<Product>.
                val __array = bundle.getParcelableArray("PRODUCTS")
                if (__array != null) {
                    // Each element is cast one by one into a new typed array. An empty stored
                    // array gives an empty PRODUCTS, while an element of another type throws
                    // ClassCastException.
                    __PRODUCTS = __array.map { it as Product }.toTypedArray()
                } else {
                    // Null here covers both a key stored with a null array and a value that
                    // getParcelableArray cannot return as a Parcelable array.
                    __PRODUCTS = null
                }
                // Both null cases above end in the same non-null argument error.
                if (__PRODUCTS == null) {
                    throw IllegalArgumentException("Argument \"PRODUCTS\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"PRODUCTS\" is missing and does not have an android:defaultValue")
            }
            // BATCHES goes through the same steps with Batch as the element type.
            val __BATCHES : Array<Batch>?
            if (bundle.containsKey("BATCHES")) {
                val __array = bundle.getParcelableArray("BATCHES")
                if (__array != null) {
                    __BATCHES = __array.map { it as Batch }.toTypedArray()
                } else {
                    __BATCHES = null
                }
                if (__BATCHES == null) {
                    throw IllegalArgumentException("Argument \"BATCHES\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"BATCHES\" is missing and does not have an android:defaultValue")
            }
            // ACCEPTED_ATTACHMENTS and REJECTED_ATTACHMENTS both hold AttachmentIncoming elements.
            // If their keys were swapped on one side, the two lists would swap without any error,
            // because the types match.
            val __ACCEPTED_ATTACHMENTS : Array<AttachmentIncoming>?
            if (bundle.containsKey("ACCEPTED_ATTACHMENTS")) {
                val __array = bundle.getParcelableArray("ACCEPTED_ATTACHMENTS")
                if (__array != null) {
                    __ACCEPTED_ATTACHMENTS = __array.map { it as AttachmentIncoming }.toTypedArray()
                } else {
                    __ACCEPTED_ATTACHMENTS = null
                }
                if (__ACCEPTED_ATTACHMENTS == null) {
                    throw IllegalArgumentException("Argument \"ACCEPTED_ATTACHMENTS\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ACCEPTED_ATTACHMENTS\" is missing and does not have an android:defaultValue")
            }
            // Read with the same steps as ACCEPTED_ATTACHMENTS; only the key differs.
            val __REJECTED_ATTACHMENTS : Array<AttachmentIncoming>?
            if (bundle.containsKey("REJECTED_ATTACHMENTS")) {
                val __array = bundle.getParcelableArray("REJECTED_ATTACHMENTS")
                if (__array != null) {
                    __REJECTED_ATTACHMENTS = __array.map { it as AttachmentIncoming }.toTypedArray()
                } else {
                    __REJECTED_ATTACHMENTS = null
                }
                if (__REJECTED_ATTACHMENTS == null) {
                    throw IllegalArgumentException("Argument \"REJECTED_ATTACHMENTS\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"REJECTED_ATTACHMENTS\" is missing and does not have an android:defaultValue")
            }
            // The accepted and rejected reason code arrays share the element type
            // ReasonCodeToProductAndBatch, so only the key string tells them apart.
            val __acceptedReasonCodes : Array<ReasonCodeToProductAndBatch>?
            if (bundle.containsKey("acceptedReasonCodes")) {
                val __array = bundle.getParcelableArray("acceptedReasonCodes")
                if (__array != null) {
                    __acceptedReasonCodes = __array.map { it as ReasonCodeToProductAndBatch }.toTypedArray()
                } else {
                    __acceptedReasonCodes = null
                }
                if (__acceptedReasonCodes == null) {
                    throw IllegalArgumentException("Argument \"acceptedReasonCodes\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"acceptedReasonCodes\" is missing and does not have an android:defaultValue")
            }
            val __rejectedReasonCodes : Array<ReasonCodeToProductAndBatch>?
            if (bundle.containsKey("rejectedReasonCodes")) {
                val __array = bundle.getParcelableArray("rejectedReasonCodes")
                if (__array != null) {
                    __rejectedReasonCodes = __array.map { it as ReasonCodeToProductAndBatch }.toTypedArray()
                } else {
                    __rejectedReasonCodes = null
                }
                if (__rejectedReasonCodes == null) {
                    throw IllegalArgumentException("Argument \"rejectedReasonCodes\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rejectedReasonCodes\" is missing and does not have an android:defaultValue")
            }
            // The arguments must be passed in the constructor's order. ORDER and THIRD_PARTY are
            // passed as nullable; every other value has been smart-cast to non-null by the checks
            // above.
            return IncomingTurboScanFragmentArgs(__INCOMING_TURBO_SCAN_CALLER, __LOCATION, __ORDER,
                __THIRD_PARTY, __PRODUCTS, __BATCHES, __ACCEPTED_ATTACHMENTS,
                __REJECTED_ATTACHMENTS, __acceptedReasonCodes, __rejectedReasonCodes)
        }

        /**
         * Reads the same ten keys from a SavedStateHandle under the same rules as fromBundle.
         * There is no class loader step, because there is no Bundle to configure.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): IncomingTurboScanFragmentArgs {
            val __INCOMING_TURBO_SCAN_CALLER :
                    IncomingTurboScanFragmentCaller?
            if (savedStateHandle.contains("INCOMING_TURBO_SCAN_CALLER")) {
                if (Parcelable::class.java.isAssignableFrom(IncomingTurboScanFragmentCaller::class.java)
                    ||
                    Serializable::class.java.isAssignableFrom(IncomingTurboScanFragmentCaller::class.java)
                ) {
                    // The handle's get is generic, so the expected type comes from the declared
                    // variable. The interface check only decides whether to read or throw.
                    __INCOMING_TURBO_SCAN_CALLER =
                            savedStateHandle["INCOMING_TURBO_SCAN_CALLER"]
                } else {
                    throw UnsupportedOperationException(IncomingTurboScanFragmentCaller::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Same rule as in fromBundle: a present key holding null is rejected for this
                // non-null argument.
                if (__INCOMING_TURBO_SCAN_CALLER == null) {
                    throw IllegalArgumentException("Argument \"INCOMING_TURBO_SCAN_CALLER\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"INCOMING_TURBO_SCAN_CALLER\" is missing and does not have an android:defaultValue")
            }
            // LOCATION must be present and non-null, as in fromBundle.
            val __LOCATION : Location?
            if (savedStateHandle.contains("LOCATION")) {
                if (Parcelable::class.java.isAssignableFrom(Location::class.java) ||
                    Serializable::class.java.isAssignableFrom(Location::class.java)) {
                    __LOCATION = savedStateHandle["LOCATION"]
                } else {
                    throw UnsupportedOperationException(Location::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__LOCATION == null) {
                    throw IllegalArgumentException("Argument \"LOCATION\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"LOCATION\" is missing and does not have an android:defaultValue")
            }
            // As in fromBundle, the ORDER key must exist but may map to null.
            val __ORDER : Order?
            if (savedStateHandle.contains("ORDER")) {
                if (Parcelable::class.java.isAssignableFrom(Order::class.java) ||
                    Serializable::class.java.isAssignableFrom(Order::class.java)) {
                    __ORDER = savedStateHandle["ORDER"]
                } else {
                    throw UnsupportedOperationException(Order::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ORDER\" is missing and does not have an android:defaultValue")
            }
            // THIRD_PARTY must exist as a key and may hold null.
            val __THIRD_PARTY : ThirdParty?
            if (savedStateHandle.contains("THIRD_PARTY")) {
                if (Parcelable::class.java.isAssignableFrom(ThirdParty::class.java) ||
                    Serializable::class.java.isAssignableFrom(ThirdParty::class.java)) {
                    __THIRD_PARTY = savedStateHandle["THIRD_PARTY"]
                } else {
                    throw UnsupportedOperationException(ThirdParty::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"THIRD_PARTY\" is missing and does not have an android:defaultValue")
            }
            // Arrays go through the same four steps as in fromBundle, with the handle as the
            // source.
            val __PRODUCTS : Array<Product>?
            if (savedStateHandle.contains("PRODUCTS")) {
                // The map below casts each element, so this read works whether the handle holds
                // the Array<Product> written by toSavedStateHandle or a plain Parcelable array.
                val __array = savedStateHandle.get<Array<Parcelable>>("PRODUCTS")
                if (__array != null) {
                    // Copying into a new array means the returned args do not share the array
                    // object held by the handle, though they do share its element objects.
                    __PRODUCTS = __array.map { it as Product }.toTypedArray()
                } else {
                    __PRODUCTS = null
                }
                if (__PRODUCTS == null) {
                    throw IllegalArgumentException("Argument \"PRODUCTS\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"PRODUCTS\" is missing and does not have an android:defaultValue")
            }
            // BATCHES is read, copied and null-checked like PRODUCTS.
            val __BATCHES : Array<Batch>?
            if (savedStateHandle.contains("BATCHES")) {
                val __array = savedStateHandle.get<Array<Parcelable>>("BATCHES")
                if (__array != null) {
                    __BATCHES = __array.map { it as Batch }.toTypedArray()
                } else {
                    __BATCHES = null
                }
                if (__BATCHES == null) {
                    throw IllegalArgumentException("Argument \"BATCHES\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"BATCHES\" is missing and does not have an android:defaultValue")
            }
            // Both attachment arrays below use the same read, copy and null check, told apart only
            // by key.
            val __ACCEPTED_ATTACHMENTS : Array<AttachmentIncoming>?
            if (savedStateHandle.contains("ACCEPTED_ATTACHMENTS")) {
                val __array = savedStateHandle.get<Array<Parcelable>>("ACCEPTED_ATTACHMENTS")
                if (__array != null) {
                    __ACCEPTED_ATTACHMENTS = __array.map { it as AttachmentIncoming }.toTypedArray()
                } else {
                    __ACCEPTED_ATTACHMENTS = null
                }
                if (__ACCEPTED_ATTACHMENTS == null) {
                    throw IllegalArgumentException("Argument \"ACCEPTED_ATTACHMENTS\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ACCEPTED_ATTACHMENTS\" is missing and does not have an android:defaultValue")
            }
            val __REJECTED_ATTACHMENTS : Array<AttachmentIncoming>?
            if (savedStateHandle.contains("REJECTED_ATTACHMENTS")) {
                val __array = savedStateHandle.get<Array<Parcelable>>("REJECTED_ATTACHMENTS")
                if (__array != null) {
                    __REJECTED_ATTACHMENTS = __array.map { it as AttachmentIncoming }.toTypedArray()
                } else {
                    __REJECTED_ATTACHMENTS = null
                }
                if (__REJECTED_ATTACHMENTS == null) {
                    throw IllegalArgumentException("Argument \"REJECTED_ATTACHMENTS\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"REJECTED_ATTACHMENTS\" is missing and does not have an android:defaultValue")
            }
            // The reason code arrays go through the same read, copy and null check as the other
            // arrays.
            val __acceptedReasonCodes : Array<ReasonCodeToProductAndBatch>?
            if (savedStateHandle.contains("acceptedReasonCodes")) {
                val __array =
                    savedStateHandle.get<Array<Parcelable>>("acceptedReasonCodes")
                if (__array != null) {
                    __acceptedReasonCodes = __array.map { it as ReasonCodeToProductAndBatch }.toTypedArray()
                } else {
                    __acceptedReasonCodes = null
                }
                if (__acceptedReasonCodes == null) {
                    throw IllegalArgumentException("Argument \"acceptedReasonCodes\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"acceptedReasonCodes\" is missing and does not have an android:defaultValue")
            }
            val __rejectedReasonCodes : Array<ReasonCodeToProductAndBatch>?
            if (savedStateHandle.contains("rejectedReasonCodes")) {
                val __array =
                    savedStateHandle.get<Array<Parcelable>>("rejectedReasonCodes")
                if (__array != null) {
                    __rejectedReasonCodes = __array.map { it as ReasonCodeToProductAndBatch }.toTypedArray()
                } else {
                    __rejectedReasonCodes = null
                }
                if (__rejectedReasonCodes == null) {
                    throw IllegalArgumentException("Argument \"rejectedReasonCodes\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rejectedReasonCodes\" is missing and does not have an android:defaultValue")
            }
            // The result holds fresh array copies but the same element objects that were taken
            // from the handle.
            return IncomingTurboScanFragmentArgs(__INCOMING_TURBO_SCAN_CALLER, __LOCATION, __ORDER,
                __THIRD_PARTY, __PRODUCTS, __BATCHES, __ACCEPTED_ATTACHMENTS,
                __REJECTED_ATTACHMENTS, __acceptedReasonCodes, __rejectedReasonCodes)
        }
    }
}
