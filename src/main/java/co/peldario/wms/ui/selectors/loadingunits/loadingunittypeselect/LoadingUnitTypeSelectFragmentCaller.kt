package co.peldario.wms.ui.selectors.loadingunits.loadingunittypeselect

/** The screen that asked for a new loading unit, which gets the loading units made. */
enum class LoadingUnitTypeSelectFragmentCaller {
    HOME_INCOMING,
    ORDER_DETAIL
}
