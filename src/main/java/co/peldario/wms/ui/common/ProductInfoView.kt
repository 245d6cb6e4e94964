/*
 * Fills a LinearLayout-based product card from a Product: text fields, formatted dimensions, and
 * an optional image loaded with Picasso. Each setProduct call rewrites every field, so one view
 * can be reused for another product.
 */
package co.peldario.wms.ui.common

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.databinding.ViewProductInfoGeneralBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class ProductInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflating with attachToParent set to true makes the layout's views children of this
     * LinearLayout.
     */
    private val binding: ViewProductInfoGeneralBinding = ViewProductInfoGeneralBinding.inflate(LayoutInflater.from(context), this, true)

    fun setProduct(product: Product) {
        binding.productSku.text = product.sku
        binding.productArticleNumber.text = product.articleNumber

        // The article number's title and value are hidden together whenever the value is null.
        binding.productArticleNumberTitle.visibility = if (product.articleNumber != null) View.VISIBLE else View.GONE
        binding.productArticleNumber.visibility = if (product.articleNumber != null) View.VISIBLE else View.GONE

        binding.productBarcodes.text = product.barcodes.joinToString(", ")
        binding.productType.text = product.managementType
        // The number is turned into text first, then placed into the resource's format string, so
        // 1.5 becomes "1.5" in the label.
        binding.productWeight.text = context.getString(R.string.weight_kg).format(product.weight.toString())
        binding.productWidth.text = context.getString(R.string.dimension_cm).format(product.width.toString())
        binding.productHeight.text = context.getString(R.string.dimension_cm).format(product.height.toString())
        binding.productLength.text = context.getString(R.string.dimension_cm).format(product.length.toString())

        binding.productTags.text = product.productCategories.map { it.name }.joinToString(", ")
        // Clicking only sets the selected state; nothing here clears it.
        binding.productTags.setOnClickListener { it.isSelected = true }

        // Starts hidden on every call, so a product with no image URL does not keep the earlier
        // visible state.
        binding.productImage.visibility = View.GONE
        // A missing key gives null and skips loading; a non-String value would throw
        // ClassCastException.
        val imageUrl = product.attributesMap["image_url"] as String?
        imageUrl?.let {
            binding.productImage.visibility = View.VISIBLE
            Picasso.get()
                .load(Uri.parse(it))
                .into(binding.productImage, object : Callback {
                    override fun onSuccess() {}

                    override fun onError(e: Exception) {}

                })
        }
    }
}
