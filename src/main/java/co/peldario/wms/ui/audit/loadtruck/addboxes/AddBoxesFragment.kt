/*
 * Truck loading screen fed by its view model. The order value fills the info line and the box
 * list. A non-null addingBox shows a wait dialog and null closes it, and onFinished returns with a
 * message. Scans, left swipes and the Ready confirmation go to the view model as barcodes, box ids
 * and a finish call.
 */
package co.peldario.wms.ui.audit.loadtruck.addboxes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import co.peldario.wms.R
import co.peldario.wms.data.network.model.shipping.LoadedShippingBoxOrder
import co.peldario.wms.databinding.DialogAddBoxesLoadBinding
import co.peldario.wms.databinding.FragmentAddBoxesBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import co.peldario.wms.utils.extensions.observeWithNull
import com.afollestad.materialdialogs.MaterialDialog
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.swipe.SimpleSwipeCallback
import dagger.hilt.android.AndroidEntryPoint

/**
 * Loads scanned shipment boxes onto the truck, each on the server; a box swiped left is taken off
 * again; Ready finishes the loading with the boxes loaded so far.
 */
@AndroidEntryPoint
class AddBoxesFragment : BaseViewModelFragment<AddBoxesFragmentViewModel, FragmentAddBoxesBinding>(),
    SimpleSwipeCallback.ItemSwipeCallback {

    private val adapter = FastItemAdapter<AddBoxesFragmentItem>()
    /**
     * The open wait dialog, or null; it is kept so that a new scan, a null addingBox or the view's
     * destruction can close it.
     */
    private var addingDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentAddBoxesBinding.inflate(inflater, container, false))
        withViewModel<AddBoxesFragmentViewModel> {
            observe(order) { showOrder(it) }
            // observeWithNull is used because null carries meaning here: it is the signal to close
            // the dialog.
            observeWithNull(addingBox) { barcode -> if (barcode != null) showAddingDialog(barcode) else dismissAddingDialog() }
            observeEvent(onFinished) { licencePlate ->
                showMessage(getString(R.string.truck_loading_finished, licencePlate))
                // Pops back to the load-or-continue screen rather than going up only one step.
                popUpTo(R.id.loadOrContinueTruckFragment, false)
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.label_load_truck)
        handleBackButton { navigateUp() }
        viewBind.recyclerView.setAdapter(adapter)
        viewBind.recyclerView.setEmptyText(getString(R.string.truck_no_boxes))
        val deleteIcon = ContextCompat.getDrawable(requireContext(), android.R.drawable.ic_menu_delete)
        // Left swipes only; the helper is attached to the inner RecyclerView of the wrapper view.
        ItemTouchHelper(SimpleSwipeCallback(this, deleteIcon, ItemTouchHelper.LEFT))
            .attachToRecyclerView(viewBind.recyclerView.recyclerView)
        viewBind.barcodeScannerView.setBarcodeScannedListener(viewLifecycleOwner) { viewModel.onBoxScanned(it) }
        viewBind.barcodeScannerView.requestFocusInput()
        viewBind.btnReady.root.setOnClickListener { confirmFinish() }
    }

    override fun onDestroyView() {
        // Closing the dialog here keeps it from outliving the view it belongs to.
        dismissAddingDialog()
        super.onDestroyView()
    }

    override fun itemSwiped(position: Int, direction: Int) {
        // Only the box id is sent. The row is not removed here; the list changes only when order
        // is next published.
        viewModel.removeBox(adapter.getAdapterItem(position).box.id)
    }

    private fun showOrder(order: LoadedShippingBoxOrder) {
        viewBind.orderInfo.text = getString(R.string.truck_order_item, order.licencePlate, order.boxes.size)
        // The whole list is replaced on each order, so the rows always follow the order's box
        // list.
        adapter.setNewList(order.boxes.map { AddBoxesFragmentItem(it) })
    }

    private fun showAddingDialog(barcode: String) {
        // Only one wait dialog is shown at a time, so any previous one is closed first.
        dismissAddingDialog()
        val dialogBinding = DialogAddBoxesLoadBinding.inflate(layoutInflater)
        dialogBinding.dialogTitle.text = getString(R.string.truck_adding_box, barcode)
        dialogBinding.btnCancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        // The dialog is not cancelable, so back or an outside tap can't close it; it closes only
        // through the cancel button or dismissAddingDialog.
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).setCancelable(false).show()
        // Closes the wait only: the server's answer still updates the list when it comes.
        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
        addingDialog = dialog
    }

    private fun dismissAddingDialog() {
        addingDialog?.dismiss()
        addingDialog = null
        // Refocuses the scanner so the next box can be scanned straight away.
        viewBind.barcodeScannerView.requestFocusInput()
    }

    private fun confirmFinish() {
        // Before the order has loaded there is nothing to confirm, so Ready does nothing.
        val order = viewModel.order.value ?: return
        MaterialDialog(requireContext()).show {
            title(R.string.label_load_truck)
            message(text = getString(R.string.truck_finish_confirm, order.licencePlate, order.boxes.size))
            positiveButton(R.string.label_finish) { viewModel.finish() }
            negativeButton(R.string.label_cancel)
        }
    }

    companion object {
        /** The argument with the id of the truck load. */
        const val ORDER_ID = "loadedShippingBoxOrderId"
    }
}
