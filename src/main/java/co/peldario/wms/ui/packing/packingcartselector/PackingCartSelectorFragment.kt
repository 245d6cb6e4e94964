/*
 * Screen for scanning a packing's cart boxes. It watches the view model's cart box list, where
 * each box is paired with whether it has been scanned, and the fulfillment order note. Every scan
 * goes to the view model, and each new list re-checks allScanned to enable Ready. Ready reports
 * the packing id to HomePackingFragmentViewModel on the home navigation graph and navigates back.
 */
package co.peldario.wms.ui.packing.packingcartselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.data.network.model.cartbox.CartBox
import co.peldario.wms.databinding.ActivityPackingCartSelectorBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.SimpleFastAdapterItem
import co.peldario.wms.ui.common.SimpleFastAdapterItemData
import co.peldario.wms.ui.packing.homepackingfragment.HomePackingFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Before a packing picked into cart boxes is packed, each of its cart boxes is scanned; Ready
 * hands the packing back to the home list, which opens it.
 */
@AndroidEntryPoint
class PackingCartSelectorFragment :
    BaseViewModelFragment<PackingCartSelectorFragmentViewModel, ActivityPackingCartSelectorBinding>() {

    private val adapter = FastItemAdapter<SimpleFastAdapterItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(ActivityPackingCartSelectorBinding.inflate(inflater, container, false))
        // Observers are registered before the view is returned, so values loaded in the view
        // model's init reach the list and the note.
        withViewModel<PackingCartSelectorFragmentViewModel> {
            observe(cartBoxes) { showCartBoxes(it) }
            observe(fulfillmentOrder) { viewBind.salesOrderNote.setNote(it.notes) }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(viewModel.packingSequenceNumber)
        handleBackButton { navigateUp() }
        viewBind.titleText.text = getString(R.string.scan_cart_box)
        // Focus goes back to the scanner input after each scan, so that the next scan is read as
        // well.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) {
            viewModel.onBarcodeScanned(it)
            viewBind.barcodeScannerView.requestFocusInput()
        }
        viewBind.barcodeScannerView.requestFocusInput()
        viewBind.recyclerView.adapter = adapter
        // Ready stays disabled until a loaded list shows every cart box scanned.
        viewBind.btnReady.root.isEnabled = false
        viewBind.btnReady.root.setOnClickListener {
            // The second argument is passed as true.
            getGraphViewModel<HomePackingFragmentViewModel>(R.id.homePackingNavGraph)
                ?.onLocationOrCartSelected(viewModel.packingId, true)
            navigateUp()
        }
    }

    private fun showCartBoxes(cartBoxes: List<Pair<CartBox, Boolean>>) {
        // Scanned boxes are shown as selected rows.
        adapter.setNewList(cartBoxes.map { SimpleFastAdapterItem(SimpleFastAdapterItemData(it.first.id, it.first.barcode, selected = it.second)) })
        viewBind.btnReady.root.isEnabled = viewModel.allScanned()
    }
}
