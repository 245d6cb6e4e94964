/*
 * Shows the note text and hides the whole view for a null, empty or whitespace-only note; it stays
 * hidden until setNote is called.
 */
package co.peldario.wms.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import co.peldario.wms.databinding.MergeViewSalesOrderNoteBinding

/** The customer's note on a sales order; hidden while the order has none. */
class SalesOrderNoteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding = MergeViewSalesOrderNoteBinding.inflate(LayoutInflater.from(context), this)

    init {
        visibility = View.GONE
    }

    fun setNote(note: String?) {
        binding.salesOrderNoteText.text = note
        // The text is set even when the view is hidden.
        visibility = if (note.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
