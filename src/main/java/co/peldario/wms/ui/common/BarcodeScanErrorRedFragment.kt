/*
 * Shows the inflated red layout as a full-screen dialog without a title; callers open it through
 * show(fragmentManager).
 */
package co.peldario.wms.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import co.peldario.wms.databinding.FragmentBarcodeScanErrorRedBinding

/** The red full-screen flash shown for a wrong scan. */
class BarcodeScanErrorRedFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is created, so that it applies to it.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBarcodeScanErrorRedBinding.inflate(inflater, container, false).root

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    companion object {
        /**
         * The fixed tag lets a fragment manager find a shown instance with findFragmentByTag.
         */
        const val TAG = "BarcodeScanErrorRedFragment"
    }
}
