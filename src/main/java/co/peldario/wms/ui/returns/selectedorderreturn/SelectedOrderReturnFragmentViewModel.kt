/*
 * Drives the screen for returning goods against one sales order. On creation it loads the order,
 * its dispatch records and its earlier returns for the id held in the saved state, then publishes
 * one list row per dispatch record. Selecting a product opens batch entry when the dispatched
 * quantity differs from what has already come back, and addBatches stores the entered batches per
 * product id, with their reasons and attachments, before rebuilding the list. saveReturn turns the
 * stored batches into one return document and sends it, and the error consumer re-enables the
 * finish button and maps server item errors for display. The lateinit lists are usable only after
 * the initial load callback has run.
 */
package co.peldario.wms.ui.returns.selectedorderreturn

import androidx.collection.SparseArrayCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodOutgoing
import co.peldario.wms.data.network.model.reasons.ReasonCodeToProductAndBatch
import co.peldario.wms.data.network.model.salesorder.SalesOrder
import co.peldario.wms.data.network.model.salesorder.SalesOrderDispatchedData
import co.peldario.wms.data.network.model.salesorder.SalesOrderReturns
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.base.ErrorHandler
import co.peldario.wms.ui.base.getIncomingItemsError
import co.peldario.wms.ui.incoming.AttachmentIncomingHandler
import co.peldario.wms.ui.incoming.IncomingReasonHandler
import co.peldario.wms.ui.incoming.IncomingUtils
import co.peldario.wms.ui.incoming.ProductToBatchListToLineOrderId
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider

import com.androidnetworking.error.ANError
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar
import java.util.TimeZone

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The overridden lists below hold the accepted and rejected reason codes and attachments that
 * saveReturn sends along with the return.
 */
@HiltViewModel
class SelectedOrderReturnFragmentViewModel @Inject constructor(
  schedulerProvider: SchedulerProvider,
  compositeDisposable: CompositeDisposable,
  selectedOrderReturnFragmentInteractor: SelectedOrderReturnFragmentInteractor,
  savedStateHandle: SavedStateHandle,
) :
  BaseViewModel<SelectedOrderReturnFragmentInteractor>(schedulerProvider,
    compositeDisposable,
    selectedOrderReturnFragmentInteractor), IncomingReasonHandler, AttachmentIncomingHandler {

  /**
   * Assigned in the load callback, so reading it before the load finishes throws.
   */
  lateinit var salesOrder: SalesOrder
  /**
   * Kept distinct by id. Every lookup below uses first by id, which throws if the id is absent.
   */
  lateinit var products: List<Product>
    private set
  private lateinit var salesOrderDispatchedDataList: List<SalesOrderDispatchedData>
  private lateinit var salesOrderReturnsList: List<SalesOrderReturns>
  /**
   * Batches entered in this session, keyed by product id. A later addBatches for the same product
   * replaces the earlier list rather than appending to it.
   */
  private val batchSparseArray = SparseArrayCompat<List<Batch>>()
  /**
   * Captured once in UTC when the view model is created, and sent as the start date of the saved
   * return.
   */
  private val mStartDate: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
  override val acceptedReasonCodesToProductAndBatch = ArrayList<ReasonCodeToProductAndBatch>()
  override val rejectedReasonCodesToProductAndBatch = ArrayList<ReasonCodeToProductAndBatch>()
  override var acceptedAttachments = ArrayList<AttachmentIncoming>()
  override var rejectedAttachments = ArrayList<AttachmentIncoming>()
  private val _openAddBatches = MutableLiveData<Event<OpenAddBatchesData>>()
  private val _onFinished = MutableLiveData<Event<Boolean>>()
  private val _loadList = MutableLiveData<Event<List<ListData>>>()
  /**
   * Starts disabled. It is enabled once a batch list is stored, disabled while a save is in
   * flight, and re-enabled by errorConsumer on failure.
   */
  private val _btnFinishEnabled = MutableLiveData(false)
  private val _errorItemsNotCorrect = MutableLiveData<Event<Pair<String, List<String>>>>()

  init {

    // Throws if the saved state carries no salesOrderId.
    val salesOrderId = savedStateHandle.get<Int>("salesOrderId")!!

    // The result is a triple of the order, its dispatch records and its earlier returns. All three
    // lateinit fields are assigned before setupAsync and loadList, which read them.
    callInteractor(interactor.getData(salesOrderId)) { returnData ->

      salesOrder = returnData.first
      products = salesOrder.items.map { it.product }.distinctBy { it.id }

      salesOrderDispatchedDataList = returnData.second
      salesOrderReturnsList = returnData.third

      setupAsync()

      loadList()

    }

  }

  private val errorConsumer: (Throwable) -> Unit = { err ->
    try {
      // saveReturn disabled the button before sending, so any failure turns it back on to allow a
      // retry.
      _btnFinishEnabled.value = true

      if (err is ANError && err.errorBody != null) {
        try {
          val errorBody = err.errorBody

          // Splits the server body into a message and the list of offending items. If parsing
          // throws, the generic server error is shown instead.
          val pairErrors = ErrorHandler.buildError(errorBody).getIncomingItemsError()

          _errorItemsNotCorrect.value = Event(Pair(pairErrors.first, pairErrors.second.toList()))

        } catch (e: Exception) {

          showError(R.string.api_default_error,
            "PELDARIO_ERROR_SERVER_ERROR_PARSED",
            err.message)

        }
      } else
        showError(R.string.api_default_error,
          "PELDARIO_ERROR_SERVER_ERROR_PARSED",
          err.message)
    } catch (e: Exception) {
      // A failure while handling the error is recorded here rather than thrown out of the
      // callback.
      FirebaseCrashlytics.getInstance()
        .recordException(Exception("SelectedOrderReturnFragmentViewModel.saveReturn() --> error:: " + e.message))
    }
  }

  fun getOpenAddBatches(): LiveData<Event<OpenAddBatchesData>> = _openAddBatches

  fun getOnFinished(): LiveData<Event<Boolean>> = _onFinished

  fun getLoadList(): LiveData<Event<List<ListData>>> = _loadList

  fun getBtnFinishEnabled(): LiveData<Boolean> = _btnFinishEnabled

  fun getErrorItemsNotCorrect(): LiveData<Event<Pair<String, List<String>>>> = _errorItemsNotCorrect

  /**
   * The check compares the dispatched total only with earlier returns, not with batches added now;
   * for example, 5 sent and 5 already returned opens nothing. For products of type none, no
   * dispatched batches are passed on.
   */
  fun onProductSelected(productId: Int) {

    val product = products.first { it.id == productId }

    if (getQuantitySent(productId) != getQuantityReceived(product))
      _openAddBatches.value = Event(
        OpenAddBatchesData(
          product,
          batchSparseArray[productId],
          if (product.isTypeNone)
            null
          else
            salesOrderDispatchedDataList.filter { it.productId == productId }.flatMap { it.batches },
          getAcceptedAttachmentsForProduct(product, null),
          getRejectedAttachmentsForProduct(product, null)
        )
      )

  }

  fun addBatches(product: Product,
                 batchList: List<Batch>,
                 acceptedAttachments: ArrayList<AttachmentIncoming>?,
                 rejectedAttachments: ArrayList<AttachmentIncoming>?,
                 acceptedReasonCodes: List<ReasonCodeToProductAndBatch>,
                 rejectedReasonCodes: List<ReasonCodeToProductAndBatch>,
  ) {
    // An empty list is ignored, so it cannot clear a product's stored batches, reasons or
    // attachments.
    if (batchList.isEmpty())
      return

    batchSparseArray.put(product.id, batchList)

    // After the put the array holds this product, so this enables the finish button.
    _btnFinishEnabled.value = !batchSparseArray.isEmpty()

    // Reasons and attachments are recorded at product level, with no batch.
    addAttachments(product, null, acceptedAttachments, rejectedAttachments)
    addReasons(product, null, acceptedReasonCodes, rejectedReasonCodes)

    loadList()

  }

  fun saveReturn() {

    // Does nothing until the asynchronous load reports done, or while no batches are stored.
    if (asyncLoadDone.value != true)
      return

    if (batchSparseArray.isEmpty())
      return

    _btnFinishEnabled.value = false

    // Build list of products chosen
    val productIds = ArrayList<Int>()

    for (i in 0 until batchSparseArray.size()) {
      val productId = batchSparseArray.keyAt(i)
      if (!productIds.contains(productId))
        productIds.add(productId)
    }

    val productsFromProductIds = productIds.distinct().map { productId -> products.first { it.id == productId } }

    val userId = interactor.sessionHelper.user.id
    val warehouseId = interactor.sessionHelper.warehouse.id

    // Each product with stored batches becomes one entry line with no order line id. Products
    // without batches are dropped.
    val entryLines: List<ProductToBatchListToLineOrderId> = productsFromProductIds.map { product ->
      val batchList = batchSparseArray[product.id]
      if (batchList != null)
        ProductToBatchListToLineOrderId(
          product,
          batchList,
          null
        )
      else
        null
    }.filterNotNull()

    // Builds a document of type return for the order's third party, which must be non-null here.
    val returnData: IncomingGoodOutgoing = IncomingUtils.getIncomingGoodForSave(
      mStartDate,
      userId,
      warehouseId,
      "return",
      null,
      null,
      salesOrder.thirdPartyId!!,
      salesOrder.id,
      entryLines,
      acceptedReasonCodesToProductAndBatch,
      rejectedReasonCodesToProductAndBatch,
      null,
      emptyList()
    )

    // On success only the finished event fires, and the button stays disabled.
    callInteractor(interactor.createReturn(returnData, acceptedAttachments, rejectedAttachments),
      ErrorHandlerCaller.RETURN_SAVE,
      errorConsumer) {
      _onFinished.value = Event(true)
    }
  }

  /**
   * If any product's barcodes contain the search, it is treated as a barcode and matched against
   * barcodes only. Otherwise it is matched as a substring of product names.
   */
  fun searchProducts(search: String) {

    // Rows are updated in place and re-published. With no list loaded yet, the scan error layout
    // is shown instead.
    _loadList.value?.peekContent()?.let { listData ->

      // If it is not null we enter, otherwise we go down
      val containsCode = products.map { it.barcodes }.any { it.contains(search) }

      val output = mutableListOf<ListData>()

      for (x in listData)
        if (containsCode && x.product.barcodes.contains(search)) {
          x.selected = true
          // Matches are inserted at the front, so they end up in reverse order; rows A, B, C with
          // B and C matching give C, B, A.
          output.add(0, x)
        } else if (!containsCode && x.product.name.contains(search)) {
          x.selected = true
          output.add(0, x)
        } else {
          x.selected = false
          output.add(x)
        }

      _loadList.value = Event(output)

      return

    }

    showScanErrorLayout()

  }

  //region private methods

  private fun loadList() {
    // One row per dispatch record, so a product dispatched in two records yields two rows.
    _loadList.value = Event(
      salesOrderDispatchedDataList.map { dispatchedData ->
        val product = products.first { it.id == dispatchedData.productId }

        // Earlier returns plus batches entered now; for example, 2 accepted and 1 rejected before,
        // plus 4 added, gives 7.
        val quantityReceived = getQuantityReceived(product) + getQuantityWeAdded(product)

        ListData(
          product = product,
          quantityDispatched = getQuantitySent(product.id),
          quantityReceived = quantityReceived
        )
      }
    )
  }

  private fun getQuantitySent(productId: Int): Int {

    // Sums the dispatched batch quantities across all dispatch records, for example 3 + 2 gives 5;
    // gives 0 if the product has no dispatched data.
    return salesOrderDispatchedDataList.filter { it.productId == productId }.flatMap { it.batches }.fold(0) { acc, batch -> acc + batch.quantity }

  }

  private fun getQuantityReceived(product: Product): Int {

    // Only the first returns record for the product counts; for example, 3 accepted and 1 rejected
    // gives 4, and no record gives 0.
    val salesOrderReturn = salesOrderReturnsList.firstOrNull { it.productId == product.id }

    return if (salesOrderReturn != null)
      salesOrderReturn.acceptedCount + salesOrderReturn.rejectedCount
    else
      0

  }

  /**
   * Totals the batches stored for this product in the current session.
   */
  private fun getQuantityWeAdded(product: Product): Int = IncomingUtils.getItemQuantity(batchSparseArray[product.id])

  //endregion

}
