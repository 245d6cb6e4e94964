package co.peldario.wms.data.network.model.loadingunits

import android.os.Parcelable
import co.peldario.wms.data.network.model.common.ProductCategory
import kotlinx.parcelize.Parcelize

/** A new loading unit the user is receiving goods on: its dimensions, type, barcode and merchant. */
@Parcelize
data class LoadingUnitData(
    val weight: Double,
    val height: Double,
    val width: Double,
    val length: Double,
    val packagingType: String,
    val barcode: String,
    val merchantId: Int,
    val lineItemNumber: String,
    val productCategories: List<ProductCategory>,
    val loadingUnitTemplateId: Int?
) : Parcelable {
    /** The same loading unit data under another barcode. */
    constructor(data: LoadingUnitData, barcode: String) : this(
        data.weight, data.height, data.width, data.length, data.packagingType, barcode,
        data.merchantId, data.lineItemNumber, data.productCategories, data.loadingUnitTemplateId
    )
}
