/*
 * Builds the NavDirections that lead from the loading-unit order detail screen to the loading unit
 * info graph, the batches list graph and the location selector. Each private data class pairs one
 * action id with one argument. It writes that argument into a Bundle under a fixed key only when
 * navigation reads arguments. Callers reach these classes only through the companion factory
 * functions, which return them typed as NavDirections.
 */
package co.peldario.wms.ui.incoming.loadingunitorderdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitData
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only entry point.
 */
class LoadingUnitOrderDetailFragmentDirections private constructor() {
  /**
   * As a data class, two of these directions with equal loadingUnitData compare equal.
   */
  private data class ActionLoadingUnitOrderDetailFragmentToLoadingUnitInfoNavGraph(
    public val loadingUnitData: LoadingUnitData
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_loadingUnitOrderDetailFragment_to_loading_unit_info_nav_graph

    public override val arguments: Bundle
      /**
       * Each cast is guarded by the isAssignableFrom check just before it, so the warning about
       * casts that never succeed is suppressed.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The Bundle write is chosen by the argument's class each time arguments is read.
        // Parcelable is tried before Serializable. A type that is neither throws when the
        // arguments are built, not when the directions object is created.
        if (Parcelable::class.java.isAssignableFrom(LoadingUnitData::class.java)) {
          result.putParcelable("loadingUnitData", this.loadingUnitData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoadingUnitData::class.java)) {
          result.putSerializable("loadingUnitData", this.loadingUnitData as Serializable)
        } else {
          throw UnsupportedOperationException(LoadingUnitData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionLoadingUnitOrderDetailFragmentToLoadingUnitsBatchesListNavGraph(
    public val openAddBatchesData: OpenAddBatchesData
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_loadingUnitOrderDetailFragment_to_loading_units_batches_list_nav_graph

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OpenAddBatchesData::class.java)) {
          // The key must match the one LoadingUnitBatchesListFragmentViewModel reads from its
          // SavedStateHandle, otherwise that view model's !! fails.
          result.putParcelable("openAddBatchesData", this.openAddBatchesData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenAddBatchesData::class.java)) {
          result.putSerializable("openAddBatchesData", this.openAddBatchesData as Serializable)
        } else {
          throw UnsupportedOperationException(OpenAddBatchesData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionLoadingUnitOrderDetailFragmentToSelectLocationFragment(
    public val selectLocationCaller: SelectLocationFragmentViewModel.SelectLocationCaller
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_loadingUnitOrderDetailFragment_to_selectLocationFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The same Parcelable-then-Serializable choice is made for the location selector's caller
        // type.
        if (Parcelable::class.java.isAssignableFrom(SelectLocationFragmentViewModel.SelectLocationCaller::class.java)) {
          result.putParcelable("selectLocationCaller", this.selectLocationCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectLocationFragmentViewModel.SelectLocationCaller::class.java)) {
          result.putSerializable("selectLocationCaller", this.selectLocationCaller as Serializable)
        } else {
          throw UnsupportedOperationException(SelectLocationFragmentViewModel.SelectLocationCaller::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionLoadingUnitOrderDetailFragmentToLoadingUnitInfoNavGraph(loadingUnitData: LoadingUnitData):
        NavDirections = ActionLoadingUnitOrderDetailFragmentToLoadingUnitInfoNavGraph(loadingUnitData)

    /**
     * The order detail view model builds the OpenAddBatchesData for this call in onItemSelected.
     */
    public fun actionLoadingUnitOrderDetailFragmentToLoadingUnitsBatchesListNavGraph(openAddBatchesData: OpenAddBatchesData):
        NavDirections = ActionLoadingUnitOrderDetailFragmentToLoadingUnitsBatchesListNavGraph(openAddBatchesData)

    public fun actionLoadingUnitOrderDetailFragmentToSelectLocationFragment(
      selectLocationCaller: SelectLocationFragmentViewModel.SelectLocationCaller
    ): NavDirections = ActionLoadingUnitOrderDetailFragmentToSelectLocationFragment(selectLocationCaller)
  }
}
