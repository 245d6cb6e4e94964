/*
 * Builds the navigation action from the template step into the set-dimensions graph. It carries
 * the type ordinal, template id, label, merchant id and the barcodes that already exist.
 * merchantId defaults to 0 and the barcode array to null. The arguments getter writes each value
 * into a Bundle under its own name.
 */
package co.peldario.wms.ui.selectors.loadingunits.loadingunittemplateselect

import android.os.Bundle
import androidx.navigation.NavDirections
import co.peldario.wms.R

public class LoadingUnitTemplateSelectFragmentDirections private constructor() {
  private data class ActionLoadingUnitTemplateSelectFragmentToLoadingUnitSetDimenstionsNavGraph(
    public val selectedLoadingUnitType: Int,
    public val selectedLoadingUnitTemplate: Int,
    public val loadingUnitLabel: String,
    public val merchantId: Int = 0,
    public val existingLoadingUnitBarcodes: Array<String>? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_loadingUnitTemplateSelectFragment_to_loading_unit_set_dimenstions_nav_graph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("selectedLoadingUnitType", this.selectedLoadingUnitType)
        result.putInt("selectedLoadingUnitTemplate", this.selectedLoadingUnitTemplate)
        result.putString("loadingUnitLabel", this.loadingUnitLabel)
        result.putInt("merchantId", this.merchantId)
        // A null array is stored as null, so whatever reads this key must accept a missing value.
        result.putStringArray("existingLoadingUnitBarcodes", this.existingLoadingUnitBarcodes)
        return result
      }
  }

  public companion object {
    /**
     * The only public way to build the action, because the data class is private. The defaults
     * match those of the class.
     */
    public fun actionLoadingUnitTemplateSelectFragmentToLoadingUnitSetDimenstionsNavGraph(
      selectedLoadingUnitType: Int,
      selectedLoadingUnitTemplate: Int,
      loadingUnitLabel: String,
      merchantId: Int = 0,
      existingLoadingUnitBarcodes: Array<String>? = null
    ): NavDirections = ActionLoadingUnitTemplateSelectFragmentToLoadingUnitSetDimenstionsNavGraph(
        selectedLoadingUnitType, selectedLoadingUnitTemplate, loadingUnitLabel, merchantId, existingLoadingUnitBarcodes)
  }
}
