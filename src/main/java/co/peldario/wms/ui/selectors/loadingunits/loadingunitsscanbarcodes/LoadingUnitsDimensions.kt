package co.peldario.wms.ui.selectors.loadingunits.loadingunitsscanbarcodes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The dimensions entered for loading units whose barcodes are scanned next. */
@Parcelize
data class LoadingUnitsDimensions(
    val width: Double,
    val length: Double,
    val height: Double,
    val weight: Double
) : Parcelable
