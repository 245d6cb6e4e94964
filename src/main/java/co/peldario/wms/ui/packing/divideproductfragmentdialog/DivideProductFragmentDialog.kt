/*
 * Dialog that divides a packing item into boxes. newInstance stores the item and quantity in the
 * arguments. onCreateDialog reads them, inflates the binding and builds the AlertDialog; the
 * framework calls it before onCreateView, which only returns the binding's root. onViewCreated
 * limits the box count to 1..quantity and listens to it. onValueChanged keeps mBoxCount and the
 * labels current. OK sends the item id, box count and units per box to divideProduct on the
 * PackingAcceptedFragmentViewModel of packing_nav_graph.
 */
package co.peldario.wms.ui.packing.divideproductfragmentdialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import co.peldario.wms.R
import co.peldario.wms.data.network.model.packing.PackingItem
import co.peldario.wms.databinding.DialogfragmentDivideProductBinding
import co.peldario.wms.ui.base.BaseDialogFragment
import co.peldario.wms.ui.common.QuantityInputEditText
import co.peldario.wms.ui.packing.packingacceptedfragment.PackingAcceptedFragmentViewModel

/**
 * Splits the units of a packing item still to box into a number of boxes: each box gets
 * quantity / boxes units and the rest stays to be packed.
 */
class DivideProductFragmentDialog : BaseDialogFragment(),
    QuantityInputEditText.OnValueChangeListener {

    /**
     * Set in onCreateDialog and cleared in onDestroyView. Every use in between relies on that
     * window.
     */
    private var binding: DialogfragmentDivideProductBinding? = null
    private var mPackingItem: PackingItem? = null
    /**
     * Units still to box, read from the arguments.
     */
    private var mQuantity: Int = 0
    /**
     * The latest box count from the input; the OK button reads it.
     */
    private var mBoxCount: Int = 0

    companion object {
        private const val TAG = "DivideProductFragmentDialog"
        private const val PACKING_ITEM = "PACKING_ITEM"
        private const val QUANTITY = "QUANTITY"

        fun newInstance(
            packingItem: PackingItem,
            quantity: Int
        ) = DivideProductFragmentDialog().apply {
            arguments = Bundle().apply {
                putParcelable(PACKING_ITEM, packingItem)
                putInt(QUANTITY, quantity)
            }
        }
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The range is 1..mQuantity, so every box can get at least one unit.
        binding!!.boxQuantity.setMinMax(1, mQuantity)
        // The listener is attached before the starting value is set.
        binding!!.boxQuantity.setOnValueChangeListener(this)
        binding!!.boxQuantity.value = 1
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogfragmentDivideProductBinding.inflate(LayoutInflater.from(context))
        // From Android 13 the typed getParcelable is used. Older releases use the untyped call
        // with a safe cast, which yields null for any other type.
        mPackingItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(PACKING_ITEM, PackingItem::class.java)
        } else {
            requireArguments().getParcelable<Parcelable>(PACKING_ITEM) as? PackingItem
        }
        mQuantity = requireArguments().getInt(QUANTITY)
        // OK sends quantity / mBoxCount as units per box. For example, 10 units in 4 boxes give 4
        // boxes of 2, leaving 2 to pack.
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(String.format(getString(R.string.divide_dialog_title), mPackingItem!!.product.name))
            .setView(binding!!.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                getGraphViewModel<PackingAcceptedFragmentViewModel>(R.id.packing_nav_graph)
                    ?.divideProduct(mPackingItem!!.id, mBoxCount, mQuantity / mBoxCount)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
            }
            .create()
        // A touch outside the dialog does not cancel it.
        return dialog.apply { setCanceledOnTouchOutside(false) }
    }

    /**
     * Also enables the OK button only while value lies within 1..mQuantity. getButton is reached
     * through a safe cast and nullable calls, so nothing is changed when no AlertDialog is
     * present.
     */
    override fun onValueChanged(value: Int) {
        mBoxCount = value
        // For 7 units in 3 boxes: 2 units per box and 1 left to pack.
        binding!!.unitsPerBox.text = if (value > 0) (mQuantity / value).toString() else ""
        // With a zero count no units are assigned, so the whole quantity shows as remaining.
        binding!!.unitsRemaining.text = if (value > 0) (mQuantity % value).toString() else mQuantity.toString()
        (dialog as? AlertDialog)?.getButton(Dialog.BUTTON_POSITIVE)?.isEnabled = value in 1..mQuantity
    }
}
