package co.peldario.wms.ui.selectors.selectproductfragment

import android.os.Parcelable
import co.peldario.wms.data.network.model.common.Product
import kotlinx.parcelize.Parcelize

/** A product that may be scanned, with the serial numbers of it that may be scanned instead. */
@Parcelize
data class ProductsSerials(val product: Product, val productBatchSerials: List<String>) : Parcelable
