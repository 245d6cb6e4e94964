/*
 * Renders one unit of the current level for CreateLoadingUnitFragment: bindView reads a
 * LoadingUnitToCreate, whose printed and created flags decide the level text and the check mark,
 * and hands the unit back through onPrint when the print icon is tapped.
 */
package co.peldario.wms.ui.loadingunittasks.create

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewCreateLoadingUnitFragmentItemBinding
import co.peldario.wms.utils.LoadingUnitType
import com.mikepenz.fastadapter.items.AbstractItem

/** A loading unit to create: barcode and type, level, its products; checked once created, print icon. */
class CreateLoadingUnitFragmentItem(
    private val context: Context,
    val loadingUnitToCreate: LoadingUnitToCreate,
    private val onPrint: (LoadingUnitToCreate) -> Unit
) : AbstractItem<CreateLoadingUnitFragmentItem.ViewHolder>() {

    override val type: Int
        get() = R.layout.view_create_loading_unit_fragment_item

    override val layoutRes: Int
        get() = R.layout.view_create_loading_unit_fragment_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.binding.run {
            // The type shows its localized name when it matches a LoadingUnitType; an unknown type
            // shows the raw string.
            val typeName = LoadingUnitType.values().firstOrNull { it.type == loadingUnitToCreate.packagingType }
                ?.let { context.getString(it.nameRes) } ?: loadingUnitToCreate.packagingType
            loadingUnitLabel.text = context.getString(R.string.loading_unit_code_type, loadingUnitToCreate.barcode, typeName)
            // Both strings take the level as their argument; printed only picks the text around
            // it.
            loadingUnitLevel.text = context.getString(
                if (loadingUnitToCreate.printed) R.string.loading_unit_level_printed else R.string.loading_unit_level,
                loadingUnitToCreate.packagingLevel
            )
            // Invisible rather than gone, so the row keeps its layout whether or not the unit is
            // created.
            imgChecked.isInvisible = !loadingUnitToCreate.created
            // Set on every bind, so a recycled holder calls back with the unit it now shows.
            imgPrint.setOnClickListener { onPrint(loadingUnitToCreate) }
            // Holders are recycled, so the previous row's product lines are cleared before the new
            // ones are added.
            productsLayout.removeAllViews()
            productsLayout.addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                loadingUnitToCreate.productQuantities.forEach {
                    addView(TextView(context).apply {
                        text = context.getString(R.string.product_quantity_line, it.productSku, it.productName, it.quantity)
                    })
                }
            })
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewCreateLoadingUnitFragmentItemBinding = ViewCreateLoadingUnitFragmentItemBinding.bind(view)
    }
}
