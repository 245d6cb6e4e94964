/*
 * Builds the navigation action from the set-dimensions screen to the barcode-scanning screen. The
 * companion factory is the only way to create the private action class. Its arguments getter packs
 * the three values into a Bundle under the keys LoadingUnitScanBarcodesFragmentViewModel reads
 * from its SavedStateHandle.
 */
package co.peldario.wms.ui.selectors.loadingunits.loadingunitsetimensions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.ui.selectors.loadingunits.loadingunitsscanbarcodes.LoadingUnitsDimensions
import java.io.Serializable

public class LoadingUnitSetDimensionsFragmentDirections private constructor() {
  public companion object {
    public fun actionLoadingUnitSetDimensionsFragmentToLoadingUnitScanBarcodesFragment(
      existingLoadingUnitBarcodes: Array<String>,
      dimensions: LoadingUnitsDimensions,
      loadingUnitLabel: String
    ): NavDirections = ActionLoadingUnitSetDimensionsFragmentToLoadingUnitScanBarcodesFragment(
        existingLoadingUnitBarcodes, dimensions, loadingUnitLabel)
  }

  private data class ActionLoadingUnitSetDimensionsFragmentToLoadingUnitScanBarcodesFragment(
    public val existingLoadingUnitBarcodes: Array<String>,
    public val dimensions: LoadingUnitsDimensions,
    public val loadingUnitLabel: String
  ) : NavDirections {
    /**
     * Must match the action id declared in the navigation graph, or navigate fails.
     */
    public override val actionId: Int =
        R.id.action_loadingUnitSetDimensionsFragment_to_loadingUnitScanBarcodesFragment

    /**
     * Builds a new Bundle each time it is read. The keys must stay identical to the ones the scan
     * view model reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("existingLoadingUnitBarcodes", this.existingLoadingUnitBarcodes)
        // LoadingUnitsDimensions is @Parcelize Parcelable, so this first branch is the one taken.
        // The Serializable branch and the exception apply only if that type changes.
        if (Parcelable::class.java.isAssignableFrom(LoadingUnitsDimensions::class.java)) {
          result.putParcelable("dimensions", this.dimensions as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoadingUnitsDimensions::class.java)) {
          result.putSerializable("dimensions", this.dimensions as Serializable)
        } else {
          throw UnsupportedOperationException(LoadingUnitsDimensions::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("loadingUnitLabel", this.loadingUnitLabel)
        return result
      }
  }
}
