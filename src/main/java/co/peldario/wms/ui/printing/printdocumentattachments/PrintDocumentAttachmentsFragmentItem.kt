/*
 * Shows one document attachment as a FastAdapter list row that displays its file name. The adapter
 * inflates the row from layoutRes, tells rows apart by type, wraps the view via getViewHolder,
 * then sets the text in bindView and clears it in unbindView.
 */
package co.peldario.wms.ui.printing.printdocumentattachments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.materialize.holder.StringHolder

class PrintDocumentAttachmentsFragmentItem(val attachmentId: String, val attachmentFile: String) :
    AbstractItem<PrintDocumentAttachmentsFragmentItem.ViewHolder>() {
  /**
   * The holder is built once when the item is created, and every bind reuses it.
   */
  private val lblAttachmentFileName: StringHolder = StringHolder(attachmentFile)

  override val type: Int
    get() = R.id.fastadapter_sub_item_id_25

  override val layoutRes: Int
    get() = R.layout.view_print_document_attachment

  override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

  override fun bindView(holder: ViewHolder, payloads: List<Any>) {
    super.bindView(holder, payloads)
    StringHolder.applyTo(lblAttachmentFileName, holder.attachmentFileName)
  }

  override fun unbindView(holder: ViewHolder) {
    super.unbindView(holder)
    // The text is cleared so that a recycled row never shows the previous attachment's name before
    // its next bind.
    holder.attachmentFileName.text = null
  }

  class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val attachmentFileName: TextView = view.findViewById<TextView>(R.id.attachmentFileName)
  }
}
