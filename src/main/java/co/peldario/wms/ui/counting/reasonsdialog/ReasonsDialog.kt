/*
 * A dialog that shows a counted serial's task number, serial number and SKU above a
 * ReasonSelectorFragment. ReasonsDialogViewModel saves each reason change, and after every save
 * the dialog sets an empty fragment result under REQUEST_KEY. newInstance packs all inputs into
 * the arguments, which the view model reads through its SavedStateHandle. For that reason the id
 * and reason keys are public, while the serial and SKU keys, read only here, stay private.
 */
package co.peldario.wms.ui.counting.reasonsdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import co.peldario.wms.R
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.databinding.DialogReasonsBinding
import co.peldario.wms.ui.base.BaseViewModelDialogFragment
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorFragment
import co.peldario.wms.utils.extensions.observeEvent
import dagger.hilt.android.AndroidEntryPoint

/** Changes the reasons of one counted serial: task number, serial number and SKU, and the reason chips. */
@AndroidEntryPoint
class ReasonsDialog : BaseViewModelDialogFragment<ReasonsDialogViewModel, DialogReasonsBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(DialogReasonsBinding.inflate(inflater, container, false))
        return viewBind.root
    }

    override fun setUp() {
        withViewModel<ReasonsDialogViewModel> {
            // The screen below reads the task again to show the new reasons.
            observeEvent(reasonsSaved) { setFragmentResult(REQUEST_KEY, bundleOf()) }
        }
        val args = requireArguments()
        // The task number comes from the view model, which reads the same argument.
        viewBind.countingTaskNum.text = "${getString(R.string.label_task)} ${viewModel.countingTaskId}"
        viewBind.serialNum.text = args.getString(SERIAL_NUMBER)
        viewBind.sku.text = args.getString(SKU)
        viewBind.skuLayout.isVisible = !args.getString(SKU).isNullOrEmpty()
        // replace rather than add, so running setUp again still leaves one selector in the frame.
        childFragmentManager.beginTransaction().replace(
            R.id.reasonSelectorFrameLayout,
            ReasonSelectorFragment.newInstance(ReasonSelectorFragment.ReasonSelectorFragmentCaller.COUNTING_ADD_LOT)
        ).commit()
    }

    companion object {
        const val TAG = "ReasonsDialog"
        const val REQUEST_KEY = "countingReasons"
        const val COUNTING_TASK_ID = "countingTaskId"
        const val COUNTING_ITEM_ID = "countingItemId"
        const val REASON_CODES = "reasonCodes"
        private const val SERIAL_NUMBER = "serialNumber"
        private const val SKU = "sku"

        /**
         * A null reason list is stored as an empty array and read back by the view model as
         * Array<ReasonCode>; serial number and SKU may be null and then show as empty text.
         */
        fun newInstance(countingTaskId: Int, countingItemId: Int, serialNumber: String?, sku: String?, reasonCodes: List<ReasonCode>?) =
            ReasonsDialog().apply {
                arguments = bundleOf(
                    COUNTING_TASK_ID to countingTaskId,
                    COUNTING_ITEM_ID to countingItemId,
                    SERIAL_NUMBER to serialNumber,
                    SKU to sku,
                    REASON_CODES to reasonCodes.orEmpty().toTypedArray()
                )
            }
    }
}
