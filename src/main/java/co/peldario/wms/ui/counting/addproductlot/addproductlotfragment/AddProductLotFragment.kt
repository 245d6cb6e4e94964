/*
 * Drives the screen for adding or editing a lot of one product during a counting task: the user
 * scans a lot barcode, picks an expiration date, enters a quantity and, when enabled, reason
 * codes. User actions go into a view model obtained for the add-lot navigation graph. The fragment
 * observes that view model's LiveData and turns each value into UI changes, and most handlers set
 * their LiveData back to null once handled. The finish event decides whether the batch is passed
 * to the batches-list view model of another graph before navigating up. Both the toolbar home
 * button and the system back button go through the same unsaved-changes check.
 */
package co.peldario.wms.ui.counting.addproductlot.addproductlotfragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import co.peldario.wms.R
import co.peldario.wms.databinding.ActivityAddProductLotBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.DatePickerFragment
import co.peldario.wms.ui.common.ProductQuantityInputView
import co.peldario.wms.ui.counting.addproductlot.batcheslistcountingfragment.BatchesListCountingFragmentViewModel
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorFragment
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.extensions.toCalendar
import com.afollestad.materialdialogs.MaterialDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseViewModelFragment::class)
class AddProductLotFragment :
    Hilt_AddProductLotFragment<AddProductLotFragmentViewModel, ActivityAddProductLotBinding>() {

    /**
     * Created only when reason codes are enabled and stays null otherwise.
     */
    private var reasonSelectorFragment: ReasonSelectorFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setupViewBinding(ActivityAddProductLotBinding.inflate(inflater, container, false))

        withViewModel<AddProductLotFragmentViewModel>(R.id.counting_add_product_lot_nav_graph) {
            // setUp disables the date field, and only a true value enables it again; false or null
            // leave it unchanged.
            enableDateInput.observe(viewLifecycleOwner) { inputEnabled ->
                inputEnabled?.let {
                    if (it) {
                        enableDateInput()
                    }
                }
            }
            lotNotFoundMessage.observe(viewLifecycleOwner) {
                it?.let {
                    onLotNotFoundMessage()
                }
            }
            setDate.observe(viewLifecycleOwner) {
                it?.let {
                    setDate(it)
                }
            }
            dateError.observe(viewLifecycleOwner) {
                it?.let {
                    onDateError()
                }
            }
            quantityError.observe(viewLifecycleOwner) {
                it?.let {
                    onQuantityError()
                }
            }
            barcodeInputError.observe(viewLifecycleOwner) {
                it?.let {
                    onBarcodeInputError()
                }
            }
            // Its value is the dirty flag that onFinish uses to decide whether to hand the batch
            // back.
            finish.observe(viewLifecycleOwner) {
                it?.let {
                    onFinish(it)
                }
            }
        }

        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner at RESUMED, so this provider stops handling items when the
        // view is destroyed. It adds no menu items and intercepts only Up; returning false leaves
        // other items to other handlers.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                when (menuItem.itemId) {
                    android.R.id.home -> {
                        checkDirtyFlag()
                        true
                    }
                    else -> false
                }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun setUp() {
        setupToolbar(viewModel.countingTaskSequence)

        handleBackButton {
            checkDirtyFlag()
        }

        viewBind.run {
            btnReady.root.setOnClickListener {
                onButtonFinish()
            }
            barcodeScannerView.setGS1Identifier("10")
            // The scanned code is shown in the field first, then forwarded to the view model for
            // validation.
            barcodeScannerView.setBarcodeScannedListener(this@AddProductLotFragment) { barcode ->
                barcodeScannerView.setBarcode(barcode)
                viewModel.onBarcodeScanned(barcode)
            }
            productHeader.setProduct(viewModel.product.name)
            productHeader.setLocation(viewModel.location.code)
            lotBarcodeTitle.text =
                String.format(
                    getString(R.string.lot_number_label),
                    CommonUtils.getProductTypeString(
                        requireContext(),
                        viewModel.product.managementType
                    )
                )

            batchExpirationDateTextView.isEnabled = false

            // When editing an existing batch, the date and barcode are prefilled and the barcode
            // is locked. The !! operators assume expirationDate and barcode are set whenever batch
            // is non-null.
            if (viewModel.batch != null) {
                batchExpirationDateTextView.text =
                    CommonUtils.formatDate(viewModel.expirationDate!!)
                barcodeScannerView.setBarcode(viewModel.barcode!!)
                barcodeScannerView.isEnabled = false
            }

            productQuantityInputView.setProductAndQuantity(
                viewModel.product,
                viewModel.quantity,
                childFragmentManager
            )
            productQuantityInputView.setListener(object :
                ProductQuantityInputView.ProductQuantityInputViewListener {
                override fun onProductQuantityChange(quantity: Int) {
                    viewModel.setQuantity(quantity)
                }
            })

            batchExpirationDateTextView.setOnClickListener {
                // The picker opens on the date currently shown in the field, parsed back from its
                // trimmed text.
                val picker = DatePickerFragment(
                    batchExpirationDateTextView.text.toString().trim().toCalendar()
                )
                picker.setListener(datePickerListener)
                picker.show(childFragmentManager, "datePicker")
            }

            if (viewModel.reasonCodesEnabled) {
                reasonSelectorFrameLayout.isVisible = true
                // Hosted as a child fragment in the frame, which is shown only in this branch.
                reasonSelectorFragment = ReasonSelectorFragment.newInstance(
                    ReasonSelectorFragment.ReasonSelectorFragmentCaller.COUNTING_ADD_LOT
                )
                replaceChildFragment(reasonSelectorFragment!!, R.id.reasonSelectorFrameLayout)
            } else {
                reasonSelectorFrameLayout.isVisible = false
            }
        }
    }

    private fun onButtonFinish() {
        viewModel.onFinish()
    }

    /**
     * A clean state returns without touching the batches list. A dirty one adds or updates
     * viewModel.batch together with the accepted reason codes. If the batches view model can't be
     * obtained, nothing is passed back, but navigation still happens.
     */
    private fun onFinish(isDirty: Boolean) {
        if (isDirty) {
            val batchesViewModel =
                getGraphViewModel<BatchesListCountingFragmentViewModel>(R.id.counting_add_batches_nav_graph)
            if (batchesViewModel != null) {
                batchesViewModel.addUpdateBatch(
                    viewModel.batch!!,
                    viewModel.acceptedReasonCodes.value
                )
            }
        }
        navigateUp()
    }

    /**
     * Shows the picked date, clears any error left by onDateError, then hands the raw values to
     * the view model. DatePickerDialog reports month zero-based, so March arrives as 2.
     */
    private val datePickerListener =
        DatePickerDialog.OnDateSetListener { _, year, month, day ->
            viewBind.batchExpirationDateTextView.text =
                CommonUtils.formatDate(year, month, day)
            viewBind.batchExpirationDateTextView.error = null
            viewModel.setDate(year, month, day)
        }

    /**
     * Applies a date chosen by the view model and sets the event back to null so the same date
     * isn't applied again.
     */
    private fun setDate(date: String) {
        viewBind.batchExpirationDateTextView.text = date
        viewModel.setDate.value = null
    }

    private fun enableDateInput() {
        viewBind.batchExpirationDateTextView.isEnabled = true
    }

    /**
     * Each error handler sets its event back to null after showing the message, so the error is
     * shown only once.
     */
    private fun onBarcodeInputError() {
        viewBind.barcodeScannerView.setError(getString(R.string.batch_number_empty_error))
        viewModel.barcodeInputError.value = null
    }

    private fun onDateError() {
        viewBind.batchExpirationDateTextView.error =
            getString(R.string.batch_expiration_date_empty_error)
        viewModel.dateError.value = null
    }

    private fun onQuantityError() {
        viewBind.productQuantityInputView.setError(
            getString(R.string.batch_state_quantity_empty_error)
        )
        viewModel.quantityError.value = null
    }

    /**
     * With no unsaved changes it leaves at once. Otherwise "save and exit" goes through
     * viewModel.onFinish, so leaving waits for the finish event, while "no" discards the changes
     * and navigates up.
     */
    private fun checkDirtyFlag() {
        if (!viewModel.isDirty) {
            navigateUp()
        } else {
            MaterialDialog(requireContext()).show {
                title(R.string.counting)
                message(R.string.save_and_exit_dialog_text)
                positiveButton(R.string.save_and_exit) {
                    onButtonFinish()
                }
                negativeButton(R.string.no) {
                    navigateUp()
                }
            }
        }
    }

    /**
     * Only informs the user. The event is set back to null right after the dialog is shown, so the
     * dialog doesn't appear again.
     */
    private fun onLotNotFoundMessage() {
        MaterialDialog(requireContext()).show {
            title(R.string.lot_not_found_title)
            message(R.string.lot_not_found_message)
            positiveButton(android.R.string.ok)
        }
        viewModel.lotNotFoundMessage.value = null
    }
}
