/*
 * Builds the navigation requests that leave the incoming home screen. Each companion factory wraps
 * its arguments in a private data class that implements NavDirections and pairs a fixed R.id
 * action with a Bundle. The Navigation library reads actionId and arguments when the result is
 * passed to NavController.navigate. The Bundle is rebuilt on every read of arguments, not when the
 * factory runs. Object arguments go through a Parcelable-then-Serializable test on their declared
 * class, which throws UnsupportedOperationException if neither matches; Ints, Booleans, Strings
 * and arrays are written directly, and no state is shared between instances.
 */
package co.peldario.wms.ui.incoming.homeincomingfragment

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
import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.data.network.model.order.Order
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.data.network.model.reasons.ReasonCodeToProductAndBatch
import co.peldario.wms.ui.incoming.addbatchactivity.AddBatchFragment
import co.peldario.wms.ui.incoming.addbatchactivity.acceptedrejectedbatchfragment.AcceptedRejectedBatchesFragmentNew
import co.peldario.wms.ui.incoming.batcheslistactivity.BatchesListFragment
import co.peldario.wms.ui.incoming.incomingturboscanactivity.IncomingTurboScanFragment
import co.peldario.wms.ui.incoming.orderdetail.OrderDetailFragment
import co.peldario.wms.ui.incoming.returnbybox.ReturnByBoxFragment
import co.peldario.wms.ui.printing.PrintingDialogFragment
import co.peldario.wms.ui.selectors.loadingunits.loadingunittypeselect.LoadingUnitTypeSelectFragmentCaller
import co.peldario.wms.ui.selectors.searchmerchants.SearchMerchantsFragment
import co.peldario.wms.ui.selectors.searchthirdparties.SearchThirdPartyFragment
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel

import java.io.Serializable
import java.util.Calendar

/**
 * The constructor is private, so this class is never instantiated and works only as a namespace
 * for the companion factories. The nested classes are private as well, so callers see each result
 * only through the NavDirections interface.
 */
class HomeIncomingFragmentDirections private constructor() {
  /**
   * Carries one Calendar to the day-detail graph. The data class modifier gives equals, hashCode
   * and toString over selectedDate.
   */
  private data class ActionHomeIncomingFragmentToIncomingDayDetailNavGraph(
    val selectedDate: Calendar
  ) : NavDirections {
    /**
     * Fixed for the class and independent of the argument values. It must match an action defined
     * from the home incoming destination in the navigation resources.
     */
    override val actionId: Int = R.id.action_homeIncomingFragment_to_incoming_day_detail_nav_graph

    /**
     * This is a getter with no backing field, so every read allocates a new Bundle and repeats the
     * type tests below.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // java.util.Calendar implements Serializable and not Parcelable, so this test fails and
        // the date is written by putSerializable under the key "selectedDate". The test uses the
        // declared class literal, not the runtime class of the value, so the same branch is taken
        // on every read.
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("selectedDate", this.selectedDate as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
          result.putSerializable("selectedDate", this.selectedDate as Serializable)
        } else {
          // Reached only when the declared type implements neither interface. Because the test
          // depends on the class and not the value, such a type would make every read of arguments
          // throw. Enum types implement Serializable through java.lang.Enum, which is why the
          // message lists Enum as an alternative.
          throw UnsupportedOperationException(Calendar::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The Bundle is a local, so nothing from one read leaks into the next, and a throw part
        // way through discards the partly filled Bundle.
        return result
      }
  }

  /**
   * Opens the order-detail graph with two non-null arguments, a typed caller marker and the Order.
   * Both are written under keys equal to their property names.
   */
  private data class ActionHomeIncomingFragmentToIncomingOrderDetailNavGraph(
    val orderDetailFragmentCaller: OrderDetailFragment.OrderDetailFragmentCaller,
    val order: Order
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeIncomingFragment_to_incoming_order_detail_nav_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The caller marker is written first under "orderDetailFragmentCaller". If it is an enum,
        // it fails the Parcelable test and is stored through putSerializable.
        if (Parcelable::class.java.isAssignableFrom(OrderDetailFragment.OrderDetailFragmentCaller::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("orderDetailFragmentCaller",
              this.orderDetailFragmentCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderDetailFragment.OrderDetailFragmentCaller::class.java)) {
          result.putSerializable("orderDetailFragmentCaller",
              this.orderDetailFragmentCaller as Serializable)
        } else {
          throw UnsupportedOperationException(OrderDetailFragment.OrderDetailFragmentCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A second, separate test for the Order. If either of the two tests throws, the other key
        // is never returned, since the exception leaves the getter.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
          result.putSerializable("order", this.order as Serializable)
        } else {
          throw UnsupportedOperationException(Order::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // On success the Bundle holds exactly the two keys "orderDetailFragmentCaller" and
        // "order".
        return result
      }
  }

  /**
   * Fourteen properties become fourteen Bundle keys, each named after its property. batch,
   * acceptedLocation and rejectedLocation are nullable; every other reference is required.
   */
  private data class ActionHomeIncomingFragmentToAddBatchFragmentNavGraph(
    val addBatchFragmentCaller: AddBatchFragment.AddBatchFragmentCaller,
    val reasonsCaller: AcceptedRejectedBatchesFragmentNew.ReasonsCaller,
    val product: Product,
    val batch: Batch?,
    val requestedQty: Int,
    val acceptedAttachments: Array<AttachmentIncoming>,
    val rejectedAttachments: Array<AttachmentIncoming>,
    val acceptedReasonCodes: Array<ReasonCode>,
    val rejectedReasonCodes: Array<ReasonCode>,
    val acceptedLocation: Location?,
    val rejectedLocation: Location?,
    val haveLoadingUnit: Boolean,
    val isAcceptedOnly: Boolean,
    val isRejectedOnly: Boolean
  ) : NavDirections {
    /**
     * Targets the add-batch graph. The same argument shape, with a batch list instead of a single
     * batch, goes to the batches-list graph further down.
     */
    override val actionId: Int = R.id.action_homeIncomingFragment_to_add_batch_fragment_nav_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The writes run in declaration order. Bundle lookup is by key, so the order only matters
        // in that a throw in an earlier test stops the later keys from being written.
        if (Parcelable::class.java.isAssignableFrom(AddBatchFragment.AddBatchFragmentCaller::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("addBatchFragmentCaller", this.addBatchFragmentCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddBatchFragment.AddBatchFragmentCaller::class.java)) {
          result.putSerializable("addBatchFragmentCaller", this.addBatchFragmentCaller as Serializable)
        } else {
          throw UnsupportedOperationException(AddBatchFragment.AddBatchFragmentCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same reasonsCaller type is also sent by the batches-list action under the same
        // "reasonsCaller" key.
        if (Parcelable::class.java.isAssignableFrom(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("reasonsCaller", this.reasonsCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java)) {
          result.putSerializable("reasonsCaller", this.reasonsCaller as Serializable)
        } else {
          throw UnsupportedOperationException(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // batch may be null. The nullable cast lets null through, so "batch" is still written,
        // with a null value, and the receiver must handle a present key with no object.
        if (Parcelable::class.java.isAssignableFrom(Batch::class.java)) {
          result.putParcelable("batch", this.batch as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Batch::class.java)) {
          result.putSerializable("batch", this.batch as Serializable?)
        } else {
          throw UnsupportedOperationException(Batch::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Written as given, with no range check. For example, 0 or -5 arrives unchanged under
        // "requestedQty".
        result.putInt("requestedQty", this.requestedQty)
        // These four arrays are handed to putParcelableArray without a cast, which compiles only
        // because their element types are Parcelable. An empty array stays an empty array; these
        // parameters cannot be null.
        result.putParcelableArray("acceptedAttachments", this.acceptedAttachments)
        result.putParcelableArray("rejectedAttachments", this.rejectedAttachments)
        result.putParcelableArray("acceptedReasonCodes", this.acceptedReasonCodes)
        result.putParcelableArray("rejectedReasonCodes", this.rejectedReasonCodes)
        // acceptedLocation and rejectedLocation are tested separately even though both are
        // Location. Both always take the same branch, and either may be written as null.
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
        // The three flags are written independently. Nothing in this class relates isAcceptedOnly
        // to isRejectedOnly or to haveLoadingUnit; any combination, including both "only" flags
        // true, is passed through.
        result.putBoolean("haveLoadingUnit", this.haveLoadingUnit)
        result.putBoolean("isAcceptedOnly", this.isAcceptedOnly)
        result.putBoolean("isRejectedOnly", this.isRejectedOnly)
        return result
      }
  }

  /**
   * Same shape as the add-batch action, with these differences: a nullable array of batches in
   * place of one batch, a thirdPartyId Int, reason codes typed ReasonCodeToProductAndBatch, and no
   * requestedQty. That also gives fourteen keys.
   */
  private data class ActionHomeIncomingFragmentToBatchesListFragmentNavGraph(
    val batchesListFragmentCaller: BatchesListFragment.BatchesListFragmentCaller,
    val reasonsCaller: AcceptedRejectedBatchesFragmentNew.ReasonsCaller,
    val product: Product,
    val batchList: Array<Batch>?,
    val acceptedAttachments: Array<AttachmentIncoming>,
    val rejectedAttachments: Array<AttachmentIncoming>,
    val thirdPartyId: Int,
    val acceptedReasonCodes: Array<ReasonCodeToProductAndBatch>,
    val rejectedReasonCodes: Array<ReasonCodeToProductAndBatch>,
    val acceptedLocation: Location?,
    val rejectedLocation: Location?,
    val haveLoadingUnit: Boolean,
    val isAcceptedOnly: Boolean,
    val isRejectedOnly: Boolean
  ) : NavDirections {
    /**
     * Targets the batches-list graph from the home incoming screen.
     */
    override val actionId: Int = R.id.action_homeIncomingFragment_to_batches_list_fragment_nav_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The caller marker follows the same Parcelable-then-Serializable rule as every other
        // object argument here.
        if (Parcelable::class.java.isAssignableFrom(BatchesListFragment.BatchesListFragmentCaller::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("batchesListFragmentCaller",
              this.batchesListFragmentCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BatchesListFragment.BatchesListFragmentCaller::class.java)) {
          result.putSerializable("batchesListFragmentCaller",
              this.batchesListFragmentCaller as Serializable)
        } else {
          throw UnsupportedOperationException(BatchesListFragment.BatchesListFragmentCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("reasonsCaller", this.reasonsCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java)) {
          result.putSerializable("reasonsCaller", this.reasonsCaller as Serializable)
        } else {
          throw UnsupportedOperationException(AcceptedRejectedBatchesFragmentNew.ReasonsCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // When batchList is null, the "batchList" key is written with a null value. A non-null
        // Batch array is cast to a Parcelable array, which on the JVM succeeds by array
        // covariance, so the elements are stored as they are.
        result.putParcelableArray("batchList", this.batchList as Array<Parcelable>?)
        result.putParcelableArray("acceptedAttachments", this.acceptedAttachments)
        result.putParcelableArray("rejectedAttachments", this.rejectedAttachments)
        // An Int cannot be null, so every call supplies some value. It is stored under
        // "thirdPartyId" without checks.
        result.putInt("thirdPartyId", this.thirdPartyId)
        // Unlike the add-batch action, these arrays hold ReasonCodeToProductAndBatch. The
        // receiving side reading "acceptedReasonCodes" must expect that element type for this
        // action.
        result.putParcelableArray("acceptedReasonCodes", this.acceptedReasonCodes)
        result.putParcelableArray("rejectedReasonCodes", this.rejectedReasonCodes)
        // Same nullable Location handling as in the add-batch action. A null location still writes
        // its key.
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
        // The flags are passed through unchanged and unvalidated, as in the add-batch action.
        result.putBoolean("haveLoadingUnit", this.haveLoadingUnit)
        result.putBoolean("isAcceptedOnly", this.isAcceptedOnly)
        result.putBoolean("isRejectedOnly", this.isRejectedOnly)
        return result
      }
  }

  /**
   * Unlike most actions here, the caller marker is a plain Int, not a typed object. It goes
   * through putInt with no type test, and that argument can never cause a throw.
   */
  private data class ActionHomeIncomingFragmentToSelectProductFragment2(
    val selectProductFragmentCaller: Int,
    val merchant: Merchant?,
    val isFromRejectedLoadingUnit: Boolean
  ) : NavDirections {
    /**
     * Targets the select-product destination directly, not a nested graph.
     */
    override val actionId: Int = R.id.action_homeIncomingFragment_to_selectProductFragment2

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // For example, a call with (3, null, false) yields a Bundle of
        // selectProductFragmentCaller=3, merchant=null and isFromRejectedLoadingUnit=false.
        result.putInt("selectProductFragmentCaller", this.selectProductFragmentCaller)
        // merchant is optional. A null value is still written under "merchant" through whichever
        // branch the Merchant class selects.
        if (Parcelable::class.java.isAssignableFrom(Merchant::class.java)) {
          result.putParcelable("merchant", this.merchant as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Merchant::class.java)) {
          result.putSerializable("merchant", this.merchant as Serializable?)
        } else {
          throw UnsupportedOperationException(Merchant::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This is the same flag name used by the search-third-party action, so both destinations
        // read it under the identical key.
        result.putBoolean("isFromRejectedLoadingUnit", this.isFromRejectedLoadingUnit)
        return result
      }
  }

  /**
   * Carries only a caller marker to the select-location destination. The marker's type is nested
   * in that screen's view model, not in a fragment.
   */
  private data class ActionHomeIncomingFragmentToSelectLocationFragment(
    val selectLocationCaller: SelectLocationFragmentViewModel.SelectLocationCaller
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeIncomingFragment_to_selectLocationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This is the only argument, so a throw here leaves the action with no usable Bundle at
        // all.
        if (Parcelable::class.java.isAssignableFrom(SelectLocationFragmentViewModel.SelectLocationCaller::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("selectLocationCaller", this.selectLocationCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectLocationFragmentViewModel.SelectLocationCaller::class.java)) {
          result.putSerializable("selectLocationCaller", this.selectLocationCaller as Serializable)
        } else {
          throw UnsupportedOperationException(SelectLocationFragmentViewModel.SelectLocationCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Ten arguments to the turbo-scan graph. The upper-case property names do not equal their Bundle
   * keys: INCOMINGTURBOSCANCALLER, THIRDPARTY and the two attachment arrays gain underscores in
   * their keys. Code that reads these arguments must use the key strings below, not the property
   * names.
   */
  private data class ActionHomeIncomingFragmentToIncomingTurboScanNavGraph(
    val INCOMINGTURBOSCANCALLER: IncomingTurboScanFragment.IncomingTurboScanFragmentCaller,
    val LOCATION: Location,
    val ORDER: Order?,
    val THIRDPARTY: ThirdParty?,
    val PRODUCTS: Array<Product>,
    val BATCHES: Array<Batch>,
    val ACCEPTEDATTACHMENTS: Array<AttachmentIncoming>,
    val REJECTEDATTACHMENTS: Array<AttachmentIncoming>,
    val acceptedReasonCodes: Array<ReasonCodeToProductAndBatch>,
    val rejectedReasonCodes: Array<ReasonCodeToProductAndBatch>
  ) : NavDirections {
    /**
     * Targets the turbo-scan graph.
     */
    override val actionId: Int = R.id.action_homeIncomingFragment_to_incoming_turbo_scan_nav_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Stored as "INCOMING_TURBO_SCAN_CALLER", with underscores that the property name lacks.
        if (Parcelable::class.java.isAssignableFrom(IncomingTurboScanFragment.IncomingTurboScanFragmentCaller::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("INCOMING_TURBO_SCAN_CALLER",
              this.INCOMINGTURBOSCANCALLER as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IncomingTurboScanFragment.IncomingTurboScanFragmentCaller::class.java)) {
          result.putSerializable("INCOMING_TURBO_SCAN_CALLER",
              this.INCOMINGTURBOSCANCALLER as Serializable)
        } else {
          throw UnsupportedOperationException(IncomingTurboScanFragment.IncomingTurboScanFragmentCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // LOCATION is non-null in this action, unlike the optional locations of the batch actions,
        // so the plain Parcelable cast is used and a location is always present.
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("LOCATION", this.LOCATION as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("LOCATION", this.LOCATION as Serializable)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // ORDER and THIRDPARTY are both optional. Each key is written even when its value is null,
        // and the third party is stored as "THIRD_PARTY".
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
          result.putParcelable("ORDER", this.ORDER as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
          result.putSerializable("ORDER", this.ORDER as Serializable?)
        } else {
          throw UnsupportedOperationException(Order::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ThirdParty::class.java)) {
          result.putParcelable("THIRD_PARTY", this.THIRDPARTY as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ThirdParty::class.java)) {
          result.putSerializable("THIRD_PARTY", this.THIRDPARTY as Serializable?)
        } else {
          throw UnsupportedOperationException(ThirdParty::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // PRODUCTS and BATCHES are required, non-null arrays; an empty array is stored as empty.
        // Their element types are passed as Parcelable arrays without a cast.
        result.putParcelableArray("PRODUCTS", this.PRODUCTS)
        result.putParcelableArray("BATCHES", this.BATCHES)
        // The attachment keys are upper-case with underscores, while the two reason-code keys
        // below stay camelCase. A reader must match each exact spelling.
        result.putParcelableArray("ACCEPTED_ATTACHMENTS", this.ACCEPTEDATTACHMENTS)
        result.putParcelableArray("REJECTED_ATTACHMENTS", this.REJECTEDATTACHMENTS)
        result.putParcelableArray("acceptedReasonCodes", this.acceptedReasonCodes)
        result.putParcelableArray("rejectedReasonCodes", this.rejectedReasonCodes)
        // On success the Bundle holds ten keys, three of which (ORDER, THIRD_PARTY and any empty
        // array) may carry null or empty values.
        return result
      }
  }

  /**
   * Opens third-party search with a caller marker, a required type selector, an optional merchant
   * and two flags. Each is stored under its property name.
   */
  private data class ActionHomeIncomingFragmentToSearchThirdPartyFragment(
    val searchThirdPartyFragmentCaller: SearchThirdPartyFragment.SearchThirdPartyFragmentCaller,
    val thirdPartyType: SearchThirdPartyFragment.ThirdPartyType,
    val merchant: Merchant?,
    val isFromRejectedLoadingUnit: Boolean,
    val changeThirdParty: Boolean
  ) : NavDirections {
    /**
     * Targets the search-third-party destination.
     */
    override val actionId: Int = R.id.action_homeIncomingFragment_to_searchThirdPartyFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same rule as every other caller marker: Parcelable is tried first, then Serializable,
        // and the getter throws if neither applies.
        if (Parcelable::class.java.isAssignableFrom(SearchThirdPartyFragment.SearchThirdPartyFragmentCaller::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("searchThirdPartyFragmentCaller",
              this.searchThirdPartyFragmentCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchThirdPartyFragment.SearchThirdPartyFragmentCaller::class.java)) {
          result.putSerializable("searchThirdPartyFragmentCaller",
              this.searchThirdPartyFragmentCaller as Serializable)
        } else {
          throw UnsupportedOperationException(SearchThirdPartyFragment.SearchThirdPartyFragmentCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // If ThirdPartyType is an enum, it fails the Parcelable test and is written by
        // putSerializable.
        if (Parcelable::class.java.isAssignableFrom(SearchThirdPartyFragment.ThirdPartyType::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("thirdPartyType", this.thirdPartyType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchThirdPartyFragment.ThirdPartyType::class.java)) {
          result.putSerializable("thirdPartyType", this.thirdPartyType as Serializable)
        } else {
          throw UnsupportedOperationException(SearchThirdPartyFragment.ThirdPartyType::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The optional merchant is handled exactly as in the select-product action. Null still
        // produces a "merchant" key.
        if (Parcelable::class.java.isAssignableFrom(Merchant::class.java)) {
          result.putParcelable("merchant", this.merchant as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Merchant::class.java)) {
          result.putSerializable("merchant", this.merchant as Serializable?)
        } else {
          throw UnsupportedOperationException(Merchant::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Both flags are written as given; changeThirdParty appears only in this action.
        result.putBoolean("isFromRejectedLoadingUnit", this.isFromRejectedLoadingUnit)
        result.putBoolean("changeThirdParty", this.changeThirdParty)
        return result
      }
  }

  /**
   * The smallest action here: one caller marker to merchant search.
   */
  private data class ActionHomeIncomingFragmentToSearchMerchantsFragment(
    val searchMerchantsFragmentCaller: SearchMerchantsFragment.SearchMerchantsFragmentCaller
  ) : NavDirections {
    /**
     * Targets the search-merchants destination.
     */
    override val actionId: Int = R.id.action_homeIncomingFragment_to_searchMerchantsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This is the only key written; a successful read returns a one-entry Bundle.
        if (Parcelable::class.java.isAssignableFrom(SearchMerchantsFragment.SearchMerchantsFragmentCaller::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("searchMerchantsFragmentCaller",
              this.searchMerchantsFragmentCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchMerchantsFragment.SearchMerchantsFragmentCaller::class.java)) {
          result.putSerializable("searchMerchantsFragmentCaller",
              this.searchMerchantsFragmentCaller as Serializable)
        } else {
          throw UnsupportedOperationException(SearchMerchantsFragment.SearchMerchantsFragmentCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same two-argument shape as the order-detail action but with a different action id and caller
   * key. The Order still goes under the plain key "order".
   */
  private data class ActionHomeIncomingFragmentToIncomingReturnByBoxNavGraph(
    val returnByBoxFragmentCaller: ReturnByBoxFragment.ReturnByBoxFragmentCaller,
    val order: Order
  ) : NavDirections {
    /**
     * Targets the return-by-box graph.
     */
    override val actionId: Int = R.id.action_homeIncomingFragment_to_incoming_return_by_box_nav_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Stored as "returnByBoxFragmentCaller". A destination that also accepts order-detail
        // arguments would need to tell the two apart by this key, since "order" is shared.
        if (Parcelable::class.java.isAssignableFrom(ReturnByBoxFragment.ReturnByBoxFragmentCaller::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("returnByBoxFragmentCaller",
              this.returnByBoxFragmentCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReturnByBoxFragment.ReturnByBoxFragmentCaller::class.java)) {
          result.putSerializable("returnByBoxFragmentCaller",
              this.returnByBoxFragmentCaller as Serializable)
        } else {
          throw UnsupportedOperationException(ReturnByBoxFragment.ReturnByBoxFragmentCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The Order is required here. The non-null cast is used, so no null path exists for this
        // key.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
          result.putSerializable("order", this.order as Serializable)
        } else {
          throw UnsupportedOperationException(Order::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Sends a caller marker plus loading-unit data that needs no type test: an optional barcode
   * String, a merchant id Int and a required array of barcodes.
   */
  private data class ActionHomeIncomingFragmentToLoadingUnitTypeNavGraph(
    val loadingUnitTypeSelectFragmentCaller: LoadingUnitTypeSelectFragmentCaller,
    val loadingUnitBarcode: String?,
    val merchantId: Int,
    val existingLoadingUnitBarcodes: Array<String>
  ) : NavDirections {
    /**
     * Targets the loading-unit-type graph.
     */
    override val actionId: Int = R.id.action_homeIncomingFragment_to_loading_unit_type_nav_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The caller type is imported directly, not nested in a fragment, but follows the same
        // Parcelable-then-Serializable test.
        if (Parcelable::class.java.isAssignableFrom(LoadingUnitTypeSelectFragmentCaller::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("loadingUnitTypeSelectFragmentCaller",
              this.loadingUnitTypeSelectFragmentCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoadingUnitTypeSelectFragmentCaller::class.java)) {
          result.putSerializable("loadingUnitTypeSelectFragmentCaller",
              this.loadingUnitTypeSelectFragmentCaller as Serializable)
        } else {
          throw UnsupportedOperationException(LoadingUnitTypeSelectFragmentCaller::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putString accepts null, so a missing barcode is stored as a null "loadingUnitBarcode"
        // entry rather than an absent key.
        result.putString("loadingUnitBarcode", this.loadingUnitBarcode)
        // Written without checks, so any Int, including 0 or a negative value, reaches the
        // destination unchanged.
        result.putInt("merchantId", this.merchantId)
        // Non-null by type. An empty array is stored as an empty string array, and duplicate
        // barcodes are kept as they are.
        result.putStringArray("existingLoadingUnitBarcodes", this.existingLoadingUnitBarcodes)
        return result
      }
  }

  /**
   * Forwards one required LoadingUnitData object to the loading-unit-info graph.
   */
  private data class ActionHomeIncomingFragmentToLoadingUnitInfoNavGraph(
    val loadingUnitData: LoadingUnitData
  ) : NavDirections {
    /**
     * Targets the loading-unit-info graph.
     */
    override val actionId: Int = R.id.action_homeIncomingFragment_to_loading_unit_info_nav_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This is the only argument, stored under "loadingUnitData" through the branch its class
        // selects.
        if (Parcelable::class.java.isAssignableFrom(LoadingUnitData::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("loadingUnitData", this.loadingUnitData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoadingUnitData::class.java)) {
          result.putSerializable("loadingUnitData", this.loadingUnitData as Serializable)
        } else {
          throw UnsupportedOperationException(LoadingUnitData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Opens the printing dialog destination with two typed selectors and the barcodes to print.
   */
  private data class ActionHomeIncomingFragmentToPrintingDialogFragment2(
    val printDialogType: PrintingDialogFragment.PrintDialogType,
    val printDialogPrintLocation: PrintingDialogFragment.PrintDialogPrintLocation,
    val loadingUnitBarcodes: Array<String>
  ) : NavDirections {
    /**
     * Targets the printing dialog destination.
     */
    override val actionId: Int = R.id.action_homeIncomingFragment_to_printingDialogFragment2

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // If PrintDialogType is an enum, it falls through to putSerializable.
        if (Parcelable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogType::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("printDialogType", this.printDialogType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogType::class.java)) {
          result.putSerializable("printDialogType", this.printDialogType as Serializable)
        } else {
          throw UnsupportedOperationException(PrintingDialogFragment.PrintDialogType::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Handled independently of the dialog type. A failure here throws after "printDialogType"
        // was already written to the local Bundle, but that Bundle is discarded.
        if (Parcelable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogPrintLocation::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("printDialogPrintLocation", this.printDialogPrintLocation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogPrintLocation::class.java)) {
          result.putSerializable("printDialogPrintLocation",
              this.printDialogPrintLocation as Serializable)
        } else {
          throw UnsupportedOperationException(PrintingDialogFragment.PrintDialogPrintLocation::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The barcodes go in as a String array under "loadingUnitBarcodes". This action reads no
        // merchant or caller marker.
        result.putStringArray("loadingUnitBarcodes", this.loadingUnitBarcodes)
        return result
      }
  }

  /**
   * Each factory only constructs the matching private class and returns it as NavDirections. No
   * argument is checked here, so a type that fails the Parcelable and Serializable tests throws
   * later, when arguments is read during navigation, not at this call.
   */
  companion object {
    /**
     * One Calendar in, one Serializable entry out.
     */
    fun actionHomeIncomingFragmentToIncomingDayDetailNavGraph(selectedDate: Calendar):
        NavDirections = ActionHomeIncomingFragmentToIncomingDayDetailNavGraph(selectedDate)

    /**
     * Both parameters are non-null, so a missing Order cannot reach this action.
     */
    fun actionHomeIncomingFragmentToIncomingOrderDetailNavGraph(orderDetailFragmentCaller:
        OrderDetailFragment.OrderDetailFragmentCaller, order: Order): NavDirections =
        ActionHomeIncomingFragmentToIncomingOrderDetailNavGraph(orderDetailFragmentCaller, order)

    /**
     * The parameters are positional and mirror the constructor order. Swapping two same-typed ones
     * (the attachment arrays, the reason-code arrays, the two Locations or the three Booleans)
     * still compiles and silently stores values under the wrong keys.
     */
    fun actionHomeIncomingFragmentToAddBatchFragmentNavGraph(addBatchFragmentCaller:
        AddBatchFragment.AddBatchFragmentCaller, reasonsCaller:
        AcceptedRejectedBatchesFragmentNew.ReasonsCaller, product: Product, batch: Batch?,
        requestedQty: Int, acceptedAttachments: Array<AttachmentIncoming>, rejectedAttachments:
        Array<AttachmentIncoming>, acceptedReasonCodes: Array<ReasonCode>, rejectedReasonCodes:
        Array<ReasonCode>, acceptedLocation: Location?, rejectedLocation: Location?, haveLoadingUnit:
        Boolean, isAcceptedOnly: Boolean, isRejectedOnly: Boolean): NavDirections =
        ActionHomeIncomingFragmentToAddBatchFragmentNavGraph(addBatchFragmentCaller, reasonsCaller,
            product, batch, requestedQty, acceptedAttachments, rejectedAttachments,
            acceptedReasonCodes, rejectedReasonCodes, acceptedLocation, rejectedLocation,
            haveLoadingUnit, isAcceptedOnly, isRejectedOnly)

    /**
     * Same positional risk as the add-batch factory, here for the two ReasonCodeToProductAndBatch
     * arrays, the two Locations and the three flags.
     */
    fun actionHomeIncomingFragmentToBatchesListFragmentNavGraph(batchesListFragmentCaller:
        BatchesListFragment.BatchesListFragmentCaller, reasonsCaller:
        AcceptedRejectedBatchesFragmentNew.ReasonsCaller, product: Product, batchList:
        Array<Batch>?, acceptedAttachments: Array<AttachmentIncoming>, rejectedAttachments:
        Array<AttachmentIncoming>, thirdPartyId: Int, acceptedReasonCodes:
        Array<ReasonCodeToProductAndBatch>, rejectedReasonCodes: Array<ReasonCodeToProductAndBatch>,
        acceptedLocation: Location?, rejectedLocation: Location?, haveLoadingUnit: Boolean,
        isAcceptedOnly: Boolean, isRejectedOnly: Boolean): NavDirections =
        ActionHomeIncomingFragmentToBatchesListFragmentNavGraph(batchesListFragmentCaller,
            reasonsCaller, product, batchList, acceptedAttachments, rejectedAttachments,
            thirdPartyId, acceptedReasonCodes, rejectedReasonCodes, acceptedLocation,
            rejectedLocation, haveLoadingUnit, isAcceptedOnly, isRejectedOnly)

    /**
     * The caller marker is an Int, so any value is accepted; the merchant may be null.
     */
    fun actionHomeIncomingFragmentToSelectProductFragment2(selectProductFragmentCaller: Int,
        merchant: Merchant?, isFromRejectedLoadingUnit: Boolean): NavDirections =
        ActionHomeIncomingFragmentToSelectProductFragment2(selectProductFragmentCaller, merchant,
            isFromRejectedLoadingUnit)

    /**
     * Single-argument factory for location selection.
     */
    fun actionHomeIncomingFragmentToSelectLocationFragment(selectLocationCaller:
        SelectLocationFragmentViewModel.SelectLocationCaller): NavDirections =
        ActionHomeIncomingFragmentToSelectLocationFragment(selectLocationCaller)

    /**
     * Parameter names keep the upper-case property spelling. Passing them by name must use these
     * names, not the underscored Bundle keys.
     */
    fun actionHomeIncomingFragmentToIncomingTurboScanNavGraph(
      INCOMINGTURBOSCANCALLER: IncomingTurboScanFragment.IncomingTurboScanFragmentCaller,
      LOCATION: Location,
      ORDER: Order?,
      THIRDPARTY: ThirdParty?,
      PRODUCTS: Array<Product>,
      BATCHES: Array<Batch>,
      ACCEPTEDATTACHMENTS: Array<AttachmentIncoming>,
      REJECTEDATTACHMENTS: Array<AttachmentIncoming>,
      acceptedReasonCodes: Array<ReasonCodeToProductAndBatch>,
      rejectedReasonCodes: Array<ReasonCodeToProductAndBatch>
    ): NavDirections =
        ActionHomeIncomingFragmentToIncomingTurboScanNavGraph(INCOMINGTURBOSCANCALLER,
            LOCATION,
            ORDER,
            THIRDPARTY,
            PRODUCTS,
            BATCHES,
            ACCEPTEDATTACHMENTS,
            REJECTEDATTACHMENTS,
            acceptedReasonCodes,
            rejectedReasonCodes)

    /**
     * isFromRejectedLoadingUnit and changeThirdParty are adjacent Booleans, so their order at call
     * sites is unchecked by the compiler.
     */
    fun actionHomeIncomingFragmentToSearchThirdPartyFragment(searchThirdPartyFragmentCaller:
        SearchThirdPartyFragment.SearchThirdPartyFragmentCaller, thirdPartyType:
        SearchThirdPartyFragment.ThirdPartyType, merchant: Merchant?, isFromRejectedLoadingUnit:
        Boolean, changeThirdParty: Boolean): NavDirections =
        ActionHomeIncomingFragmentToSearchThirdPartyFragment(searchThirdPartyFragmentCaller,
            thirdPartyType, merchant, isFromRejectedLoadingUnit, changeThirdParty)

    /**
     * Single-argument factory for merchant search.
     */
    fun actionHomeIncomingFragmentToSearchMerchantsFragment(searchMerchantsFragmentCaller:
        SearchMerchantsFragment.SearchMerchantsFragmentCaller): NavDirections =
        ActionHomeIncomingFragmentToSearchMerchantsFragment(searchMerchantsFragmentCaller)

    /**
     * Both arguments are required, as in the order-detail factory.
     */
    fun actionHomeIncomingFragmentToIncomingReturnByBoxNavGraph(returnByBoxFragmentCaller:
        ReturnByBoxFragment.ReturnByBoxFragmentCaller, order: Order): NavDirections =
        ActionHomeIncomingFragmentToIncomingReturnByBoxNavGraph(returnByBoxFragmentCaller, order)

    /**
     * loadingUnitBarcode may be null, while existingLoadingUnitBarcodes must be an array, possibly
     * empty.
     */
    fun actionHomeIncomingFragmentToLoadingUnitTypeNavGraph(loadingUnitTypeSelectFragmentCaller:
        LoadingUnitTypeSelectFragmentCaller, loadingUnitBarcode: String?, merchantId: Int,
        existingLoadingUnitBarcodes: Array<String>): NavDirections =
        ActionHomeIncomingFragmentToLoadingUnitTypeNavGraph(loadingUnitTypeSelectFragmentCaller,
            loadingUnitBarcode, merchantId, existingLoadingUnitBarcodes)

    /**
     * Single-argument factory for loading-unit info.
     */
    fun actionHomeIncomingFragmentToLoadingUnitInfoNavGraph(loadingUnitData: LoadingUnitData):
        NavDirections = ActionHomeIncomingFragmentToLoadingUnitInfoNavGraph(loadingUnitData)

    /**
     * The two selector arguments have different types, so swapping them does not compile; the
     * barcode array is required.
     */
    fun actionHomeIncomingFragmentToPrintingDialogFragment2(printDialogType:
        PrintingDialogFragment.PrintDialogType, printDialogPrintLocation:
        PrintingDialogFragment.PrintDialogPrintLocation, loadingUnitBarcodes: Array<String>):
        NavDirections = ActionHomeIncomingFragmentToPrintingDialogFragment2(printDialogType,
            printDialogPrintLocation, loadingUnitBarcodes)
  }
}
