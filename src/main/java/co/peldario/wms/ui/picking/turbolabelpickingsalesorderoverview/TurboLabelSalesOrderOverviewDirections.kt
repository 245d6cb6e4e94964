/*
 * Builds the NavDirections for the two moves out of the sales order overview. Each private data
 * class holds its arguments and turns them into a new Bundle under fixed string keys whenever
 * arguments is read. The companion's factory functions are the only way to create them from
 * outside. The keys must match the argument names the destinations declare, or the destination
 * will not find its arguments.
 */
package co.peldario.wms.ui.picking.turbolabelpickingsalesorderoverview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragmentData
import java.io.Serializable

/**
 * The actions of turboLabelSalesOrderOverview2, in the form Safe-Args writes; the print labels one
 * is the global action of turbo_label_picking_nav_graph, which holds the overview graph.
 */
class TurboLabelSalesOrderOverviewDirections private constructor() {
  /**
   * As a data class, two directions compare equal with the same caller and the same array object;
   * arrays compare by reference, not by content.
   */
  private data class ActionTurboLabelPickingFragmentToPackingPrintLabelsNavGraph(
    val printPackingLabelsFragmentCaller: PrintPackingLabelsFragmentCaller,
    val printPackingLabelsFragmentDataLst: Array<PrintPackingLabelsFragmentData>
  ) : NavDirections {
    override val actionId: Int = R.id.action_turboLabelPickingFragment_to_packing_print_labels_nav_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The caller type is checked at run time: a Parcelable caller goes in as a parcel,
        // otherwise a Serializable one, and any other type throws when arguments is read, not when
        // the directions are built. Kotlin enums are Serializable, so an enum caller takes the
        // second branch.
        if (Parcelable::class.java.isAssignableFrom(PrintPackingLabelsFragmentCaller::class.java)) {
          result.putParcelable("printPackingLabelsFragmentCaller",
              this.printPackingLabelsFragmentCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintPackingLabelsFragmentCaller::class.java)) {
          result.putSerializable("printPackingLabelsFragmentCaller",
              this.printPackingLabelsFragmentCaller as Serializable)
        } else {
          throw UnsupportedOperationException(PrintPackingLabelsFragmentCaller::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The array goes in as it is; this call accepts it only because its
        // PrintPackingLabelsFragmentData elements are Parcelable.
        result.putParcelableArray("printPackingLabelsFragmentDataLst",
            this.printPackingLabelsFragmentDataLst)
        return result
      }
  }

  private data class ActionTurboLabelSalesOrderOverview2ToSelectPackingLocationFragment(
    val selectPackingLocationFragmentCaller: Int,
    val pickingOrderId: Int,
    val pickingOrderType: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_turboLabelSalesOrderOverview2_to_selectPackingLocationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This caller travels as a plain Int with no type check, unlike the print labels caller
        // above.
        result.putInt("selectPackingLocationFragmentCaller", this.selectPackingLocationFragmentCaller)
        result.putInt("pickingOrderId", this.pickingOrderId)
        result.putString("pickingOrderType", this.pickingOrderType)
        return result
      }
  }

  /**
   * Callers go through these factories, so every direction is built with all of its arguments
   * given.
   */
  companion object {
    fun actionTurboLabelPickingFragmentToPackingPrintLabelsNavGraph(
      printPackingLabelsFragmentCaller: PrintPackingLabelsFragmentCaller,
      printPackingLabelsFragmentDataLst: Array<PrintPackingLabelsFragmentData>
    ): NavDirections = ActionTurboLabelPickingFragmentToPackingPrintLabelsNavGraph(
        printPackingLabelsFragmentCaller, printPackingLabelsFragmentDataLst)

    fun actionTurboLabelSalesOrderOverview2ToSelectPackingLocationFragment(
      selectPackingLocationFragmentCaller: Int,
      pickingOrderId: Int,
      pickingOrderType: String
    ): NavDirections = ActionTurboLabelSalesOrderOverview2ToSelectPackingLocationFragment(
        selectPackingLocationFragmentCaller, pickingOrderId, pickingOrderType)
  }
}
