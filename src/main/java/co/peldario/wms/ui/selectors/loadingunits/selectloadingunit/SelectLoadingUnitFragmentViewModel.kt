package co.peldario.wms.ui.selectors.loadingunits.selectloadingunit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * [BaseViewModel] for [SelectLoadingUnitFragment].
 *
 * @param selectLoadingUnitFragmentInteractor The [SelectLoadingUnitFragmentInteractor] used by
 *   this [SelectLoadingUnitFragmentViewModel].
 */
@HiltViewModel
class SelectLoadingUnitFragmentViewModel
/**
 * The SavedStateHandle must hold the data under the args key. Otherwise the non-null assertion
 * throws while the view model is being built.
 */
@Inject
constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    selectLoadingUnitFragmentInteractor: SelectLoadingUnitFragmentInteractor,
    savedStateHandle: SavedStateHandle) :
    BaseViewModel<SelectLoadingUnitFragmentInteractor>(
        schedulerProvider,
        compositeDisposable,
        selectLoadingUnitFragmentInteractor) {

  /** The [SelectLoadingUnitFragment]'s data received. */
  val selectLoadingUnitFragmentViewModelData: SelectLoadingUnitFragmentViewModelData =
      savedStateHandle.get("selectLoadingUnitFragmentViewModelData")!!

  //region VARIABLES
  /** Mutable LiveData private object for exposing as [LiveData] public object. */
  private val _onDone: MutableLiveData<Event<Boolean>> = MutableLiveData()

  /** The loaded products as (name, sku) pairs. */
  private val _onProductsLoaded: MutableLiveData<List<Pair<String, String>>> = MutableLiveData()

  //endregion

  //region CONSTRUCTORS
  init {
    // Observers get an empty list until the interactor returns products.
    _onProductsLoaded.value = listOf()

    // Products keep the order the interactor returns them in.
    callInteractor(interactor.getProductsByIds(selectLoadingUnitFragmentViewModelData.productIds)) {
        products ->
      _onProductsLoaded.value = products.map { Pair(it.name, it.sku) }
    }
  }
  //endregion

  //region METHODS
  /**
   * Completes the selection when the scanned barcode matches the expected loading unit,
   * otherwise shows the scan error layout.
   *
   * @param loadingUnitBarcode The scanned loading unit barcode.
   */
  fun onLoadingUnitScanned(loadingUnitBarcode: String) {
    // This is an exact, case-sensitive comparison with no trimming. A scan with extra whitespace
    // counts as a mismatch.
    if (loadingUnitBarcode == selectLoadingUnitFragmentViewModelData.loadingUnitBarcode) {
      // onDone only ever emits true. A mismatch never emits false; it shows the error layout
      // instead.
      _onDone.value = Event(true)
    } else {
      showScanErrorLayout()
    }
  }
  //endregion

  //region LIVEDATA
  /** Exposes [LiveData] class from [_onDone] object. */
  val onDone: LiveData<Event<Boolean>>
    get() = _onDone

  /** The loaded products as (name, sku) pairs. */
  val onProductsLoaded: LiveData<List<Pair<String, String>>>
    get() = _onProductsLoaded
  //endregion
}
