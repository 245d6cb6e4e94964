/*
 * Collects a lot number, an expiry date and a quantity for adding a product's stock, then returns
 * them to the add/remove stock screen. A scan sends the barcode to the view model, which looks the
 * lot up, and the view model's events drive this fragment. lotNotFound unlocks the expiry field
 * and shows a dialog. setDate fills in a known lot's expiry. missing marks the empty fields.
 * finish hands the result to the graph-scoped AddRemoveStockFragmentViewModel and goes back. Every
 * change in the quantity input is written straight into the view model.
 */
package co.peldario.wms.ui.audit.stockcorrection.addproductlot

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.databinding.FragmentAddStockLotBinding
import co.peldario.wms.ui.audit.stockcorrection.addremovestockfragment.AddRemoveStockFragmentViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.DatePickerFragment
import co.peldario.wms.ui.common.ProductQuantityInputView
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.extensions.observeEvent
import co.peldario.wms.utils.extensions.toCalendar
import com.afollestad.materialdialogs.MaterialDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

/**
 * Stock correction, add a lot product: scan or type the lot number, the expiry (asked only for a
 * new lot, through the date picker), the quantity; Ready hands them to the stock correction screen.
 */
@AndroidEntryPoint
class AddStockLotFragment : BaseViewModelFragment<AddStockLotFragmentViewModel, FragmentAddStockLotBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentAddStockLotBinding.inflate(inflater, container, false))
        withViewModel<AddStockLotFragmentViewModel> {
            observeEvent(lotNotFound) { onLotNotFound() }
            observeEvent(setDate) {
                // The error is cleared as well, which removes a missing-expiry mark left by an
                // earlier Ready.
                viewBind.batchExpirationDateTextView.text = it
                viewBind.batchExpirationDateTextView.error = null
            }
            // The Triple is unpacked into one flag each for number, date and quantity.
            observeEvent(missing) { (number, date, quantity) -> onMissing(number, date, quantity) }
            observeEvent(finish) { onFinish(it) }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(viewModel.userName, R.string.audit_add_stock)
        handleBackButton { navigateUp() }
        viewBind.run {
            productHeader.setProduct(viewModel.product.name)
            productHeader.setLocation(viewModel.location.code)
            lotBarcodeTitle.text = getString(
                R.string.lot_number_label, CommonUtils.getProductTypeString(requireContext(), viewModel.product.managementType)
            )
            barcodeScannerView.setGS1Identifier("10")
            // The listener is bound to the fragment, not viewLifecycleOwner, while
            // AddTruckFragment uses viewLifecycleOwner for the same call.
            barcodeScannerView.setBarcodeScannedListener(this@AddStockLotFragment) { barcode ->
                barcodeScannerView.setBarcode(barcode)
                // A new scan clears and locks the expiry field before the lookup, so the previous
                // lot's date does not stay on screen; only lotNotFound unlocks it again.
                batchExpirationDateTextView.text = ""
                batchExpirationDateTextView.isEnabled = false
                viewModel.onBarcodeScanned(barcode)
            }
            // Only a new lot's expiry is entered; a known lot brings its own.
            batchExpirationDateTextView.isEnabled = false
            batchExpirationDateTextView.hint = getString(R.string.label_expiration_date)
            batchExpirationDateTextView.setOnClickListener {
                val shown = batchExpirationDateTextView.text.toString().trim()
                // The picker opens on the shown date, or on today when the field is empty. The
                // shown text is parsed back with toCalendar, so it has to be in a form that
                // toCalendar reads.
                val picker = DatePickerFragment(if (shown.isEmpty()) Calendar.getInstance() else shown.toCalendar())
                picker.setListener(datePickerListener)
                picker.show(childFragmentManager, "datePicker")
            }
            // The view model's quantity seeds the input, so a recreated view shows the quantity
            // kept across it.
            productQuantityInputView.setProductAndQuantity(viewModel.product, viewModel.quantity, childFragmentManager)
            productQuantityInputView.setListener(object : ProductQuantityInputView.ProductQuantityInputViewListener {
                override fun onProductQuantityChange(quantity: Int) {
                    viewModel.quantity = quantity
                }
            })
            // All validation and the creation of a new lot happen in the view model's onFinish.
            btnReady.root.setOnClickListener { viewModel.onFinish() }
        }
    }

    /**
     * DatePickerDialog counts months from 0, so January arrives as 0. The month is passed
     * unchanged both to formatDate for display and to setDate.
     */
    private val datePickerListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
        viewBind.batchExpirationDateTextView.text = CommonUtils.formatDate(year, month, day)
        viewBind.batchExpirationDateTextView.error = null
        viewModel.setDate(year, month, day)
    }

    private fun onLotNotFound() {
        // This is the only place the expiry field becomes tappable, so only an unknown lot's
        // expiry can be entered.
        viewBind.batchExpirationDateTextView.isEnabled = true
        MaterialDialog(requireContext()).show {
            title(R.string.lot_not_found_title)
            message(R.string.lot_not_found_message)
            positiveButton(android.R.string.ok)
        }
    }

    /**
     * Each flag marks its own field, so all the missing fields show their errors together.
     */
    private fun onMissing(number: Boolean, date: Boolean, quantity: Boolean) {
        if (number) viewBind.barcodeScannerView.setError(getString(R.string.batch_number_empty_error))
        if (date) viewBind.batchExpirationDateTextView.error = getString(R.string.batch_expiration_date_empty_error)
        if (quantity) viewBind.productQuantityInputView.setError(getString(R.string.batch_state_quantity_empty_error))
    }

    private fun onFinish(batchToQuantityList: List<BatchToQuantity>) {
        // The list goes to the view model scoped to add_remove_stock_nav_graph. If that view model
        // is not found, the list is dropped, but the screen still navigates up.
        getGraphViewModel<AddRemoveStockFragmentViewModel>(R.id.add_remove_stock_nav_graph)
            ?.setBatchToQuantityList(batchToQuantityList)
        navigateUp()
    }
}
