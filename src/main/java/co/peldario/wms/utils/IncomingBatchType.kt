package co.peldario.wms.utils

/** The part of a received batch: accepted into stock or rejected. */
enum class IncomingBatchType(val state: String) {
    ACCEPTED("accepted"),
    REJECTED("rejected")
}
