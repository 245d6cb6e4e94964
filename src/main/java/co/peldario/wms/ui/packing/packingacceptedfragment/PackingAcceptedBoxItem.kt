/*
 * FastAdapter row for a product inside the selected box, built on a classic ViewHolder. bindView
 * fills the title and quantity through StringHolder and shows the unpack button according to
 * canUnpack. unbindView clears both texts when the row is released.
 */
package co.peldario.wms.ui.packing.packingacceptedfragment

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.peldario.wms.R

import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.materialize.holder.StringHolder

/**
 * A product in the selected box. The unpack button shows only while the box is open; productId is
 * what unpacking removes.
 */
class PackingAcceptedBoxItem(
    val productId: Int?,
    private val title: String,
    private val quantity: Int,
    private val canUnpack: Boolean
) : AbstractItem<PackingAcceptedBoxItem.ViewHolder>() {

    /**
     * The layout id doubles as the view type, so every row using this layout shares one type.
     */
    override val type: Int
        get() = R.layout.view_packing_box_item

    override val layoutRes: Int
        get() = R.layout.view_packing_box_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        StringHolder.applyTo(StringHolder(title), holder.lblTitle)
        StringHolder.applyTo(StringHolder(quantity.toString()), holder.lblQuantity)
        holder.imgUnpackProduct.visibility = if (canUnpack) View.VISIBLE else View.GONE
    }

    /**
     * Visibility is not reset here because bindView always sets it.
     */
    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        holder.lblTitle.text = null
        holder.lblQuantity.text = null
    }

    /**
     * Views are looked up once per holder, not on each bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val lblTitle: TextView = view.findViewById(R.id.lblTitle)
        val lblQuantity: TextView = view.findViewById(R.id.lblQuantity)
        val imgUnpackProduct: ImageButton = view.findViewById(R.id.imgUnpackProduct)
    }
}
