/*
 * Drives the serial counting screen: the list shows the view model's items, and scans, reason
 * edits and Ready are forwarded or handled here. Each scan is matched against the serial numbers
 * of the listed rows to decide between removing and counting. A reason change made in
 * ReasonsDialog comes back as a fragment result and triggers a reload of the task.
 */
package co.peldario.wms.ui.counting.addproductserialfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.databinding.ActivityAddProductSerialBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.counting.reasonsdialog.ReasonsDialog
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorFragment
import co.peldario.wms.utils.extensions.observe
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.addClickListener
import dagger.hilt.android.AndroidEntryPoint

/**
 * Counting a serial product at a location: each scanned serial number is counted on the server at
 * once, scanning a listed one again takes it back; the pencil of a row changes its reasons.
 */
@AndroidEntryPoint
class AddProductSerialFragment : BaseViewModelFragment<AddProductSerialFragmentViewModel, ActivityAddProductSerialBinding>() {

    private val adapter = FastItemAdapter<AddProductSerialFragmentItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(ActivityAddProductSerialBinding.inflate(inflater, container, false))
        withViewModel<AddProductSerialFragmentViewModel> {
            // setNewList replaces every row on each emission.
            observe(batchItems) { adapter.setNewList(it) }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.counting)
        viewBind.productHeader.setProduct(viewModel.product.name)
        viewBind.productHeader.setLocation(viewModel.location.code)
        viewBind.recyclerView.adapter = adapter
        // Only taps on a row's editReasons view open the reasons dialog, for that row's lot.
        adapter.addClickListener<AddProductSerialFragmentItem.ViewHolder, AddProductSerialFragmentItem>(
            { holder -> holder.binding.editReasons }
        ) { _, _, _, item -> openReasons(item.batchId) }
        // Passes GS1 application identifier 21, the serial number field, to the scanner view.
        viewBind.barcodeScannerView.setGS1Identifier("21")
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) { barcode -> onBarcodeScanned(barcode) }
        viewBind.barcodeScannerView.requestFocusInput()
        // Ready only navigates up; it saves nothing.
        viewBind.btnReady.root.setOnClickListener { navigateUp() }
        viewBind.reasonSelectorFrameLayout.isVisible = viewModel.reasonCodesEnabled
        // When ReasonsDialog reports back under its request key, the task is reloaded so the rows
        // show the new reasons; the listener ends with the view.
        childFragmentManager.setFragmentResultListener(ReasonsDialog.REQUEST_KEY, viewLifecycleOwner) { _, _ ->
            viewModel.getData(viewModel.countingTask.id)
        }
    }

    /** The reasons the next scans are counted with. */
    override fun setUpAsync() {
        if (viewModel.reasonCodesEnabled) {
            replaceChildFragment(
                ReasonSelectorFragment.newInstance(ReasonSelectorFragment.ReasonSelectorFragmentCaller.COUNTING_ADD_LOT),
                R.id.reasonSelectorFrameLayout
            )
        }
    }

    private fun onBarcodeScanned(barcode: String) {
        // Scans made before loading ends are ignored.
        if (!viewModel.isAsyncLoadDone) return
        // Matches on the lot number of each listed row. Example: scanning a number already listed
        // removes that serial, and any other number is counted.
        val counted = adapter.adapterItems.firstOrNull { viewModel.getBatch(it.batchId).number == barcode }
        if (counted != null) viewModel.removeSerialItem(counted.batchId) else viewModel.onBarcodeScanned(barcode)
        // Focus returns to the scanner input after each scan, so the next one can be read.
        viewBind.barcodeScannerView.requestFocusInput()
    }

    private fun openReasons(batchId: Int) {
        // The lot's counting item must have an id, since the dialog works on that item; its
        // current reasons are passed along with the lot number and the product SKU.
        val item = viewModel.getCountingTaskItem(batchId)
        ReasonsDialog.newInstance(
            viewModel.countingTask.id, item.id!!, viewModel.getBatch(batchId).number, viewModel.product.sku,
            item.reasonCodes?.map { it.reasonCode }
        ).show(childFragmentManager, ReasonsDialog.TAG)
    }
}
