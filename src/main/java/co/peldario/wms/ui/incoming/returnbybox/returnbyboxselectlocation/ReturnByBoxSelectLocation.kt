/*
 * Final step of a return by box. The user scans a location, and this screen's ViewModel accepts it
 * only if it is a return location. Finish builds the incoming good from the graph-scoped
 * ReturnByBoxFragmentViewModel and hands it to this screen's ViewModel to save. A successful save
 * pops the whole return-by-box navigation graph.
 */
package co.peldario.wms.ui.incoming.returnbybox.returnbyboxselectlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentReturnByBoxSelectLocationBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.incoming.returnbybox.ReturnByBoxFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import dagger.hilt.android.AndroidEntryPoint

/** Scan the return location (and add a note); Finish saves the boxes received there and closes the return. */
@AndroidEntryPoint
class ReturnByBoxSelectLocation :
    BaseViewModelFragment<ReturnByBoxSelectLocationViewModel, FragmentReturnByBoxSelectLocationBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentReturnByBoxSelectLocationBinding.inflate(inflater, container, false))
        withViewModel<ReturnByBoxSelectLocationViewModel> {
            // The accepted location's code appears as the scanner's hint, which is how the user
            // sees the current choice.
            observe(location) { viewBind.locationBarcodeScanner.setHint(it.code) }
            // The inclusive pop leaves the whole flow, the box list included.
            observeEvent(onSaved) { popUpTo(R.id.incoming_return_by_box_nav_graph, true) }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.scan_return_location)
        handleBackButton { navigateUp() }
        // Reasons, photos and a rejected side are not asked for a return by box.
        listOf(viewBind.batchTabLayout, viewBind.buttonCamera, viewBind.reasonSelectorFrameLayout).forEach { it.isVisible = false }
        viewBind.locationBarcodeScanner.setBarcodeScannedListener(this) { viewModel.onLocationScanned(it) }
        viewBind.btnFinish.root.setOnClickListener {
            // Until a location is accepted, Finish only shows an error.
            val location = viewModel.location.value ?: return@setOnClickListener showMessage(R.string.location_empty_error)
            val returnByBox = getGraphViewModel<ReturnByBoxFragmentViewModel>(R.id.incoming_return_by_box_nav_graph)!!
            // A blank note is sent as null.
            viewModel.save(returnByBox.incomingGoodFor(location, viewBind.noteEditText.text.toString().ifBlank { null }))
        }
    }
}
