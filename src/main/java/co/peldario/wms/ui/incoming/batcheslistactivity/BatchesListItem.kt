package co.peldario.wms.ui.incoming.batcheslistactivity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewBatchesListActivityBinding
import co.peldario.wms.utils.ProductTypeEnum
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * A received batch: a lot with its expiration date and accepted and rejected quantities, or a
 * serial with its state; both with the reasons given.
 */
class BatchesListItem(
    private val batchType: String,
    val serial: String,
    private val expirationDate: String?,
    private val isAccepted: Boolean,
    private val acceptedQuantity: Int,
    private val rejectedQuantity: Int,
    private val reasons: List<String>
) : AbstractBindingItem<ViewBatchesListActivityBinding>() {

    override val type: Int = R.id.fastadapter_sub_item_id_41

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewBatchesListActivityBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewBatchesListActivityBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val isSerial = batchType == ProductTypeEnum.SERIAL_TYPE.managementType
        val reasonsText = reasons.joinToString("\n")
        binding.batchAdapterSerialContainer.isVisible = isSerial
        binding.batchAdapterLotContainer.isVisible = !isSerial
        if (isSerial) {
            binding.serial.text = serial
            binding.status.setText(if (isAccepted) R.string.accepted else R.string.rejected)
            binding.checkedImage.isVisible = isAccepted
            binding.reasonsTextViewSerial.text = reasonsText
            binding.reasonsTitleSerial.isVisible = reasons.isNotEmpty()
            binding.reasonsTextViewSerial.isVisible = reasons.isNotEmpty()
        } else {
            binding.title.text = serial
            binding.expirationDate.text = expirationDate
            binding.acceptedTextView.text = acceptedQuantity.toString()
            binding.rejectedTextView.text = rejectedQuantity.toString()
            binding.reasonsTextView.text = reasonsText
            binding.reasonsTitle.isVisible = reasons.isNotEmpty()
            binding.reasonsTextView.isVisible = reasons.isNotEmpty()
        }
    }
}
