/*
 * Runs one side, accepted or rejected, of the add batch screen, chosen by the flag that
 * newInstance puts into the arguments. It binds to the AddBatchFragmentViewModel of the add batch
 * graph, the same instance the parent screen uses. Scans of locations and serials go to the view
 * model, and its answers come back as that side's events, picked through Side. On recreation,
 * setUp restores the location, quantity and note from the view model. Swiping a serial row removes
 * that serial, and a photo becomes an attachment on the side, tied to a serial when taken from
 * that serial's row.
 */
package co.peldario.wms.ui.incoming.addbatchactivity.acceptedrejectedbatchfragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ItemTouchHelper
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.databinding.FragmentAcceptedRejectedBatchesBinding
import co.peldario.wms.databinding.ViewAcceptedRejectedBatchesFragmentItemBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.ProductQuantityInputView
import co.peldario.wms.ui.incoming.addbatchactivity.AddBatchFragmentViewModel
import co.peldario.wms.ui.selectors.attachment.AttachmentFragment
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorFragment
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.extensions.observeEvent
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.BindingViewHolder
import com.mikepenz.fastadapter.listeners.addClickListener
import com.mikepenz.fastadapter.swipe.SimpleSwipeCallback
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import dagger.hilt.android.AndroidEntryPoint

/**
 * One tab of the add batch screen: where the accepted (or rejected) goods go, how many (or which
 * serials), a note, the reasons and photos (the tab's camera, or a serial row's for that serial). The
 * state is kept in the add batch graph's view model.
 */
@AndroidEntryPoint
class AcceptedRejectedBatchesFragmentNew :
    BaseViewModelFragment<AddBatchFragmentViewModel, FragmentAcceptedRejectedBatchesBinding>(),
    SimpleSwipeCallback.ItemSwipeCallback {

    /** Which reasons apply: those of incoming goods, of returns, or of purchase order returns. */
    enum class ReasonsCaller {
        /**
         * The default when no reasons source was set. Every value except RETURNS and
         * ORDER_DETAIL_FRAGMENT_RETURN selects the incoming goods reasons in setUp.
         */
        NONE,
        NEW_INCOMING,
        ORDER_DETAIL_FRAGMENT,
        ORDER_DETAIL_FRAGMENT_RETURN,
        RETURNS
    }

    /**
     * Read from the arguments on each use, so the fragment must be built with newInstance.
     */
    private val accepted get() = requireArguments().getBoolean(ACCEPTED)
    /**
     * The camera button of each serial row takes a photo tied to that row's serial.
     */
    private val adapter = FastItemAdapter<AcceptedRejectedBatchesFragmentItem>().apply {
        addClickListener({ holder: BindingViewHolder<ViewAcceptedRejectedBatchesFragmentItemBinding> ->
            holder.binding.buttonCamera
        }) { _, _, _, item -> takePhoto(item.barcode) }
    }

    /** The serial the photo being taken is for (null: the tab's). */
    private var photoBarcode: String? = null
    /**
     * Registered as a property, so it exists before the fragment is created, as the activity
     * result API requires.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { photo ->
        photo ?: return@registerForActivityResult
        // The bitmap is written to a file, and the attachment keeps its path.
        val path = AttachmentFragment.savePhoto(requireContext(), photo).path
        // The barcode is the serial of the row, or null for the tab's camera. When the goods are
        // saved, a non-null barcode is matched against batch numbers to pick the item the photo is
        // uploaded to.
        val attachment = AttachmentIncoming(viewModel.product.id, photoBarcode, viewModel.lineOrderId, path)
        // The side's photos (a serial's only, for a serial row) with the new one
        viewModel.setAttachments(accepted, ArrayList(viewModel.getAttachments(accepted, photoBarcode) + attachment))
    }

    /**
     * The serial is stored before launch because the result callback receives only the bitmap.
     */
    private fun takePhoto(barcode: String?) {
        photoBarcode = barcode
        // The preview contract takes no input, so null is passed.
        takePicture.launch(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentAcceptedRejectedBatchesBinding.inflate(inflater, container, false))
        withViewModel<AddBatchFragmentViewModel>(R.id.add_batch_fragment_nav_graph) {
            // Picks this side's events, so the observers below are the same code for both tabs.
            val side = if (accepted) Side(onAcceptedLocationChecked, onAcceptedLocationErrorFromScan,
                onAcceptedLocationErrorFromCheck, onAcceptedSerialsListEmptyError, onAcceptedQuantityEmptyError,
                onAcceptedSerialExistError, onAcceptedSerialChecked)
            else Side(onRejectedLocationChecked, onRejectedLocationErrorFromScan,
                onRejectedLocationErrorFromCheck, onRejectedSerialsListEmptyError, onRejectedQuantityEmptyError,
                onRejectedSerialExistError, onRejectedSerialChecked)
            // A valid location shows its code and clears any earlier error.
            observeEvent(side.locationChecked) { code ->
                viewBind.locationBarcodeScannerFragmentContainer.setBarcode(code)
                viewBind.locationBarcodeScannerFragmentContainer.setError(null)
            }
            // An invalid scan clears the field and shows why.
            observeEvent(side.locationErrorFromScan) {
                viewBind.locationBarcodeScannerFragmentContainer.setBarcode("")
                viewBind.locationBarcodeScannerFragmentContainer.setError(getString(R.string.batch_state_location_not_valid))
            }
            // This is raised by the finish check, which also makes the parent screen switch to
            // this tab.
            observeEvent(side.locationErrorFromCheck) {
                viewBind.locationBarcodeScannerFragmentContainer.setError(getString(R.string.location_empty_error))
            }
            observeEvent(side.serialsListEmptyError) {
                viewBind.serialBarcodeScannerFragmentContainer.setError(getString(R.string.serials_empty_error))
            }
            observeEvent(side.quantityEmptyError) {
                viewBind.productQuantityInputView.setError(getString(R.string.batch_state_quantity_empty_error))
            }
            // A serial that cannot be added shows the scan error layout instead of a row.
            observeEvent(side.serialExistError) { showScanErrorLayout() }
            // Only a serial the view model accepted becomes a row.
            observeEvent(side.serialChecked) { adapter.add(it) }
            // Suggested storage locations only apply to accepted goods.
            if (accepted) observeEvent(onSuggestedStorageLocationSetHint) {
                viewBind.locationBarcodeScannerFragmentContainer.setHint(it)
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        // Restores the location chosen before the view was rebuilt.
        val location = if (accepted) viewModel.acceptedLocation else viewModel.rejectedLocation
        viewBind.locationBarcodeScannerFragmentContainer.run {
            location?.let { setBarcode(it.code) }
            // The scanned code is only shown once the view model confirms it through
            // locationChecked.
            setBarcodeScannedListener(this@AcceptedRejectedBatchesFragmentNew) { viewModel.checkLocation(accepted, it) }
            setClearSearchListener { viewModel.clearLocation(accepted) }
            showClearSearchButton(true)
            // The suggested location button is offered only on the accepted tab and only when
            // direct storing is enabled.
            if (accepted && viewModel.isDirectStoringEnabled) {
                setSuggestedLocationListener { viewModel.checkSuggestedStorageLocation() }
                showSuggestedLocationButton(true)
            }
        }

        // Serial products list one row per serial and take photos per row. Other products get a
        // quantity input and a camera button for the whole tab.
        val isSerial = viewModel.product.isTypeSerial()
        viewBind.serialScanLayout.isVisible = isSerial
        viewBind.serialBarcodeLayout.isVisible = isSerial
        viewBind.productQuantityInputView.isVisible = !isSerial
        viewBind.buttonCamera.isVisible = !isSerial
        viewBind.buttonCamera.setOnClickListener { takePhoto(null) }
        if (isSerial) {
            viewBind.serialBarcodeScannerFragmentContainer.setBarcodeScannedListener(this) {
                viewModel.checkSerialBarcode(accepted, it)
            }
            viewBind.recyclerView.setAdapter(adapter)
            val deleteIcon = IconicsDrawable(requireContext())
                .icon(MaterialDesignIconic.Icon.gmi_delete)
                .color(IconicsColor.colorInt(Color.WHITE))
                .size(IconicsSize.dp(24))
            // Swiping a row to the left deletes it, showing a white delete icon over the primary
            // colour.
            ItemTouchHelper(
                SimpleSwipeCallback(this, deleteIcon, ItemTouchHelper.LEFT,
                    ContextCompat.getColor(requireContext(), R.color.lightPrimary))
            ).attachToRecyclerView(viewBind.recyclerView.recyclerView)
        } else {
            // The input starts from the quantity kept in the view model for this side.
            viewBind.productQuantityInputView.setProductAndQuantity(
                viewModel.product,
                if (accepted) viewModel.acceptedQuantity else viewModel.rejectedQuantity,
                childFragmentManager
            )
            viewBind.productQuantityInputView.setListener(object :
                ProductQuantityInputView.ProductQuantityInputViewListener {
                override fun onProductQuantityChange(quantity: Int) {
                    viewModel.setQuantity(accepted, quantity)
                }
            })
        }

        // Restores the note, and every change is written back to the same side.
        viewBind.noteEditText.setText(if (accepted) viewModel.acceptedNote else viewModel.rejectedNote)
        viewBind.noteEditText.doAfterTextChanged { text ->
            val note = text?.toString()?.takeIf { it.isNotBlank() }
            if (accepted) viewModel.acceptedNote = note else viewModel.rejectedNote = note
        }

        // The reason selector is shown only when reason codes are enabled.
        viewBind.reasonSelectorFrameLayout.isVisible = viewModel.reasonCodesEnabled
        if (viewModel.reasonCodesEnabled) {
            // Returns and purchase order returns have their own reason lists, and every other
            // caller uses the incoming goods reasons.
            val reasonType = when (viewModel.reasonsCaller) {
                ReasonsCaller.RETURNS -> ReasonSelectorFragment.ReasonSelectorFragmentCaller.RETURNS
                ReasonsCaller.ORDER_DETAIL_FRAGMENT_RETURN -> ReasonSelectorFragment.ReasonSelectorFragmentCaller.PURCHASE_ORDER_RETURNS
                else -> ReasonSelectorFragment.ReasonSelectorFragmentCaller.INCOMING_GOODS
            }
            // The selector receives true on the rejected tab and false on the accepted one.
            replaceChildFragment(ReasonSelectorFragment.newInstance(reasonType, !accepted), R.id.reasonSelectorFrameLayout)
        }
    }

    override fun itemSwiped(position: Int, direction: Int) {
        // The item is read before it is removed, since after removal its position would point at
        // another row. The view model drops the serial first, so the list and the view model stay
        // the same.
        adapter.getAdapterItem(position).let { viewModel.removeItem(accepted, it.barcode) }
        adapter.remove(position)
    }

    /** The events of one side of the view model. */
    private class Side(
        val locationChecked: LiveData<Event<String>>,
        val locationErrorFromScan: LiveData<Event<Boolean>>,
        val locationErrorFromCheck: LiveData<Event<Boolean>>,
        val serialsListEmptyError: LiveData<Event<Boolean>>,
        val quantityEmptyError: LiveData<Event<Boolean>>,
        val serialExistError: LiveData<Event<Boolean>>,
        val serialChecked: LiveData<Event<AcceptedRejectedBatchesFragmentItem>>
    )

    companion object {
        private const val ACCEPTED = "accepted"

        /**
         * The side is the only argument, and accepted reads it back from there.
         */
        fun newInstance(accepted: Boolean) = AcceptedRejectedBatchesFragmentNew().apply {
            arguments = bundleOf(ACCEPTED to accepted)
        }
    }
}
