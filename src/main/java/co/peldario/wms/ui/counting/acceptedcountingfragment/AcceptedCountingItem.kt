package co.peldario.wms.ui.counting.acceptedcountingfragment

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.databinding.ViewAcceptedCountingItemBinding
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * Row of a counting list: a product, its counted quantity and, when reasons can be edited, the
 * reasons given for it. The location shows only when a location code is given. The row being
 * edited is highlighted.
 */
class AcceptedCountingItem(
    val entityId: Int,
    val qrCode: String?,
    private val name: String?,
    private val sku: String?,
    private val articleNumber: String?,
    val serialized: Boolean?,
    val quantity: Int,
    val isTypeNone: Boolean,
    private val isEditing: Boolean,
    val acceptedReasons: List<ReasonCode>,
    private val isUpdateReasonsEnabled: Boolean,
    private val locationCode: String? = null,
    val locationId: Int? = null
) : AbstractItem<AcceptedCountingItem.ViewHolder>() {

    /**
     * Row of a counting task's list: entryId1 is the product id, entryId2 the location id (null
     * for location tasks, one row per product), expiryDate carries the location code to show.
     * locationType marks rows of location tasks, which show no location.
     */
    constructor(
        entryId1: Int,
        entryId2: Int?,
        description: String?,
        sku: String?,
        ean: String?,
        expiryDate: String?,
        acceptedQuantity: Int,
        locationType: Boolean
    ) : this(
        entryId1, null, description, sku, ean, null, acceptedQuantity, false, false, emptyList(), false,
        expiryDate.takeUnless { locationType }, entryId2
    )

    override val type: Int
        get() = R.layout.view_accepted_counting_item

    override val layoutRes: Int
        get() = R.layout.view_accepted_counting_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.binding.run {
            product.text = name
            sku.text = this@AcceptedCountingItem.sku
            productArticleNumber.text = articleNumber
            productArticleNumberLayout.isVisible = !articleNumber.isNullOrEmpty()
            location.text = locationCode
            locationLayout.isVisible = locationCode != null
            quantity.text = this@AcceptedCountingItem.quantity.toString()
            reasons.text = acceptedReasons.joinToString(", ") { it.name }
            reasonsLayout.isVisible = isUpdateReasonsEnabled
            mainLayout.setBackgroundResource(if (isEditing) R.drawable.bg_item_list_selected else R.drawable.bg_item_list)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewAcceptedCountingItemBinding = ViewAcceptedCountingItemBinding.bind(view)
    }
}
