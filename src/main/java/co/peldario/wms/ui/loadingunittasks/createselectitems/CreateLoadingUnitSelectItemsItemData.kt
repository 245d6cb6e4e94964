package co.peldario.wms.ui.loadingunittasks.createselectitems

import co.peldario.wms.ui.loadingunittasks.create.LoadingUnitToCreateProductQuantity

/** A loading unit that goes inside the new one; checked once its barcode is scanned. */
data class CreateLoadingUnitSelectItemsItemData(
    val loadingUnitId: Int?,
    val loadingUnitCode: String,
    val loadingUnitType: String,
    var checked: Boolean,
    val loadingUnitProductQuantityList: List<LoadingUnitToCreateProductQuantity>
)
