/*
 * Keeps a units input and a packages input in step for one product and reports the quantity in
 * units. A units change rewrites the packages input without its listener, clears the error and
 * reports. A packages change goes through setValue on the units input, so it reaches the listener
 * by that same path. setProductAndQuantity has to come first: until it has stored the product and
 * fragment manager, the scan button does nothing.
 */
package co.peldario.wms.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.databinding.MergeViewProductQuantityInputBinding
import co.peldario.wms.ui.incoming.singleproductscandialog.SingleProductScanDialog

/**
 * The quantity of a product, typed in units or, for a product sold in packages of several units,
 * in packages (3 packages of 6 are 18 units). The scan button counts the quantity by scanning the
 * product once per unit. Every change is reported in units.
 */
class ProductQuantityInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface ProductQuantityInputViewListener {
        fun onProductQuantityChange(quantity: Int)
    }

    private val binding = MergeViewProductQuantityInputBinding.inflate(LayoutInflater.from(context), this)
    private var listener: ProductQuantityInputViewListener? = null
    private var product: Product? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * 1 until a product is set, so the divisions below never divide by zero.
     */
    private var unitsPerPackage = 1

    init {
        orientation = VERTICAL
        binding.measureUnitLayout.isVisible = false
        // Integer division: 17 units at 6 per package shows 2 packages, and the remainder is not
        // shown.
        binding.unitInput.setOnValueChangeListener { units ->
            binding.purchaseMeasureUnitInput.setValueNoListener(units / unitsPerPackage)
            binding.tabBatchDetailQuantityEditText.error = null
            listener?.onProductQuantityChange(units)
        }
        // 3 packages at 6 per package sets 18 units, which the units listener then reports.
        binding.purchaseMeasureUnitInput.setOnValueChangeListener { packages ->
            binding.unitInput.setValue(packages * unitsPerPackage)
        }
        binding.btnStartReading.setOnClickListener { countByScanning() }
    }

    /** Shows quantity units of product; fragmentManager shows the scan-count dialog. */
    fun setProductAndQuantity(product: Product, quantity: Int, fragmentManager: FragmentManager) {
        this.product = product
        this.fragmentManager = fragmentManager
        // A null, 0, 1 or negative count all give 1, which hides the package row.
        unitsPerPackage = product.units_per_sales_package?.takeIf { it > 1 } ?: 1
        binding.unitText.text = product.sales_measure_units?.takeIf { it.isNotBlank() } ?: context.getString(R.string.units)
        binding.measureUnitLayout.isVisible = unitsPerPackage > 1
        binding.unitsPerPallet.text = "× $unitsPerPackage"
        // Both are set without their listeners, so showing a product reports no change.
        binding.unitInput.setValueNoListener(quantity)
        binding.purchaseMeasureUnitInput.setValueNoListener(quantity / unitsPerPackage)
    }

    fun setListener(listener: ProductQuantityInputViewListener) {
        this.listener = listener
    }

    fun setError(error: String?) {
        binding.tabBatchDetailQuantityEditText.error = error
    }

    private fun countByScanning() {
        val fragmentManager = fragmentManager ?: return
        val product = product ?: return
        val owner = findViewTreeLifecycleOwner() ?: return
        // The scanned count replaces the units through setValue, so it is reported like a typed
        // one.
        fragmentManager.setFragmentResultListener(SingleProductScanDialog.REQUEST_KEY, owner) { _, result ->
            binding.unitInput.setValue(result.getInt(SingleProductScanDialog.QUANTITY))
        }
        // The dialog starts from the units shown now.
        SingleProductScanDialog.newInstance(product, binding.unitInput.value)
            .show(fragmentManager, SingleProductScanDialog.TAG)
    }
}
