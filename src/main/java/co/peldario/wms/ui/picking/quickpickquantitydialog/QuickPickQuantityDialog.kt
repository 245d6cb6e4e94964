/*
 * Shows one quick pick row in a dialog and lets the user choose how many units to pick there.
 * onCreateView sets up the binding and the view model. setUp then fills the views from the
 * dialog's view model, bounds the quantity box and wires the buttons. Confirm reaches the quick
 * pick screen's view model rather than this dialog's own, so the count lands where the list lives.
 */
package co.peldario.wms.ui.picking.quickpickquantitydialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import co.peldario.wms.R
import co.peldario.wms.databinding.DialogQuickPickQuantityBinding
import co.peldario.wms.ui.base.BaseViewModelDialogFragment
import co.peldario.wms.ui.picking.quickpick.QuickPickFragmentViewModel
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint

/**
 * The quantity of a quick pick row, typed or counted with plus and minus (1 up to what is still to
 * pick); Confirm picks it through the quick pick screen's view model.
 */
@AndroidEntryPoint
class QuickPickQuantityDialog :
    BaseViewModelDialogFragment<QuickPickQuantityDialogViewModel, DialogQuickPickQuantityBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(DialogQuickPickQuantityBinding.inflate(inflater, container, false))
        withViewModel<QuickPickQuantityDialogViewModel> { }
        return viewBind.root
    }

    override fun setUp() {
        viewBind.productName.text = viewModel.productName
        viewBind.location.text = viewModel.locationCode
        viewBind.requestedQuantity.text = getString(R.string.quick_pick_requested, viewModel.requestedQuantity)
        viewBind.scannedQuantity.text = getString(R.string.quick_pick_picked, viewModel.pickedQuantity)
        viewBind.imgIndicator.visibility = if (viewModel.imageUrl != null) View.VISIBLE else View.GONE
        viewModel.imageUrl?.let { Picasso.get().load(it).into(viewBind.imgIndicator) }
        // The range runs from 1 to the missing count and starts at the top: requested 10 with 4
        // picked gives 1 to 6, preset to 6.
        viewBind.boxQuantity.setMinMax(1, viewModel.missingQuantity)
        viewBind.boxQuantity.setValue(viewModel.missingQuantity)
        viewBind.addButton.setOnClickListener { viewBind.boxQuantity.setValue(viewBind.boxQuantity.value + 1) }
        viewBind.removeButton.setOnClickListener { viewBind.boxQuantity.setValue(viewBind.boxQuantity.value - 1) }
        viewBind.buttonConfirm.setOnClickListener {
            // A ViewModelProvider on the quick_picking_nav_graph back stack entry returns the view
            // model scoped to that graph, the same instance the quick pick screen holds. This runs
            // before navigateUp, so the entry is still on the stack.
            ViewModelProvider(findNavController().getBackStackEntry(R.id.quick_picking_nav_graph))[
                QuickPickFragmentViewModel::class.java].addQuantityFromDialog(viewModel.productId, viewModel.locationId, viewBind.boxQuantity.value)
            navigateUp()
        }
    }
}
