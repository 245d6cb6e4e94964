/*
 * Menu screen for stock correction. Adding and removing stock both open the same add/remove
 * navigation graph, told apart by an AddRemoveStockFragmentCaller argument. Emptying a whole
 * location goes to its own destination.
 */
package co.peldario.wms.ui.audit.stockcorrection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentStockCorrectionBinding
import co.peldario.wms.ui.audit.stockcorrection.addremovestockfragment.AddRemoveStockFragment.AddRemoveStockFragmentCaller
import co.peldario.wms.ui.base.BaseViewModelFragment
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import dagger.hilt.android.AndroidEntryPoint

/** Stock correction menu: add stock, remove stock, or empty a whole location. */
@AndroidEntryPoint
class StockCorrectionFragment : BaseViewModelFragment<StockCorrectionFragmentViewModel, FragmentStockCorrectionBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentStockCorrectionBinding.inflate(inflater, container, false))
        // The block is empty because this screen observes nothing from its view model; setUp reads
        // only userName.
        withViewModel<StockCorrectionFragmentViewModel> { }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(viewModel.userName, R.string.label_stock_correction)
        handleBackButton { navigateUp() }
        // Adding and removing differ only in the caller value passed into the shared graph.
        viewBind.addStock.setOnClickListener { openAddRemoveStock(AddRemoveStockFragmentCaller.ADD_STOCK) }
        viewBind.removeStock.setOnClickListener { openAddRemoveStock(AddRemoveStockFragmentCaller.REMOVE_STOCK) }
        viewBind.removeCompleteStock.setOnClickListener {
            findSafeNavController().navigate(R.id.action_stockCorrectionFragment2_to_remove_all_stock_from_position)
        }
    }

    /**
     * The argument key is a string literal, so it must match the name under which the add/remove
     * screen reads its caller.
     */
    private fun openAddRemoveStock(caller: AddRemoveStockFragmentCaller) = findSafeNavController().navigate(
        R.id.action_stockCorrectionFragment2_to_add_remove_stock_nav_graph,
        bundleOf("addRemoveStockFragmentCaller" to caller)
    )
}
