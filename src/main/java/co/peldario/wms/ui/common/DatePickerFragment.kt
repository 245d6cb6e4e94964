package co.peldario.wms.ui.common

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * The platform date picker as a dialog fragment, opening on the given date. The chosen date (month
 * from 0) goes to the listener.
 */
class DatePickerFragment() : DialogFragment() {

    private var listener: DatePickerDialog.OnDateSetListener? = null

    constructor(calendar: Calendar) : this() {
        arguments = bundleOf(DATE to calendar.timeInMillis)
    }

    fun setListener(listener: DatePickerDialog.OnDateSetListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        arguments?.let { calendar.timeInMillis = it.getLong(DATE, calendar.timeInMillis) }
        // Recreated by the system the fragment has lost its listener, so it closes itself.
        if (listener == null) dismissAllowingStateLoss()
        return DatePickerDialog(
            requireContext(),
            listener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    private companion object {
        const val DATE = "date"
    }
}
