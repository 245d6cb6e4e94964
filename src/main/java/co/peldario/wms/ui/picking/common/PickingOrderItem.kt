package co.peldario.wms.ui.picking.common

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.peldario.wms.R

import com.mikepenz.fastadapter.drag.IDraggable
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.swipe.ISwipeable
import com.mikepenz.materialize.holder.StringHolder

class PickingOrderItem(
    val productId: Int,
    var locationId: Int,
    productName: String,
    val productSku: String,
    locationCode: String,
    val salesOrderNum: String?,
    private val requestedQuantity: Int,
    private var pickedQuantity: Int,
    private val fulfillmentOrderSequenceNum: String?,
    val productArticleNumber: String?
) : AbstractItem<PickingOrderItem.ViewHolder>(), IDraggable, ISwipeable {

    /**
     * Selection lives on the item, not the view, so it survives view recycling.
     */
    private var isItemSelected: Boolean = false
    private val productName: StringHolder = StringHolder(productName)
    private var locationCode: StringHolder = StringHolder(locationCode)
    private var salesOrderNumText: StringHolder = StringHolder(salesOrderNum)
    private var fulfillmentOrderSequenceNumText: StringHolder =
        StringHolder(fulfillmentOrderSequenceNum)

    /** defines the type defining this item. must be unique. preferably an id */
    override val type: Int
        get() = R.id.fastadapter_sub_item_id_23

    /** defines the layout which will be used for this item in the list */
    override val layoutRes: Int
        get() = R.layout.view_picking_order_item

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        //get the context
        val ctx = holder.itemView.context

        //set the data
        val productSkuText =
            StringHolder(ctx.getString(R.string.sku_placeholder, productSku))
        // Null when there is no article number, so applyToOrHide hides that row instead of showing
        // an empty placeholder.
        val productArticleNumberText =
            productArticleNumber?.let { StringHolder(ctx.getString(R.string.article_number_placeholder, it)) }
        StringHolder.applyTo(productName, holder.productName)
        StringHolder.applyTo(productSkuText, holder.productSku)
        StringHolder.applyToOrHide(productArticleNumberText, holder.productArticleNumber)
        StringHolder.applyTo(locationCode, holder.locationCode)
        StringHolder.applyToOrHide(salesOrderNumText, holder.salesOrderNum)
        // The missing quantity below is requested minus picked, e.g. 5 requested and 2 picked
        // shows 3.
        StringHolder.applyTo(StringHolder(requestedQuantity.toString()), holder.requestedQuantity)
        //missing quantity
        StringHolder.applyTo(
            StringHolder((requestedQuantity - pickedQuantity).toString()),
            holder.missingQuantity
        )
        // Shown only when picked equals requested exactly; if picked exceeds requested, no
        // indicator appears and the missing quantity goes negative.
        holder.imgIndicator.visibility =
            if (requestedQuantity == pickedQuantity) View.VISIBLE else View.GONE
        // Title visibility follows the raw nullable values, independently of the value views
        // hidden by applyToOrHide.
        holder.salesOrderTitle.visibility = if (salesOrderNum != null) View.VISIBLE else View.GONE
        holder.fulfillmentOrderTitle.visibility = if (fulfillmentOrderSequenceNum != null) View.VISIBLE else View.GONE
        StringHolder.applyToOrHide(
            fulfillmentOrderSequenceNumText,
            holder.fulfillmentOrderSequenceNum
        )

        // Both branches set the background because row views are recycled, so a row would
        // otherwise keep the previous item's selected background.
        if (isItemSelected) {
            holder.itemMainLayout.setBackgroundResource(R.drawable.bg_item_list_selected)
        } else {
            holder.itemMainLayout.setBackgroundResource(R.drawable.bg_item_list)
        }
    }

    /**
     * Values are cleared so a recycled row never shows stale ones; the titles are the layout's
     * labels and keep their text. Visibilities are not reset here because bindView sets every one
     * of them.
     */
    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        holder.productName.text = null
        holder.productSku.text = null
        holder.productArticleNumber.text = null
        holder.locationCode.text = null
        holder.requestedQuantity.text = null
        holder.missingQuantity.text = null
        holder.salesOrderNum.text = null
        holder.fulfillmentOrderSequenceNum.text = null
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    /**
     * Same condition as isFinished(), so only unfinished items can be dragged or swiped.
     */
    override val isDraggable: Boolean
        //item is draggable if the missing quantity is not zero
        get() = requestedQuantity != pickedQuantity

    override val isSwipeable: Boolean
        //items can be swiped if they are not finished
        get() = !isFinished()

    fun isFinished(): Boolean {
        //check if the picking is finished
        return requestedQuantity == pickedQuantity
    }




    //FIELD SETTERS

    /**
     * Function will set/cancel the selected state of current itemView.
     *
     * @param selected
     */
    fun setItemSelected(selected: Boolean) {
        // This only stores the flag; the background changes on the next bindView, so the item must
        // be rebound to show it.
        isItemSelected = selected
    }


    /**
     * our ViewHolder
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemMainLayout: LinearLayout = view.findViewById(R.id.itemMainLayout)
        val productName: TextView = view.findViewById(R.id.productName)
        val productSku: TextView = view.findViewById(R.id.productSku)
        val productArticleNumber: TextView = view.findViewById(R.id.productArticleNumber)
        val locationCode: TextView = view.findViewById(R.id.location)
        val requestedQuantity: TextView = view.findViewById(R.id.requestedQuantity)
        val missingQuantity: TextView = view.findViewById(R.id.missingQuantity)
        val imgIndicator: ImageView = view.findViewById(R.id.imgIndicator)
        val salesOrderNum: TextView = view.findViewById(R.id.salesOrderNum)
        val salesOrderTitle: TextView = view.findViewById(R.id.salesOrderTitle)
        val fulfillmentOrderTitle: TextView =
            view.findViewById(R.id.fulfillmentOrderTitle)
        val fulfillmentOrderSequenceNum: TextView =
            view.findViewById(R.id.fulfillmentOrderSequenceNum)
    }


}
