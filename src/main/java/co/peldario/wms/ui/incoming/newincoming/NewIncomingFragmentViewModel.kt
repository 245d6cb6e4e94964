/*
 * Keeps the state of a free incoming: products mapped to their batches in insertion order, flat
 * attachment and reason code lists, and the merchant and supplier as LiveData. Result screens feed
 * it through addBatches and the on...Selected methods. Each update republishes the rows or fires
 * an Event that the fragment turns into navigation. saveIncomingGood builds one payload from the
 * map and sends it with the attachments through the interactor, and its callback clears every
 * collection and restarts the start date. Choosing a different supplier with changeThirdParty set
 * clears the same collections.
 */
package co.peldario.wms.ui.incoming.newincoming

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.R
import co.peldario.wms.data.network.model.ThirdParty
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.data.network.model.reasons.ReasonCodeToProductAndBatch
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.incoming.AttachmentIncomingHandler
import co.peldario.wms.ui.incoming.IncomingReasonHandler
import co.peldario.wms.ui.incoming.IncomingUtils
import co.peldario.wms.ui.incoming.ProductToBatchListToLineOrderId
import co.peldario.wms.ui.incoming.incomingturboscanactivity.NewIncomingItemData
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import javax.inject.Inject

/**
 * Receiving goods without an order (shared by the incoming home graph): the merchant and supplier
 * (or client), the batches entered per product with their attachments and reasons, and the
 * location chosen for turbo scanning.
 */
@HiltViewModel
class NewIncomingFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: NewIncomingFragmentInteractor
) : BaseViewModel<NewIncomingFragmentInteractor>(schedulerProvider, compositeDisposable, interactor),
    IncomingReasonHandler, AttachmentIncomingHandler {

    /**
     * Filled through addAttachments from the handler interface; passed whole to turbo scan and to
     * the save call, and cleared on save and on supplier change.
     */
    override var acceptedAttachments = arrayListOf<AttachmentIncoming>()
    override var rejectedAttachments = arrayListOf<AttachmentIncoming>()
    /**
     * Reason codes per product and batch, filled by addReasons and sent in the save payload.
     */
    override val acceptedReasonCodesToProductAndBatch = arrayListOf<ReasonCodeToProductAndBatch>()
    override val rejectedReasonCodesToProductAndBatch = arrayListOf<ReasonCodeToProductAndBatch>()

    /**
     * Insertion-ordered and keyed by Product, so re-entering batches for an equal Product replaces
     * its entry and leaves that row where it was.
     */
    private val batches = linkedMapOf<Product, List<Batch>>()

    private val _items = MutableLiveData<List<NewIncomingItemData>>()
    val items: LiveData<List<NewIncomingItemData>> get() = _items

    private val _merchant = MutableLiveData<Merchant>()
    val merchant: LiveData<Merchant> get() = _merchant

    private val _thirdParty = MutableLiveData<ThirdParty>()
    val thirdParty: LiveData<ThirdParty> get() = _thirdParty

    /** The third party was chosen; true when it was for a loading unit of rejected goods. */
    private val _onThirdPartySelected = MutableLiveData<Event<Boolean>>()
    val onThirdPartySelected: LiveData<Event<Boolean>> get() = _onThirdPartySelected

    /** A product to enter batches for; true when only rejected goods are entered (rejected loading unit). */
    private val _openAddBatches = MutableLiveData<Event<Pair<Product, Boolean>>>()
    val openAddBatches: LiveData<Event<Pair<Product, Boolean>>> get() = _openAddBatches

    private val _openTurboScan = MutableLiveData<Event<Location>>()
    val openTurboScan: LiveData<Event<Location>> get() = _openTurboScan

    /** Sets the product's batches; an empty list changes nothing. */
    fun addBatches(
        product: Product,
        batchList: List<Batch>,
        acceptedAttachments: ArrayList<AttachmentIncoming>?,
        rejectedAttachments: ArrayList<AttachmentIncoming>?,
        acceptedReasonCodes: List<ReasonCodeToProductAndBatch>,
        rejectedReasonCodes: List<ReasonCodeToProductAndBatch>
    ) {
        // Returning here also drops the attachments and reasons passed along, and the product
        // keeps any batches entered earlier.
        if (batchList.isEmpty()) return
        // Replaces any batches entered earlier for this product.
        batches[product] = batchList
        // Line order id is null because free incoming has no order lines.
        addAttachments(product, null, acceptedAttachments, rejectedAttachments)
        addReasons(product, null, acceptedReasonCodes, rejectedReasonCodes)
        // Rebuilds every row; the flag compares ids, so only the product just edited is marked,
        // e.g. after editing B in [A, B] the rows are A=false, B=true. Quantity comes from
        // IncomingUtils.getItemQuantity over that product's batches, and batches without a number
        // are skipped.
        _items.value = batches.map { (itemProduct, itemBatches) ->
            NewIncomingItemData(
                itemProduct,
                IncomingUtils.getItemQuantity(itemBatches),
                itemProduct.id == product.id,
                itemBatches.mapNotNull { it.number }
            )
        }
    }

    /**
     * Start time sent with the save; set when the view model is created and reset by the save
     * callback, so it marks when the current incoming began.
     */
    private var startDate: Calendar = Calendar.getInstance()

    private val _saved = MutableLiveData<Event<Boolean>>()
    val saved: LiveData<Event<Boolean>> get() = _saved

    /**
     * Null for a product with no batches entered yet.
     */
    fun getBatches(product: Product): List<Batch>? = batches[product]

    fun getProducts(): List<Product> = batches.keys.toList()

    /**
     * All batches of all products in one list, in product insertion order.
     */
    fun getAllBatches(): List<Batch> = batches.values.flatten()

    /** A supplier is needed before products are added. */
    fun checkThirdParty(): Boolean {
        // Shows the error only when no supplier is set; the result is read from the LiveData
        // again.
        if (_thirdParty.value == null) showError(R.string.incoming_choose_supplier)
        return _thirdParty.value != null
    }

    /** Saves what was entered as one incoming good of the supplier, then starts anew. */
    fun saveIncomingGood() {
        // Nothing is sent without batches; with batches but no supplier, checkThirdParty shows its
        // error.
        if (batches.isEmpty() || !checkThirdParty()) return
        // Free type with no order ids, the supplier id, the merchant id when one was chosen, one
        // entry per product with a null line order id, and an empty final list.
        val incomingGood = IncomingUtils.getIncomingGoodForSave(
            startDate,
            interactor.sessionHelper.getUser().id,
            interactor.sessionHelper.getWarehouse().id,
            "free",
            null,
            null,
            _thirdParty.value!!.id,
            null,
            batches.map { (product, productBatches) -> ProductToBatchListToLineOrderId(product, productBatches, null) },
            acceptedReasonCodesToProductAndBatch,
            rejectedReasonCodesToProductAndBatch,
            _merchant.value?.id,
            listOf()
        )
        // The callback clears every collection so the next incoming starts empty with a new start
        // date, and only then raises saved.
        callInteractor(interactor.createIncomingGoodAndUploadAttachments(incomingGood, acceptedAttachments, rejectedAttachments)) {
            batches.clear()
            acceptedAttachments.clear()
            rejectedAttachments.clear()
            acceptedReasonCodesToProductAndBatch.clear()
            rejectedReasonCodesToProductAndBatch.clear()
            _items.value = listOf()
            startDate = Calendar.getInstance()
            _saved.value = Event(true)
        }
    }

    fun onMerchantSelected(merchant: Merchant) {
        _merchant.value = merchant
    }

    /** Changing to another third party drops what was entered for the previous one. */
    fun onThirdPartySelected(thirdParty: ThirdParty, changeThirdParty: Boolean, isFromRejectedLoadingUnit: Boolean) {
        // Nothing is cleared when changeThirdParty is false or when a supplier equal to the
        // current one is chosen again.
        if (changeThirdParty && _thirdParty.value != thirdParty) {
            batches.clear()
            acceptedAttachments.clear()
            rejectedAttachments.clear()
            acceptedReasonCodesToProductAndBatch.clear()
            rejectedReasonCodesToProductAndBatch.clear()
            _items.value = listOf()
        }
        _thirdParty.value = thirdParty
        // Fires even for the same supplier and carries the rejected loading unit flag.
        _onThirdPartySelected.value = Event(isFromRejectedLoadingUnit)
    }

    fun onProductSelected(product: Product, isFromRejectedLoadingUnit: Boolean) {
        // Only forwards the choice; the fragment decides which batch screen opens.
        _openAddBatches.value = Event(product to isFromRejectedLoadingUnit)
    }

    fun onSelectLocationForTurboScan(location: Location) {
        _openTurboScan.value = Event(location)
    }
}
