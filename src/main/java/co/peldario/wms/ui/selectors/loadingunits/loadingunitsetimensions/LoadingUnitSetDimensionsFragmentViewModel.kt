/*
 * Holds the state of the screen where a loading unit's dimensions and weight are entered, and
 * turns that input into LoadingUnitData for one or more units. Arguments come from the
 * SavedStateHandle; init then sets loadingUnitTemplate and merchant, either from a server lookup
 * or from a blank template and the session's default merchant. onReady validates input and asks
 * the UI for a quantity through selectLoadingUnitsCount; the UI answers through
 * onCreateMultipleLoadingUnitsSelected, which generates and checks extra barcodes before emitting
 * onDone or loadingUnitEnabledError. onBarcodesAdd emits onDone directly, with one unit per
 * scanned barcode.
 */
package co.peldario.wms.ui.selectors.loadingunits.loadingunitsetimensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.ProductCategory
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitData
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitTemplate
import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.data.network.model.settings.isEnabled
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.loadingunits.LoadingUnitsCommon
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.LocationTypeEnum
import co.peldario.wms.utils.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LoadingUnitSetDimensionsFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    loadingUnitSetDimensionsFragmentInteractor: LoadingUnitSetDimensionsFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<LoadingUnitSetDimensionsFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    loadingUnitSetDimensionsFragmentInteractor
) {

    /**
     * The !! throws at construction if the navigation argument is missing.
     */
    val selectedLoadingUnitType: Int = savedStateHandle["selectedLoadingUnitType"]!!
    private val selectedLoadingUnitTemplate: Int = savedStateHandle["selectedLoadingUnitTemplate"]!!
    val loadingUnitLabel: String = savedStateHandle["loadingUnitLabel"]!!
    /**
     * takeIf turns 0 or a negative id into null, so a value of 0 makes onReady fall back to
     * merchant.id.
     */
    val merchantId: Int? = (savedStateHandle.get<Int>("merchantId")?.takeIf { it > 0 })
    val existingLoadingUnitBarcodes: List<String> =
        savedStateHandle.get<Array<String>>("existingLoadingUnitBarcodes")?.toList() ?: emptyList()
    var productCategories: List<ProductCategory> = emptyList()
    /**
     * Set only by setupData; when a template id is given this happens asynchronously, so reading
     * it before the lookup completes throws UninitializedPropertyAccessException.
     */
    lateinit var loadingUnitTemplate: LoadingUnitTemplate
        private set
    lateinit var merchant: Merchant
        private set
    /**
     * Read once at construction, so a later setting change has no effect on this instance.
     */
    val tplEnabled: Boolean = interactor.sessionHelper.getSetting("3pl_enabled").isEnabled()
    val weightEditEnabled: LiveData<Boolean> get() = _weightEditEnabled
    private val _weightEditEnabled = MutableLiveData(false)
    val selectLoadingUnitsCount: LiveData<Event<LoadingUnitData>> get() = _selectLoadingUnitsCount
    private val _selectLoadingUnitsCount = MutableLiveData<Event<LoadingUnitData>>()
    val onDone: LiveData<Event<List<LoadingUnitData>>> get() = _onDone
    private val _onDone = MutableLiveData<Event<List<LoadingUnitData>>>()
    val loadingUnitEnabledError: LiveData<Event<Pair<Int, LoadingUnitData>>> get() = _loadingUnitEnabledError
    private val _loadingUnitEnabledError = MutableLiveData<Event<Pair<Int, LoadingUnitData>>>()

    init {
        // A template id above 0 means an existing template must be fetched together with its
        // merchant; otherwise a blank template is used.
        if (selectedLoadingUnitTemplate > 0) callInteractor(
            interactor.getLoadingUnitsTemplateAndMerchant(selectedLoadingUnitTemplate)
        ) {
            setupData(it.first, it.second)
        } else {
            val template = LoadingUnitTemplate()
            // first throws NoSuchElementException if the session has no default merchant.
            val defaultMerchant = interactor.sessionHelper.merchants.first { it.isDefault }
            setupData(template, defaultMerchant)
        }
    }

    private fun setupData(loadingUnitTemplate: LoadingUnitTemplate, merchant: Merchant) {
        this.loadingUnitTemplate = loadingUnitTemplate
        this.merchant = merchant
        setupAsync()
    }

    fun toggleEditWeight() {
        // A null value counts as false, so the first toggle enables editing.
        _weightEditEnabled.value = !(_weightEditEnabled.value ?: false)
    }

    fun dimensionsOk(width: Double, length: Double, height: Double): Boolean {
        // Any zero or negative dimension shows the error and blocks the caller.
        if (width <= 0 || length <= 0 || height <= 0) {
            showError(R.string.confirm_dimenstions_error)
            return false
        }
        return true
    }

    fun onReady(width: Double, length: Double, height: Double, weight: Double) {
        if (!dimensionsOk(width, length, height)) return
        val selectedMerchantId = merchantId ?: merchant.id
        val finalIconType = LoadingUnitsCommon.getLoadingUnitTypeFromEnum(selectedLoadingUnitType)
        // Null when no template was selected, so the unit is not tied to a template id of 0.
        val lutId = selectedLoadingUnitTemplate.takeIf { it > 0 }
        val loadingUnitData = LoadingUnitData(
            weight,
            height,
            width,
            length,
            finalIconType,
            loadingUnitLabel,
            selectedMerchantId,
            "001",
            productCategories,
            lutId
        )
        // No unit is created yet; the UI reacts by asking for a quantity and then calls
        // onCreateMultipleLoadingUnitsSelected.
        _selectLoadingUnitsCount.value = Event(loadingUnitData)
    }

    fun onBarcodesAdd(barcodes: List<String>, width: Double, length: Double, height: Double, weight: Double) {
        // An empty scan list emits nothing.
        if (barcodes.isEmpty()) return

        val selectedMerchantId = merchantId ?: merchant.id
        val finalIconType = LoadingUnitsCommon.getLoadingUnitTypeFromEnum(selectedLoadingUnitType)
        val lutId = selectedLoadingUnitTemplate.takeIf { it > 0 }
        val loadingUnitData = LoadingUnitData(
            weight,
            height,
            width,
            length,
            finalIconType,
            loadingUnitLabel,
            selectedMerchantId,
            "001",
            productCategories,
            lutId
        )
        // Each barcode gets its own LoadingUnitData, built from the shared dimensions and that
        // barcode.
        _onDone.value = Event(barcodes.map { LoadingUnitData(loadingUnitData, it) })
    }

    fun onCreateMultipleLoadingUnitsSelected(loadingUnitsQuantity: Int, loadingUnitData: LoadingUnitData) {
        // With a quantity of 1 the given data is used as is, and no barcodes are generated or
        // checked.
        if (loadingUnitsQuantity == 1) {
            _onDone.value = Event(listOf(loadingUnitData))
        } else {
            val barcodes = mutableListOf<String>()
            // Generates quantity − 1 barcodes, because the given data is the first unit; for
            // example, a quantity of 3 gives i = 1 and 2, so two barcodes and three units in
            // total. A quantity of 0 or less generates none, and the empty lookup makes all()
            // true, so only the given data is emitted.
            for (i in 1 until loadingUnitsQuantity) {
                barcodes.add(LoadingUnitsCommon.generateLoadingUnitBarcode(null, selectedLoadingUnitType))
            }
            callInteractor(interactor.getLocationsByCode(barcodes)) { locations ->
                // A generated barcode is usable if no location has it, or only an inactive loading unit location does
                val locationsEnabled = locations.all {
                    it.id == 0 || (it.id > 0 && !it.active && it.locationTypeId == LocationTypeEnum.LOADING_UNIT.ordinal)
                }
                if (!locationsEnabled) {
                    // Carries the quantity and data back so the UI can offer to repeat the
                    // attempt.
                    _loadingUnitEnabledError.value = Event(loadingUnitsQuantity to loadingUnitData)
                } else {
                    // The given data comes first, followed by one unit per generated barcode in
                    // generation order.
                    _onDone.value = Event(
                        listOf(loadingUnitData) + barcodes.map { LoadingUnitData(loadingUnitData, it) }
                    )
                }
            }
        }
    }
}
