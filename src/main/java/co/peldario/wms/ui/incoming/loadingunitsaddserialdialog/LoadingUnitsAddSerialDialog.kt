/*
 * Dialog that collects serial numbers by scanning and hands them to the parent batches list as one
 * Batch each. Scans go into the view model's set, so a repeated scan shows an error instead of
 * adding a second entry. The list is redrawn from the set after every scan. OK with no serials
 * keeps the dialog open with an error.
 */
package co.peldario.wms.ui.incoming.loadingunitsaddserialdialog

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.databinding.DialogLoadingUnitsAddSerialBinding
import co.peldario.wms.ui.base.BaseDialogFragment
import co.peldario.wms.ui.common.SimpleFastAdapterItem
import co.peldario.wms.ui.common.SimpleFastAdapterItemData
import co.peldario.wms.ui.incoming.loadingunitbatcheslist.LoadingUnitBatchesListFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/** Scan the serial numbers of the product in a loading unit; OK adds them to the list. */
@AndroidEntryPoint
class LoadingUnitsAddSerialDialog : BaseDialogFragment() {

    private val viewModel: LoadingUnitsAddSerialDialogViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogLoadingUnitsAddSerialBinding.inflate(layoutInflater)
        val adapter = FastItemAdapter<SimpleFastAdapterItem>()
        // Rebuilds the whole list, with each row's index taken from scan order.
        fun showSerials() = adapter.setNewList(viewModel.serials.mapIndexed { index, it -> SimpleFastAdapterItem(SimpleFastAdapterItemData(index, it)) })
        binding.product.text = viewModel.product.name
        binding.recyclerView.setAdapter(adapter)
        showSerials()
        // GS1 application identifier 21 is the serial number.
        binding.barcodeScannerView.setGS1Identifier("21")
        binding.barcodeScannerView.setBarcodeScannedListener(this) {
            // add returns false for a serial already in the set, which shows the error. A new scan
            // clears it.
            binding.barcodeScannerView.setError(if (viewModel.serials.add(it)) null else getString(R.string.serial_already_added))
            showSerials()
        }
        return MaterialDialog(requireContext()).noAutoDismiss().apply {
            customView(view = binding.root)
            positiveButton(android.R.string.ok) {
                // The serials are handed on only when at least one was scanned. Repeats against
                // serials already in the parent list are refused there.
                if (viewModel.serials.isEmpty()) binding.barcodeScannerView.setError(getString(R.string.serials_empty_error))
                else {
                    (requireParentFragment() as LoadingUnitBatchesListFragment).viewModel.onBatchesCreated(viewModel.createBatches())
                    dismiss()
                }
            }
            negativeButton(android.R.string.cancel) { dismiss() }
        }
    }

    companion object {
        /**
         * The product goes under the key "product", which the view model reads.
         */
        fun newInstance(product: Product) = LoadingUnitsAddSerialDialog().apply { arguments = bundleOf("product" to product) }
    }
}
