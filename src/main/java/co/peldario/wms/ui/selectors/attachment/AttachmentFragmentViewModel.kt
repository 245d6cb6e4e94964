/*
 * Uploads photos for one packing box and keeps the list of attachments the server returned for
 * them. The caller, packing id and box id come from the navigation arguments in the
 * SavedStateHandle. uploadPhoto picks the interactor call by caller. Each successful result is
 * appended to the attachments LiveData that the screen observes.
 */
package co.peldario.wms.ui.selectors.attachment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.Attachment
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.attachment.AttachmentFragment.AttachmentFragmentCaller
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject

/** The photos attached on this screen, each uploaded as soon as it is taken. */
@HiltViewModel
class AttachmentFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    attachmentFragmentInteractor: AttachmentFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<AttachmentFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    attachmentFragmentInteractor
) {

    /**
     * All three arguments are required: if one is missing from the SavedStateHandle, `!!` throws
     * while the view model is being constructed.
     */
    private val attachmentFragmentCaller: AttachmentFragmentCaller = savedStateHandle["attachmentFragmentCaller"]!!
    private val packingId: Int = savedStateHandle["packingId"]!!
    private val packingBoxId: Int = savedStateHandle["packingBoxId"]!!

    private val _attachments = MutableLiveData<List<Attachment>>(emptyList())
    val attachments: LiveData<List<Attachment>> get() = _attachments

    fun uploadPhoto(photo: File) {
        when (attachmentFragmentCaller) {
            AttachmentFragmentCaller.PACKING ->
                callInteractor(interactor.uploadPackingBoxPhoto(packingId, packingBoxId, photo)) {
                    // Builds a new list from the current one plus the result, so photos uploaded
                    // earlier stay. Assigning a new value is what notifies observers; changing the
                    // list in place would not.
                    _attachments.value = _attachments.value.orEmpty() + it
                }
        }
    }
}
