/*
 * Shows the product and location being corrected and keeps a running quantity for a product
 * without lots or serials. Each OK in the add-quantity dialog passes the typed value to the view
 * model, whose total drives the total label through LiveData. Ready asks the view model to finish.
 * Its one-shot finish event then carries the batch list into the add/remove stock graph's view
 * model, and the screen closes.
 */
package co.peldario.wms.ui.audit.stockcorrection.addproductnone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.databinding.FragmentAddStockNoneBinding
import co.peldario.wms.ui.audit.stockcorrection.addremovestockfragment.AddRemoveStockFragmentViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.QuantityInputEditText
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import dagger.hilt.android.AndroidEntryPoint

/**
 * Stock correction, add a product without lots or serials: the + button adds a typed quantity to
 * the total; Ready hands the total to the stock correction screen.
 */
@AndroidEntryPoint
class AddStockNoneFragment : BaseViewModelFragment<AddStockNoneFragmentViewModel, FragmentAddStockNoneBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentAddStockNoneBinding.inflate(inflater, container, false))
        withViewModel<AddStockNoneFragmentViewModel> {
            // The view model's total starts at 0, so the label shows a zero total before anything
            // is added.
            observe(totalQuantity) { viewBind.totalCount.text = getString(R.string.total_quantity_arg, it) }
            observeEvent(finish) { onFinish(it) }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(viewModel.userName, R.string.audit_add_stock)
        handleBackButton { navigateUp() }
        viewBind.productHeader.setProduct(viewModel.product.name)
        viewBind.productHeader.setLocation(viewModel.location.code)
        viewBind.addQuantityFab.label.setLabelText(getString(R.string.add_quantity))
        viewBind.addQuantityFab.setOnClickListener { showAddQuantityDialog() }
        viewBind.btnReady.root.setOnClickListener { viewModel.onFinish() }
    }

    private fun showAddQuantityDialog() {
        val input = QuantityInputEditText(requireContext())
        MaterialDialog(requireContext()).show {
            title(R.string.add_quantity)
            customView(view = input)
            // input.value is read when OK is tapped, not when the dialog opens; Cancel leaves the
            // total as it was.
            positiveButton(android.R.string.ok) { viewModel.addQuantity(input.value) }
            negativeButton(android.R.string.cancel)
        }
    }

    private fun onFinish(batchToQuantityList: List<BatchToQuantity>) {
        // This is the view model held by the add/remove stock graph; when getGraphViewModel
        // returns null, the ?. skips the hand-over, but the screen still closes.
        getGraphViewModel<AddRemoveStockFragmentViewModel>(R.id.add_remove_stock_nav_graph)
            ?.setBatchToQuantityList(batchToQuantityList)
        navigateUp()
    }
}
