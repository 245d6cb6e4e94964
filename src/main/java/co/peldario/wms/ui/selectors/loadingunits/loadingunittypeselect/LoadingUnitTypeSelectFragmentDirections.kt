/*
 * Provides the type-select screen's only navigation action: an argument-free NavDirections that
 * leads into the loading unit template nav graph.
 */
package co.peldario.wms.ui.selectors.loadingunits.loadingunittypeselect

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.peldario.wms.R

public class LoadingUnitTypeSelectFragmentDirections private constructor() {
  public companion object {
    public fun actionLoadingUnitTypeSelectFragmentToLoadingUnitTemplateNavGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loadingUnitTypeSelectFragment_to_loading_unit_template_nav_graph)
  }
}
