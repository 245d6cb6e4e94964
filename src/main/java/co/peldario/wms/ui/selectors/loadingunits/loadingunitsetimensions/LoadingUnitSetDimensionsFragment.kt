/*
 * Lets the user confirm width, length, height and weight for a loading unit, prefilled from the
 * selected template, and then either submit them to the view model or carry them to a barcode
 * scanning screen. onCreateView binds the layout and subscribes to view model events. setUp fills
 * the static labels, and setUpAsync fills the template and merchant fields and wires both buttons.
 * When the view model reports completion, onDone passes the created loading unit data to the
 * template-selection graph's view model before navigating up.
 */
package co.peldario.wms.ui.selectors.loadingunits.loadingunitsetimensions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import co.peldario.wms.R
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitData
import co.peldario.wms.databinding.FragmentLoadingUnitSetDimensionsBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.selectors.loadingunits.LoadingUnitsCommon
import co.peldario.wms.ui.selectors.loadingunits.loadingunitsaddcountdialog.LoadingUnitsAddCountDialog
import co.peldario.wms.ui.selectors.loadingunits.loadingunitsscanbarcodes.LoadingUnitsDimensions
import co.peldario.wms.ui.selectors.loadingunits.loadingunittemplateselect.LoadingUnitTemplateSelectFragmentViewModel
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import dagger.hilt.android.AndroidEntryPoint

@Suppress("TooManyFunctions")
@AndroidEntryPoint
class LoadingUnitSetDimensionsFragment :
    BaseViewModelFragment<LoadingUnitSetDimensionsFragmentViewModel, FragmentLoadingUnitSetDimensionsBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentLoadingUnitSetDimensionsBinding.inflate(inflater, container, false)
        setupViewBinding(binding)

        // The view model is shared across the set-dimensions navigation graph
        withViewModel<LoadingUnitSetDimensionsFragmentViewModel>(R.id.loading_unit_set_dimenstions_nav_graph) {
            // Each event opens a dialog or finishes the screen. The enabled-error event carries a
            // pair whose first value is the requested quantity and whose second is the loading
            // unit data, both forwarded to the confirmation dialog.
            selectLoadingUnitsCount.observe(viewLifecycleOwner) { it?.getContentIfNotHandled()?.let(::createMultipleLoadingUnits) }
            onDone.observe(viewLifecycleOwner) { it?.getContentIfNotHandled()?.let(::onDone) }
            loadingUnitEnabledError.observe(viewLifecycleOwner) { it?.getContentIfNotHandled()?.let { it -> onloadingUnitEnabledError(it.first, it.second) } }
            weightEditEnabled.observe(viewLifecycleOwner) { it?.let(::onWeightEditEnabled) }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.confirm_dimensions)

        viewBind.loadingUnitType.text = LoadingUnitsCommon.getLoadingUnitTypeName(requireContext(), viewModel.selectedLoadingUnitType)
        viewBind.loadingUnitLabel.text = viewModel.loadingUnitLabel
        viewBind.weightNotEditable.setOnClickListener { viewModel.toggleEditWeight() }
    }

    override fun setUpAsync() {
        super.setUpAsync()
        // A template id of 0 is treated as no template, so the template title and name are hidden,
        // though the dimension fields below still read the template's width, length and height.
        if (viewModel.loadingUnitTemplate.id == 0) {
            viewBind.templateTitle.visibility = View.GONE
            viewBind.templateName.visibility = View.GONE
        } else {
            viewBind.templateTitle.visibility = View.VISIBLE
            viewBind.templateName.visibility = View.VISIBLE
            viewBind.templateName.text = viewModel.loadingUnitTemplate.name
        }
        viewBind.width.setDouble(viewModel.loadingUnitTemplate.width)
        viewBind.length.setDouble(viewModel.loadingUnitTemplate.length)
        viewBind.height.setDouble(viewModel.loadingUnitTemplate.height)
        // Weight always starts at 0.0 whatever template is selected.
        viewBind.weight.setDouble(0.0)
        // The merchant row is shown only when tplEnabled is true.
        if (viewModel.tplEnabled) {
            viewBind.merchantTitle.visibility = View.VISIBLE
            viewBind.merchant.visibility = View.VISIBLE
            viewBind.merchant.text = viewModel.merchant.name
        } else {
            viewBind.merchantTitle.visibility = View.GONE
            viewBind.merchant.visibility = View.GONE
        }
        // All four values go to onReady unchecked here, so any validation of them happens in the
        // view model.
        viewBind.btnReady.root.setOnClickListener {
            viewModel.onReady(
                viewBind.width.double,
                viewBind.length.double,
                viewBind.height.double,
                viewBind.weight.double,
            )
        }
        viewBind.addBarcodes.setOnClickListener {
            // Only width, length and height are checked before leaving the screen; weight is
            // passed on as entered, including 0.0.
            if (!viewModel.dimensionsOk(
                    viewBind.width.double,
                    viewBind.length.double,
                    viewBind.height.double
                )
            )
                return@setOnClickListener
            val dimensions = LoadingUnitsDimensions(
                viewBind.width.double,
                viewBind.length.double,
                viewBind.height.double,
                viewBind.weight.double
            )

            // The target screen receives the barcodes already known to the view model as an array,
            // the four values bundled in LoadingUnitsDimensions, and the unit label.
            findSafeNavController().navigate(
                LoadingUnitSetDimensionsFragmentDirections.actionLoadingUnitSetDimensionsFragmentToLoadingUnitScanBarcodesFragment(
                    viewModel.existingLoadingUnitBarcodes.toTypedArray(),
                    dimensions,
                    viewModel.loadingUnitLabel
                )
            )
        }
    }

    private fun onDone(loadingUnitsData: List<LoadingUnitData>) {
        // If getGraphViewModel returns null, the data is dropped, but navigateUp still runs.
        getGraphViewModel<LoadingUnitTemplateSelectFragmentViewModel>(R.id.loading_unit_template_nav_graph)
            ?.onLoadingUnitDataDone(loadingUnitsData)
        navigateUp()
    }
    /**
     * The editable and read-only weight layouts are toggled together so that exactly one of them
     * is visible.
     */
    private fun onWeightEditEnabled(editable: Boolean) {
        viewBind.weightLayoutEditable.visibility = if (editable) View.VISIBLE else View.GONE
        viewBind.weightLayoutNotEditable.visibility = if (editable) View.GONE else View.VISIBLE
    }
    private fun createMultipleLoadingUnits(loadingUnitData: LoadingUnitData) {
        val dialog = LoadingUnitsAddCountDialog.newInstance(loadingUnitData)
        // The dialog is shown with childFragmentManager, which keeps it under this fragment rather
        // than the activity.
        dialog.show(childFragmentManager)
    }
    private fun onloadingUnitEnabledError(loadingUnitsQuantity: Int, loadingUnitData: LoadingUnitData) {
        MaterialDialog(requireContext()).apply {
            title(R.string.loading_units)
            message(R.string.loading_unit_active_error_on_create_mutiple)
            // Confirming retries creation with the same quantity and data through the view model;
            // cancelling only closes the dialog.
            positiveButton(R.string.yes) { viewModel.onCreateMultipleLoadingUnitsSelected(loadingUnitsQuantity, loadingUnitData) }
            negativeButton(android.R.string.cancel)
            show()
        }
    }
}
