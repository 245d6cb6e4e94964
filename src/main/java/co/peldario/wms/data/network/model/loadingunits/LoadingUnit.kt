package co.peldario.wms.data.network.model.loadingunits

import android.os.Parcelable
import co.peldario.wms.data.network.model.common.ProductCategory
import kotlinx.parcelize.Parcelize

/**
 * A loading unit (pallet, box, loose items) of an order or a loading unit task: its barcode, its
 * packaging type and level in the packaging tree (0 = outermost), the order line it belongs to
 * (and its parent's line) and its dimensions.
 */
@Parcelize
data class LoadingUnit(
    val barcode: String,
    val packagingType: String,
    val packagingLevel: Int,
    val lineItemNumber: String,
    val parentLineItemNumber: String? = null,
    val dimensionsWeight: Double? = null,
    val dimensionsHeight: Double? = null,
    val dimensionsWidth: Double? = null,
    val dimensionsLength: Double? = null,
    val productCategories: List<ProductCategory>? = null,
    val id: Int? = null,
    val quantityInPackage: Int = 0,
    val locationLevelBarcode: String? = null
) : Parcelable {
    /** A new loading unit the user received goods on, sent with the incoming good. */
    constructor(data: LoadingUnitData, lineItemNumber: String) : this(
        data.barcode, data.packagingType, 0, lineItemNumber, null,
        data.weight, data.height, data.width, data.length, data.productCategories
    )
}
