package co.peldario.wms.ui.selectors.infoposition

import co.peldario.wms.data.network.model.common.Location

/** Told by an embedded InfoPositionFragment when every stock row of a location has been loaded. */
interface InfoPositionFragmentListener {
    fun onAllStocksLoaded(selectedLocation: Location, itemCount: Int, totalElements: Int)
}
