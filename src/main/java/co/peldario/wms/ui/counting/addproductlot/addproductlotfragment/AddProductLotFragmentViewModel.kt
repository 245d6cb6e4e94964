/*
 * Holds the form state for recording one counted lot of a product at a location: the lot barcode,
 * its expiration date and the quantity. The navigation arguments in SavedStateHandle seed the
 * form, and a passed batch pre-fills it for editing. Scanning a barcode asks the interactor for a
 * matching batch; a known lot supplies its date, while an unknown lot opens the date input.
 * onFinish validates the fields and then either reuses the known batch or creates one through the
 * interactor. It then sets the batch's accepted quantity and signals completion through the finish
 * LiveData.
 */
package co.peldario.wms.ui.counting.addproductlot.addproductlotfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.batch.BatchState
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.reasons.ReasonSelector
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorImplementation
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.IncomingBatchType
import co.peldario.wms.utils.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AddProductLotFragmentViewModel @Inject constructor(schedulerProvider: SchedulerProvider,
                                           compositeDisposable: CompositeDisposable,
                                           addProductLotFragmentInteractor: AddProductLotFragmentInteractor,
                                           savedStateHandle: SavedStateHandle) :
    BaseViewModel<AddProductLotFragmentInteractor>(schedulerProvider, compositeDisposable, addProductLotFragmentInteractor), ReasonSelector {

    val countingTaskSequence: String
    val product: Product
    val location: Location
    val reasonCodesEnabled: Boolean
    override val reasonSelectorImplementation: ReasonSelectorImplementation

    private val _enableDateInput: MutableLiveData<Boolean> = MutableLiveData()
    val enableDateInput: LiveData<Boolean> get() = _enableDateInput

    val lotNotFoundMessage: MutableLiveData<Boolean> = MutableLiveData()
    val setDate: MutableLiveData<String> = MutableLiveData()
    val dateError: MutableLiveData<Boolean> = MutableLiveData()
    val quantityError: MutableLiveData<Boolean> = MutableLiveData()
    val barcodeInputError: MutableLiveData<Boolean> = MutableLiveData()
    val finish: MutableLiveData<Boolean> = MutableLiveData()

    private var _quantity: Int = 0
    var batch: Batch? = null
        private set
    var expirationDate: Calendar? = null
        private set
    var barcode: String? = null
        private set
    var isDirty: Boolean = false
        private set
    val quantity: Int
        get() = _quantity

    init {
        // Each of these arguments is read with !!, so a missing key throws while the view model is
        // being built.
        countingTaskSequence = savedStateHandle.get<String>("countingTaskSequence")!!
        product = savedStateHandle.get<Product>("product")!!
        location = savedStateHandle.get<Location>("location")!!
        // Only an explicit true enables reason codes; a null flag counts as disabled.
        reasonCodesEnabled = interactor.sessionHelper.getSetting("reason_codes_enabled").enabled == true

        // A missing reasonCodes argument gives an empty list, and the list is copied into a new
        // ArrayList for the selector.
        val batchReasonCodes = savedStateHandle.get<Array<ReasonCode>>("reasonCodes")?.toList()?: emptyList()
        reasonSelectorImplementation = ReasonSelectorImplementation(ArrayList(batchReasonCodes), arrayListOf())

        val existingBatch = savedStateHandle.get<Batch>("batch")

        // Pre-filling writes the fields directly rather than through the setters, so isDirty stays
        // false until the user edits something. A batch with no accepted state starts at quantity
        // 0.
        existingBatch?.let {
            batch = it
            expirationDate = CommonUtils.getCalendarFromDateString(it.expirationDate!!)
            barcode = it.number
            _quantity = it.accepted?.quantity ?: 0
        }
    }

    fun setQuantity(quantity: Int){
        _quantity = quantity
        isDirty = true
    }

    fun setDate(year: Int, month: Int, day: Int){
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        expirationDate = calendar
        isDirty = true
    }

    fun onBarcodeScanned(barcode: String){
        this.barcode = barcode
        isDirty = true
        // The barcode is stored before the lookup runs, so it is kept even when no matching lot is
        // found.
        callInteractor(interactor.getBatch(product, barcode)) {
            // A batch with a null id means the scanned lot does not exist yet: the date input is
            // opened so the user can enter one, and batch is cleared so onFinish creates it.
            if(it.id == null) {
                batch = null
                _enableDateInput.value = true
                lotNotFoundMessage.value = true
            } else {
                batch = it
                expirationDate = CommonUtils.getCalendarFromDateString(it.expirationDate!!)
                setDate.value = CommonUtils.formatDate(expirationDate!!)
            }
        }
    }

    private fun checkMandatoryReasonsNotFilled(): Boolean {
        // An error is raised only when all four conditions hold. A null reason list makes the last
        // comparison false, so it does not block.
        return if(reasonCodesEnabled
            && interactor.sessionHelper.getSetting("counting_tasks_reasons").reasonsSettings?.mandatoryReasonsEnabled == true
            && interactor.sessionHelper.getSetting("counting_tasks_reasons").reasonsSettings?.reasonPerItemEnabled == true
            && (acceptedReasonCodes.value?.isEmpty() == true)) {
            showError(R.string.mandatory_reason_error_not_set_message)
            true
        } else {
            false
        }
    }

    fun onFinish(){
        // This check returns before the field checks, so field errors are not flagged while a
        // mandatory reason is missing.
        if(checkMandatoryReasonsNotFilled()) return

        // Every check runs without returning early, so all missing fields are flagged together.
        var formValid = true
        expirationDate ?: run {
            dateError.value = true
            formValid = false
        }
        // Zero is treated as no quantity; any other value passes this check.
        if(quantity == 0){
            quantityError.value = true
            formValid = false
        }
        barcode ?: run {
            barcodeInputError.value = true
            formValid = false
        }
        if(formValid){
            // A non-null batch means the lot was found or passed in, so no create call is made.
            batch?.let{
                setBatchQuantityAndFinish()
            } ?: run {
                createBatch()
            }
        }
    }

    private fun createBatch(){
        // This is reached only from onFinish, after barcode and expirationDate were both checked
        // non-null.
        callInteractor(interactor.createBatch(product, barcode!!, expirationDate!!)) {
            batch = it
            setBatchQuantityAndFinish()
        }
    }

    private fun setBatchQuantityAndFinish(){
        // Any earlier accepted state is replaced. For example, an existing batch accepted at 5
        // that is now counted at 8 ends with 8.
        batch!!.accepted = BatchState(quantity, null, CommonUtils.getBatchStateString(IncomingBatchType.ACCEPTED), null)
        // finish is set only after the quantity is written, so an observer reading batch sees the
        // final value.
        finish.value = true
    }

}
