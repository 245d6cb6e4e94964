/*
 * Renders one box's label or document row in a FastAdapter list. The attachment type chooses the
 * caption text and which icons appear. hasLabel, printed, transmissionId and the tracking-error
 * flag then set the print button, progress bar and status images. strBoxNumber is rebuilt on every
 * bind, so it holds the caption from the most recent bind.
 */
package co.peldario.wms.ui.packing.printpackinglabelsfragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible

import co.peldario.wms.R
import co.peldario.wms.databinding.ViewPrintPackingLabelItemBinding

import com.mikepenz.fastadapter.binding.AbstractBindingItem

class PrintPackingLabelsFragmentItem(
    val packingBoxId: Int,
    val boxNumber: Int,
    val hasLabel: Boolean,
    val printed: Boolean,
    val productName: String? = null,
    val salesOrderNum: String? = null,
    val transmissionId: Int? = null,
    private val shippmentTrackingError: Boolean,
    val attachmentType: String,
    val packingBoxLabelNotRequired : Boolean
) : AbstractBindingItem<ViewPrintPackingLabelItemBinding>() {
    /**
     * Fixed view type shared by every instance, so all rows of this class use the same layout.
     */
    override val type: Int = R.id.fastadapter_sub_item_id_18

    var strBoxNumber = ""

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewPrintPackingLabelItemBinding {
        return ViewPrintPackingLabelItemBinding.inflate(
            inflater,
            parent,
            false
        )
    }

    override fun bindView(binding: ViewPrintPackingLabelItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        val context = binding.root.context
        // Any attachment type other than "document" or "export_docs" gets the shipping-label
        // caption.
        val stringRes = when (attachmentType) {
            "document" -> R.string.box_packing_slip
            "export_docs" -> R.string.export_doc
            else -> R.string.box_shipping_label
        }

        binding.imagesLayout.visibility = if (packingBoxLabelNotRequired) View.GONE else View.VISIBLE

        // The chosen resource is formatted with the box number as a string argument; a box that
        // needs no label also gets the not-available text appended.
        strBoxNumber = String.format(context.getString(stringRes), boxNumber.toString())
        if(packingBoxLabelNotRequired) strBoxNumber += " " + binding.root.context.getString(R.string.not_available)
        binding.boxNumber.text = strBoxNumber
        binding.product.text = productName
        binding.product.isVisible = productName != null
        binding.salesOrderNum.text = salesOrderNum
        binding.salesOrderNum.isVisible = salesOrderNum != null
        // A non-null transmissionId shows the error and refresh images, and the no-label branch
        // below hides the progress bar and print button for it.
        binding.errorImage.visibility = if (transmissionId != null) View.VISIBLE else View.GONE
        binding.refreshImage.visibility = if (transmissionId != null) View.VISIBLE else View.GONE
        // The info box appears only for shipping labels, so the error icon set later is seen only
        // on those rows.
        binding.infoBox.visibility = if (this.attachmentType != "document"  && this.attachmentType != "export_docs") View.VISIBLE else View.GONE
        binding.exportDocsIcon.visibility = if (this.attachmentType == "export_docs") View.VISIBLE else View.GONE

        // Without a label, the print button stays disabled. For example, with transmissionId null
        // the spinner and the greyed button both show.
        if (!hasLabel) {
            binding.progressBar.visibility = if (transmissionId != null) View.GONE else View.VISIBLE
            binding.documentImage.visibility = View.GONE
            binding.checkedImage.visibility = View.GONE
            binding.buttonPrintLabel.isEnabled = false
            binding.buttonPrintLabel.visibility =
                if (transmissionId != null) View.GONE else View.VISIBLE
            binding.buttonPrintLabel.setImageResource(R.mipmap.ic_print_disabled)
            // A tracking error overrides the spinner set just above, so a null transmissionId with
            // an error shows the error icon and no progress bar.
            if (shippmentTrackingError) {
                binding.infoBox.setImageResource(R.mipmap.ic_error)
                binding.progressBar.visibility = View.GONE
            }

        } else {
            binding.buttonPrintLabel.setImageResource(R.mipmap.ic_print)
            binding.buttonPrintLabel.isEnabled = true
            binding.buttonPrintLabel.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            // With a label, printed shows the check mark and unprinted shows the document image;
            // exactly one of the two is visible.
            if (printed) {
                binding.documentImage.visibility = View.GONE
                binding.checkedImage.visibility = View.VISIBLE

            } else {
                binding.documentImage.visibility = View.VISIBLE
                binding.checkedImage.visibility = View.GONE
            }
        }
    }
}
