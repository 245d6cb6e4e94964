/*
 * Dialog that enters one lot for a product: a scanned number, an optional expiry date and a
 * quantity. All three are kept in LoadingUnitsAddBatchDialogViewModel, so they outlive recreation
 * of the dialog. The dialog is built with noAutoDismiss, so OK validates first and closes only on
 * success. A valid entry becomes one Batch handed to the parent LoadingUnitBatchesListFragment's
 * view model, so the dialog must be shown as a child of that fragment.
 */
package co.peldario.wms.ui.incoming.loadingunitsaddbatchdialog

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.databinding.DialogLoadingUnitsAddBatchBinding
import co.peldario.wms.ui.base.BaseDialogFragment
import co.peldario.wms.ui.common.DatePickerFragment
import co.peldario.wms.ui.common.ProductQuantityInputView
import co.peldario.wms.ui.incoming.loadingunitbatcheslist.LoadingUnitBatchesListFragment
import co.peldario.wms.utils.CommonUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

/** Enter a lot of the product in a loading unit: scan its number, pick its expiry, count it; OK adds it to the list. */
@AndroidEntryPoint
class LoadingUnitsAddBatchDialog : BaseDialogFragment() {

    private val viewModel: LoadingUnitsAddBatchDialogViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogLoadingUnitsAddBatchBinding.inflate(layoutInflater)
        val product = viewModel.product
        binding.product.text = product.name
        binding.lotBarcodeTitle.text = getString(
            R.string.lot_number_label, CommonUtils.getProductTypeString(requireContext(), product.managementType)
        )
        // GS1 application identifier 10 is the batch or lot number.
        binding.barcodeScannerView.setGS1Identifier("10")
        binding.barcodeScannerView.setBarcodeScannedListener(this) {
            // A new scan replaces the number and clears any earlier empty-number error.
            viewModel.number = it
            binding.barcodeScannerView.setError(null)
        }
        binding.batchExpirationDateTextView.text = viewModel.expirationDate
        binding.batchExpirationDateTextView.setOnClickListener {
            // The picker opens on the stored date if one is set, otherwise on today.
            DatePickerFragment(viewModel.expirationDate?.let(CommonUtils::parseDisplayDate) ?: Calendar.getInstance()).apply {
                setListener { _, year, month, day ->
                    viewModel.expirationDate = CommonUtils.formatDate(year, month, day)
                    binding.batchExpirationDateTextView.text = viewModel.expirationDate
                }
            }.show(childFragmentManager, "datePicker")
        }
        // Quantity changes flow back into the view model through the listener below.
        binding.productQuantityInputView.setProductAndQuantity(product, viewModel.quantity, childFragmentManager)
        binding.productQuantityInputView.setListener(object : ProductQuantityInputView.ProductQuantityInputViewListener {
            override fun onProductQuantityChange(quantity: Int) {
                viewModel.quantity = quantity
            }
        })
        return MaterialDialog(requireContext()).noAutoDismiss().apply {
            customView(view = binding.root)
            positiveButton(android.R.string.ok) {
                // The number is checked before the quantity. Either failure shows an inline error
                // and leaves the dialog open.
                when {
                    viewModel.number.isNullOrBlank() -> binding.barcodeScannerView.setError(getString(R.string.batch_number_empty_error))
                    viewModel.quantity < 1 -> binding.productQuantityInputView.setError(getString(R.string.batch_state_quantity_empty_error))
                    else -> {
                        (requireParentFragment() as LoadingUnitBatchesListFragment).viewModel.onBatchesCreated(listOf(viewModel.createBatch()))
                        // Closes only after the batch is handed on, since noAutoDismiss keeps the
                        // dialog open otherwise.
                        dismiss()
                    }
                }
            }
            negativeButton(android.R.string.cancel) { dismiss() }
        }
    }

    companion object {
        /**
         * The product goes under the key "product", which the view model reads from its
         * SavedStateHandle.
         */
        fun newInstance(product: Product) = LoadingUnitsAddBatchDialog().apply { arguments = bundleOf("product" to product) }
    }
}
