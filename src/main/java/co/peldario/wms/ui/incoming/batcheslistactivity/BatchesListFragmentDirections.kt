/*
 * Builds the navigation action from the batches list to the add-batch graph and packs sixteen
 * values into a Bundle under fixed string keys. Callers use the companion factory, which returns
 * the private data class as NavDirections. The navigation component then reads actionId and
 * arguments from it. Each single object argument is checked by reflection, first for Parcelable
 * and then for Serializable, and stored to match. The receiving screen must read the same keys
 * with the same types.
 */
package co.peldario.wms.ui.incoming.batcheslistactivity

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.data.network.model.salesorder.SalesOrderDispatchedDataBatch
import co.peldario.wms.ui.incoming.addbatchactivity.AddBatchFragment
import co.peldario.wms.ui.incoming.addbatchactivity.acceptedrejectedbatchfragment.AcceptedRejectedBatchesFragmentNew
import java.io.Serializable

/**
 * The private constructor means no instances of this class exist; only the companion factory is
 * used.
 */
class BatchesListFragmentDirections private constructor() {
  /**
   * Data class equality compares every field, but array fields compare by reference, so two
   * directions built from equal but separate arrays are not equal.
   */
  private data class ActionBatchesListFragmentToAddBatchFragmentNavGraph(
    public val addBatchFragmentCaller: AddBatchFragment.AddBatchFragmentCaller,
    public val reasonsCaller: AcceptedRejectedBatchesFragmentNew.ReasonsCaller,
    public val product: Product,
    public val batch: Batch?,
    public val allowedBatchesToQuantityAndId: Array<SalesOrderDispatchedDataBatch>?,
    public val acceptedAttachments: Array<AttachmentIncoming>,
    public val rejectedAttachments: Array<AttachmentIncoming>,
    public val acceptedReasonCodes: Array<ReasonCode>,
    public val rejectedReasonCodes: Array<ReasonCode>,
    public val requestedQty: Int,
    public val acceptedLocation: Location?,
    public val rejectedLocation: Location?,
    public val haveLoadingUnit: Boolean,
    public val isAcceptedOnly: Boolean,
    public val isRejectedOnly: Boolean,
    public val lineOrderId: String?
  ) : NavDirections {
    /**
     * Resolves to the action id in R, which the navigation component uses to pick the destination.
     */
    public override val actionId: Int get() =
        R.id.action_batchesListFragment_to_add_batch_fragment_nav_graph

    /**
     * Silences the compiler's impossible-cast warnings; the isAssignableFrom branches decide at
     * runtime which cast is actually run.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle get() {
      // A new Bundle is built on every read of arguments, so each read reflects the current field
      // values.
      val result = Bundle()
      // Parcelable is tried first, so a type implementing both interfaces is stored as Parcelable.
      // An enum not implementing Parcelable fails this check and is stored through
      // putSerializable, since enums are Serializable.
      if (Parcelable::class.java.isAssignableFrom(AddBatchFragment.AddBatchFragmentCaller::class.java)) {
        result.putParcelable("addBatchFragmentCaller",
            this.addBatchFragmentCaller as Parcelable)
      } else if(Serializable::class.java.isAssignableFrom(AddBatchFragment.AddBatchFragmentCaller::class.java)) {
        result.putSerializable("addBatchFragmentCaller", this.addBatchFragmentCaller as
            Serializable)
      } else {
        // If the type is neither Parcelable nor Serializable, this throws when the arguments are
        // read, not when the directions object is created.
        throw UnsupportedOperationException(AddBatchFragment.AddBatchFragmentCaller::class.java.name
            + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java)) {
        result.putParcelable("reasonsCaller", this.reasonsCaller as Parcelable)
      } else if(Serializable::class.java.isAssignableFrom(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java)) {
        result.putSerializable("reasonsCaller", this.reasonsCaller as Serializable)
      } else {
        throw UnsupportedOperationException(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java.name
            + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
        result.putParcelable("product", this.product as Parcelable)
      } else if(Serializable::class.java.isAssignableFrom(Product::class.java)) {
        result.putSerializable("product", this.product as Serializable)
      } else {
        throw UnsupportedOperationException(Product::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // batch may be null; the nullable cast keeps null, so the key is still written, holding
      // null.
      if (Parcelable::class.java.isAssignableFrom(Batch::class.java)) {
        result.putParcelable("batch", this.batch as Parcelable?)
      } else if(Serializable::class.java.isAssignableFrom(Batch::class.java)) {
        result.putSerializable("batch", this.batch as Serializable?)
      } else {
        throw UnsupportedOperationException(Batch::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Unlike the single values, arrays skip the reflection check and go straight in as
      // parcelable arrays. Only this array may be null.
      result.putParcelableArray("allowedBatchesToQuantityAndId",
          this.allowedBatchesToQuantityAndId as Array<Parcelable>?)
      result.putParcelableArray("acceptedAttachments", this.acceptedAttachments as
          Array<Parcelable>)
      result.putParcelableArray("rejectedAttachments", this.rejectedAttachments as
          Array<Parcelable>)
      result.putParcelableArray("acceptedReasonCodes", this.acceptedReasonCodes as
          Array<Parcelable>)
      result.putParcelableArray("rejectedReasonCodes", this.rejectedReasonCodes as
          Array<Parcelable>)
      // Stored as given, with no range check; zero or negative quantities pass through.
      result.putInt("requestedQty", this.requestedQty)
      // acceptedLocation is nullable, so a null Location is written under its key like any other
      // value.
      if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
        result.putParcelable("acceptedLocation", this.acceptedLocation as Parcelable?)
      } else if(Serializable::class.java.isAssignableFrom(Location::class.java)) {
        result.putSerializable("acceptedLocation", this.acceptedLocation as Serializable?)
      } else {
        throw UnsupportedOperationException(Location::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The same type check is repeated for the second Location field, which may also be null.
      if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
        result.putParcelable("rejectedLocation", this.rejectedLocation as Parcelable?)
      } else if(Serializable::class.java.isAssignableFrom(Location::class.java)) {
        result.putSerializable("rejectedLocation", this.rejectedLocation as Serializable?)
      } else {
        throw UnsupportedOperationException(Location::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The flags are stored independently; nothing here stops isAcceptedOnly and isRejectedOnly
      // from both being true.
      result.putBoolean("haveLoadingUnit", this.haveLoadingUnit)
      result.putBoolean("isAcceptedOnly", this.isAcceptedOnly)
      result.putBoolean("isRejectedOnly", this.isRejectedOnly)
      // A null lineOrderId is stored as a null string under its key.
      result.putString("lineOrderId", this.lineOrderId)
      return result
    }
  }

  public companion object {
    /**
     * Arguments are passed by position in declaration order, so any reordering of the data class
     * parameters must be mirrored in this call.
     */
    public fun actionBatchesListFragmentToAddBatchFragmentNavGraph(
      addBatchFragmentCaller: AddBatchFragment.AddBatchFragmentCaller,
      reasonsCaller: AcceptedRejectedBatchesFragmentNew.ReasonsCaller,
      product: Product,
      batch: Batch?,
      allowedBatchesToQuantityAndId: Array<SalesOrderDispatchedDataBatch>?,
      acceptedAttachments: Array<AttachmentIncoming>,
      rejectedAttachments: Array<AttachmentIncoming>,
      acceptedReasonCodes: Array<ReasonCode>,
      rejectedReasonCodes: Array<ReasonCode>,
      requestedQty: Int,
      acceptedLocation: Location?,
      rejectedLocation: Location?,
      haveLoadingUnit: Boolean,
      isAcceptedOnly: Boolean,
      isRejectedOnly: Boolean,
      lineOrderId: String?
    ): NavDirections =
        ActionBatchesListFragmentToAddBatchFragmentNavGraph(addBatchFragmentCaller,
        reasonsCaller, product, batch, allowedBatchesToQuantityAndId, acceptedAttachments,
        rejectedAttachments, acceptedReasonCodes, rejectedReasonCodes, requestedQty,
        acceptedLocation, rejectedLocation, haveLoadingUnit, isAcceptedOnly, isRejectedOnly,
        lineOrderId)
  }
}
