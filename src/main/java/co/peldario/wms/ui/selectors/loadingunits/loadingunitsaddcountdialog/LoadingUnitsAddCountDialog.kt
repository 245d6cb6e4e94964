/*
 * Shows a dialog that asks for a count of loading units. The LoadingUnitData to copy arrives in
 * the fragment arguments, which newInstance sets. OK hands the count and that data to the view
 * model scoped to the set-dimensions navigation graph, then closes the dialog. Cancel only closes
 * it.
 */
package co.peldario.wms.ui.selectors.loadingunits.loadingunitsaddcountdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import co.peldario.wms.R
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitData
import co.peldario.wms.databinding.DialogLoadingUnitAddCountBinding
import co.peldario.wms.ui.base.BaseDialogFragment
import co.peldario.wms.ui.selectors.loadingunits.loadingunitsetimensions.LoadingUnitSetDimensionsFragmentViewModel

/** Asks how many loading units of the entered dimensions to create. */
class LoadingUnitsAddCountDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogLoadingUnitAddCountBinding.inflate(inflater, container, false)
        // getParcelable(String) is deprecated on newer Android versions but still works. The `!!`
        // makes the argument mandatory.
        @Suppress("DEPRECATION")
        val loadingUnitData: LoadingUnitData = requireArguments().getParcelable(LOADING_UNIT_DATA)!!
        // The count can never be below 1, so OK always asks for at least one unit.
        binding.boxQuantity.setMinMax(1, Int.MAX_VALUE)
        binding.boxQuantity.setValue(1)
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnOk.setOnClickListener {
            // getGraphViewModel gives a nullable result. When it is null the call is skipped, and
            // the dialog still closes with nothing created.
            getGraphViewModel<LoadingUnitSetDimensionsFragmentViewModel>(R.id.loading_unit_set_dimenstions_nav_graph)
                ?.onCreateMultipleLoadingUnitsSelected(binding.boxQuantity.value, loadingUnitData)
            dismiss()
        }
        return binding.root
    }

    /**
     * Always shown under the same tag.
     */
    fun show(fragmentManager: FragmentManager) = show(fragmentManager, TAG)

    companion object {
        private const val TAG = "LoadingUnitsAddCountDialog"
        private const val LOADING_UNIT_DATA = "loadingUnitData"

        // The dialog must be created here: without these arguments, requireArguments in
        // onCreateView throws.
        fun newInstance(loadingUnitData: LoadingUnitData) = LoadingUnitsAddCountDialog().apply {
            arguments = bundleOf(LOADING_UNIT_DATA to loadingUnitData)
        }
    }
}
