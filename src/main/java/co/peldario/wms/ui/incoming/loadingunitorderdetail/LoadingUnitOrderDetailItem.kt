/*
 * Shows one product row of the loading unit detail list through FastAdapter view binding. Values
 * are copied from LoadingUnitOrderDetailItemData when the item is built, and bindView writes them
 * into the row each time the row is bound.
 */
package co.peldario.wms.ui.incoming.loadingunitorderdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewLoadingUnitOrderDetailActivityItemBinding
import co.peldario.wms.utils.CommonUtils
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class LoadingUnitOrderDetailItem(context: Context, item: LoadingUnitOrderDetailItemData) :
    AbstractBindingItem<ViewLoadingUnitOrderDetailActivityItemBinding>() {

    val product = item.product
    val hasBatches = item.hasBatches
    /**
     * The type label is resolved once at construction, so the item keeps no reference to the
     * Context.
     */
    private val typeText = CommonUtils.getProductTypeString(context, product.managementType)
    private val quantityExpected = item.quantityExpected
    private val loadingUnitsBarcodes = item.loadingUnitsBarcodes

    /**
     * View type id that FastAdapter uses to tell this row layout apart.
     */
    override val type: Int = R.id.fastadapter_sub_item_id_40

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewLoadingUnitOrderDetailActivityItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewLoadingUnitOrderDetailActivityItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.productName.text = product.name
        binding.type.text = typeText
        binding.barcodes.text = product.barcodes.joinToString(", ")
        binding.quantityExpected.text = quantityExpected.toString()
        binding.loadingUnitsBarcodes.text = loadingUnitsBarcodes.joinToString(", ")
        // The barcodes and their title hide together when the product comes in no inner unit.
        binding.loadingUnitsBarcodes.isVisible = loadingUnitsBarcodes.isNotEmpty()
        binding.loadingUnitsBarcodesTitle.isVisible = loadingUnitsBarcodes.isNotEmpty()
        // hasBatches is true for untracked products and for products whose batches were already
        // entered.
        binding.imgIndicator.isVisible = hasBatches
    }
}
