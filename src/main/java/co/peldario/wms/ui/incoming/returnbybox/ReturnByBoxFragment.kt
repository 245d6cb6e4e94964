/*
 * Shows a return order's header and the boxes its sales order was shipped in. Scans and taps
 * become calls on a ReturnByBoxFragmentViewModel scoped to the return-by-box navigation graph, so
 * the lot, serial and location screens reached from here share the same state. The ViewModel's
 * items feed the list, its openBatches event leads to the lot or serial screen for one product of
 * a box, and its openSelectLocation event leads to the return location screen.
 */
package co.peldario.wms.ui.incoming.returnbybox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.databinding.FragmentReturnByBoxBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Receives a return order by the boxes it comes back in: scan (or tap) each box that came back,
 * then finish and scan the return location.
 */
@AndroidEntryPoint
class ReturnByBoxFragment : BaseViewModelFragment<ReturnByBoxFragmentViewModel, FragmentReturnByBoxBinding>() {

    /** The incoming screen the order was opened from. */
    enum class ReturnByBoxFragmentCaller {
        INCOMING_DAY_DETAIL,
        SEARCH_ORDER
    }

    private val adapter = FastItemAdapter<ReturnByBoxItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentReturnByBoxBinding.inflate(inflater, container, false))
        // The later screens look this ViewModel up by the same graph id. That is how they reach
        // onBatchesSelected and incomingGoodFor on this very instance, with its received boxes.
        withViewModel<ReturnByBoxFragmentViewModel>(R.id.incoming_return_by_box_nav_graph) {
            observe(items) { adapter.setNewList(it) }
            observeEvent(openBatches) { (box, product) -> openBatches(box, product) }
            observeEvent(openSelectLocation) {
                findSafeNavController().navigate(ReturnByBoxFragmentDirections.actionReturnByBoxFragmentToReturnByBoxSelectLocation())
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(getString(R.string.return_by_box_title), viewModel.order.orderNumber)
        handleBackButton { navigateUp() }
        val order = viewModel.order
        viewBind.supplierIdTextView.text = order.thirdParty.identifierNumber
        viewBind.supplierNameTextView.text = order.thirdParty.name
        viewBind.orderNumberTextView.text = order.orderNumber
        viewBind.notesTextView.text = order.notes
        viewBind.deliveryDateTextView.text = CommonUtils.formatDisplayDateFromString(order.deliveryDate)
        viewBind.stateTextView.text = order.state
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) { viewModel.onBarcodeScanned(it) }
        viewBind.recyclerView.setAdapter(adapter)
        // Box header rows carry no product and toggle the whole box. Product rows go through the
        // ViewModel, which decides between a toggle and the batch choice. Returning true consumes
        // the click.
        adapter.onClickListener = { _, _, item, _ ->
            item.product?.let { viewModel.onProductSelected(item.box, it) } ?: viewModel.onBoxSelected(item.box)
            true
        }
        viewBind.btnFinish.root.setOnClickListener { viewModel.onFinish() }
    }

    private fun openBatches(box: PackingBox, product: Product) {
        val batches = viewModel.boxBatches(box, product.id).toTypedArray()
        // The required quantity sums every item of that product in the box, so items of 3 and 2
        // units ask for 5. box.id must be non-null here. Serial products go to the serial screen
        // and all others to the lot screen, both starting from the box's current batch split.
        val quantity = box.packingBoxItems.filter { it.product.id == product.id }.sumOf { it.quantity }
        findSafeNavController().navigate(
            if (product.isTypeSerial) ReturnByBoxFragmentDirections.actionReturnByBoxFragmentToReturnByBoxSelectSerialBatches(box.id!!, product, quantity, batches)
            else ReturnByBoxFragmentDirections.actionReturnByBoxFragmentToReturnByBoxSelectLotBatches(box.id!!, product, quantity, batches)
        )
    }
}
