/*
 * Binds one row of the return-by-box list: a box header when product is null, otherwise one
 * product of that box. A single layout serves both and switches between its box and product
 * sections. The row shows expected and received counts, check marks and the batch numbers.
 */
package co.peldario.wms.ui.incoming.returnbybox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.databinding.ViewReturnByBoxItemBinding
import co.peldario.wms.utils.CommonUtils
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/** A returned box (product null) or one product of it: expected, received and the batches sent. */
class ReturnByBoxItem(
    val box: PackingBox,
    val product: Product?,
    private val quantityExpected: Int,
    private val quantityReceived: Int,
    private val batches: List<String>
) : AbstractBindingItem<ViewReturnByBoxItemBinding>() {

    override val type: Int = R.id.fastadapter_sub_item_id_48

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewReturnByBoxItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewReturnByBoxItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // A row counts as received once its received count reaches the expected one, so a row
        // expecting 0 always shows its check mark.
        val received = quantityReceived >= quantityExpected
        binding.boxLayout.isVisible = product == null
        binding.productLayout.isVisible = product != null
        binding.boxNumber.text = box.boxNumber.toString()
        binding.boxId.text = box.id?.toString()
        binding.boxCheckMark.isVisible = received
        // The arrow shows only on box headers that are still to be received.
        binding.imgArrow.isVisible = product == null && !received
        product?.let {
            binding.productName.text = it.name
            binding.productType.text = CommonUtils.getProductTypeString(binding.root.context, it.managementType)
        }
        binding.quantityExpected.text = quantityExpected.toString()
        binding.quantityChecked.text = quantityReceived.toString()
        binding.productCheckMark.isVisible = received
        binding.batches.text = batches.joinToString(", ")
        // Header rows are built with an empty batch list, so their batch line stays hidden.
        binding.batches.isVisible = batches.isNotEmpty()
        binding.batchTitleText.isVisible = batches.isNotEmpty()
    }
}
