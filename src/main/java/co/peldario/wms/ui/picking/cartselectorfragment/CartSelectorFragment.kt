/*
 * Screen for putting the picked units of one product into cart boxes. The view model publishes the
 * known boxes with a selected barcode; the fragment keeps both, redraws the list with the selected
 * row marked, and lets a tap change the selection. The two action buttons send the selected
 * barcode to the view model, or show the scan error when none is selected. The quantity screen
 * opens from a view model event. onDone hands the finished boxing to the cart picking view model
 * and goes back.
 */
package co.peldario.wms.ui.picking.cartselectorfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import co.peldario.wms.R
import co.peldario.wms.data.network.model.cartbox.CartBox
import co.peldario.wms.databinding.ActivityCartSelectorBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.SimpleFastAdapterItem
import co.peldario.wms.ui.common.SimpleFastAdapterItemData
import co.peldario.wms.ui.picking.cartpickingfragment.CartPickingFragmentViewModel
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment.SelectProductQuantityFragmentCaller
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * The picked quantities of one product go into cart boxes: scan a box (or tap a listed one), then
 * put everything still to box into it, or choose on the quantity screen how much of it. When all is
 * boxed, the quantities with their boxes go back to the cart picking.
 */
@AndroidEntryPoint
class CartSelectorFragment : BaseViewModelFragment<CartSelectorFragmentViewModel, ActivityCartSelectorBinding>() {

    private val adapter = FastItemAdapter<SimpleFastAdapterItem>()
    /**
     * Kept here so a row tap can map its position back to a box.
     */
    private var boxes: List<CartBox> = emptyList()
    /**
     * Null until a box is scanned or tapped; both action buttons need it.
     */
    private var selectedBarcode: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(ActivityCartSelectorBinding.inflate(inflater, container, false))
        // Scoped to this screen's back stack entry: the quantity screen hands its result to it.
        withViewModel<CartSelectorFragmentViewModel>(R.id.cartSelectorFragment) {
            observe(setupCartBoxes) { (cartBoxes, barcode, _) ->
                boxes = cartBoxes.toList()
                selectedBarcode = barcode
                showBoxes()
            }
            observeEvent(openSelectProductQuantity) {
                // The bundle keys must match the quantity graph's argument names, and
                // CART_SELECTOR is passed as its ordinal.
                findSafeNavController().navigate(R.id.action_cartSelectorFragment_to_select_product_quantity_graph, bundleOf(
                    "invokedFrom" to SelectProductQuantityFragmentCaller.CART_SELECTOR.ordinal, "product" to it.product,
                    "location" to it.location, "requestedQuantity" to it.requestedQuantity,
                    "stocks" to it.stocks.toTypedArray(), "barcode" to it.barcode))
            }
            observeEvent(onDone) {
                // If the cart picking view model is not found, the result is dropped, but the
                // screen still goes back.
                getGraphViewModel<CartPickingFragmentViewModel>(R.id.picking_cart_nav_graph)?.onCartBoxesSelected(it)
                navigateUp()
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(viewModel.product.name, viewModel.location.code)
        viewBind.product.text = viewModel.product.name
        viewBind.productSku.text = viewModel.product.sku
        viewBind.productArticleNumber.text = viewModel.product.articleNumber
        viewBind.salesOrder.text = "${getString(R.string.sales_order_info)} ${viewModel.fulfillmentOrder.orderNum}"
        viewBind.recyclerView.setAdapter(adapter)
        adapter.onClickListener = { _, _, _, position ->
            selectedBarcode = boxes[position].barcode
            showBoxes()
            true
        }
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) { viewModel.onBarcodeScanned(it) }
        viewBind.allInOneBox.setOnClickListener { selectedBarcode?.let { viewModel.onAllInOneBox(it) } ?: showScanErrorLayout() }
        viewBind.chooseBoxQuantity.setOnClickListener { selectedBarcode?.let { viewModel.onChooseBoxQuantity(it) } ?: showScanErrorLayout() }
    }

    private fun showBoxes() {
        // Example: batch quantities 3 and 2 give 5 required; if the view model still needs 1, the
        // boxed label shows 4.
        val required = viewModel.batchToQuantityList.sumOf { it.quantity }
        viewBind.quantity.text = "${getString(R.string.label_quantity)}: $required"
        viewBind.quantityBoxed.text = "${getString(R.string.label_boxed)}: ${required - viewModel.getRequiredProductQuantity()}"
        adapter.setNewList(boxes.map {
            SimpleFastAdapterItem(SimpleFastAdapterItemData(it.id, it.barcode, null, it.barcode == selectedBarcode))
        })
    }
}
