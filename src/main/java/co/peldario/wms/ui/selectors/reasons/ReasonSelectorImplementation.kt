package co.peldario.wms.ui.selectors.reasons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.data.network.model.reasons.ReasonCode

/**
 * The reasons given for the accepted and for the rejected goods, starting from the ones passed in.
 * A reason is in a list at most once (by id).
 */
class ReasonSelectorImplementation(
    acceptedReasonCodes: List<ReasonCode>,
    rejectedReasonCodes: List<ReasonCode>
) {
    private val _acceptedReasonCodes = MutableLiveData(acceptedReasonCodes.distinctBy { it.id })
    val acceptedReasonCodes: LiveData<List<ReasonCode>> get() = _acceptedReasonCodes

    private val _rejectedReasonCodes = MutableLiveData(rejectedReasonCodes.distinctBy { it.id })
    val rejectedReasonCodes: LiveData<List<ReasonCode>> get() = _rejectedReasonCodes

    /** Adds the reason to the accepted ones, or removes it when selected is false. */
    fun selectReason(reasonCode: ReasonCode, selected: Boolean) = select(_acceptedReasonCodes, reasonCode, selected)

    /** Adds the reason to the rejected ones, or removes it when selected is false. */
    fun selectRejectedReason(reasonCode: ReasonCode, selected: Boolean) = select(_rejectedReasonCodes, reasonCode, selected)

    private fun select(reasonCodes: MutableLiveData<List<ReasonCode>>, reasonCode: ReasonCode, selected: Boolean) {
        val others = reasonCodes.value.orEmpty().filter { it.id != reasonCode.id }
        reasonCodes.value = if (selected) others + reasonCode else others
    }
}
