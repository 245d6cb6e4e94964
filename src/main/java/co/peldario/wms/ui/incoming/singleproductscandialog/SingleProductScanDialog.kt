/*
 * Dialog that counts units of one product: each scanned barcode belonging to the product adds one,
 * and the remove button takes one away but never below zero. The starting count comes from the
 * arguments, or from saved state after the dialog is recreated. Finish posts the count as a
 * fragment result under REQUEST_KEY and closes; Cancel closes without a result. newInstance builds
 * the dialog so that the product and the starting quantity are in its arguments.
 */
package co.peldario.wms.ui.incoming.singleproductscandialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.databinding.DialogSingleProductScanBinding

/**
 * Counts a product by scanning it once per unit, starting from the quantity given; the minus
 * button takes one off. Finish hands the count to the fragment manager's REQUEST_KEY listener.
 */
class SingleProductScanDialog : DialogFragment() {

    /**
     * Kept in a field so onSaveInstanceState can store it.
     */
    private var count = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogSingleProductScanBinding.inflate(inflater, container, false)
        // The suppression covers the getParcelable overload without a class argument, which newer
        // Android deprecates. The !! requires newInstance to have supplied the product.
        @Suppress("DEPRECATION")
        val product = requireArguments().getParcelable<Product>(PRODUCT)!!
        // Saved state wins over the arguments, so recreation keeps the scans already made, e.g.
        // starting at 2 with 3 scans shows 5 after a rotation.
        count = savedInstanceState?.getInt(QUANTITY) ?: requireArguments().getInt(QUANTITY)
        val showCount = { binding.quatityText.text = count.toString() }

        binding.title.setText(R.string.single_product_scan_title)
        binding.productTitle.text = product.name
        showCount()
        binding.barcodeScannerView.setBarcodeScannedListener(this) { barcode ->
            if (barcode in product.barcodes) {
                count++
                showCount()
            } else {
                binding.barcodeScannerView.setError(getString(R.string.single_product_scan_other_product))
            }
        }
        binding.removeButton.setOnClickListener {
            // Zero is the floor: at 0 a press only redraws.
            if (count > 0) count--
            showCount()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnFinish.root.setOnClickListener {
            // The listener registered for REQUEST_KEY reads the count under the QUANTITY key.
            setFragmentResult(REQUEST_KEY, bundleOf(QUANTITY to count))
            dismiss()
        }
        // Focuses the scanner input so that scans go there as soon as the dialog opens.
        binding.barcodeScannerView.requestFocusInput()
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreateView, where it takes priority over the argument value.
        outState.putInt(QUANTITY, count)
    }

    companion object {
        const val REQUEST_KEY = "singleProductScanDialog"
        const val QUANTITY = "quantity"
        const val TAG = "SingleProductScanDialog"
        private const val PRODUCT = "product"

        fun newInstance(product: Product, quantity: Int) = SingleProductScanDialog().apply {
            arguments = bundleOf(PRODUCT to product, QUANTITY to quantity)
        }
    }
}
