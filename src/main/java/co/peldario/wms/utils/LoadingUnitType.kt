package co.peldario.wms.utils

import androidx.annotation.StringRes
import co.peldario.wms.R

/**
 * Packaging types of loading units as the server names them; loose items travel without one. The
 * loading unit screens pass a type by its ordinal.
 */
enum class LoadingUnitType(val type: String, @StringRes val nameRes: Int) {
    PALLET("pallet", R.string.loading_unit_type_pallet),
    BOX("box", R.string.loading_unit_type_box),
    LOOSE("loose", R.string.loading_unit_type_loose)
}
