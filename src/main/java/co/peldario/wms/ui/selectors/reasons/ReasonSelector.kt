package co.peldario.wms.ui.selectors.reasons

import androidx.lifecycle.LiveData
import co.peldario.wms.data.network.model.reasons.ReasonCode

/**
 * A view model whose screen embeds a ReasonSelectorFragment: the reasons chosen there are kept by
 * its reasonSelectorImplementation.
 */
interface ReasonSelector {
    val reasonSelectorImplementation: ReasonSelectorImplementation

    val acceptedReasonCodes: LiveData<List<ReasonCode>>
        get() = reasonSelectorImplementation.acceptedReasonCodes

    val rejectedReasonCodes: LiveData<List<ReasonCode>>
        get() = reasonSelectorImplementation.rejectedReasonCodes

    fun selectReason(reasonCode: ReasonCode, selected: Boolean) =
        reasonSelectorImplementation.selectReason(reasonCode, selected)

    fun selectRejectedReason(reasonCode: ReasonCode, selected: Boolean) =
        reasonSelectorImplementation.selectRejectedReason(reasonCode, selected)
}
