/*
 * Renders one packing item as a FastAdapter row from values fixed at construction, so showing new
 * state needs a new item instance. The title combines the product name with a management-type
 * quantity string from CommonUtils, followed by the SKU and an optional article number. The
 * quantity label shows either checked/requested or just requested. Indicator and info icons and
 * the selected background are set on each bind. unbindView clears the texts so a recycled holder
 * never shows an earlier item's labels.
 */
package co.peldario.wms.ui.packing.packingselectedfragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.peldario.wms.R
import co.peldario.wms.utils.CommonUtils

import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.materialize.holder.StringHolder

class PackingSelectedItem(
        val entityId: Int,
        private val productName: String,
        private val productSku: String,
        private val unitsPerSalesPackage: Int,
        private val salesMeasureUnits: String,
        private val requestedQuantity: Int,
        private val displayInfo: Boolean,
        private val checkedQuantity: Int,
        private val showSelectedPerRequested: Boolean,
        private val productArticleNumber: String?
) : AbstractItem<PackingSelectedItem.ViewHolder>() {

    /**
     * FastAdapter uses this resource id to tell this row's view type apart from other item types.
     */
    override val type: Int
        get() = R.id.fastadapter_sub_item_id_2

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override val layoutRes: Int
        get() = R.layout.view_packing_selected_item

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val context = holder.itemView.context
        val text =  "${productName} ${CommonUtils.getQuantityStringForManagementType(context, requestedQuantity, unitsPerSalesPackage, salesMeasureUnits)}"

        // With 2 checked of 5 requested, the label reads "2/5", or just "5" when the ratio is off.
        val stringQuantity = if(showSelectedPerRequested){
            "$checkedQuantity/$requestedQuantity"
        } else {
            "$requestedQuantity"
        }

        val quantity = StringHolder(stringQuantity)
        // A null article number stays null, so applyToOrHide hides that label instead of showing
        // an empty placeholder.
        val bodyString = productArticleNumber?.let { holder.itemView.context.getString(R.string.article_number_placeholder, it) }

        StringHolder.applyTo(StringHolder(text), holder.lblTitle)
        StringHolder.applyTo(StringHolder(holder.itemView.context.getString(R.string.sku_placeholder, productSku)), holder.lblProductSku)
        StringHolder.applyToOrHide(StringHolder(bodyString), holder.lblProductArticleNumber)
        StringHolder.applyToOrHide(quantity, holder.lblQuantity)
        // The indicator appears only on an exact match, for example 5 of 5, and stays hidden for
        // both 4 and 6 checked.
        holder.imgIndicator.visibility = if (requestedQuantity == checkedQuantity) View.VISIBLE else View.GONE
        holder.imgInfo.visibility = if (displayInfo.not()) View.GONE else View.VISIBLE
        // isSelected comes from the FastAdapter selection state, not from the highlight flag in
        // the view model.
        holder.itemMainLayout.setBackgroundResource(if(isSelected)
            R.drawable.bg_item_list_selected else R.drawable.bg_item_list)
    }

    /**
     * Icon visibility and the background are not reset here, because bindView always sets them
     * again.
     */
    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        holder.lblTitle.text = null
        holder.lblProductSku.text = null
        holder.lblProductArticleNumber.text = null
        holder.lblQuantity.text = null
    }

    /**
     * Looks up each child view once per holder, so rebinding avoids repeated findViewById calls.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemMainLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.itemMainLayout)
        val lblTitle: TextView = view.findViewById<TextView>(R.id.lblTitle)
        val lblProductSku: TextView = view.findViewById<TextView>(R.id.lblProductSku)
        val lblProductArticleNumber: TextView = view.findViewById<TextView>(R.id.lblProductArticleNumber)
        val lblQuantity: TextView = view.findViewById<TextView>(R.id.lblQuantity)
        val imgIndicator: ImageView = view.findViewById<ImageView>(R.id.imgIndicator)
        val imgInfo: ImageView = view.findViewById<ImageView>(R.id.imgInfo)
    }
}
