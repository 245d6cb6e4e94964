/*
 * Screen where a truck's licence plate is scanned or typed and sent to create a truck load. A scan
 * only writes the code into the text field. Ready hands the field's text to the view model, which
 * checks and trims it. When the view model's onTruckCreated event fires, the screen navigates to
 * the add-boxes screen and passes the new load's id under AddBoxesFragment.ORDER_ID.
 */
package co.peldario.wms.ui.audit.loadtruck.addtruck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentAddTruckBinding
import co.peldario.wms.ui.audit.loadtruck.addboxes.AddBoxesFragment
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.utils.extensions.observeEvent
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import dagger.hilt.android.AndroidEntryPoint

/** A new truck to load: its licence plate, scanned or typed; Ready creates it on the server. */
@AndroidEntryPoint
class AddTruckFragment : BaseViewModelFragment<AddTruckFragmentViewModel, FragmentAddTruckBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentAddTruckBinding.inflate(inflater, container, false))
        withViewModel<AddTruckFragmentViewModel> {
            // The observer is tied to this view's lifecycle. The id it receives becomes the
            // ORDER_ID argument that the add-boxes view model reads from its SavedStateHandle.
            observeEvent(onTruckCreated) { orderId ->
                findSafeNavController().navigate(
                    R.id.action_addTruckFragment_to_addBoxesFragment,
                    bundleOf(AddBoxesFragment.ORDER_ID to orderId)
                )
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.label_load_truck)
        handleBackButton { navigateUp() }
        viewBind.title.setText(R.string.truck_data_title)
        viewBind.licencePlate.setText(R.string.truck_licence_plate)
        // A scanned code overwrites whatever was typed, so the field always holds the latest
        // input, whether scanned or typed.
        viewBind.barcodeScannerView.setBarcodeScannedListener(viewLifecycleOwner) {
            viewBind.truckInfoEditText.setText(it)
        }
        viewBind.barcodeScannerView.requestFocusInput()
        viewBind.btnReady.root.setOnClickListener {
            // The keyboard closes on every press, even when the plate then fails the view model's
            // blank check.
            hideKeyboard()
            // The raw text is sent here; the blank check and trimming happen in createTruck.
            viewModel.createTruck(viewBind.truckInfoEditText.text.toString())
        }
    }
}
