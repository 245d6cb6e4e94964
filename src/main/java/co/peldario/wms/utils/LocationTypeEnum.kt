package co.peldario.wms.utils

/**
 * The kinds of warehouse location. A location's locationTypeId is the ordinal here, so the order is
 * the server's type ids and must not change; id 0 is a location without a type (Location()).
 */
enum class LocationTypeEnum {
    NO_LOCATION_TYPE,
    STORAGE_LOCATION_TYPE,
    RECEPTION_LOCATION_TYPE,
    PACKING_LOCATION_TYPE,
    SHIPPING_LOCATION_TYPE,
    RETURN_LOCATION_TYPE,
    CROSSDOCKING_LOCATION_TYPE,
    KITTING_LOCATION_TYPE,
    SHOP_LOCATION_TYPE,
    LOADING_UNIT
}
