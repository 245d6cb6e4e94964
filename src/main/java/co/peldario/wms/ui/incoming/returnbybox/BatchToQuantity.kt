package co.peldario.wms.ui.incoming.returnbybox

/** The lot quantities chosen for a returned box are the common batch-to-quantity model. */
typealias BatchToQuantity = co.peldario.wms.data.network.model.common.BatchToQuantity
