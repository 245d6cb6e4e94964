package co.peldario.wms.ui.selectors.loadingunits

import android.content.Context
import co.peldario.wms.utils.LoadingUnitType
import kotlin.random.Random

/** Loading unit types are passed between the loading unit screens by their LoadingUnitType ordinal. */
object LoadingUnitsCommon {

    private const val BARCODE_DIGITS = 12

    /** The packaging type the server knows for the type ordinal. */
    fun getLoadingUnitTypeFromEnum(loadingUnitType: Int): String = LoadingUnitType.entries[loadingUnitType].type

    fun getLoadingUnitTypeName(context: Context, loadingUnitType: Int): String =
        context.getString(LoadingUnitType.entries[loadingUnitType].nameRes)

    /**
     * A new loading unit barcode: the prefix (by default the first letters of the packaging type)
     * followed by random digits. Whether it is still free is for the caller to check.
     */
    fun generateLoadingUnitBarcode(prefix: String?, loadingUnitType: Int): String =
        (prefix ?: getLoadingUnitTypeFromEnum(loadingUnitType).take(3).uppercase()) +
                (1..BARCODE_DIGITS).joinToString("") { Random.nextInt(10).toString() }
}
