package co.peldario.wms.utils

/**
 * The call a server error came from: ErrorHandler picks the message for an error code by it, and
 * BaseViewModel silences some errors for some callers.
 */
enum class ErrorHandlerCaller {
    NONE,
    LOGIN,
    ACCEPT_REPLENISHMENT,
    ADD_BOXES_TO_SHIPPING_ORDER,
    CREATE_COUNTING_TASK,
    CREATE_INCOMING_GOOD_TURBO,
    CREATE_LOADING_UNIT_PERFORM_ACTION,
    CREATE_LOADING_UNIT_TASK,
    DELETE_PICKING,
    FINISH_PACKING,
    HOME_PICKING_GET_ROUTES,
    MOVEMENT_TAKE_ALL,
    PACKING_BOXES_ATTACHMENTS_FETCH,
    PICKING_ORDER,
    PICKING_ORDER_INIT,
    QUICK_PICK_INIT,
    RETURN_SAVE,
    SAVE_INCOMING_GOODS,
    SAVE_INCOMING_GOODS_FROM_INCOMING_ORDER,
    SKIP_PACKING,
    TURBO_LABEL_PICKING_INIT
}
