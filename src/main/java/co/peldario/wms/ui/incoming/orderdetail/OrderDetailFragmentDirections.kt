/*
 * Builds the navigation actions that leave the order detail screen, each as an immutable
 * NavDirections holder that turns its fields into a Bundle. Callers get an action only from the
 * companion factory functions, which return the NavDirections interface and keep the holder
 * classes private. A NavController given one of these reads actionId to pick the destination and
 * reads arguments for the Bundle. Each arguments getter builds a fresh Bundle on every read. It
 * picks putParcelable or putSerializable per object type by reflection and throws
 * UnsupportedOperationException when a type is neither. Actions share no state, so the order of
 * calls does not matter.
 */
package co.peldario.wms.ui.incoming.orderdetail

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import co.peldario.wms.R
import co.peldario.wms.data.network.model.ThirdParty
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitData
import co.peldario.wms.data.network.model.order.Order
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.data.network.model.reasons.ReasonCodeToProductAndBatch
import co.peldario.wms.data.network.model.salesorder.SalesOrderDispatchedDataBatch
import co.peldario.wms.ui.incoming.addbatchactivity.AddBatchFragment
import co.peldario.wms.ui.incoming.addbatchactivity.acceptedrejectedbatchfragment.AcceptedRejectedBatchesFragmentNew
import co.peldario.wms.ui.incoming.batcheslistactivity.BatchesListFragment
import co.peldario.wms.ui.incoming.incomingturboscanactivity.IncomingTurboScanFragment
import co.peldario.wms.ui.printing.PrintingDialogFragment
import co.peldario.wms.ui.selectors.loadingunits.loadingunittypeselect.LoadingUnitTypeSelectFragmentCaller
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel

import java.io.Serializable
import java.util.Arrays

/**
 * The private constructor means this outer class is never instantiated; it only scopes the holder
 * classes and the companion that builds them.
 */
class OrderDetailFragmentDirections private constructor() {
  /**
   * Action to the location selector, carrying a caller value and an optional product. The explicit
   * equals, hashCode and toString in the body replace the data-class versions, so changing a field
   * means editing all three by hand as well as the getter.
   */
  private data class ActionOrderDetailFragmentToSelectLocationFragment(
    public val selectLocationCaller: SelectLocationFragmentViewModel.SelectLocationCaller,
    public val product: Product?
  ) : NavDirections {
    /**
     * Resource id of the navigation action, fixed for every instance; the NavController uses it to
     * find the destination, so it must match an action declared on the order detail destination.
     */
    public override val actionId: Int = R.id.action_orderDetailFragment_to_selectLocationFragment

    /**
     * Computed on each access rather than stored, so every read allocates a new Bundle and reruns
     * the type checks below.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // Starts empty; each branch below adds exactly one key, so a read that does not throw
        // yields two entries here.
        val result = Bundle()
        // The check tests the declared class, not the runtime value, so the same branch runs on
        // every call. Parcelable is tested first, so a type that implements both goes in as
        // Parcelable. A Kotlin enum extends java.lang.Enum, which is Serializable, so an enum
        // lands in the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(SelectLocationFragmentViewModel.SelectLocationCaller::class.java)) {
          result.putParcelable("selectLocationCaller", this.selectLocationCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectLocationFragmentViewModel.SelectLocationCaller::class.java)) {
          result.putSerializable("selectLocationCaller", this.selectLocationCaller as
              Serializable)
        } else {
          // Reached only if the declared type is neither Parcelable nor Serializable; the
          // exception then surfaces on every read of arguments, not when the action is built.
          throw UnsupportedOperationException(SelectLocationFragmentViewModel.SelectLocationCaller::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // product is nullable, so the cast targets Parcelable? and a null product is stored as a
        // null value under the "product" key instead of failing the cast.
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

    /**
     * Checks identity first, then the exact holder type, then each field in declaration order,
     * returning false at the first difference.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionOrderDetailFragmentToSelectLocationFragment) return false
      if (this.selectLocationCaller != other.selectLocationCaller) return false
      if (this.product != other.product) return false
      return true
    }

    /**
     * Folds fields with the usual multiply-by-31 pattern in Int arithmetic, which wraps silently
     * on overflow. Example: caller hash 3 and a null product give 31*0+3 = 3, then 31*3+0 = 93.
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (selectLocationCaller.hashCode())
      result = 31 * result + (product?.hashCode() ?: 0)
      return result
    }

    /**
     * Prints both fields through their own toString, so a null product appears as the text null.
     */
    public override fun toString(): String {
      return "ActionOrderDetailFragmentToSelectLocationFragment(selectLocationCaller=" +
          selectLocationCaller + ", product=" + product + ")"
    }
  }

  /**
   * Action into the batch list graph, carrying the product line being received along with its
   * attachments, reason codes, accepted and rejected locations and flags. It holds seventeen
   * fields, and the factory takes them in the same order, so inserting a field shifts every
   * positional argument at the call sites.
   */
  private data class ActionOrderDetailFragmentToBatchesListFragmentNavGraph(
    public val batchesListFragmentCaller: BatchesListFragment.BatchesListFragmentCaller,
    public val reasonsCaller: AcceptedRejectedBatchesFragmentNew.ReasonsCaller,
    public val product: Product,
    public val expectedQuantity: Int,
    public val acceptedAttachments: Array<AttachmentIncoming>,
    public val rejectedAttachments: Array<AttachmentIncoming>,
    public val thirdPartyId: Int,
    public val batchList: Array<Batch>?,
    public val allowedBatchesToQuantityAndId: Array<SalesOrderDispatchedDataBatch>?,
    public val acceptedReasonCodes: Array<ReasonCodeToProductAndBatch>,
    public val rejectedReasonCodes: Array<ReasonCodeToProductAndBatch>,
    public val acceptedLocation: Location?,
    public val rejectedLocation: Location?,
    public val haveLoadingUnit: Boolean,
    public val isAcceptedOnly: Boolean,
    public val isRejectedOnly: Boolean,
    public val lineOrderId: String?
  ) : NavDirections {
    /**
     * Targets a nested navigation graph rather than a single fragment, so the graph's start
     * destination receives this Bundle.
     */
    public override val actionId: Int =
        R.id.action_orderDetailFragment_to_batches_list_fragment_nav_graph

    /**
     * The keys written here are the literal strings the receiving side must read; a rename on
     * either side leaves the value unread without any error.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Same reflection choice as in the other actions: Parcelable wins over Serializable, and
        // an enum caller goes through putSerializable.
        if (Parcelable::class.java.isAssignableFrom(BatchesListFragment.BatchesListFragmentCaller::class.java)) {
          result.putParcelable("batchesListFragmentCaller", this.batchesListFragmentCaller as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BatchesListFragment.BatchesListFragmentCaller::class.java)) {
          result.putSerializable("batchesListFragmentCaller", this.batchesListFragmentCaller as
              Serializable)
        } else {
          throw UnsupportedOperationException(BatchesListFragment.BatchesListFragmentCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // reasonsCaller has its own key next to batchesListFragmentCaller, so the Bundle carries
        // two independent caller values.
        if (Parcelable::class.java.isAssignableFrom(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java)) {
          result.putParcelable("reasonsCaller", this.reasonsCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java)) {
          result.putSerializable("reasonsCaller", this.reasonsCaller as Serializable)
        } else {
          throw UnsupportedOperationException(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // product is non-null here, unlike in the location selector action, so the cast is to
        // plain Parcelable and the key always holds a value.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Written as a primitive int, so a reader using getInt with a default cannot tell a stored
        // zero from a missing key.
        result.putInt("expectedQuantity", this.expectedQuantity)
        // putParcelableArray accepts the array only because AttachmentIncoming is a Parcelable
        // type; if that type stopped being Parcelable, this line would no longer compile, with no
        // runtime fallback like the branches above.
        result.putParcelableArray("acceptedAttachments", this.acceptedAttachments)
        result.putParcelableArray("rejectedAttachments", this.rejectedAttachments)
        result.putInt("thirdPartyId", this.thirdPartyId)
        // batchList and allowedBatchesToQuantityAndId may be null, and a null array is stored as a
        // null value under its key, not skipped.
        result.putParcelableArray("batchList", this.batchList)
        result.putParcelableArray("allowedBatchesToQuantityAndId", this.allowedBatchesToQuantityAndId)
        // Both reason-code arrays hold ReasonCodeToProductAndBatch elements; the add-batch action
        // reuses the same key names with plain ReasonCode elements.
        result.putParcelableArray("acceptedReasonCodes", this.acceptedReasonCodes)
        result.putParcelableArray("rejectedReasonCodes", this.rejectedReasonCodes)
        // acceptedLocation is optional, so a null location is stored as a null value under the
        // "acceptedLocation" key.
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("acceptedLocation", this.acceptedLocation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("acceptedLocation", this.acceptedLocation as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same Location type check runs a second time for rejectedLocation; it always takes
        // the same branch as the one above.
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("rejectedLocation", this.rejectedLocation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("rejectedLocation", this.rejectedLocation as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The three flags are written independently; nothing here stops isAcceptedOnly and
        // isRejectedOnly from both being true.
        result.putBoolean("haveLoadingUnit", this.haveLoadingUnit)
        result.putBoolean("isAcceptedOnly", this.isAcceptedOnly)
        result.putBoolean("isRejectedOnly", this.isRejectedOnly)
        // A null lineOrderId is stored as a null string under its key.
        result.putString("lineOrderId", this.lineOrderId)
        return result
      }

    /**
     * Compares all seventeen fields in declaration order and stops at the first mismatch, so
     * equality needs every field, flags and nullable values included, to match.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionOrderDetailFragmentToBatchesListFragmentNavGraph) return false
      if (this.batchesListFragmentCaller != other.batchesListFragmentCaller) return false
      if (this.reasonsCaller != other.reasonsCaller) return false
      if (this.product != other.product) return false
      if (this.expectedQuantity != other.expectedQuantity) return false
      if (this.acceptedAttachments != other.acceptedAttachments) return false
      if (this.rejectedAttachments != other.rejectedAttachments) return false
      if (this.thirdPartyId != other.thirdPartyId) return false
      if (this.batchList != other.batchList) return false
      if (this.allowedBatchesToQuantityAndId != other.allowedBatchesToQuantityAndId) return false
      if (this.acceptedReasonCodes != other.acceptedReasonCodes) return false
      if (this.rejectedReasonCodes != other.rejectedReasonCodes) return false
      if (this.acceptedLocation != other.acceptedLocation) return false
      if (this.rejectedLocation != other.rejectedLocation) return false
      if (this.haveLoadingUnit != other.haveLoadingUnit) return false
      if (this.isAcceptedOnly != other.isAcceptedOnly) return false
      if (this.isRejectedOnly != other.isRejectedOnly) return false
      if (this.lineOrderId != other.lineOrderId) return false
      return true
    }

    /**
     * Seventeen steps of the multiply-by-31 fold in wrapping Int arithmetic. Int fields go in as
     * their own values, so expectedQuantity 5 adds exactly 5 after the product step.
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (batchesListFragmentCaller.hashCode())
      result = 31 * result + (reasonsCaller.hashCode())
      result = 31 * result + (product.hashCode())
      result = 31 * result + (expectedQuantity)
      // Arrays.hashCode mixes the element hashes in order, so two arrays with equal elements in
      // the same order give the same number.
      result = 31 * result + (Arrays.hashCode(acceptedAttachments))
      result = 31 * result + (Arrays.hashCode(rejectedAttachments))
      result = 31 * result + (thirdPartyId)
      // The nullable arrays contribute 0 when null. This keeps a null list distinct from most
      // non-empty lists, though Arrays.hashCode of an empty array is 1.
      result = 31 * result + (batchList?.let { Arrays.hashCode(it) } ?: 0)
      result = 31 * result + (allowedBatchesToQuantityAndId?.let { Arrays.hashCode(it) } ?: 0)
      result = 31 * result + (Arrays.hashCode(acceptedReasonCodes))
      result = 31 * result + (Arrays.hashCode(rejectedReasonCodes))
      result = 31 * result + (acceptedLocation?.hashCode() ?: 0)
      result = 31 * result + (rejectedLocation?.hashCode() ?: 0)
      // Boolean hashCode on the JVM is 1231 for true and 1237 for false, so each flag always adds
      // a non-zero term.
      result = 31 * result + (haveLoadingUnit.hashCode())
      result = 31 * result + (isAcceptedOnly.hashCode())
      result = 31 * result + (isRejectedOnly.hashCode())
      result = 31 * result + (lineOrderId?.hashCode() ?: 0)
      return result
    }

    /**
     * Arrays.toString prints array contents rather than object identity and prints null for a null
     * array, so batchList and allowedBatchesToQuantityAndId never throw here.
     */
    public override fun toString(): String {
      return "ActionOrderDetailFragmentToBatchesListFragmentNavGraph(batchesListFragmentCaller=" +
          batchesListFragmentCaller + ", reasonsCaller=" + reasonsCaller + ", product=" + product +
          ", expectedQuantity=" + expectedQuantity + ", acceptedAttachments=" +
          Arrays.toString(acceptedAttachments) + ", rejectedAttachments=" +
          Arrays.toString(rejectedAttachments) + ", thirdPartyId=" + thirdPartyId + ", batchList=" +
          Arrays.toString(batchList) + ", allowedBatchesToQuantityAndId=" +
          Arrays.toString(allowedBatchesToQuantityAndId) + ", acceptedReasonCodes=" +
          Arrays.toString(acceptedReasonCodes) + ", rejectedReasonCodes=" +
          Arrays.toString(rejectedReasonCodes) + ", acceptedLocation=" + acceptedLocation +
          ", rejectedLocation=" + rejectedLocation + ", haveLoadingUnit=" + haveLoadingUnit +
          ", isAcceptedOnly=" + isAcceptedOnly + ", isRejectedOnly=" + isRejectedOnly +
          ", lineOrderId=" + lineOrderId + ")"
    }
  }

  /**
   * Action into the turbo scan graph, carrying a required location, an optional order and third
   * party, and the products, batches, attachments and reason codes to scan against. Most property
   * names are upper case with no separators, and the getter maps them to separate Bundle keys.
   */
  private data class ActionOrderDetailFragmentToIncomingTurboScanNavGraph(
    public val INCOMINGTURBOSCANCALLER: IncomingTurboScanFragment.IncomingTurboScanFragmentCaller,
    public val LOCATION: Location,
    public val ORDER: Order?,
    public val THIRDPARTY: ThirdParty?,
    public val PRODUCTS: Array<Product>,
    public val BATCHES: Array<Batch>,
    public val ACCEPTEDATTACHMENTS: Array<AttachmentIncoming>,
    public val REJECTEDATTACHMENTS: Array<AttachmentIncoming>,
    public val acceptedReasonCodes: Array<ReasonCodeToProductAndBatch>,
    public val rejectedReasonCodes: Array<ReasonCodeToProductAndBatch>
  ) : NavDirections {
    /**
     * Resource id of the action that opens the turbo scan navigation graph from the order detail
     * destination.
     */
    public override val actionId: Int =
        R.id.action_orderDetailFragment_to_incoming_turbo_scan_nav_graph

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(IncomingTurboScanFragment.IncomingTurboScanFragmentCaller::class.java)) {
          // The Bundle key is INCOMING_TURBO_SCAN_CALLER with underscores, not the property name
          // INCOMINGTURBOSCANCALLER, so readers must use the key strings written in this getter.
          result.putParcelable("INCOMING_TURBO_SCAN_CALLER", this.INCOMINGTURBOSCANCALLER as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IncomingTurboScanFragment.IncomingTurboScanFragmentCaller::class.java)) {
          result.putSerializable("INCOMING_TURBO_SCAN_CALLER", this.INCOMINGTURBOSCANCALLER as
              Serializable)
        } else {
          throw UnsupportedOperationException(IncomingTurboScanFragment.IncomingTurboScanFragmentCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // LOCATION is non-null, so this key always carries a value, unlike ORDER and THIRD_PARTY
        // below.
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("LOCATION", this.LOCATION as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("LOCATION", this.LOCATION as Serializable)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // ORDER is optional; a null order is stored as a null value under the "ORDER" key.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
          result.putParcelable("ORDER", this.ORDER as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
          result.putSerializable("ORDER", this.ORDER as Serializable?)
        } else {
          throw UnsupportedOperationException(Order::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The property THIRDPARTY is written under THIRD_PARTY, another key that differs from its
        // property name.
        if (Parcelable::class.java.isAssignableFrom(ThirdParty::class.java)) {
          result.putParcelable("THIRD_PARTY", this.THIRDPARTY as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ThirdParty::class.java)) {
          result.putSerializable("THIRD_PARTY", this.THIRDPARTY as Serializable?)
        } else {
          throw UnsupportedOperationException(ThirdParty::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Products and batches go in as Parcelable arrays, which compiles only because Product and
        // Batch are Parcelable types.
        result.putParcelableArray("PRODUCTS", this.PRODUCTS)
        result.putParcelableArray("BATCHES", this.BATCHES)
        // The attachment arrays use upper-case keys with underscores, unlike the matching
        // lowercase keys in the batch list and add-batch actions.
        result.putParcelableArray("ACCEPTED_ATTACHMENTS", this.ACCEPTEDATTACHMENTS)
        result.putParcelableArray("REJECTED_ATTACHMENTS", this.REJECTEDATTACHMENTS)
        // The reason-code keys stay lowercase even though every other key in this action is upper
        // case, so the readers must use this mixed naming.
        result.putParcelableArray("acceptedReasonCodes", this.acceptedReasonCodes)
        result.putParcelableArray("rejectedReasonCodes", this.rejectedReasonCodes)
        return result
      }

    /**
     * Checks identity, then type, then all ten fields in declaration order, stopping at the first
     * mismatch.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionOrderDetailFragmentToIncomingTurboScanNavGraph) return false
      if (this.INCOMINGTURBOSCANCALLER != other.INCOMINGTURBOSCANCALLER) return false
      if (this.LOCATION != other.LOCATION) return false
      if (this.ORDER != other.ORDER) return false
      if (this.THIRDPARTY != other.THIRDPARTY) return false
      if (this.PRODUCTS != other.PRODUCTS) return false
      if (this.BATCHES != other.BATCHES) return false
      if (this.ACCEPTEDATTACHMENTS != other.ACCEPTEDATTACHMENTS) return false
      if (this.REJECTEDATTACHMENTS != other.REJECTEDATTACHMENTS) return false
      if (this.acceptedReasonCodes != other.acceptedReasonCodes) return false
      if (this.rejectedReasonCodes != other.rejectedReasonCodes) return false
      return true
    }

    /**
     * Ten-step multiply-by-31 fold. A null ORDER or THIRDPARTY contributes 0, and each array
     * contributes Arrays.hashCode of its elements.
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (INCOMINGTURBOSCANCALLER.hashCode())
      result = 31 * result + (LOCATION.hashCode())
      result = 31 * result + (ORDER?.hashCode() ?: 0)
      result = 31 * result + (THIRDPARTY?.hashCode() ?: 0)
      result = 31 * result + (Arrays.hashCode(PRODUCTS))
      result = 31 * result + (Arrays.hashCode(BATCHES))
      result = 31 * result + (Arrays.hashCode(ACCEPTEDATTACHMENTS))
      result = 31 * result + (Arrays.hashCode(REJECTEDATTACHMENTS))
      result = 31 * result + (Arrays.hashCode(acceptedReasonCodes))
      result = 31 * result + (Arrays.hashCode(rejectedReasonCodes))
      return result
    }

    /**
     * Labels use the property names rather than the Bundle keys, so the printed names do not match
     * the keys in arguments.
     */
    public override fun toString(): String {
      return ("ActionOrderDetailFragmentToIncomingTurboScanNavGraph(INCOMINGTURBOSCANCALLER=" +
          INCOMINGTURBOSCANCALLER + ", LOCATION=" + LOCATION + ", ORDER=" + ORDER + ", THIRDPARTY="
          + THIRDPARTY + ", PRODUCTS=" + Arrays.toString(PRODUCTS) + ", BATCHES=" +
          Arrays.toString(BATCHES) + ", ACCEPTEDATTACHMENTS=" + Arrays.toString(ACCEPTEDATTACHMENTS)
          + ", REJECTEDATTACHMENTS=" + Arrays.toString(REJECTEDATTACHMENTS) +
          ", acceptedReasonCodes=" + Arrays.toString(acceptedReasonCodes) + ", rejectedReasonCodes="
          + Arrays.toString(rejectedReasonCodes) + ")")
    }
  }

  /**
   * Action into the add-batch graph for one product line, optionally seeded with an existing
   * batch. It has the same attachments, locations, flags and line id as the batch list action but
   * carries requestedQty instead of expectedQuantity, and plain ReasonCode arrays.
   */
  private data class ActionOrderDetailFragmentToAddBatchFragmentNavGraph(
    public val addBatchFragmentCaller: AddBatchFragment.AddBatchFragmentCaller,
    public val reasonsCaller: AcceptedRejectedBatchesFragmentNew.ReasonsCaller,
    public val product: Product,
    public val requestedQty: Int,
    public val batch: Batch?,
    public val acceptedAttachments: Array<AttachmentIncoming>,
    public val rejectedAttachments: Array<AttachmentIncoming>,
    public val acceptedReasonCodes: Array<ReasonCode>,
    public val rejectedReasonCodes: Array<ReasonCode>,
    public val acceptedLocation: Location?,
    public val rejectedLocation: Location?,
    public val haveLoadingUnit: Boolean,
    public val isAcceptedOnly: Boolean,
    public val isRejectedOnly: Boolean,
    public val lineOrderId: String?
  ) : NavDirections {
    /**
     * Resource id of the action that opens the add-batch navigation graph.
     */
    public override val actionId: Int =
        R.id.action_orderDetailFragment_to_add_batch_fragment_nav_graph

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AddBatchFragment.AddBatchFragmentCaller::class.java)) {
          // The add-batch caller goes under its own key, next to the shared reasonsCaller key
          // below.
          result.putParcelable("addBatchFragmentCaller", this.addBatchFragmentCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddBatchFragment.AddBatchFragmentCaller::class.java)) {
          result.putSerializable("addBatchFragmentCaller", this.addBatchFragmentCaller as
              Serializable)
        } else {
          throw UnsupportedOperationException(AddBatchFragment.AddBatchFragmentCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java)) {
          result.putParcelable("reasonsCaller", this.reasonsCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java)) {
          result.putSerializable("reasonsCaller", this.reasonsCaller as Serializable)
        } else {
          throw UnsupportedOperationException(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Stored as a primitive int under requestedQty; a reader must use this key, not the
        // expectedQuantity key the batch list action uses.
        result.putInt("requestedQty", this.requestedQty)
        // batch is optional; when null it is stored as a null value under "batch", which is how a
        // destination can tell a new batch from an existing one if it checks for null.
        if (Parcelable::class.java.isAssignableFrom(Batch::class.java)) {
          result.putParcelable("batch", this.batch as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Batch::class.java)) {
          result.putSerializable("batch", this.batch as Serializable?)
        } else {
          throw UnsupportedOperationException(Batch::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putParcelableArray("acceptedAttachments", this.acceptedAttachments)
        result.putParcelableArray("rejectedAttachments", this.rejectedAttachments)
        // Same key names as in the batch list action, but the elements here are ReasonCode, so a
        // reader shared by both destinations would get different element types under the same key.
        result.putParcelableArray("acceptedReasonCodes", this.acceptedReasonCodes)
        result.putParcelableArray("rejectedReasonCodes", this.rejectedReasonCodes)
        // Location goes through the same Parcelable-first reflection choice, once for each of the
        // two optional locations.
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("acceptedLocation", this.acceptedLocation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("acceptedLocation", this.acceptedLocation as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("rejectedLocation", this.rejectedLocation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("rejectedLocation", this.rejectedLocation as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Flags are written as primitive booleans; a getBoolean call with a default cannot tell a
        // stored false from a missing key.
        result.putBoolean("haveLoadingUnit", this.haveLoadingUnit)
        result.putBoolean("isAcceptedOnly", this.isAcceptedOnly)
        result.putBoolean("isRejectedOnly", this.isRejectedOnly)
        result.putString("lineOrderId", this.lineOrderId)
        return result
      }

    /**
     * Compares all fifteen fields in declaration order and returns false at the first difference.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionOrderDetailFragmentToAddBatchFragmentNavGraph) return false
      if (this.addBatchFragmentCaller != other.addBatchFragmentCaller) return false
      if (this.reasonsCaller != other.reasonsCaller) return false
      if (this.product != other.product) return false
      if (this.requestedQty != other.requestedQty) return false
      if (this.batch != other.batch) return false
      if (this.acceptedAttachments != other.acceptedAttachments) return false
      if (this.rejectedAttachments != other.rejectedAttachments) return false
      if (this.acceptedReasonCodes != other.acceptedReasonCodes) return false
      if (this.rejectedReasonCodes != other.rejectedReasonCodes) return false
      if (this.acceptedLocation != other.acceptedLocation) return false
      if (this.rejectedLocation != other.rejectedLocation) return false
      if (this.haveLoadingUnit != other.haveLoadingUnit) return false
      if (this.isAcceptedOnly != other.isAcceptedOnly) return false
      if (this.isRejectedOnly != other.isRejectedOnly) return false
      if (this.lineOrderId != other.lineOrderId) return false
      return true
    }

    /**
     * Fifteen-step multiply-by-31 fold in wrapping Int arithmetic. A null batch, location or
     * lineOrderId adds 0 at its step, and requestedQty adds its own value.
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (addBatchFragmentCaller.hashCode())
      result = 31 * result + (reasonsCaller.hashCode())
      result = 31 * result + (product.hashCode())
      result = 31 * result + (requestedQty)
      result = 31 * result + (batch?.hashCode() ?: 0)
      result = 31 * result + (Arrays.hashCode(acceptedAttachments))
      result = 31 * result + (Arrays.hashCode(rejectedAttachments))
      result = 31 * result + (Arrays.hashCode(acceptedReasonCodes))
      result = 31 * result + (Arrays.hashCode(rejectedReasonCodes))
      result = 31 * result + (acceptedLocation?.hashCode() ?: 0)
      result = 31 * result + (rejectedLocation?.hashCode() ?: 0)
      result = 31 * result + (haveLoadingUnit.hashCode())
      result = 31 * result + (isAcceptedOnly.hashCode())
      result = 31 * result + (isRejectedOnly.hashCode())
      result = 31 * result + (lineOrderId?.hashCode() ?: 0)
      return result
    }

    /**
     * Arrays are printed by content with Arrays.toString; the other fields use their own toString
     * and print null when absent.
     */
    public override fun toString(): String {
      return "ActionOrderDetailFragmentToAddBatchFragmentNavGraph(addBatchFragmentCaller=" +
          addBatchFragmentCaller + ", reasonsCaller=" + reasonsCaller + ", product=" + product +
          ", requestedQty=" + requestedQty + ", batch=" + batch + ", acceptedAttachments=" +
          Arrays.toString(acceptedAttachments) + ", rejectedAttachments=" +
          Arrays.toString(rejectedAttachments) + ", acceptedReasonCodes=" +
          Arrays.toString(acceptedReasonCodes) + ", rejectedReasonCodes=" +
          Arrays.toString(rejectedReasonCodes) + ", acceptedLocation=" + acceptedLocation +
          ", rejectedLocation=" + rejectedLocation + ", haveLoadingUnit=" + haveLoadingUnit +
          ", isAcceptedOnly=" + isAcceptedOnly + ", isRejectedOnly=" + isRejectedOnly +
          ", lineOrderId=" + lineOrderId + ")"
    }
  }

  /**
   * Action that opens the printing dialog for one product, with a dialog type and a print
   * location. The factory for it has a twin ending in 2 that prints loading unit barcodes instead
   * of a product.
   */
  private data class ActionOrderDetailFragmentToPrintingDialogFragment(
    public val printDialogType: PrintingDialogFragment.PrintDialogType,
    public val printDialogPrintLocation: PrintingDialogFragment.PrintDialogPrintLocation,
    public val product: Product
  ) : NavDirections {
    /**
     * The id names a separate action from the one the barcode variant uses, though the destination
     * may be the same dialog.
     */
    public override val actionId: Int = R.id.action_orderDetailFragment_to_printingDialogFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The dialog type is stored through whichever of putParcelable or putSerializable its
        // declared type allows; an enum type takes the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogType::class.java)) {
          result.putParcelable("printDialogType", this.printDialogType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogType::class.java)) {
          result.putSerializable("printDialogType", this.printDialogType as Serializable)
        } else {
          throw UnsupportedOperationException(PrintingDialogFragment.PrintDialogType::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The print location goes under printDialogPrintLocation, a key that the barcode variant
        // also writes.
        if (Parcelable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogPrintLocation::class.java)) {
          result.putParcelable("printDialogPrintLocation", this.printDialogPrintLocation as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogPrintLocation::class.java)) {
          result.putSerializable("printDialogPrintLocation", this.printDialogPrintLocation as
              Serializable)
        } else {
          throw UnsupportedOperationException(PrintingDialogFragment.PrintDialogPrintLocation::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // product is required here, so the cast is non-null and the key always holds a value.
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

    /**
     * Two print actions are equal only when type, location and product all match.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionOrderDetailFragmentToPrintingDialogFragment) return false
      if (this.printDialogType != other.printDialogType) return false
      if (this.printDialogPrintLocation != other.printDialogPrintLocation) return false
      if (this.product != other.product) return false
      return true
    }

    /**
     * Three-step fold. Example: hashes 2, 3 and 4 give 31*0+2 = 2, then 31*2+3 = 65, then 31*65+4
     * = 2019.
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (printDialogType.hashCode())
      result = 31 * result + (printDialogPrintLocation.hashCode())
      result = 31 * result + (product.hashCode())
      return result
    }

    /**
     * Prints all three fields through their own toString.
     */
    public override fun toString(): String {
      return "ActionOrderDetailFragmentToPrintingDialogFragment(printDialogType=" + printDialogType +
          ", printDialogPrintLocation=" + printDialogPrintLocation + ", product=" + product + ")"
    }
  }

  /**
   * Action into the loading unit type graph, carrying an optional scanned barcode, a merchant id
   * and the barcodes already in use.
   */
  private data class ActionOrderDetailFragmentToLoadingUnitTypeNavGraph(
    public val loadingUnitTypeSelectFragmentCaller: LoadingUnitTypeSelectFragmentCaller,
    public val loadingUnitBarcode: String?,
    public val merchantId: Int,
    public val existingLoadingUnitBarcodes: Array<String>
  ) : NavDirections {
    /**
     * Resource id of the action that opens the loading unit type navigation graph.
     */
    public override val actionId: Int =
        R.id.action_orderDetailFragment_to_loading_unit_type_nav_graph

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Same reflection choice as elsewhere; the caller type decides once whether this key holds
        // a Parcelable or a Serializable.
        if (Parcelable::class.java.isAssignableFrom(LoadingUnitTypeSelectFragmentCaller::class.java))
            {
          result.putParcelable("loadingUnitTypeSelectFragmentCaller",
              this.loadingUnitTypeSelectFragmentCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoadingUnitTypeSelectFragmentCaller::class.java))
            {
          result.putSerializable("loadingUnitTypeSelectFragmentCaller",
              this.loadingUnitTypeSelectFragmentCaller as Serializable)
        } else {
          throw UnsupportedOperationException(LoadingUnitTypeSelectFragmentCaller::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null loadingUnitBarcode is written as a null string under its key, not omitted.
        result.putString("loadingUnitBarcode", this.loadingUnitBarcode)
        result.putInt("merchantId", this.merchantId)
        // The existing barcodes go in as a plain string array, which the Bundle stores directly
        // with no Parcelable check.
        result.putStringArray("existingLoadingUnitBarcodes", this.existingLoadingUnitBarcodes)
        return result
      }

    /**
     * Compares the caller, barcode, merchant id and barcode array in that order, and returns at
     * the first difference.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionOrderDetailFragmentToLoadingUnitTypeNavGraph) return false
      if (this.loadingUnitTypeSelectFragmentCaller != other.loadingUnitTypeSelectFragmentCaller)
          return false
      if (this.loadingUnitBarcode != other.loadingUnitBarcode) return false
      if (this.merchantId != other.merchantId) return false
      if (this.existingLoadingUnitBarcodes != other.existingLoadingUnitBarcodes)
          return false
      return true
    }

    /**
     * merchantId adds its own value. Example: caller hash 1, null barcode, merchantId 7 and an
     * empty array (Arrays.hashCode 1) give 1, then 31, then 968, then 30009.
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (loadingUnitTypeSelectFragmentCaller.hashCode())
      result = 31 * result + (loadingUnitBarcode?.hashCode() ?: 0)
      result = 31 * result + (merchantId)
      result = 31 * result + (Arrays.hashCode(existingLoadingUnitBarcodes))
      return result
    }

    /**
     * Prints the barcode array by content, so long lists make a long string.
     */
    public override fun toString(): String {
      return "ActionOrderDetailFragmentToLoadingUnitTypeNavGraph(loadingUnitTypeSelectFragmentCaller=" +
          loadingUnitTypeSelectFragmentCaller + ", loadingUnitBarcode=" + loadingUnitBarcode +
          ", merchantId=" + merchantId + ", existingLoadingUnitBarcodes=" +
          Arrays.toString(existingLoadingUnitBarcodes) + ")"
    }
  }

  /**
   * Action into the loading unit info graph, carrying one required loading unit record.
   */
  private data class ActionOrderDetailFragmentToLoadingUnitInfoNavGraph(
    public val loadingUnitData: LoadingUnitData
  ) : NavDirections {
    /**
     * Resource id of the action that opens the loading unit info navigation graph.
     */
    public override val actionId: Int = R.id.action_orderDetailFragment_to_loading_unit_info_nav_graph

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The single field goes under loadingUnitData; the same key is used by the loading unit
        // order detail action.
        if (Parcelable::class.java.isAssignableFrom(LoadingUnitData::class.java)) {
          result.putParcelable("loadingUnitData", this.loadingUnitData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoadingUnitData::class.java)) {
          result.putSerializable("loadingUnitData", this.loadingUnitData as Serializable)
        } else {
          throw UnsupportedOperationException(LoadingUnitData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Equal only when both holders are the same type and carry equal loadingUnitData.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionOrderDetailFragmentToLoadingUnitInfoNavGraph) return false
      if (this.loadingUnitData != other.loadingUnitData) return false
      return true
    }

    /**
     * With one field the fold reduces to 31*0 + h, so the result is just the hash of
     * loadingUnitData.
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (loadingUnitData.hashCode())
      return result
    }

    public override fun toString(): String {
      return "ActionOrderDetailFragmentToLoadingUnitInfoNavGraph(loadingUnitData=" + loadingUnitData +
          ")"
    }
  }

  /**
   * Action into the loading unit order detail graph, carrying a required order and a loading unit
   * record.
   */
  private data class ActionOrderDetailFragmentToLoadingUnitOrderDetailNavGraph(
    public val order: Order,
    public val loadingUnitData: LoadingUnitData
  ) : NavDirections {
    /**
     * Resource id of the action that opens the loading unit order detail navigation graph.
     */
    public override val actionId: Int =
        R.id.action_orderDetailFragment_to_loading_unit_order_detail_nav_graph

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The order key here is lowercase, unlike the upper-case ORDER key in the turbo scan
        // action, so each destination reads its own spelling.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
          result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
          result.putSerializable("order", this.order as Serializable)
        } else {
          throw UnsupportedOperationException(Order::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // loadingUnitData is written the same way and under the same key as in the info action.
        if (Parcelable::class.java.isAssignableFrom(LoadingUnitData::class.java)) {
          result.putParcelable("loadingUnitData", this.loadingUnitData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoadingUnitData::class.java)) {
          result.putSerializable("loadingUnitData", this.loadingUnitData as Serializable)
        } else {
          throw UnsupportedOperationException(LoadingUnitData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Compares order first and then loadingUnitData, and returns false at the first difference.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionOrderDetailFragmentToLoadingUnitOrderDetailNavGraph) return false
      if (this.order != other.order) return false
      if (this.loadingUnitData != other.loadingUnitData) return false
      return true
    }

    /**
     * Two-step fold. Example: order hash 2 and data hash 5 give 31*0+2 = 2, then 31*2+5 = 67.
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (order.hashCode())
      result = 31 * result + (loadingUnitData.hashCode())
      return result
    }

    public override fun toString(): String {
      return "ActionOrderDetailFragmentToLoadingUnitOrderDetailNavGraph(order=" + order +
          ", loadingUnitData=" + loadingUnitData + ")"
    }
  }

  /**
   * Print action for loading unit labels: same type and location keys as the product print action,
   * but a barcode string array in place of a product.
   */
  private data class ActionOrderDetailFragmentToPrintingDialogFragment2(
    public val printDialogType: PrintingDialogFragment.PrintDialogType,
    public val printDialogPrintLocation: PrintingDialogFragment.PrintDialogPrintLocation,
    public val loadingUnitBarcodes: Array<String>
  ) : NavDirections {
    /**
     * Uses its own action id, distinct from the product print action, so each can be routed or
     * configured separately.
     */
    public override val actionId: Int = R.id.action_orderDetailFragment_to_printingDialogFragment2

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The first two keys and their type checks repeat the product print action, so both
        // variants write printDialogType and printDialogPrintLocation identically.
        if (Parcelable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogType::class.java)) {
          result.putParcelable("printDialogType", this.printDialogType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogType::class.java)) {
          result.putSerializable("printDialogType", this.printDialogType as Serializable)
        } else {
          throw UnsupportedOperationException(PrintingDialogFragment.PrintDialogType::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogPrintLocation::class.java)) {
          result.putParcelable("printDialogPrintLocation", this.printDialogPrintLocation as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogPrintLocation::class.java)) {
          result.putSerializable("printDialogPrintLocation", this.printDialogPrintLocation as
              Serializable)
        } else {
          throw UnsupportedOperationException(PrintingDialogFragment.PrintDialogPrintLocation::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The barcodes are stored as a string array; this Bundle has no product key.
        result.putStringArray("loadingUnitBarcodes", this.loadingUnitBarcodes)
        return result
      }

    /**
     * Checks type and location first, then the barcode array, stopping at the first mismatch.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionOrderDetailFragmentToPrintingDialogFragment2) return false
      if (this.printDialogType != other.printDialogType) return false
      if (this.printDialogPrintLocation != other.printDialogPrintLocation) return false
      if (this.loadingUnitBarcodes != other.loadingUnitBarcodes) return false
      return true
    }

    /**
     * The barcode array adds Arrays.hashCode of its contents, so the same barcodes in a different
     * order usually give a different hash.
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (printDialogType.hashCode())
      result = 31 * result + (printDialogPrintLocation.hashCode())
      result = 31 * result + (Arrays.hashCode(loadingUnitBarcodes))
      return result
    }

    /**
     * Prints the barcode list by content using Arrays.toString.
     */
    public override fun toString(): String {
      return "ActionOrderDetailFragmentToPrintingDialogFragment2(printDialogType=" + printDialogType +
          ", printDialogPrintLocation=" + printDialogPrintLocation + ", loadingUnitBarcodes=" +
          Arrays.toString(loadingUnitBarcodes) + ")"
    }
  }

  /**
   * The only public way to build these actions; each function forwards its parameters unchanged,
   * in order, to the matching private holder and returns it as NavDirections.
   */
  public companion object {
    /**
     * The product may be null here; the holder then writes a null value under the product key.
     */
    public fun actionOrderDetailFragmentToSelectLocationFragment(selectLocationCaller:
        SelectLocationFragmentViewModel.SelectLocationCaller, product: Product?): NavDirections =
        ActionOrderDetailFragmentToSelectLocationFragment(selectLocationCaller, product)

    public
        /**
         * Seventeen parameters passed positionally. Adjacent parameters of the same type, such as
         * the two attachment arrays, the two locations or the three booleans, can be swapped at a
         * call site without a type error.
         */
        fun actionOrderDetailFragmentToBatchesListFragmentNavGraph(batchesListFragmentCaller: BatchesListFragment.BatchesListFragmentCaller,
        reasonsCaller: AcceptedRejectedBatchesFragmentNew.ReasonsCaller, product: Product, expectedQuantity: Int, acceptedAttachments:
        Array<AttachmentIncoming>, rejectedAttachments: Array<AttachmentIncoming>, thirdPartyId:
        Int, batchList: Array<Batch>?, allowedBatchesToQuantityAndId:
        Array<SalesOrderDispatchedDataBatch>?, acceptedReasonCodes:
        Array<ReasonCodeToProductAndBatch>, rejectedReasonCodes:
        Array<ReasonCodeToProductAndBatch>, acceptedLocation: Location?, rejectedLocation:
        Location?, haveLoadingUnit: Boolean, isAcceptedOnly: Boolean, isRejectedOnly: Boolean,
        lineOrderId: String?): NavDirections =
        ActionOrderDetailFragmentToBatchesListFragmentNavGraph(batchesListFragmentCaller,
        reasonsCaller, product, expectedQuantity, acceptedAttachments, rejectedAttachments,
        thirdPartyId, batchList, allowedBatchesToQuantityAndId, acceptedReasonCodes,
        rejectedReasonCodes, acceptedLocation, rejectedLocation, haveLoadingUnit, isAcceptedOnly,
        isRejectedOnly, lineOrderId)

    public
        /**
         * Parameter names keep the upper-case property spelling; the Bundle keys are set
         * separately in the holder's getter.
         */
        fun actionOrderDetailFragmentToIncomingTurboScanNavGraph(INCOMINGTURBOSCANCALLER:
        IncomingTurboScanFragment.IncomingTurboScanFragmentCaller, LOCATION: Location, ORDER: Order?, THIRDPARTY: ThirdParty?,
        PRODUCTS: Array<Product>, BATCHES: Array<Batch>, ACCEPTEDATTACHMENTS:
        Array<AttachmentIncoming>, REJECTEDATTACHMENTS: Array<AttachmentIncoming>,
        acceptedReasonCodes: Array<ReasonCodeToProductAndBatch>, rejectedReasonCodes:
        Array<ReasonCodeToProductAndBatch>): NavDirections =
        ActionOrderDetailFragmentToIncomingTurboScanNavGraph(INCOMINGTURBOSCANCALLER, LOCATION,
        ORDER, THIRDPARTY, PRODUCTS, BATCHES, ACCEPTEDATTACHMENTS, REJECTEDATTACHMENTS,
        acceptedReasonCodes, rejectedReasonCodes)

    public
        /**
         * The reason-code parameters take plain ReasonCode arrays, unlike the batch list factory's
         * ReasonCodeToProductAndBatch arrays.
         */
        fun actionOrderDetailFragmentToAddBatchFragmentNavGraph(addBatchFragmentCaller: AddBatchFragment.AddBatchFragmentCaller,
        reasonsCaller: AcceptedRejectedBatchesFragmentNew.ReasonsCaller, product: Product, requestedQty: Int, batch: Batch?,
        acceptedAttachments: Array<AttachmentIncoming>, rejectedAttachments:
        Array<AttachmentIncoming>, acceptedReasonCodes: Array<ReasonCode>, rejectedReasonCodes:
        Array<ReasonCode>, acceptedLocation: Location?, rejectedLocation: Location?,
        haveLoadingUnit: Boolean, isAcceptedOnly: Boolean, isRejectedOnly: Boolean, lineOrderId:
        String?): NavDirections = ActionOrderDetailFragmentToAddBatchFragmentNavGraph(addBatchFragmentCaller,
        reasonsCaller, product, requestedQty, batch, acceptedAttachments, rejectedAttachments,
        acceptedReasonCodes, rejectedReasonCodes, acceptedLocation, rejectedLocation,
        haveLoadingUnit, isAcceptedOnly, isRejectedOnly, lineOrderId)

    public
        /**
         * Builds the product print action; all three arguments are required.
         */
        fun actionOrderDetailFragmentToPrintingDialogFragment(printDialogType: PrintingDialogFragment.PrintDialogType,
        printDialogPrintLocation: PrintingDialogFragment.PrintDialogPrintLocation, product: Product):
        NavDirections = ActionOrderDetailFragmentToPrintingDialogFragment(printDialogType,
        printDialogPrintLocation, product)

    public
        /**
         * The barcode may be null, but the existing barcodes array may not; pass an empty array
         * when none exist.
         */
        fun actionOrderDetailFragmentToLoadingUnitTypeNavGraph(loadingUnitTypeSelectFragmentCaller:
        LoadingUnitTypeSelectFragmentCaller, loadingUnitBarcode: String?, merchantId: Int,
        existingLoadingUnitBarcodes: Array<String>): NavDirections =
        ActionOrderDetailFragmentToLoadingUnitTypeNavGraph(loadingUnitTypeSelectFragmentCaller,
        loadingUnitBarcode, merchantId, existingLoadingUnitBarcodes)

    public
        /**
         * Builds the info action from a single required record.
         */
        fun actionOrderDetailFragmentToLoadingUnitInfoNavGraph(loadingUnitData: LoadingUnitData):
        NavDirections = ActionOrderDetailFragmentToLoadingUnitInfoNavGraph(loadingUnitData)

    public
        /**
         * Both the order and the loading unit record are required.
         */
        fun actionOrderDetailFragmentToLoadingUnitOrderDetailNavGraph(order: Order, loadingUnitData:
        LoadingUnitData): NavDirections =
        ActionOrderDetailFragmentToLoadingUnitOrderDetailNavGraph(order, loadingUnitData)

    public
        /**
         * Builds the barcode print variant; the barcodes array is stored as given under
         * loadingUnitBarcodes.
         */
        fun actionOrderDetailFragmentToPrintingDialogFragment2(printDialogType: PrintingDialogFragment.PrintDialogType,
        printDialogPrintLocation: PrintingDialogFragment.PrintDialogPrintLocation, loadingUnitBarcodes: Array<String>):
        NavDirections = ActionOrderDetailFragmentToPrintingDialogFragment2(printDialogType,
        printDialogPrintLocation, loadingUnitBarcodes)
  }
}
