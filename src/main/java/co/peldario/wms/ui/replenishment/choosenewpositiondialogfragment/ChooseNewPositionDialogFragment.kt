/*
 * Shows the empty location suggestions until a location is chosen and passes each scan to the view
 * model. On OK it hands the chosen location to the source location screen's view model. OK stays
 * disabled until a scan has produced a selection.
 */
package co.peldario.wms.ui.replenishment.choosenewpositiondialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import co.peldario.wms.R
import co.peldario.wms.databinding.DialogSelectLocationBinding
import co.peldario.wms.ui.base.BaseViewModelDialogFragment
import co.peldario.wms.ui.replenishment.sourcelocationfragment.SourceLocationFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import dagger.hilt.android.AndroidEntryPoint

/** Scan the new position of the movement's item; OK hands it to the source location screen. */
@AndroidEntryPoint
class ChooseNewPositionDialogFragment :
    BaseViewModelDialogFragment<ChooseNewPositionDialogFragmentViewModel, DialogSelectLocationBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(DialogSelectLocationBinding.inflate(inflater, container, false))
        withViewModel<ChooseNewPositionDialogFragmentViewModel> {
            observe(emptyLocations) {
                // Suggestions never overwrite a chosen location, for example when the empty
                // locations arrive after the first valid scan.
                if (selectedLocation.value == null) {
                    viewBind.selectedLocation.text = getString(R.string.replenishment_empty_positions, it.joinToString(", ") { l -> l.code })
                }
            }
            observe(selectedLocation) {
                viewBind.selectedLocation.text = it.code
                viewBind.btnOk.isEnabled = true
            }
            // The error message names the scanned barcode.
            observeEvent(locationError) { viewBind.barcodeScannerView.setError(getString(R.string.replenishment_wrong_position, it)) }
        }
        return viewBind.root
    }

    override fun setUp() {
        dialog?.setTitle(getString(R.string.replenishment_new_position_for, viewModel.product.name))
        viewBind.btnOk.isEnabled = false
        viewBind.barcodeScannerView.setBarcodeScannedListener(viewLifecycleOwner) { viewModel.checkLocation(it) }
        viewBind.barcodeScannerView.requestFocusInput()
        viewBind.btnCancel.setOnClickListener { navigateUp() }
        viewBind.btnOk.setOnClickListener {
            viewModel.selectedLocation.value?.let {
                // A ViewModelProvider on the nav graph's back stack entry returns the instance
                // scoped to that graph, not a new one for this dialog. getBackStackEntry throws
                // IllegalArgumentException when the graph is not on the back stack.
                ViewModelProvider(findNavController().getBackStackEntry(R.id.movement_source_location_nav_graph))[
                    SourceLocationFragmentViewModel::class.java].onNewPositionSelected(it)
            }
            // The dialog closes either way; OK is only enabled once selectedLocation has a value.
            navigateUp()
        }
    }
}
