package co.peldario.wms.ui.incoming.returnbybox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentReturnByBoxBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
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
        withViewModel<ReturnByBoxFragmentViewModel>(R.id.incoming_return_by_box_nav_graph) {
            observe(items) { adapter.setNewList(it) }
            observe(scanLocation) { scanLocation ->
                viewBind.barcodeScannerView.setHint(if (scanLocation) getString(R.string.scan_return_location) else null)
            }
            observeEvent(onFinished) { if (it) navigateUp() }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(getString(R.string.return_by_box_title), viewModel.order.orderNumber)
        handleBackButton {
            if (viewModel.scanLocation.value == true) viewModel.cancelLocationScan() else navigateUp()
        }
        val order = viewModel.order
        viewBind.supplierIdTextView.text = order.thirdParty.identifierNumber
        viewBind.supplierNameTextView.text = order.thirdParty.name
        viewBind.orderNumberTextView.text = order.orderNumber
        viewBind.notesTextView.text = order.notes
        viewBind.deliveryDateTextView.text = CommonUtils.formatDisplayDateFromString(order.deliveryDate)
        viewBind.stateTextView.text = order.state
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) { viewModel.onBarcodeScanned(it) }
        viewBind.recyclerView.setAdapter(adapter)
        adapter.onClickListener = { _, _, item, _ ->
            viewModel.onBoxSelected(item.box)
            true
        }
        viewBind.btnFinish.root.setOnClickListener { viewModel.onFinish() }
    }
}
