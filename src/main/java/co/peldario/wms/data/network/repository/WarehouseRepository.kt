/*
 * Builds warehouse and location requests with Rx2AndroidNetworking, each carrying the bearer token
 * that SessionHelper holds when the method is called. The code lookup and the storage suggestions
 * put the session's warehouse id into the path, so a warehouse must be chosen first; with none,
 * reading its id fails before a request is built. The code lookup asks for a list, keeps its first
 * element and turns an empty answer into a blank Location. Ignored ids are joined with commas, so
 * [4, 9] is sent as "4,9" and an empty list as an empty value.
 */
package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.warehouse.Warehouse
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** Warehouses and their locations. */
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

    /**
     * The location of the session's warehouse with this code, also when it is deleted (inactive);
     * a Location with id 0 when there is none.
     */
    fun getLocationByCodeAndShowDeletedFilter(code: String): Single<Location> =
        Rx2AndroidNetworking.get(apiEndPoint.locationEndpoint)
            .addPathParameter("ware_houses_id", sessionHelper.warehouse.id.toString())
            .addQueryParameter("code", code)
            .addQueryParameter("showDeleted", "true")
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(Location::class.java)
            .map { it.firstOrNull() ?: Location() }

    /** Where the product is best stored, leaving out the given locations. */
    fun getSuggestedStorageLocations(productId: Int, ignoredLocationIds: List<Int>): Single<List<Location>> =
        Rx2AndroidNetworking.get(apiEndPoint.suggestedStorageLocationsEndpoint)
            .addPathParameter("ware_houses_id", sessionHelper.warehouse.id.toString())
            .addQueryParameter("productId", productId.toString())
            .addQueryParameter("ignoredLocationIds", ignoredLocationIds.joinToString(","))
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(Location::class.java)

    /**
     * Needs no chosen warehouse: the location id alone fills the path, and the answer is read as
     * one Location object rather than a list.
     */
    fun getLocationById(locationId: Int): Single<Location> =
        Rx2AndroidNetworking.get(apiEndPoint.locationByIdEndpoint)
            .addPathParameter("origin_location_id", locationId.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(Location::class.java)
}
