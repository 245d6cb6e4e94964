/*
 * Runs a stepwise flow that adds or removes stock. The user picks a location, then a product, then
 * batch quantities, and then submits the change. Each label refresh shows the values the view
 * model already holds and rewires one action button to open the next missing step, or to submit
 * once quantities exist. The view model is obtained for the add_remove_stock nav graph id, and its
 * one-shot events ask this fragment to refresh, open a selector or leave. The add or remove caller
 * sets the title, whether the product search is tied to a location, and which quantity screen
 * opens.
 */
package co.peldario.wms.ui.audit.stockcorrection.addremovestockfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentAddRemoveStockBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorFragment
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel
import co.peldario.wms.ui.selectors.selectproductfragment.SelectProductFragment
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.ProductTypeEnum
import co.peldario.wms.utils.extensions.observeEvent
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddRemoveStockFragment :
    BaseViewModelFragment<AddRemoveStockFragmentViewModel, FragmentAddRemoveStockBinding>() {

    /**
     * Holds the reason picker placed in the frame layout. It is rebuilt on every setupLabels call
     * while reason codes are enabled.
     */
    private var reasonSelectorFragment: ReasonSelectorFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupViewBinding(FragmentAddRemoveStockBinding.inflate(inflater, container, false))
        withViewModel<AddRemoveStockFragmentViewModel>(R.id.add_remove_stock_nav_graph) {
            // Each event fires only when its payload is true, so a false value is ignored.
            observeEvent(refreshLabels) {
                if (it) {
                    setupLabels()
                }
            }
            observeEvent(done) {
                if (it) {
                    navigateUp()
                }
            }
            observeEvent(showAddLocation) {
                if (it) openSelectLocation()
            }
            observeEvent(showAddProduct) {
                if (it) {
                    openSelectProduct()
                }
            }
            observeEvent(showAddRemoveBatches) {
                if (it) {
                    openAddRemoveBatches()
                }
            }
        }
        return viewBind.root
    }

    /**
     * ADD_STOCK yields the add-stock title and REMOVE_STOCK the remove-stock title. The same
     * string is reused as the final button text.
     */
    private fun getGetTitleStringId() = if (viewModel.addRemoveStockFragmentCaller == AddRemoveStockFragmentCaller.ADD_STOCK)
        R.string.audit_add_stock
    else
        R.string.audit_remove_stock

    override fun setUp() {
        setupToolbar(viewModel.userName, getGetTitleStringId())
        handleBackButton { navigateUp() }
        setupLabels()
    }

    /**
     * The blocks run in order, and a later one overwrites the button text and listener set by an
     * earlier one. With a location and a product set but no batch list, the button reads add
     * quantity and opens the batch step.
     */
    private fun setupLabels() {
        viewBind.actionButton.text = getString(R.string.select_location)
        viewBind.actionButton.setOnClickListener { openSelectLocation() }
        viewBind.locationTitle.isVisible = viewModel.location != null
        viewBind.location.isVisible = viewModel.location != null
        viewModel.location?.let {
            viewBind.location.text = it.code
            viewBind.actionButton.text = getString(R.string.select_product)
            viewBind.actionButton.setOnClickListener {
                openSelectProduct()
            }
        }
        viewBind.productTitle.isVisible = viewModel.product != null
        viewBind.product.isVisible = viewModel.product != null
        viewModel.product?.let {
            viewBind.product.text = it.name
            viewBind.actionButton.text = getString(R.string.add_quantity)
            viewBind.actionButton.setOnClickListener {
                openAddRemoveBatches()
            }
        }
        viewBind.quantityTitle.isVisible = viewModel.batchToQuantityList != null
        viewBind.quantity.isVisible = viewModel.batchToQuantityList != null
        viewModel.batchToQuantityList?.let {
            // Shows the total of all batch quantities, so batches of 3 and 5 display 8. An empty
            // list shows 0 and still switches the button to submit.
            viewBind.quantity.text = it.map { batchToQuantity -> batchToQuantity.quantity }.sum().toString()
            viewBind.actionButton.text = getString(getGetTitleStringId())
            viewBind.actionButton.setOnClickListener {
                viewModel.modifyStock()
            }
        }
        // Each call replaces the child in the frame with a new selector instance, so any refresh
        // swaps in a fresh picker.
        if(viewModel.reasonCodesEnabled) {
            viewBind.reasonSelectorFrameLayout.visibility = View.VISIBLE
            reasonSelectorFragment = ReasonSelectorFragment.newInstance(ReasonSelectorFragment.ReasonSelectorFragmentCaller.STOCK_CORRECTIONS_ADD_REMOVE)
            replaceChildFragment(reasonSelectorFragment!!, R.id.reasonSelectorFrameLayout)
        } else {
            viewBind.reasonSelectorFrameLayout.visibility = View.GONE
        }
    }

    private fun openSelectLocation() = findSafeNavController().navigate(
        AddRemoveStockFragmentDirections.actionAddRemoveStockFragmentToSelectLocationFragment(
            SelectLocationFragmentViewModel.SelectLocationCaller.ADD_REMOVE_STOCK, disableActionButton = true
        )
    )
    private fun openSelectProduct() {
        // Adding stock searches products without a location filter. Removing stock limits the
        // search to the chosen location, which must already be set or the non-null assertion
        // throws.
        val location =
            if (viewModel.addRemoveStockFragmentCaller == AddRemoveStockFragmentCaller.ADD_STOCK) {
                null
            } else {
                viewModel.location!!
            }
        findSafeNavController().navigate(
            AddRemoveStockFragmentDirections.actionAddRemoveStockFragmentToSelectProductFragment(
                selectProductFragmentCaller =
                SelectProductFragment.SelectProductFragmentCaller.ADD_REMOVE_STOCK.ordinal,
                location = location
            )
        )
    }

    private fun openAddRemoveBatches() {
        if (viewModel.addRemoveStockFragmentCaller == AddRemoveStockFragmentCaller.ADD_STOCK) {
            openAddBatchesFromAdd()
        } else {
            openAddBatchesFromRemove()
        }
    }

    private fun openAddBatchesFromAdd() {
        // Picks the lot, serial or plain quantity screen from the product's management type, and
        // any other type leaves the screen unchanged. Both product and location must be set before
        // this runs.
        when (CommonUtils.getProductManagementTypeEnum(viewModel.product!!.managementType)) {
            ProductTypeEnum.LOT_TYPE -> {
                findSafeNavController().navigate(
                    AddRemoveStockFragmentDirections.actionAddRemoveStockFragmentToAddStockLotFragment(
                        viewModel.product!!,
                        viewModel.location!!
                    )
                )
            }
            ProductTypeEnum.SERIAL_TYPE -> {
                findSafeNavController().navigate(
                    AddRemoveStockFragmentDirections.actionAddRemoveStockFragmentToAddStockSerialFragment(
                        viewModel.product!!,
                        viewModel.location!!
                    )
                )
            }
            ProductTypeEnum.NONE_TYPE -> {
                findSafeNavController().navigate(
                    AddRemoveStockFragmentDirections.actionAddRemoveStockFragmentToAddStockNoneFragment(
                        viewModel.product!!,
                        viewModel.location!!
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Removing stock always opens the product-quantity graph with the chosen product and location,
     * whatever the management type.
     */
    private fun openAddBatchesFromRemove() {
        findSafeNavController().navigate(
            AddRemoveStockFragmentDirections.actionAddRemoveStockFragmentToSelectProductQuantityGraph(
                invokedFrom =
                SelectProductQuantityFragment.SelectProductQuantityFragmentCaller.ADD_REMOVE_STOCK.ordinal,
                product = viewModel.product!!,
                location = viewModel.location!!,
                currentUserId = -1,
            )
        )
    }

    /**
     * Sets the toolbar and button title, the product search scope and the quantity screen route
     * for this flow.
     */
    enum class AddRemoveStockFragmentCaller {
        ADD_STOCK,
        REMOVE_STOCK
    }
}
