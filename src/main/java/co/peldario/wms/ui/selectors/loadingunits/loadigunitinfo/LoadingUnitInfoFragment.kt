/*
 * Shows a read-only view of one loading unit from LoadingUnitInfoFragmentViewModel. setUp copies
 * the unit's fields into the views once. The merchant rows are hidden when the view model found no
 * merchant name.
 */
package co.peldario.wms.ui.selectors.loadingunits.loadigunitinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentLoadingUnitInfoBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import dagger.hilt.android.AndroidEntryPoint

/** Shows a loading unit's type, barcode, merchant and dimensions; Ready goes back. */
@AndroidEntryPoint
class LoadingUnitInfoFragment : BaseViewModelFragment<LoadingUnitInfoFragmentViewModel, FragmentLoadingUnitInfoBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentLoadingUnitInfoBinding.inflate(inflater, container, false))
        // No observers are registered, because everything shown is fixed when the view model is
        // created.
        withViewModel<LoadingUnitInfoFragmentViewModel> {}
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.label_loading_unit)
        handleBackButton { navigateUp() }
        val data = viewModel.loadingUnitData
        viewBind.loadingUnitType.text = data.packagingType
        viewBind.loadingUnitLabel.text = data.barcode
        viewBind.merchant.text = viewModel.merchantName
        // The title and the value are hidden together, so an unknown merchant leaves no empty
        // labelled row.
        viewBind.merchantTitle.isVisible = viewModel.merchantName != null
        viewBind.merchant.isVisible = viewModel.merchantName != null
        // Dimensions and weight are shown with plain toString, with no unit or rounding.
        viewBind.width.text = data.width.toString()
        viewBind.length.text = data.length.toString()
        viewBind.height.text = data.height.toString()
        viewBind.weight.text = data.weight.toString()
        // The unit is not stored yet: it has no location or level, and its label prints from the order.
        listOf(viewBind.buttonPrintLabel, viewBind.levelTitle, viewBind.level, viewBind.locationTitle, viewBind.location)
            .forEach { it.isVisible = false }
        // Ready does the same as back: nothing is saved here, so leaving is the only action.
        viewBind.btnReady.root.setOnClickListener { navigateUp() }
    }
}
