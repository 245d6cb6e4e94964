/*
 * Builds the NavDirections for the two ways out of the create loading unit screen: each companion
 * function wraps its arguments in a private data class holding the action id, and that class's
 * arguments getter packs them into a new Bundle on each read, under the keys the destinations read
 * back. CreateLoadingUnitFragment uses both, sending a one-element barcode array to the print
 * dialog.
 */
package co.peldario.wms.ui.loadingunittasks.create

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.ui.printing.PrintingDialogFragment.PrintDialogPrintLocation
import co.peldario.wms.ui.printing.PrintingDialogFragment.PrintDialogType
import java.io.Serializable

/** Actions leaving the create loading unit screen. */
public class CreateLoadingUnitFragmentDirections private constructor() {
  public companion object {
    public fun actionCreateLoadingUnitFragmentToCreateLoadingUnitSelectItemsNavGraph(
      loadingUnitToCreateBarcode: String,
      loadingUnitTaskId: Int
    ): NavDirections = ActionCreateLoadingUnitFragmentToCreateLoadingUnitSelectItemsNavGraph(
        loadingUnitToCreateBarcode, loadingUnitTaskId)

    public fun actionCreateLoadingUnitFragmentToPrintingDialogFragment(
      printDialogType: PrintDialogType,
      printDialogPrintLocation: PrintDialogPrintLocation,
      loadingUnitBarcodes: Array<String>
    ): NavDirections = ActionCreateLoadingUnitFragmentToPrintingDialogFragment(printDialogType,
        printDialogPrintLocation, loadingUnitBarcodes)
  }

  private data class ActionCreateLoadingUnitFragmentToCreateLoadingUnitSelectItemsNavGraph(
    public val loadingUnitToCreateBarcode: String,
    public val loadingUnitTaskId: Int
  ) : NavDirections {
    /**
     * The action id has to be an action of createLoadingUnitFragment in the nav graph, since
     * NavController looks it up from the current destination.
     */
    public override val actionId: Int =
        R.id.action_createLoadingUnitFragment_to_create_loading_unit_select_items_nav_graph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // These keys are the ones CreateLoadingUnitSelectItemsFragmentViewModel reads from its
        // SavedStateHandle; renaming either makes that view model's non-null assertion throw when
        // it is created.
        result.putString("loadingUnitToCreateBarcode", this.loadingUnitToCreateBarcode)
        result.putInt("loadingUnitTaskId", this.loadingUnitTaskId)
        return result
      }
  }

  private data class ActionCreateLoadingUnitFragmentToPrintingDialogFragment(
    public val printDialogType: PrintDialogType,
    public val printDialogPrintLocation: PrintDialogPrintLocation,
    public val loadingUnitBarcodes: Array<String>
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_createLoadingUnitFragment_to_printingDialogFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Enum classes are Serializable, so an enum takes the second branch unless it implements
        // Parcelable; a type that is neither throws from this getter, that is when navigate reads
        // the arguments, not when the directions are built.
        if (Parcelable::class.java.isAssignableFrom(PrintDialogType::class.java)) {
          result.putParcelable("printDialogType", this.printDialogType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintDialogType::class.java)) {
          result.putSerializable("printDialogType", this.printDialogType as Serializable)
        } else {
          throw UnsupportedOperationException(PrintDialogType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same Parcelable-then-Serializable rule applies to the print location.
        if (Parcelable::class.java.isAssignableFrom(PrintDialogPrintLocation::class.java)) {
          result.putParcelable("printDialogPrintLocation", this.printDialogPrintLocation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintDialogPrintLocation::class.java)) {
          result.putSerializable("printDialogPrintLocation", this.printDialogPrintLocation as Serializable)
        } else {
          throw UnsupportedOperationException(PrintDialogPrintLocation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putStringArray("loadingUnitBarcodes", this.loadingUnitBarcodes)
        return result
      }
  }
}
