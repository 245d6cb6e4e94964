/*
 * List row for one stock entry of a loading unit: the product name, its batch number in brackets
 * when there is one, and the quantity.
 */
package co.peldario.wms.ui.audit.loadingunititemize.loadingunititemize

import android.view.LayoutInflater
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.databinding.ViewLoadingUnitItemizeBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/** A product (with its lot or serial) and its quantity in the loading unit. */
class LoadingUnitItemizeItem(private val stock: Stock) : AbstractBindingItem<ViewLoadingUnitItemizeBinding>() {

    /**
     * FastAdapter's view-type id for this row.
     */
    override val type: Int = R.id.selectLoadingUnitFragmentItem

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewLoadingUnitItemizeBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewLoadingUnitItemizeBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val batchNumber = stock.batch?.number
        // E.g. product Bolts with batch B7 reads Bolts (B7); with no batch it reads just Bolts.
        binding.productName.text = if (batchNumber == null) stock.product.name else "${stock.product.name} ($batchNumber)"
        binding.productQuantity.text = stock.quantity.toString()
    }
}
