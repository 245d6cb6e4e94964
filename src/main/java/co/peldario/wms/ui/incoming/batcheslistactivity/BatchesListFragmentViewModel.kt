/*
 * Holds the batches collected for one product during incoming receipt in a map keyed by batch
 * number, and turns them into list rows for the fragment. Arguments come from the SavedStateHandle
 * at construction. If a batch list is passed, init feeds it through onNewBatches together with its
 * attachments and reason codes. Each add or remove recomputes whether the add button may show,
 * measured against the expected quantity. onFinish saves only batches that have no id, copies the
 * returned ids back into the map, then finishThis fills in missing batch ids on reason codes and
 * emits the batches and both reason lists as a one-shot Event.
 */
package co.peldario.wms.ui.incoming.batcheslistactivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.reasons.ReasonCodeToProductAndBatch
import co.peldario.wms.data.network.model.salesorder.SalesOrderDispatchedDataBatch
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.incoming.AttachmentIncomingHandler
import co.peldario.wms.ui.incoming.IncomingReasonHandler
import co.peldario.wms.ui.incoming.addbatchactivity.acceptedrejectedbatchfragment.AcceptedRejectedBatchesFragmentNew
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import java.util.TreeMap

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BatchesListFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    batchesListFragmentInteractor: BatchesListFragmentInteractor,
    savedStateHandle: SavedStateHandle
) :
    BaseViewModel<BatchesListFragmentInteractor>(
        schedulerProvider, compositeDisposable, batchesListFragmentInteractor
    ), IncomingReasonHandler, AttachmentIncomingHandler {
    /**
     * Required argument: the !! throws when the key is absent, so the view model cannot be built
     * without it.
     */
    val batchesListFragmentCaller: BatchesListFragment.BatchesListFragmentCaller =
        savedStateHandle.get<BatchesListFragment.BatchesListFragmentCaller>("batchesListFragmentCaller")!!
    /**
     * Falls back to NONE when no reasonsCaller was passed.
     */
    val reasonsCaller: AcceptedRejectedBatchesFragmentNew.ReasonsCaller =
        if (savedStateHandle.contains("reasonsCaller"))
            savedStateHandle.get<AcceptedRejectedBatchesFragmentNew.ReasonsCaller>("reasonsCaller")!!
        else
            AcceptedRejectedBatchesFragmentNew.ReasonsCaller.NONE
    val product: Product = savedStateHandle.get<Product>("product")!!
    val lineOrderId: String? = savedStateHandle.get<String>("lineOrderId")
    /**
     * A zero or negative expected quantity becomes null, which isFabVisible reads as having no
     * limit. For example, 0 gives null, so the button stays visible.
     */
    val mExpectedQuantity: Int? =
        if (savedStateHandle.contains("expectedQuantity"))
            savedStateHandle.get<Int>("expectedQuantity")!!.let { if (it <= 0) null else it }
        else
            null

    /**
     * On the JVM, mutableListOf returns an ArrayList, so this cast succeeds.
     */
    override var acceptedAttachments = mutableListOf<AttachmentIncoming>() as ArrayList
    override var rejectedAttachments = mutableListOf<AttachmentIncoming>() as ArrayList
    /**
     * Each element is cast on its own. If any element is not a SalesOrderDispatchedDataBatch, the
     * ClassCastException is caught and the whole list becomes null rather than partial.
     */
    val allowedBatchesToQuantityAndId: List<SalesOrderDispatchedDataBatch>? = try {
        savedStateHandle.get<Array<*>>("allowedBatchesToQuantityAndId")?.map { it as SalesOrderDispatchedDataBatch }
    } catch (e: Exception) {
        null
    }

    /**
     * A missing thirdPartyId becomes 0, which onFinish treats as "set no third-party id".
     */
    private val modelThirdPartyId=savedStateHandle.get<Int>("thirdPartyId")?:0

    var acceptedLocation: Location? =
        if (savedStateHandle.contains("acceptedLocation"))
            savedStateHandle.get<Location>("acceptedLocation")
        else
            null
    var rejectedLocation: Location? =
        if (savedStateHandle.contains("rejectedLocation"))
            savedStateHandle.get<Location>("rejectedLocation")
        else
            null

    var haveLoadingUnit = if (savedStateHandle.contains("haveLoadingUnit"))
        savedStateHandle.get<Boolean>("haveLoadingUnit")!!
    else
        false

    var isAcceptedOnly = if (savedStateHandle.contains("isAcceptedOnly")) savedStateHandle.get<Boolean>(
        "isAcceptedOnly"
    )!!  else false
    var isRejectedOnly = if (savedStateHandle.contains("isRejectedOnly")) savedStateHandle.get<Boolean>(
        "isRejectedOnly"
    )!!  else false


    /**
     * Keyed by batch number, so a batch whose number is already present replaces the earlier one.
     * The TreeMap orders rows by string, so "B10" comes before "B2".
     */
    private val mBatchesHash = TreeMap<String, Batch>()

    private val _fabVisible = MutableLiveData<Boolean>().apply {
        value = true
    }
    val fabVisible: LiveData<Boolean> = _fabVisible

    private val _showBatches = MutableLiveData<List<BatchesListItem>>()
    val showBatches: LiveData<List<BatchesListItem>> = _showBatches

    private val _onBatchesCreated =
        MutableLiveData<Event<Triple<List<Batch>, List<ReasonCodeToProductAndBatch>, List<ReasonCodeToProductAndBatch>>>>()
    val onBatchesCreated: LiveData<Event<Triple<List<Batch>, List<ReasonCodeToProductAndBatch>, List<ReasonCodeToProductAndBatch>>>> =
        _onBatchesCreated

    private val _hideFabText = MutableLiveData<Boolean>().apply {
        value = false
    }
    val hideFabText: LiveData<Boolean> = _hideFabText

    /**
     * True as soon as any batch is held, including batches restored in init.
     */
    val isDirty: Boolean
        get() = mBatchesHash.isNotEmpty()

    fun hideAddLoadingUnitFabText() {
        _hideFabText.value = true
    }

    override val acceptedReasonCodesToProductAndBatch =
        mutableListOf<ReasonCodeToProductAndBatch>() as ArrayList<ReasonCodeToProductAndBatch>
    override val rejectedReasonCodesToProductAndBatch =
        mutableListOf<ReasonCodeToProductAndBatch>() as ArrayList<ReasonCodeToProductAndBatch>

    init {

        // Runs only when a batchList argument exists. Missing attachment or reason arrays default
        // to empty lists, and each list is copied into a new ArrayList before being passed on.
        savedStateHandle.get<Array<Batch>>("batchList")?.let { list ->
            val batches = list.toList()
            val acceptedAttachments =
                savedStateHandle.get<Array<AttachmentIncoming>>("acceptedAttachments")?.toList()
                    ?: emptyList()
            val acceptedCodesList =
                savedStateHandle.get<Array<ReasonCodeToProductAndBatch>>("acceptedReasonCodes")
                    ?.toList()?: emptyList()
            val rejectedAttachments =
                savedStateHandle.get<Array<AttachmentIncoming>>("rejectedAttachments")?.toList()
                    ?: emptyList()
            val rejectedCodesList =
                savedStateHandle.get<Array<ReasonCodeToProductAndBatch>>("rejectedReasonCodes")
                    ?.toList()?: emptyList()

            onNewBatches(batches, ArrayList(acceptedAttachments), ArrayList(rejectedAttachments),
                ArrayList(acceptedCodesList), ArrayList(rejectedCodesList))
        }
    }

    fun getCollectedQuantity(batchToExclude: Batch?): Int {

        // Sums accepted plus rejected quantity over every batch except the one whose number
        // matches batchToExclude. Passing null excludes nothing. For example, A (5 accepted, 2
        // rejected) and B (3 accepted) with B excluded gives 7.
        return mBatchesHash.entries.filter { it.key != batchToExclude?.number }
            .map { it.value }.sumOf {
                (it.accepted?.quantity ?: 0) + (it.rejected?.quantity ?: 0)
            }
    }

    private fun isFabVisible() {
        // With expected 10 and collected 9 the button shows. With collected 10 or more it hides.
        _fabVisible.value =
            mExpectedQuantity == null || (mExpectedQuantity - getCollectedQuantity(null)) > 0
    }

    fun onNewBatches(
        batchList: List<Batch>,
        acceptedAttachments: List<AttachmentIncoming>,
        rejectedAttachments: List<AttachmentIncoming>,
        acceptedReasonCodeToProductAndBatch: List<ReasonCodeToProductAndBatch>,
        rejectedReasonCodeToProductAndBatch: List<ReasonCodeToProductAndBatch>
    ) {
        for (batch in batchList) {
            // A batch without a number throws here.
            mBatchesHash[batch.number!!] = batch
        }
        // Reason codes and attachments go to the handler interfaces, paired with this view model's
        // product and lineOrderId.
        addReasons(
            product, lineOrderId, acceptedReasonCodeToProductAndBatch,
            rejectedReasonCodeToProductAndBatch
        )
        onNewAttachments(
            acceptedAttachments,
            rejectedAttachments
        )
        // Recomputed after the map changes so the button reflects the new total.
        isFabVisible()

    }

    fun reloadBatchesList() {
        // Rebuilds every row from the map in key order. Rows are not updated incrementally.
        _showBatches.value = mBatchesHash.values.map { batch ->
            val isAccepted = batch.accepted != null

            val reasonCodesToProductAndBatch = mutableListOf<ReasonCodeToProductAndBatch>()

            // Lot-type products show both accepted and rejected codes. Other products show only
            // the side the batch belongs to, and a batch counts as accepted when its accepted part
            // is non-null. A code matches only when both batchId and batchNum are equal, so a code
            // with a null batchId only matches a batch whose id is also null.
            if (product.isTypeLot()) {
                reasonCodesToProductAndBatch.addAll(
                    acceptedReasonCodesToProductAndBatch.filter {
                        it.batchId == batch.id && it.batchNum == batch.number
                    }
                )

                reasonCodesToProductAndBatch.addAll(
                    rejectedReasonCodesToProductAndBatch.filter {
                        it.batchId == batch.id && it.batchNum == batch.number
                    }
                )
            } else if (isAccepted) {
                reasonCodesToProductAndBatch.addAll(
                    acceptedReasonCodesToProductAndBatch.filter {
                        it.batchId == batch.id && it.batchNum == batch.number
                    }
                )
            } else {
                reasonCodesToProductAndBatch.addAll(
                    rejectedReasonCodesToProductAndBatch.filter {
                        it.batchId == batch.id && it.batchNum == batch.number
                    }
                )
            }

            // Reason labels are formatted as "code : name".
            BatchesListItem(
                batch.type,
                batch.number!!,
                batch.expirationDate,
                isAccepted,
                batch.accepted?.quantity ?: 0,
                batch.rejected?.quantity ?: 0,
                reasonCodesToProductAndBatch.map { "${it.code} : ${it.name}" }
            )
        }.toList()
    }

    /**
     * Removing an unknown serial leaves the map unchanged but still recomputes button visibility.
     */
    fun removeBatch(serial: String) {
        mBatchesHash.remove(serial)
        isFabVisible()
    }

    /**
     * Throws if no batch with this number is held.
     */
    fun getBatch(serial: String) = mBatchesHash[serial]!!

    fun onFinish() {
        // Only batches without a server id are sent, rebuilt from type, productId, number and
        // expiration date.
        val newBatches = mBatchesHash.values.filter { it.id == null }.map {
            Batch(it.type, it.productId, it.number, it.expirationDate).apply {
                if (modelThirdPartyId > 0)
                    setThirdPartyId(modelThirdPartyId)
            }
        }
        // When nothing is new, the network call is skipped and the result is emitted at once.
        if (newBatches.isEmpty()) {
            finishThis()
            return
        }
        callInteractor(
            interactor.saveBatches(newBatches),
            consumer = { batchList ->
                batchList.forEach {
                    // Returned batches are matched back by number. A number that is not in the map
                    // throws.
                    mBatchesHash[it.number!!]!!.id = it.id
                }
                finishThis()
            })
    }

    private fun finishThis() {
        // The backfill runs only when some code lacks a batchId. It then gives every code whose
        // batchNum matches a batch that batch's id, including codes that already had one.
        if (acceptedReasonCodesToProductAndBatch.any { it.batchId == null } ||
            rejectedReasonCodesToProductAndBatch.any { it.batchId == null}){
            for (batch in mBatchesHash.values) {

                val id = batch.id
                val batchNumber = batch.number

                acceptedReasonCodesToProductAndBatch.forEach {
                    if (it.batchNum == batchNumber) {
                        it.batchId = id
                    }
                }

                rejectedReasonCodesToProductAndBatch.forEach {
                    if (it.batchNum == batchNumber) {
                        it.batchId = id
                    }
                }
            }
        }

        // The batches are sent as a new ArrayList, while the two reason lists are the view model's
        // own instances.
        _onBatchesCreated.value = Event(
            Triple(
                ArrayList(mBatchesHash.values),
                acceptedReasonCodesToProductAndBatch,
                rejectedReasonCodesToProductAndBatch
            )
        )
    }

}
