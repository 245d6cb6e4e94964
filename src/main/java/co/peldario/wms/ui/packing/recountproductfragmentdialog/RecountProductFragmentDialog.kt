/*
 * Shows a dialog where the user picks how many units of a packing item to add to a box, and on OK
 * sends that count with the item id to the packing graph's shared view model. The item and
 * quantity come in through the fragment arguments. onCreateDialog inflates the binding and reads
 * the arguments, so it must run before onCreateView and onViewCreated, which use the binding. The
 * quantity input reports each change to onValueChanged, which stores the chosen count, shows the
 * units left over and turns the OK button on or off.
 */
package co.peldario.wms.ui.packing.recountproductfragmentdialog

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
import co.peldario.wms.databinding.DialogfragmentRecountProductBinding
import co.peldario.wms.ui.base.BaseDialogFragment
import co.peldario.wms.ui.common.QuantityInputEditText
import co.peldario.wms.ui.packing.packingacceptedfragment.PackingAcceptedFragmentViewModel

class RecountProductFragmentDialog : BaseDialogFragment(),
    QuantityInputEditText.OnValueChangeListener {

    private var binding: DialogfragmentRecountProductBinding? = null
    /**
     * Both fields are read from the arguments in onCreateDialog, not in newInstance.
     */
    private var mPackingItem: PackingItem? = null
    private var mQuantity: Int = 0
    /**
     * Stays 0 until onValueChanged runs; OK sends this value, not mQuantity.
     */
    private var mSplitNumber: Int = 0

    companion object {
        private const val TAG = "DivideProductFragmentDialog"
        private const val PACKING_ITEM = "PACKING_ITEM"
        private const val QUANTITY = "QUANTITY"

        /**
         * The values go into the arguments bundle, so they are still there when the system
         * recreates the fragment.
         */
        fun newInstance(
            packingItem: PackingItem,
            quantity: Int
        ) = RecountProductFragmentDialog().apply {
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
        // The binding was already inflated by onCreateDialog, which a DialogFragment calls before
        // onCreateView.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The user can pick from 1 up to the full quantity of the item.
        binding!!.splitQuantity.setMinMax(1, mQuantity)
        binding!!.splitQuantity.setOnValueChangeListener(this)
        binding!!.splitQuantity.value = mQuantity
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogfragmentRecountProductBinding.inflate(LayoutInflater.from(context))
        mPackingItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(PACKING_ITEM, PackingItem::class.java)
        } else {
            requireArguments().getParcelable<Parcelable>(PACKING_ITEM) as? PackingItem
        }
        mQuantity = requireArguments().getInt(QUANTITY)
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(
                String.format(
                    getString(R.string.divide_dialog_title),
                    mPackingItem!!.product.name
                )
            )
            .setView(binding!!.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                // Shared view model of the packing navigation graph; null when it can't be obtained
                val viewModel =
                    getGraphViewModel<PackingAcceptedFragmentViewModel>(R.id.packing_nav_graph)
                viewModel?.addToBox(
                    mPackingItem!!.id,
                    mSplitNumber
                )
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
            }
            .create()
        return dialog.apply { setCanceledOnTouchOutside(false) }
    }

    override fun onValueChanged(value: Int) {
        mSplitNumber = value
        // The count left over: with quantity 5 and value 2, it shows 3.
        binding!!.unitsRemaining.setText((mQuantity - value).toString())
        enableButtons()
    }

    private fun enableButtons() {
        // The safe call below covers the case where the button does not exist yet.
        val button = (dialog as AlertDialog).getButton(Dialog.BUTTON_POSITIVE)
        // OK is on only when the chosen count is above zero.
        button?.isEnabled = (mSplitNumber > 0)
    }
}
