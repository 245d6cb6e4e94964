package co.peldario.wms.ui.loadingunittasks.create

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitTask
import co.peldario.wms.data.network.model.merchant.Merchant

/** A create task with the products, merchant and action location it names. */
data class CreateLoadingUnitInitData(
    val loadingUnitTask: LoadingUnitTask,
    val products: List<Product>,
    val merchant: Merchant,
    val actionLocation: Location
)
