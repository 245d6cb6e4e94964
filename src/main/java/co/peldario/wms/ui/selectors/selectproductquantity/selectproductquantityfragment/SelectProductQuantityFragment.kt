/*
 * Hosts the quantity step for one product at one location. When the graph's view model delivers
 * stock rows, it embeds the lot, serial or plain quantity screen that matches the product type.
 * When that screen's result comes back as the view model's onDone event, it forwards the chosen
 * batch quantities and shortfall choices to the view model of the flow named by the caller, then
 * navigates up. The view model is scoped to select_product_quantity_graph, and its
 * onSelectProductQuantityDone is the step that turns a result into onDone.
 */
package co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.databinding.FragmentSelectProductQuantityBinding
import co.peldario.wms.ui.audit.stockcorrection.addremovestockfragment.AddRemoveStockFragmentViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.loadingunittasks.createselectitems.CreateLoadingUnitSelectItemsFragmentViewModel
import co.peldario.wms.ui.packing.productmissingfragment.ProductMissingFragmentViewModel
import co.peldario.wms.ui.picking.cartpickingfragment.CartPickingFragmentViewModel
import co.peldario.wms.ui.picking.cartselectorfragment.CartSelectorFragmentViewModel
import co.peldario.wms.ui.picking.pickingorderfragment.PickingOrderFragmentViewModel
import co.peldario.wms.ui.picking.turbolabelpicking.TurboLabelPickingFragmentViewModel
import co.peldario.wms.ui.replenishment.sourcelocationfragment.SourceLocationFragmentViewModel
import co.peldario.wms.ui.selectors.selectproductquantity.selectquantitybatch.SelectQuantityBatchFragmentNew
import co.peldario.wms.ui.selectors.selectproductquantity.selectquantitynone.SelectQuantityNoneFragmentNew
import co.peldario.wms.ui.selectors.selectproductquantity.selectquantityseries.SelectQuantitySeriesFragmentNew
import co.peldario.wms.utils.extensions.observeEvent
import dagger.hilt.android.AndroidEntryPoint

/**
 * Start of the select_product_quantity_graph: shows the quantity screen for the product's type
 * (lots, serials or a plain quantity) and hands its result to the caller's view model.
 */
@AndroidEntryPoint
class SelectProductQuantityFragment :
    BaseViewModelFragment<SelectProductQuantityFragmentViewModel, FragmentSelectProductQuantityBinding>() {

    /** Passed by ordinal under "invokedFrom". */
    enum class SelectProductQuantityFragmentCaller {
        /**
         * Callers pass the ordinal, and a missing "invokedFrom" reads as 0, meaning PICKING, both
         * here and in SelectProductQuantityBaseViewModel. Changing the order of the entries
         * changes which flow every caller is taken for.
         */
        PICKING,
        TURBO_LABEL_PICKING,
        REPLENISHMENT,
        ADD_REMOVE_STOCK,
        CREATE_LOADING_UNIT_TASK,
        CART_PICKING,
        PRODUCT_MISSING,
        CART_SELECTOR
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentSelectProductQuantityBinding.inflate(inflater, container, false))
        // Taking the view model at graph scope means the whole select_product_quantity_graph
        // shares the instance, rather than each fragment getting its own.
        withViewModel<SelectProductQuantityFragmentViewModel>(R.id.select_product_quantity_graph) {
            observeEvent(openQuantitySelector) { openQuantitySelector(it) }
            observeEvent(onDone) { onDone(it) }
        }
        return viewBind.root
    }

    override fun setUp() {
        // The toolbar shows the product name with the location code as its second text.
        setupToolbar(viewModel.product.name, viewModel.location.code)
        handleBackButton {
            // Only the cart selector is told about a back press, before leaving. Every other
            // caller just navigates up without a result.
            if (viewModel.caller == SelectProductQuantityFragmentCaller.CART_SELECTOR) {
                getGraphViewModel<CartSelectorFragmentViewModel>(R.id.cartSelectorFragment)?.onProductQuantityCancel()
            }
            navigateUp()
        }
    }

    private fun openQuantitySelector(stocks: List<Stock>) {
        val product = viewModel.product
        val location = viewModel.location
        val requestedQuantity = viewModel.requestedQuantity
        // Copied into an ArrayList because the newInstance methods take ArrayList arguments. It
        // stays null when no suggestion was passed.
        val batchSuggestedList = viewModel.batchSuggestedList?.let { ArrayList(it) }
        val fragment = when {
            // The lot check comes first, so a product flagged both lot and serial gets the lot
            // screen. Neither flag gives the plain screen, which takes no suggested batches.
            product.isTypeLot -> SelectQuantityBatchFragmentNew.newInstance(
                product, location, requestedQuantity, batchSuggestedList, ArrayList(stocks),
                viewModel.caller, viewModel.canFinishEarly, viewModel.allowNotAvailableLocations
            )
            product.isTypeSerial -> SelectQuantitySeriesFragmentNew.newInstance(
                product, location, requestedQuantity, batchSuggestedList, ArrayList(stocks),
                viewModel.caller, viewModel.canFinishEarly, viewModel.allowNotAvailableLocations
            )
            else -> SelectQuantityNoneFragmentNew.newInstance(
                product, location, requestedQuantity, ArrayList(stocks),
                viewModel.caller, viewModel.canFinishEarly, viewModel.allowNotAvailableLocations
            )
        }
        // A later openQuantitySelector event replaces the screen shown earlier instead of stacking
        // a second one.
        replaceChildFragment(fragment, viewBind.fragmentContainer.id)
    }

    private fun onDone(data: OnSelectQuantityDoneData) {
        val product = viewModel.product
        val location = viewModel.location
        when (viewModel.caller) {
            // Picking passes every shortfall choice along, together with the fulfillment order,
            // which may be null here.
            SelectProductQuantityFragmentCaller.PICKING ->
                getGraphViewModel<PickingOrderFragmentViewModel>(R.id.picking_nav_graph)?.onProductQuantitySelect(
                    data.batchToQuantityList, product, location, data.chooseOtherLocation, data.finishEarly,
                    viewModel.fulfillmentOrder, data.deletePicking
                )
            SelectProductQuantityFragmentCaller.CART_PICKING ->
                getGraphViewModel<CartPickingFragmentViewModel>(R.id.picking_cart_nav_graph)?.onProductQuantitySelect(
                    data.batchToQuantityList, product, location, data.chooseOtherLocation, data.finishEarly,
                    viewModel.fulfillmentOrder, data.deletePicking
                )
            // Turbo label picking needs the fulfillment order argument: when it is null, the !!
            // throws before any result is forwarded.
            SelectProductQuantityFragmentCaller.TURBO_LABEL_PICKING ->
                getGraphViewModel<TurboLabelPickingFragmentViewModel>(R.id.turbo_label_picking_nav_graph)?.onProductQuantitySelect(
                    data.batchToQuantityList, product, location, data.chooseOtherLocation, data.finishEarly,
                    viewModel.fulfillmentOrder!!, data.deletePicking
                )
            // Replenishment gets only the batches and the choose-other-location flag. From here
            // on, the callers drop finishEarly and deletePicking.
            SelectProductQuantityFragmentCaller.REPLENISHMENT ->
                getGraphViewModel<SourceLocationFragmentViewModel>(R.id.movement_source_location_nav_graph)
                    ?.onProductQuantitySelect(data.batchToQuantityList, data.chooseOtherLocation)
            SelectProductQuantityFragmentCaller.ADD_REMOVE_STOCK ->
                getGraphViewModel<AddRemoveStockFragmentViewModel>(R.id.add_remove_stock_nav_graph)
                    ?.setBatchToQuantityList(data.batchToQuantityList)
            SelectProductQuantityFragmentCaller.CREATE_LOADING_UNIT_TASK ->
                getGraphViewModel<CreateLoadingUnitSelectItemsFragmentViewModel>(R.id.create_loading_unit_select_items_nav_graph)
                    ?.onLooseItemBatchesSelected(data.batchToQuantityList)
            SelectProductQuantityFragmentCaller.PRODUCT_MISSING ->
                getGraphViewModel<ProductMissingFragmentViewModel>(R.id.packing_product_missing_graph)
                    ?.onProductMissingSelected(product, data.batchToQuantityList)
            // The box's barcode came with the arguments (see CartSelectorFragment).
            SelectProductQuantityFragmentCaller.CART_SELECTOR ->
                getGraphViewModel<CartSelectorFragmentViewModel>(R.id.cartSelectorFragment)?.let {
                    // The fulfillment order comes from the cart selector's own view model, not
                    // from this graph's arguments, and a missing "barcode" argument makes the !!
                    // throw.
                    it.onProductQuantitySelect(data.batchToQuantityList, product, location, it.fulfillmentOrder,
                        requireArguments().getString("barcode")!!)
                }
        }
        // The screen closes after every caller, including when the lookup of the target view model
        // gave null.
        navigateUp()
    }
}
