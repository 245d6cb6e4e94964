package co.peldario.wms.utils

/** How a product's stock is tracked: by lot, by serial number, or not at all. */
enum class ProductTypeEnum(val managementType: String) {
    LOT_TYPE("lot"),
    SERIAL_TYPE("serial"),
    NONE_TYPE("none")
}
