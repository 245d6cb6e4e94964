/*
 * Shows the reason codes of one kind as checkable chips inside another screen, and sends each
 * check change to that screen's view model. Its own view model loads the codes for the caller
 * given in the arguments. When they arrive, the chip group is rebuilt, and each chip starts
 * checked if its id is already in the accepted list or, with the rejected flag, the rejected list.
 * The parent's view model is looked up on every access, so the chips change nothing when that view
 * model is not a ReasonSelector.
 */
package co.peldario.wms.ui.selectors.reasons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.databinding.FragmentReasonSelectorBinding
import co.peldario.wms.ui.base.BaseViewModelDialogFragment
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.utils.extensions.observe
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint

/**
 * Embedded list of reason chips. The chosen reasons are kept by the embedding screen's view model,
 * which must be a ReasonSelector.
 */
@AndroidEntryPoint
class ReasonSelectorFragment : BaseViewModelFragment<ReasonSelectorFragmentViewModel, FragmentReasonSelectorBinding>() {

    /** Which reasons are offered: the server's reason type of each caller. */
    enum class ReasonSelectorFragmentCaller(val reasonType: String) {
        COUNTING_ADD_LOT("counting_tasks"),
        STOCK_CORRECTIONS_ADD_REMOVE("stock_corrections"),
        INCOMING_GOODS("incoming_goods"),
        RETURNS("return_incoming_goods"),
        PURCHASE_ORDER_RETURNS("return_purchase_orders")
    }

    /** The chips show and change the rejected reasons instead of the accepted ones. */
    private val rejected: Boolean get() = requireArguments().getBoolean(REJECTED)

    /**
     * The parent may be either a plain or a dialog base fragment. The result is null when there is
     * no such parent or its view model does not implement ReasonSelector.
     */
    private val reasonSelector: ReasonSelector?
        get() = ((parentFragment as? BaseViewModelFragment<*, *>)?.viewModel
            ?: (parentFragment as? BaseViewModelDialogFragment<*, *>)?.viewModel) as? ReasonSelector

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentReasonSelectorBinding.inflate(inflater, container, false))
        withViewModel<ReasonSelectorFragmentViewModel> {
            observe(reasonCodes) { showReasonCodes(it) }
        }
        return viewBind.root
    }

    /** Nothing can be chosen when the embedding screen keeps no reasons. */
    override fun setUp() {
        viewBind.reasonSelectorFragment.isVisible = reasonSelector != null
    }

    private fun showReasonCodes(reasonCodes: List<ReasonCode>) {
        val selected = if (rejected) reasonSelector?.rejectedReasonCodes else reasonSelector?.acceptedReasonCodes
        val selectedIds = selected?.value.orEmpty().map { it.id }
        // Clearing first keeps chips from piling up when the code list is delivered again.
        viewBind.reasonChipGroup.removeAllViews()
        reasonCodes.forEach { reasonCode ->
            viewBind.reasonChipGroup.addView(Chip(requireContext()).apply {
                text = reasonCode.name
                isCheckable = true
                // The checked state is set before the listener is attached, so this initial state
                // is not sent back to the selector as a change.
                isChecked = reasonCode.id in selectedIds
                setOnCheckedChangeListener { _, checked ->
                    if (rejected) reasonSelector?.selectRejectedReason(reasonCode, checked)
                    else reasonSelector?.selectReason(reasonCode, checked)
                }
            })
        }
    }

    companion object {
        const val REASON_SELECTOR_FRAGMENT_CALLER = "reasonSelectorFragmentCaller"
        private const val REJECTED = "rejected"

        fun newInstance(reasonSelectorFragmentCaller: ReasonSelectorFragmentCaller, rejected: Boolean = false) =
            ReasonSelectorFragment().apply {
                // ReasonSelectorFragmentViewModel reads the caller through its SavedStateHandle
                // under this same key, so the fragment must be created through newInstance.
                arguments = bundleOf(REASON_SELECTOR_FRAGMENT_CALLER to reasonSelectorFragmentCaller, REJECTED to rejected)
            }
    }
}
