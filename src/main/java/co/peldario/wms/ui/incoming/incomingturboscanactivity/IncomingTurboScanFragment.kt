package co.peldario.wms.ui.incoming.incomingturboscanactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.databinding.FragmentIncomingTurboScanBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.incoming.newincoming.NewIncomingFragmentViewModel
import co.peldario.wms.ui.incoming.orderdetail.OrderDetailFragmentViewModel
import co.peldario.wms.ui.incoming.orderdetail.OrderDetailItem
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorFragment
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Receives by scanning: each scan of a product adds one unit on the chosen location; a serial
 * product is followed by the scan of its serial number. Finish hands the batches to the screen
 * that opened it.
 */
@AndroidEntryPoint
class IncomingTurboScanFragment :
    BaseViewModelFragment<IncomingTurboScanActivityViewModel, FragmentIncomingTurboScanBinding>() {

    enum class IncomingTurboScanFragmentCaller {
        NEW_INCOMING,
        ORDER_DETAIL_FRAGMENT
    }

    private val adapter = FastItemAdapter<GenericItem>()

    /** The serial product whose serial number the next scan is. */
    private var serialProduct: Product? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentIncomingTurboScanBinding.inflate(inflater, container, false))
        withViewModel<IncomingTurboScanActivityViewModel>(R.id.incoming_turbo_scan_nav_graph) {
            observeEvent(orderDetailItems) { items -> if (order != null) adapter.setNewList(items.map { OrderDetailItem(it) }) }
            observe(newIncomingItems) { items -> adapter.setNewList(items.map { NewIncomingItem(it) }) }
            observeEvent(productScanError) { showScanErrorLayout() }
            observeEvent(productNotNoneScanError) { showError(R.string.turbo_scan_product_type_error) }
            observeEvent(productQuantityMoreThanRequestedError) { showError(R.string.turbo_scan_more_than_requested_error) }
            observeEvent(productNotInOrderError) { showError(R.string.turbo_scan_product_not_in_order_error) }
            observeEvent(openDoubleBarcodeProducts) { chooseProduct(it) }
            observeEvent(openAddSerialsDialog) { product ->
                serialProduct = product
                viewBind.barcodeScannerView.setHint(getString(R.string.scan_serial_number_of, product.name))
            }
            observeEvent(updateTotalSelectedQuantity) { showTotals() }
            observeEvent(onFinishDone) { if (it) onFinishDone() }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(getString(R.string.incoming_goods_product_title), viewModel.order?.orderNumber)
        handleBackButton { checkDirtyFlag() }
        viewBind.recyclerView.setAdapter(adapter)
        viewBind.barcodeScannerView.setGS1Identifier("01")
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) { barcode ->
            val product = serialProduct
            if (product == null) {
                viewModel.onBarcodeScanned(barcode)
            } else {
                serialProduct = null
                viewBind.barcodeScannerView.setHint(null)
                viewModel.addSerials(product, listOf(barcode to null))
            }
        }
        viewBind.reasonSelectorFrameLayout.isVisible = viewModel.reasonCodesEnabled
        if (viewModel.reasonCodesEnabled) {
            val reasonType = if (viewModel.order?.isReturnOrderType == true) ReasonSelectorFragment.ReasonSelectorFragmentCaller.PURCHASE_ORDER_RETURNS
            else ReasonSelectorFragment.ReasonSelectorFragmentCaller.INCOMING_GOODS
            replaceChildFragment(ReasonSelectorFragment.newInstance(reasonType, false), R.id.reasonSelectorFrameLayout)
        }
        showTotals()
        viewBind.btnFinish.root.setOnClickListener { viewModel.onFinishClicked() }
    }

    /** Received of ordered, over all the order's products; nothing to show without an order. */
    private fun showTotals() {
        viewBind.lblTotalQuantity.isVisible = viewModel.order != null
        viewBind.lblTotalQuantity.text =
            getString(R.string.quantity_of, viewModel.getCheckedQuantityAll(), viewModel.getRequestedQuantityAll())
    }

    private fun chooseProduct(products: List<Product>) {
        MaterialDialog(requireContext()).show {
            title(R.string.select_product)
            listItems(items = products.map { it.name }) { _, index, _ ->
                viewModel.checkProductNoneOrSerial(products[index])
            }
            negativeButton(android.R.string.cancel)
        }
    }

    private fun onFinishDone() {
        val batches = viewModel.batches
        when (viewModel.incomingTurboScanFragmentCaller) {
            IncomingTurboScanFragmentCaller.ORDER_DETAIL_FRAGMENT ->
                getGraphViewModel<OrderDetailFragmentViewModel>(R.id.incoming_order_detail_nav_graph)?.addBatchesFromTurboScan(
                    batches, viewModel.acceptedAttachments, viewModel.rejectedAttachments,
                    viewModel.acceptedReasonCodesToProductAndBatch, viewModel.rejectedReasonCodesToProductAndBatch
                )
            IncomingTurboScanFragmentCaller.NEW_INCOMING ->
                getGraphViewModel<NewIncomingFragmentViewModel>(R.id.homeIncomingNavGraph)?.let { newIncoming ->
                    batches.groupBy { it.productId }.forEach { (productId, productBatches) ->
                        newIncoming.addBatches(
                            viewModel.getProduct(productId)!!,
                            productBatches,
                            ArrayList(viewModel.acceptedAttachments.filter { it.productId == productId }),
                            ArrayList(viewModel.rejectedAttachments.filter { it.productId == productId }),
                            viewModel.acceptedReasonCodesToProductAndBatch.filter { it.productId == productId },
                            viewModel.rejectedReasonCodesToProductAndBatch.filter { it.productId == productId }
                        )
                    }
                }
        }
        navigateUp()
    }

    private fun checkDirtyFlag() {
        if (!viewModel.isDirty) {
            navigateUp()
            return
        }
        MaterialDialog(requireContext()).show {
            title(R.string.incoming_goods_list_title)
            message(R.string.confirm_exit_dialog_text)
            positiveButton(android.R.string.ok) { navigateUp() }
            negativeButton(android.R.string.cancel)
        }
    }
}
