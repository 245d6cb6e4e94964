package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.warehouse.Warehouse
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** Warehouses, and later their locations. */
@Singleton
class WarehouseRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    /** The warehouses the user may work in. */
    fun getWarehouses(): Single<List<Warehouse>> =
        Rx2AndroidNetworking.get(apiEndPoint.warehousesEndpoint)
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(Warehouse::class.java)
}
