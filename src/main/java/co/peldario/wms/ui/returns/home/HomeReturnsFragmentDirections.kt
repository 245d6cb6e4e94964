/*
 * Builds the two navigation actions out of the returns home screen. One goes to the filtered
 * orders list with the search filter and text, the other to a selected order's return graph with
 * its id. Each action writes its arguments into a fresh Bundle under the keys that the filtered
 * orders view model reads back, namely filter and search.
 */
package co.peldario.wms.ui.returns.home

import android.os.Bundle
import androidx.navigation.NavDirections
import co.peldario.wms.R
import java.io.Serializable

/** The actions leaving HomeReturnsFragment; only the companion factories create them. */
public class HomeReturnsFragmentDirections private constructor() {
  /**
   * A data class, so two actions with the same filter and text compare equal.
   */
  private data class ActionHomeReturnsFragmentToFilteredOrdersFragment(
    public val filter: HomeReturnsFragmentViewModel.SearchFilter,
    public val search: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeReturnsFragment_to_filteredOrdersFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The enum goes into the bundle as a Serializable; Kotlin enums are serializable through
        // java.lang.Enum.
        result.putSerializable("filter", this.filter as Serializable)
        result.putString("search", this.search)
        return result
      }
  }

  private data class ActionHomeReturnsFragmentToReturnSelectedOrderNavGraph(
    public val salesOrderId: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeReturnsFragment_to_return_selected_order_nav_graph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("salesOrderId", this.salesOrderId)
        return result
      }
  }

  public companion object {
    public fun actionHomeReturnsFragmentToFilteredOrdersFragment(
      filter: HomeReturnsFragmentViewModel.SearchFilter,
      search: String
    ): NavDirections = ActionHomeReturnsFragmentToFilteredOrdersFragment(filter, search)

    /**
     * Each factory returns its action typed as plain NavDirections, hiding the private classes.
     */
    public fun actionHomeReturnsFragmentToReturnSelectedOrderNavGraph(salesOrderId: Int): NavDirections =
        ActionHomeReturnsFragmentToReturnSelectedOrderNavGraph(salesOrderId)
  }
}
