/*
 * Lists products in a vertical layout and reports the tapped one. Each setProducts call builds a
 * new adapter over the given list and callback. Each row shows the name with the SKU and wires a
 * tap on the whole row to the callback.
 */
package co.peldario.wms.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.databinding.MergeViewDoubleBarcodeProductsBinding
import co.peldario.wms.databinding.ViewSelectProductItemBinding

/** The products that share one scanned barcode, for the user to tap the one in hand. */
class DoubleBarcodeProductSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * A merge layout inflated with this as parent puts its children straight into this
     * LinearLayout.
     */
    private val binding = MergeViewDoubleBarcodeProductsBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    /** Lists products; a tap on one hands it to onSelected. */
    fun setProducts(products: List<Product>, onSelected: (Product) -> Unit) {
        // Replaces any earlier adapter, so only the latest list and onSelected are used.
        binding.recyclerView.adapter = ProductAdapter(products, onSelected)
    }

    private class ProductAdapter(private val products: List<Product>, private val onSelected: (Product) -> Unit) :
        RecyclerView.Adapter<ProductAdapter.Holder>() {

        class Holder(val binding: ViewSelectProductItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ViewSelectProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = products.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val product = products[position]
            // For example, a product named Bolt with SKU B-1 shows as "Bolt (B-1)".
            holder.binding.lblProduct.text = "${product.name} (${product.sku})"
            // The row layout's info icon is always hidden in this list.
            holder.binding.imgInfo.visibility = View.GONE
            holder.binding.itemMainLayout.setOnClickListener { onSelected(product) }
        }
    }
}
