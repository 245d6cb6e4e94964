package co.peldario.wms.ui.packing.printpackinglabelsfragment.previewpackinglabelfragment

import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class PreviewPackingLabelViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    previewPackingLabelInteractor: PreviewPackingLabelInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<PreviewPackingLabelInteractor>(schedulerProvider, compositeDisposable, previewPackingLabelInteractor) {

    val screenTitle: String = savedStateHandle["screenTitle"]!!

    /** The attachment's address; a path is one on the server the app talks to. */
    val pdfUrl: String = savedStateHandle.get<String>("pdfUrl")!!.let {
        if (it.startsWith("/")) interactor.preferencesHelper.url + it else it
    }

    /** The session's authorization, which the server asks for its files; another host gets none. */
    val headers: Map<String, String>
        get() = if (pdfUrl.startsWith(interactor.preferencesHelper.url + "/")) mapOf("Authorization" to interactor.sessionHelper.authorization)
        else emptyMap()
}
