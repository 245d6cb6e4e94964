/*
 * Lists the packing's products with their missing and available quantities, reacting to events
 * from a view model scoped to packing_product_missing_graph rather than to this fragment. Because
 * of that scope, mProductMissingLst outlives trips to the quantity and cart selectors, and setUp
 * redraws the list from it instead of reloading. The view model drives the flow. It emits when to
 * open the quantity selector or the cart selector, when to enable Create picking, and when to
 * close the whole packing-selected flow after success.
 */
package co.peldario.wms.ui.packing.productmissingfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import co.peldario.wms.R
import co.peldario.wms.data.network.model.cartbox.CartBox
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.databinding.ActivityProductMissingBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment.SelectProductQuantityFragmentCaller
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * The packing's products with the quantity found missing: a product (tapped or scanned) opens the
 * choice of its packed stock (or first its cart box); Create picking reports them to the server, which
 * makes a picking task for them.
 */
@AndroidEntryPoint
class ProductMissingFragment :
    BaseViewModelFragment<ProductMissingFragmentViewModel, ActivityProductMissingBinding>() {

    private val adapter = FastItemAdapter<ProductMissingItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(ActivityProductMissingBinding.inflate(inflater, container, false))
        // Scoped to the graph, so the cart selector reaches the same instance through
        // getGraphViewModel.
        withViewModel<ProductMissingFragmentViewModel>(R.id.packing_product_missing_graph) {
            observeEvent(getLoadItems()) { loadItems(it) }
            observeEvent(getSetMissingQtyOnListItem()) { (productId, quantity) -> setMissingQuantity(productId, quantity) }
            observeEvent(getEnableCreatePickingBtn()) { viewBind.buttonCreatePicking.isEnabled = it }
            observeEvent(getShowProductNotAvailableDialog()) { showProductNotAvailable(it) }
            // The payload's second element is a triple of product id, requested quantity and
            // stocks; its first element is not used here.
            observeEvent(getOpenProductQtySelector()) { openProductQtySelector(it.second.first, it.second.second, it.second.third) }
            observeEvent(getOpenCartSelector()) { openCartSelector(it.first, it.second) }
            // The inclusive pop removes packingSelectedGraph itself along with every screen above
            // it.
            observeEvent(getCloseOnSuccess()) { popUpTo(R.id.packingSelectedGraph, true) }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.label_product_missing)
        handleBackButton { navigateUp() }
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) { barcode ->
            val productId = viewModel.productBarcodeFound(barcode)
            // productBarcodeFound answers 0 for an unknown barcode, which becomes a scan error
            // instead of a selection.
            if (productId == 0) viewModel.showScanErrorLayout() else onProductSelected(productId)
            viewBind.barcodeScannerView.requestFocusInput()
        }
        viewBind.barcodeScannerView.requestFocusInput()
        adapter.onClickListener = { _, _, item, _ ->
            onProductSelected(item.productId)
            true
        }
        viewBind.recyclerView.adapter = adapter
        // Set from the view model here because the view is rebuilt on return; after that, the
        // observer above keeps it current.
        viewBind.buttonCreatePicking.isEnabled = viewModel.isQtyChanged()
        viewBind.buttonCreatePicking.setOnClickListener { viewModel.createPickingTask() }
        // back from the quantity choice: the list as it now stands
        if (viewModel.mProductMissingLst.isNotEmpty()) showItems()
    }

    private fun onProductSelected(productId: Int) {
        // getValue throws when the id is not a key; list rows are built from the same map, so taps
        // always find their key.
        viewModel.onProductSelected(productId, viewModel.mProductMissingLst.getValue(productId).requestedQty)
    }

    /** Every product of the packing; available is its stock elsewhere, from which the picking takes it. */
    private fun loadItems(stocks: Map<Int, List<Stock>>) {
        // Keyed by product id, so if two packing items share a product, only the last one is kept.
        // Take product 5 with stocks of 4 in the packing location (id 1) and 6 in location 2: it
        // gets availableQty 6. A product with no stocks gets 0.
        viewModel.mProductMissingLst = viewModel.packing.packingItems.associate { item ->
            item.product.id to ProductMissingFragmentViewModel.ProductMissingData(
                item.id,
                item.product.managementType,
                item.requestedQuantity,
                availableQty = stocks[item.product.id].orEmpty()
                    .filter { it.locationId != viewModel.getLocation().id }.sumOf { it.quantity }
            )
        }
        showItems()
    }

    private fun showItems() {
        // The missing column is the sum of the product's batch missing quantities, so batches of 2
        // and 3 show 5.
        adapter.setNewList(viewModel.mProductMissingLst.map { (productId, data) ->
            ProductMissingItem(
                productId, viewModel.getProductById(productId).name, data.requestedQty,
                data.batchMissingQty.sumOf { it.quantity }, data.availableQty
            )
        })
    }

    private fun setMissingQuantity(productId: Int, quantity: Int) {
        val position = adapter.adapterItems.indexOfFirst { it.productId == productId }
        // A product that is not in the list is ignored.
        if (position < 0) return
        adapter.adapterItems[position].missingQty = quantity
        // Only the changed row is redrawn.
        adapter.notifyAdapterItemChanged(position)
    }

    private fun showProductNotAvailable(productId: Int) {
        MaterialDialog(requireContext()).show {
            title(text = viewModel.getProductById(productId).name)
            message(R.string.product_missing_not_in_packing_location)
            positiveButton(android.R.string.ok)
        }
    }

    /** The packed stock of the product (of the cart box chosen, which the view model keeps) to report missing. */
    private fun openProductQtySelector(productId: Int, requestedQty: Int, stocks: List<Stock>) {
        // invokedFrom is sent as the enum's ordinal so the selector can tell this caller apart;
        // the stocks go as an array, as the cart boxes do below.
        findSafeNavController().navigate(
            R.id.action_productMissingFragment_to_select_product_quantity_graph,
            bundleOf(
                "invokedFrom" to SelectProductQuantityFragmentCaller.PRODUCT_MISSING.ordinal,
                "product" to viewModel.getProductById(productId),
                "location" to viewModel.getLocation(),
                "requestedQuantity" to requestedQty,
                "stocks" to stocks.toTypedArray()
            )
        )
    }

    /**
     * The cart selector reads "product" and "cartBoxes" under these keys and casts each array
     * element back to CartBox.
     */
    private fun openCartSelector(product: Product, cartBoxes: List<CartBox>) {
        findSafeNavController().navigate(
            R.id.action_productMissingFragment_to_productMissingCartSelectorFragment,
            bundleOf("product" to product, "cartBoxes" to cartBoxes.toTypedArray())
        )
    }
}
