package co.peldario.wms.ui.incoming.loadingunitorderdetail

/** Batch entry for a product of a loading unit opens with the same data as for a return. */
typealias OpenAddBatchesData = co.peldario.wms.ui.returns.selectedorderreturn.OpenAddBatchesData
