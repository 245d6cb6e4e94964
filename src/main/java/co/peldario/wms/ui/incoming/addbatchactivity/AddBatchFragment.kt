/*
 * Runs the add batch screen of the incoming flow. One AddBatchFragmentViewModel, scoped to the add
 * batch navigation graph, holds the batch number, the date, both sides' quantities, locations and
 * notes, and the current tab, and this fragment and its tab fragments all bind to that same
 * instance. setUp fills the header for lot products and builds a pager with one
 * AcceptedRejectedBatchesFragmentNew per entry of sides. On finish, the lot number, the accepted
 * side, the rejected side and the total quantity are checked in that order before saveBatches. The
 * onBatchesCreated event then hands the result to the opening screen's graph view model and closes
 * the screen.
 */
package co.peldario.wms.ui.incoming.addbatchactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentAddBatchBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.DatePickerFragment
import co.peldario.wms.ui.incoming.addbatchactivity.acceptedrejectedbatchfragment.AcceptedRejectedBatchesFragmentNew
import co.peldario.wms.ui.incoming.batcheslistactivity.BatchesListFragmentViewModel
import co.peldario.wms.ui.incoming.newincoming.NewIncomingFragmentViewModel
import co.peldario.wms.ui.incoming.orderdetail.OrderDetailFragmentViewModel
import co.peldario.wms.ui.returns.selectedorderreturn.SelectedOrderReturnFragmentViewModel
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

/**
 * Enters one batch of a product (a lot with its number and expiration date, the serials, or just
 * quantities): an accepted and a rejected tab, then hands the batches to the screen that opened it.
 */
@AndroidEntryPoint
class AddBatchFragment : BaseViewModelFragment<AddBatchFragmentViewModel, FragmentAddBatchBinding>() {

    /**
     * Tells onBatchesCreated which graph view model receives the batches and which of its methods
     * is called.
     */
    enum class AddBatchFragmentCaller {
        BATCHES_LIST_FRAGMENT,
        ORDER_DETAIL_FRAGMENT,
        RETURN_SELECTED_ORDER,
        NEW_INCOMING
    }

    /** The tabs shown: a loading unit of accepted (or rejected) goods only has that side. */
    private val sides by lazy {
        // true stands for the accepted tab and false for the rejected one, so the list order gives
        // the tab order: both sides give [true, false], and a rejected only unit gives [false].
        listOf(true, false).filter { if (it) !viewModel.isRejectedOnly else !viewModel.isAcceptedOnly }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentAddBatchBinding.inflate(inflater, container, false))
        // Scoped to the add batch graph, so the tab fragments, which use the same graph id, share
        // this instance and its state.
        withViewModel<AddBatchFragmentViewModel>(R.id.add_batch_fragment_nav_graph) {
            // The number, date and serial count live in the view model and are pushed back into
            // the views here, so they survive recreation.
            observe(batchNumber) { viewBind.barcodeScannerView.setBarcode(it) }
            observe(batchDate) { viewBind.batchExpirationDateTextView.text = it }
            observe(serialQuantity) { viewBind.quantity.text = it.toString() }
            observeEvent(onBatchesCreated) { onBatchesCreated(it) }
            // Each accepted side error switches the pager to the accepted tab, so the user sees
            // the field that failed.
            listOf(onAcceptedLocationErrorFromCheck, onAcceptedQuantityEmptyError, onAcceptedSerialsListEmptyError,
                onAcceptedReasonsEmptyError).forEach { observeEvent(it) { showTab(true) } }
            // The same for the rejected side's errors, which switch to the rejected tab.
            listOf(onRejectedLocationErrorFromCheck, onRejectedQuantityEmptyError, onRejectedSerialsListEmptyError,
                onRejectedReasonsEmptyError).forEach { observeEvent(it) { showTab(false) } }
        }
        return viewBind.root
    }

    override fun setUp() {
        val product = viewModel.product
        setupToolbar(
            getString(R.string.incoming_day_detail_activity_title),
            getString(R.string.incoming_goods_product_subtitle, CommonUtils.getProductTypeString(requireContext(), product.managementType))
        )
        handleBackButton { navigateUp() }
        viewBind.product.text = product.name
        // The count of scanned serials is shown only for serial products.
        viewBind.quantity.isVisible = product.isTypeSerial()

        // The lot number and expiration date header is shown only for lot products.
        viewBind.header.isVisible = product.isTypeLot()
        if (product.isTypeLot()) {
            viewBind.lotBarcodeTitle.text = getString(
                R.string.lot_number_label, CommonUtils.getProductTypeString(requireContext(), product.managementType)
            )
            viewBind.barcodeScannerView.setGS1Identifier("10")
            // A scanned lot number goes to the view model, which sends it back through batchNumber
            // to the scanner view.
            viewBind.barcodeScannerView.setBarcodeScannedListener(this) { viewModel.setLotBarcode(it) }
            // The number of a batch being edited stays as it is.
            viewBind.barcodeScannerView.isEnabled = viewModel.batch == null
            viewBind.batchExpirationDateTextView.setOnClickListener {
                // The picker opens on the date currently shown, parsed back from the display text.
                DatePickerFragment(CommonUtils.parseDisplayDate(viewBind.batchExpirationDateTextView.text.toString())).apply {
                    setListener { _, year, month, day ->
                        viewBind.batchExpirationDateTextView.error = null
                        // The picked date is stored formatted, and the batchDate observer then
                        // writes it into the text view.
                        viewModel.setBatchDate(CommonUtils.formatDate(year, month, day))
                    }
                }.show(childFragmentManager, "datePicker")
            }
        }

        // There is one page per entry of sides, and each page learns its side from the same list.
        viewBind.batchPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = sides.size
            override fun createFragment(position: Int): Fragment =
                AcceptedRejectedBatchesFragmentNew.newInstance(sides[position])
        }
        TabLayoutMediator(viewBind.batchTabLayout, viewBind.batchPager) { tab, position ->
            tab.setText(if (sides[position]) R.string.accepted else R.string.rejected)
        }.attach()
        // The saved tab is clamped to the tabs that exist: a saved position 1 with a single tab
        // gives 0.
        viewBind.batchPager.setCurrentItem(viewModel.currentTabPosition.coerceIn(0, sides.size - 1), false)
        viewBind.batchPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Stored so that the same tab is shown again after the view is rebuilt.
                viewModel.currentTabPosition = position
            }
        })

        viewBind.btnFinish.root.setOnClickListener { onFinish() }
    }

    private fun showTab(accepted: Boolean) {
        sides.indexOf(accepted).takeIf { it >= 0 }?.let { viewBind.batchPager.currentItem = it }
    }

    private fun onFinish() {
        // The lot number is checked before the sides, and its error is shown on the scanner view.
        if (viewModel.product.isTypeLot() && viewModel.batchNumber.value.isNullOrEmpty()) {
            viewBind.barcodeScannerView.setError(getString(R.string.batch_number_empty_error))
            return
        }
        // The accepted side is checked first, and because of the short circuit the rejected side
        // is checked only once the accepted side passes.
        if (!viewModel.isReady(true) || !viewModel.isReady(false)) return
        // Both sides may be valid and still exceed the requested quantity together.
        if (!viewModel.isQuantityOk()) {
            viewModel.showError(R.string.batch_quantity_more_than_requested_error)
            return
        }
        // The result arrives later through the onBatchesCreated event.
        viewModel.saveBatches()
    }

    /**
     * Only the order detail caller gets the lineOrderId. The screen is closed after the handover
     * in every case.
     */
    private fun onBatchesCreated(data: OnBatchesCreatedData) {
        when (viewModel.addBatchFragmentCaller) {
            AddBatchFragmentCaller.BATCHES_LIST_FRAGMENT ->
                getGraphViewModel<BatchesListFragmentViewModel>(R.id.batches_list_fragment_nav_graph)?.onNewBatches(
                    data.batches, data.acceptedAttachments, data.rejectedAttachments,
                    data.acceptedReasonCodes, data.rejectedReasonCodes
                )
            AddBatchFragmentCaller.ORDER_DETAIL_FRAGMENT ->
                getGraphViewModel<OrderDetailFragmentViewModel>(R.id.incoming_order_detail_nav_graph)?.addBatches(
                    viewModel.product, viewModel.lineOrderId, data.batches, data.acceptedAttachments,
                    data.rejectedAttachments, data.acceptedReasonCodes, data.rejectedReasonCodes
                )
            AddBatchFragmentCaller.RETURN_SELECTED_ORDER ->
                getGraphViewModel<SelectedOrderReturnFragmentViewModel>(R.id.return_selected_order_nav_graph)?.addBatches(
                    viewModel.product, data.batches, data.acceptedAttachments, data.rejectedAttachments,
                    data.acceptedReasonCodes, data.rejectedReasonCodes
                )
            AddBatchFragmentCaller.NEW_INCOMING ->
                getGraphViewModel<NewIncomingFragmentViewModel>(R.id.homeIncomingNavGraph)?.addBatches(
                    viewModel.product, data.batches, data.acceptedAttachments, data.rejectedAttachments,
                    data.acceptedReasonCodes, data.rejectedReasonCodes
                )
        }
        navigateUp()
    }
}
