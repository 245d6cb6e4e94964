// Stand-in for StfalconImageViewer (not served by any registry here): the builder calls the
// quick-pick screen makes. It shows the first image full screen in a dialog, loaded by the
// caller's loader, with the caller's overlay view on top.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

class StfalconImageViewer<T> private constructor(private val dialog: Dialog) {

    fun close() = dialog.dismiss()

    class Builder<T>(
        private val context: Context?,
        private val images: List<T>,
        private val imageLoader: (ImageView, T) -> Unit
    ) {
        private var backgroundColor = 0
        private var overlayView: View? = null
        private var hiddenStatusBar = false
        private var zooming = true

        // The view is ignored here, while the library animates the viewer opening from that image.
        fun withTransitionFrom(imageView: ImageView?) = this

        fun withBackgroundColor(color: Int) = apply { backgroundColor = color }

        // The flag is stored but never read here, so zooming stays off; the library lets a zoomed
        // image be pinched.
        fun allowZooming(allow: Boolean) = apply { zooming = allow }

        fun withHiddenStatusBar(hidden: Boolean) = apply { hiddenStatusBar = hidden }

        fun withOverlayView(view: View?) = apply { overlayView = view }

        fun show(): StfalconImageViewer<T> {
            val ctx = requireNotNull(context)
            val root = FrameLayout(ctx).apply { setBackgroundColor(backgroundColor) }
            val image = ImageView(ctx).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
            root.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            images.firstOrNull()?.let { imageLoader(image, it) }
            overlayView?.let { root.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
            val dialog = Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            dialog.setContentView(root)
            if (hiddenStatusBar) dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            dialog.show()
            return StfalconImageViewer(dialog)
        }
    }
}
