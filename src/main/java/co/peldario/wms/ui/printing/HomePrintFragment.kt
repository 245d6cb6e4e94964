/*
 * Shows the print menu and routes from it. The label button opens the product search with the
 * HOME_PRINT_LABEL caller, and the settings button opens the printer settings. A product delivered
 * through the view model's event opens the printing dialog for that product.
 */
package co.peldario.wms.ui.printing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.databinding.FragmentHomePrintBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.selectors.searchproductorlocation.SearchProductOrLocationFragmentNew.SearchProductOrLocationFragmentNewCaller
import co.peldario.wms.utils.extensions.observeEvent
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import dagger.hilt.android.AndroidEntryPoint

/** The print menu: print a scanned product's label, or choose the printers. */
@AndroidEntryPoint
class HomePrintFragment : BaseViewModelFragment<HomePrintFragmentViewModel, FragmentHomePrintBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentHomePrintBinding.inflate(inflater, container, false))
        // The view model is scoped to homePrintNavGraph, not to this fragment, so the same
        // instance survives trips to screens inside that graph while this view observes its event.
        withViewModel<HomePrintFragmentViewModel>(R.id.homePrintNavGraph) {
            observeEvent(printProductLabel) { openPrintingDialog(it) }
        }
        return viewBind.root
    }

    override fun setUp() {
        addOnBackFromMainFragmentCallback()
        setupToolbar(viewModel.userName, R.string.drawer_print)
        viewBind.printLabel.setOnClickListener {
            // The search is opened with onlyLocation set to false; these bundle keys must match
            // the search destination's argument names.
            findSafeNavController().navigate(
                R.id.action_homePrintFragment_to_searchProductOrLocationFragmentNew,
                bundleOf(
                    "searchProductOrLocationFragmentNewCaller" to SearchProductOrLocationFragmentNewCaller.HOME_PRINT_LABEL,
                    "onlyLocation" to false
                )
            )
        }
        viewBind.printSettings.setOnClickListener {
            findSafeNavController().navigate(R.id.action_homePrintFragment_to_printerSettingsFragment)
        }
    }

    private fun openPrintingDialog(product: Product) {
        // bundleOf throws for value types a Bundle cannot hold, so Product and both enum values
        // must be Parcelable or Serializable; the enums are Serializable as Kotlin enums.
        findSafeNavController().navigate(
            R.id.action_homePrintFragment_to_printingDialogFragment,
            bundleOf(
                "printDialogType" to PrintingDialogFragment.PrintDialogType.DEFAULT,
                "printDialogPrintLocation" to PrintingDialogFragment.PrintDialogPrintLocation.HOME_PRINT_FRAGMENT,
                "product" to product
            )
        )
    }
}
