/*
 * Parcelable payload for the selection screen: the expected loading-unit barcode, its type, and
 * product ids.
 */
package co.peldario.wms.ui.selectors.loadingunits.selectloadingunit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectLoadingUnitFragmentViewModelData(
    val loadingUnitType: String,
    val loadingUnitBarcode: String,
    val productIds: List<Int>
): Parcelable
