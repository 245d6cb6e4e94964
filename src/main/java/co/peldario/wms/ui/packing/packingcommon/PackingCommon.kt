package co.peldario.wms.ui.packing.packingcommon

import android.app.Activity

import co.peldario.wms.R

import com.afollestad.materialdialogs.MaterialDialog

/** Dialogs shared by the packing screens. */
object PackingCommon {

    /** Asks before pausing a packing; onPause runs only when confirmed. */
    fun showPausePackingDialog(activity: Activity, onPause: () -> Unit) {
        MaterialDialog(activity).show {
            title(R.string.pause_packing)
            message(R.string.pause_packing_confirmation)
            positiveButton(android.R.string.ok) { onPause() }
            negativeButton(android.R.string.cancel)
        }
    }
}
