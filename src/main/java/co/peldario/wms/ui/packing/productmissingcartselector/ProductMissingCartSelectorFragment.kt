/*
 * Lists the cart boxes given as arguments and computes, for each, the product's packed and missing
 * quantities from the product-missing view model shared through packing_product_missing_graph. A
 * scan goes through this screen's view model, which emits cartBoxSelected. A tap goes straight to
 * onCartBoxSelected. Either way, the choice is handed to the shared view model before the screen
 * goes back.
 */
package co.peldario.wms.ui.packing.productmissingcartselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.data.network.model.cartbox.CartBox
import co.peldario.wms.databinding.FragmentProductMissingCartSelectorBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.packing.productmissingfragment.ProductMissingFragmentViewModel
import co.peldario.wms.utils.extensions.observeEvent
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * The cart boxes a product of a cart packing was picked into, each with its packed and reported
 * missing quantity: the box scanned or tapped opens the choice of its quantities.
 */
@AndroidEntryPoint
class ProductMissingCartSelectorFragment :
    BaseViewModelFragment<ProductMissingCartSelectorFragmentViewModel, FragmentProductMissingCartSelectorBinding>() {

    private val adapter = FastItemAdapter<ProductMissingCartSelectorItem>()

    /**
     * Looked up on each access and may be null; then every quantity shows 0 and a selection is not
     * forwarded, though the screen still closes.
     */
    private val productMissingViewModel: ProductMissingFragmentViewModel?
        get() = getGraphViewModel(R.id.packing_product_missing_graph)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentProductMissingCartSelectorBinding.inflate(inflater, container, false))
        withViewModel<ProductMissingCartSelectorFragmentViewModel> {
            observeEvent(cartBoxSelected) { onCartBoxSelected(it) }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(viewModel.product.name)
        handleBackButton { navigateUp() }
        // Focus is requested again after each scan so that the next scan lands in the scanner
        // input.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) {
            viewModel.onBarcodeScanned(it)
            viewBind.barcodeScannerView.requestFocusInput()
        }
        viewBind.barcodeScannerView.requestFocusInput()
        val packingItem = productMissingViewModel?.packing?.packingItems?.firstOrNull { it.product.id == viewModel.product.id }
        val missing = productMissingViewModel?.mProductMissingLst?.get(viewModel.product.id)?.batchMissingQty.orEmpty()
        // Per box, sums the batches and the missing entries that carry its id. Batches (box 7, 3),
        // (box 7, 2) and (box 9, 4) give box 7 a packed quantity of 5 and box 8 a quantity of 0.
        adapter.setNewList(viewModel.cartBoxes.map { box ->
            ProductMissingCartSelectorItem(
                box,
                packingItem?.batches.orEmpty().filter { it.cartBoxId == box.id }.sumOf { it.quantity },
                missing.filter { it.cartBoxId == box.id }.sumOf { it.quantity }
            )
        })
        // Returning true marks the click as consumed.
        adapter.onClickListener = { _, _, item, _ ->
            onCartBoxSelected(item.cartBox)
            true
        }
        viewBind.recyclerView.adapter = adapter
    }

    private fun onCartBoxSelected(cartBox: CartBox) {
        productMissingViewModel?.onCartBoxSelected(cartBox, viewModel.product)
        navigateUp()
    }
}
