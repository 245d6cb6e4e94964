/*
 * Takes photos with the camera preview contract and shows each one in the image view. Each photo
 * is saved as a JPEG in the cache directory and handed to the view model for upload. The view
 * model's attachments list feeds the adapter, with each row numbered by its position and labelled
 * with the attachment's name. savePhoto in the companion needs only a Context and a Bitmap.
 */
package co.peldario.wms.ui.selectors.attachment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import co.peldario.wms.R
import co.peldario.wms.databinding.ActivityAttachmentBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.SimpleFastAdapterItem
import co.peldario.wms.ui.common.SimpleFastAdapterItemData
import co.peldario.wms.utils.extensions.observe
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/** Take photos (of a packing box) with the camera; each one is attached at once and listed. */
@AndroidEntryPoint
class AttachmentFragment : BaseViewModelFragment<AttachmentFragmentViewModel, ActivityAttachmentBinding>() {

    /**
     * Only one caller kind is defined.
     */
    enum class AttachmentFragmentCaller {
        PACKING
    }

    private val adapter = FastItemAdapter<SimpleFastAdapterItem>()

    /**
     * Registered as a property initializer, so registration happens before the fragment starts, as
     * the activity result API requires. A cancelled capture yields a null bitmap, which is
     * ignored.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { photo ->
        photo?.let { onPhotoTaken(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(ActivityAttachmentBinding.inflate(inflater, container, false))
        withViewModel<AttachmentFragmentViewModel> {
            observe(attachments) { attachments ->
                adapter.setNewList(attachments.mapIndexed { index, it -> SimpleFastAdapterItem(SimpleFastAdapterItemData(index, it.name)) })
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.box)
        handleBackButton { navigateUp() }
        viewBind.recyclerView.adapter = adapter
        // The preview contract takes no input, so launch gets null.
        viewBind.imageView.setOnClickListener { takePicture.launch(null) }
    }

    private fun onPhotoTaken(photo: Bitmap) {
        viewBind.imageView.setImageBitmap(photo)
        viewModel.uploadPhoto(savePhoto(requireContext(), photo))
    }

    companion object {
        /**
         * JPEG quality on the 0 to 100 scale used by Bitmap.compress.
         */
        private const val JPEG_QUALITY = 90

        /** Keeps the camera's picture as a JPEG file in the app's cache (the incoming tabs' photos too). */
        fun savePhoto(context: Context, photo: Bitmap): File =
            File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg").also { file ->
                file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
            }
    }
}
