/*
 * Navigation actions leaving the loading unit task list. Each is a NavDirections value that pairs
 * an action id with the argument bundle its destination reads. The companion functions are the
 * only way to build them, because the constructor and the action classes are private. Bundle keys
 * must match the argument names the destinations declare. The caller enum goes into the bundle as
 * Parcelable or as Serializable, depending on which interface its class implements.
 */
package co.peldario.wms.ui.loadingunittasks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel.SelectLocationCaller
import java.io.Serializable

/** Actions leaving the loading unit task list. */
public class HomeLoadingUnitTasksFragmentDirections private constructor() {
  public companion object {
    public fun actionHomeLoadingUnitTasksFragmentToCreateLoadingUnitTaskNavGraph(loadingUnitTaskId: Int):
        NavDirections = ActionHomeLoadingUnitTasksFragmentToCreateLoadingUnitTaskNavGraph(loadingUnitTaskId)

    public fun actionHomeLoadingUnitTasksFragmentToItemizeLoadingUnitFragment(
      loadingUnitTaskId: Int,
      itemizationLevel: Int,
      actionLocationId: Int
    ): NavDirections = ActionHomeLoadingUnitTasksFragmentToItemizeLoadingUnitFragment(loadingUnitTaskId,
        itemizationLevel, actionLocationId)

    public fun actionHomeLoadingUnitTasksFragmentToSelectLocationFragment(
      selectLocationCaller: SelectLocationCaller,
      loadingUnitTaskId: Int
    ): NavDirections = ActionHomeLoadingUnitTasksFragmentToSelectLocationFragment(selectLocationCaller,
        loadingUnitTaskId)
  }

  /**
   * As a data class, two directions with the same task id compare equal.
   */
  private data class ActionHomeLoadingUnitTasksFragmentToCreateLoadingUnitTaskNavGraph(
    public val loadingUnitTaskId: Int
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_homeLoadingUnitTasksFragment_to_create_loading_unit_task_nav_graph

    /**
     * A new Bundle is built on every read of arguments.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("loadingUnitTaskId", this.loadingUnitTaskId)
        return result
      }
  }

  private data class ActionHomeLoadingUnitTasksFragmentToItemizeLoadingUnitFragment(
    public val loadingUnitTaskId: Int,
    public val itemizationLevel: Int,
    public val actionLocationId: Int
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_homeLoadingUnitTasksFragment_to_itemizeLoadingUnitFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Three ints share one bundle, e.g. task 12, level 2 and location 40 give
        // loadingUnitTaskId=12, itemizationLevel=2 and actionLocationId=40.
        result.putInt("loadingUnitTaskId", this.loadingUnitTaskId)
        result.putInt("itemizationLevel", this.itemizationLevel)
        result.putInt("actionLocationId", this.actionLocationId)
        return result
      }
  }

  private data class ActionHomeLoadingUnitTasksFragmentToSelectLocationFragment(
    public val selectLocationCaller: SelectLocationCaller,
    public val loadingUnitTaskId: Int
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_homeLoadingUnitTasksFragment_to_selectLocationFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check looks at the class rather than the value. Parcelable is tried first, then
        // Serializable, which every Kotlin enum implements through java.lang.Enum, so an enum
        // takes the second branch unless it also implements Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SelectLocationCaller::class.java)) {
          result.putParcelable("selectLocationCaller", this.selectLocationCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectLocationCaller::class.java)) {
          result.putSerializable("selectLocationCaller", this.selectLocationCaller as Serializable)
        } else {
          // Reached only when the caller type implements neither interface.
          throw UnsupportedOperationException(SelectLocationCaller::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("loadingUnitTaskId", this.loadingUnitTaskId)
        return result
      }
  }
}
