/*
 * Dialog for choosing a box's size and weight, sending the result to
 * PackingAcceptedFragmentViewModel. newInstance packs the box, the templates, the suggested
 * template id and the close flag into the arguments. onCreateView unpacks them, and onViewCreated
 * fills a spinner of template names, preselects the suggestion and fills the measure fields. OK
 * parses the fields and calls onBoxSizeSelected on the view model scoped to the packing navigation
 * graph, then dismisses.
 */
package co.peldario.wms.ui.packing.packingboxsizeselector

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentManager
import co.peldario.wms.R
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.data.network.model.packing.ShipmentBox
import co.peldario.wms.databinding.DialogPackingBoxsizeSelectorBinding
import co.peldario.wms.ui.base.BaseDialogFragment
import co.peldario.wms.ui.packing.packingacceptedfragment.PackingAcceptedFragmentViewModel

/**
 * Chooses the size of a box from the shipment box templates (length, width and height can be
 * corrected) and, when the box is closed or being closed, its weight.
 */
class PackingBoxSizeSelectorFragmentDialog : BaseDialogFragment() {

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private var binding: DialogPackingBoxsizeSelectorBinding? = null
    private lateinit var packingBox: PackingBox
    private lateinit var shipmentBoxes: List<ShipmentBox>
    /**
     * When true, the weight field is shown and the box is closed after OK.
     */
    private var closeBox = false

    companion object {
        private const val TAG = "PackingBoxSizeSelectorFragmentDialog"
        private const val PACKING_BOX = "PACKING_BOX"
        private const val SHIPMENT_BOXES = "SHIPMENT_BOXES"
        /**
         * Left out of the arguments when neither the box nor the view model has a template id.
         */
        private const val TEMPLATE_ID = "TEMPLATE_ID"
        private const val CLOSE_BOX = "CLOSE_BOX"

        fun newInstance(
            packingBox: PackingBox,
            shipmentBoxes: List<ShipmentBox>,
            shipmentBoxTemplateId: Int?,
            closeBox: Boolean
        ) = PackingBoxSizeSelectorFragmentDialog().apply {
            arguments = Bundle().apply {
                putParcelable(PACKING_BOX, packingBox)
                putParcelableArrayList(SHIPMENT_BOXES, ArrayList(shipmentBoxes))
                // The box's own size comes first, then the size chosen last.
                (packingBox.shipmentBoxTemplateId ?: shipmentBoxTemplateId)?.let { putInt(TEMPLATE_ID, it) }
                putBoolean(CLOSE_BOX, closeBox)
            }
        }
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = requireArguments()
        // API 33 and above use the typed getParcelable; older versions use the untyped one with a
        // cast.
        packingBox = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(PACKING_BOX, PackingBox::class.java)!!
        } else {
            arguments.getParcelable<Parcelable>(PACKING_BOX) as PackingBox
        }
        // A missing list becomes empty, which leaves the spinner with no entries.
        shipmentBoxes = arguments.getParcelableArrayList<ShipmentBox>(SHIPMENT_BOXES).orEmpty()
        closeBox = arguments.getBoolean(CLOSE_BOX)
        binding = DialogPackingBoxsizeSelectorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        dialog?.setTitle(String.format(getString(R.string.box_size_dialog_title), packingBox.boxNumber))
        binding.spinBoxSizes.adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_item, shipmentBoxes.map { it.name }
        ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        // Choosing another template overwrites the measures with its length, width and height.
        binding.spinBoxSizes.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val shipmentBox = shipmentBoxes[position]
                // A box keeps its own measures until another size is chosen.
                if (shipmentBox.id != packingBox.shipmentBoxTemplateId) {
                    setMeasures(shipmentBox.length, shipmentBox.width, shipmentBox.height)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // containsKey is needed because getInt would return 0 for a missing key.
        val templateId = requireArguments().takeIf { it.containsKey(TEMPLATE_ID) }?.getInt(TEMPLATE_ID)
        // With no match, the spinner keeps its default first entry.
        shipmentBoxes.indexOfFirst { it.id == templateId }.takeIf { it >= 0 }?.let {
            binding.spinBoxSizes.setSelection(it)
        }
        if (packingBox.shipmentBoxTemplateId != null) {
            // A box that already has a template shows its own saved measures. The listener skips
            // that template, so these measures are not replaced when the selection is delivered.
            setMeasures(packingBox.length, packingBox.width, packingBox.height)
        }
        // A weight of zero or less leaves the field empty.
        if (packingBox.weight > 0) binding.txtWeight.setText(packingBox.weight.toString())
        // Weight is asked for only when the box is being closed.
        binding.boxWeightLayout.visibility = if (closeBox) View.VISIBLE else View.GONE
        binding.btnCancel.setOnClickListener { dismiss() }
        // Fields that do not parse are sent as 0.0. An empty spinner gives position -1, so
        // getOrNull sends a null template. The dialog is dismissed even if the view model is not
        // found.
        binding.btnOk.setOnClickListener {
            getGraphViewModel<PackingAcceptedFragmentViewModel>(R.id.packing_nav_graph)?.onBoxSizeSelected(
                packingBox.boxNumber,
                shipmentBoxes.getOrNull(binding.spinBoxSizes.selectedItemPosition),
                binding.txtLength.text.toString().toDoubleOrNull() ?: 0.0,
                binding.txtWidth.text.toString().toDoubleOrNull() ?: 0.0,
                binding.txtHeight.text.toString().toDoubleOrNull() ?: 0.0,
                binding.txtWeight.text.toString().toDoubleOrNull() ?: 0.0,
                closeBox
            )
            dismiss()
        }
    }

    /**
     * Works through the nullable binding, so a call after the view is destroyed does nothing.
     */
    private fun setMeasures(length: Double, width: Double, height: Double) {
        binding?.apply {
            txtLength.setText(length.toString())
            txtWidth.setText(width.toString())
            txtHeight.setText(height.toString())
        }
    }
}
