/*
 * Lists the serial numbers scanned for one product at one location and lets a tapped row be
 * removed. Scans go to the view model, which checks them and appends the accepted ones. Every
 * change to its serial list rebuilds the adapter, with each position used as the item id. Ready
 * asks the view model to save the serials; its finish event hands the resulting batch quantities
 * to the add/remove stock graph's view model before the screen closes.
 */
package co.peldario.wms.ui.audit.stockcorrection.addproductserial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.databinding.FragmentAddStockSerialBinding
import co.peldario.wms.ui.audit.stockcorrection.addremovestockfragment.AddRemoveStockFragmentViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.SimpleFastAdapterItem
import co.peldario.wms.ui.common.SimpleFastAdapterItemData
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Stock correction, add a serial product: scan each serial number (a tapped row is taken off the
 * list); Ready hands one unit of each to the stock correction screen.
 */
@AndroidEntryPoint
class AddStockSerialFragment : BaseViewModelFragment<AddStockSerialFragmentViewModel, FragmentAddStockSerialBinding>() {

    private val adapter = FastItemAdapter<SimpleFastAdapterItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentAddStockSerialBinding.inflate(inflater, container, false))
        withViewModel<AddStockSerialFragmentViewModel> {
            observe(serials) { serials ->
                adapter.setNewList(serials.mapIndexed { index, serial -> SimpleFastAdapterItem(SimpleFastAdapterItemData(index, serial)) })
            }
            observeEvent(finish) { onFinish(it) }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(viewModel.userName, R.string.audit_add_stock)
        handleBackButton { navigateUp() }
        viewBind.productHeader.setProduct(viewModel.product.name)
        viewBind.productHeader.setLocation(viewModel.location.code)
        viewBind.recyclerView.setEmptyText(getString(R.string.scan_serial_number_of, viewModel.product.name))
        viewBind.recyclerView.setAdapter(adapter)
        adapter.onClickListener = { _, _, item, _ ->
            viewModel.removeSerial(viewModel.serials.value.orEmpty()[item.entityId])
            true
        }
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) { viewModel.onBarcodeScanned(it) }
        viewBind.barcodeScannerView.requestFocusInput()
        viewBind.btnReady.root.setOnClickListener { viewModel.onFinish() }
    }

    private fun onFinish(batchToQuantityList: List<BatchToQuantity>) {
        // Same hand-over as for products without batches: a null graph view model skips it, but
        // the screen still closes.
        getGraphViewModel<AddRemoveStockFragmentViewModel>(R.id.add_remove_stock_nav_graph)
            ?.setBatchToQuantityList(batchToQuantityList)
        navigateUp()
    }
}
