/*
 * Builds the navigation actions that leave the turbo label picking screen. Each public factory in
 * the companion object wraps its arguments in a private data class implementing NavDirections. The
 * navigation controller then reads actionId and arguments from it. The arguments getter builds a
 * new Bundle on every read, so a wrong argument type surfaces only then, not when the action is
 * created. Plain values go in with typed put calls, object values go through a
 * Parcelable-or-Serializable check on their class, and arrays go in as parcelable arrays.
 */
package co.peldario.wms.ui.picking.turbolabelpicking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.BatchSuggested
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.data.network.model.picking.RouteItem
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragmentData
import co.peldario.wms.ui.picking.turbolabelpickingsalesorderoverview.TurboLabelSalesOrderOverviewData
import co.peldario.wms.ui.printing.PrintingDialogFragment
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel.SelectLocationCaller
import java.io.Serializable

/**
 * The actions of turboLabelPickingFragment in turbo_label_picking_nav_graph, in the form Safe-Args
 * writes. Where this screen names an argument its own way, the Bundle still carries the key the
 * destination reads (the one the other screens' Directions use).
 */
class TurboLabelPickingFragmentDirections private constructor() {
  /**
   * Goes to the location selector with the route item and product being picked; location may be
   * null.
   */
  private data class ActionTurboLabelPickingFragment2ToSelectLocationFragment(
    val selectLocationCaller: SelectLocationCaller,
    val location: Location?,
    val routeItem: RouteItem,
    val product: Product
  ) : NavDirections {
    override val actionId: Int = R.id.action_turboLabelPickingFragment2_to_selectLocationFragment

    /**
     * This is a getter, so the Bundle is rebuilt from the properties each time arguments is read,
     * and changes made to a returned Bundle do not reach the action.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check tests the declared class, not the value. A class implementing Parcelable is
        // put as Parcelable even if it is also Serializable. An enum is Serializable through
        // java.lang.Enum, so it takes the second branch unless it implements Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SelectLocationCaller::class.java)) {
          result.putParcelable("selectLocationCaller", this.selectLocationCaller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectLocationCaller::class.java)) {
          result.putSerializable("selectLocationCaller", this.selectLocationCaller as Serializable)
        } else {
          // Reached only if the class is neither. It is thrown from the getter, so the failure
          // shows when the action is navigated, not when it is built.
          throw UnsupportedOperationException(SelectLocationCaller::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          // The nullable cast lets a null location go in as a null value under the key rather than
          // leaving the key out.
          result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("location", this.location as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(RouteItem::class.java)) {
          result.putParcelable("routeItem", this.routeItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RouteItem::class.java)) {
          result.putSerializable("routeItem", this.routeItem as Serializable)
        } else {
          throw UnsupportedOperationException(RouteItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Goes to the product selector; product and location may be null.
   */
  private data class ActionTurboLabelPickingFragmentToSelectProductFragment(
    val product: Product?,
    val caller: Int,
    val requestedQuantity: Int,
    val shouldGoToLocationListOnDone: Boolean,
    val location: Location?
  ) : NavDirections {
    override val actionId: Int = R.id.action_turboLabelPickingFragment_to_selectProductFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable?)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The caller is a plain Int here, stored under the destination's key
        // selectProductFragmentCaller.
        result.putInt("selectProductFragmentCaller", this.caller)
        result.putInt("requestedQuantity", this.requestedQuantity)
        // shouldGoToLocationListOnDone travels under hasNextItemOption, the key the product
        // selector reads. Renaming one side alone breaks the link.
        result.putBoolean("hasNextItemOption", this.shouldGoToLocationListOnDone)
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("location", this.location as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Goes to the product quantity graph. Because stocks and batchSuggestedList are arrays, the data
   * class compares them by reference, so two actions with equal contents are not equal.
   */
  private data class ActionTurboLabelPickingFragmentToSelectProductQuantityGraph(
    val invokedFrom: Int,
    val product: Product,
    val location: Location,
    val requestedQuantity: Int,
    val stocks: Array<Stock>?,
    val batchSuggestedList: Array<BatchSuggested>?,
    val fulfillmentOrder: FulfillmentOrder?,
    val currentUserId: Int,
    val canFinishEarly: Boolean,
    val allowNotAvailableLocations: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_turboLabelPickingFragment_to_select_product_quantity_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // invokedFrom is a plain Int code; the destination decides what each value means.
        result.putInt("invokedFrom", this.invokedFrom)
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("location", this.location as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("location", this.location as Serializable)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("requestedQuantity", this.requestedQuantity)
        // putParcelableArray accepts these arrays only because Stock and BatchSuggested are
        // Parcelable. A null array is stored as null.
        result.putParcelableArray("stocks", this.stocks)
        result.putParcelableArray("batchSuggestedList", this.batchSuggestedList)
        if (Parcelable::class.java.isAssignableFrom(FulfillmentOrder::class.java)) {
          // May be null; the same class check as for the other objects decides how it is put.
          result.putParcelable("fulfillmentOrder", this.fulfillmentOrder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FulfillmentOrder::class.java)) {
          result.putSerializable("fulfillmentOrder", this.fulfillmentOrder as Serializable?)
        } else {
          throw UnsupportedOperationException(FulfillmentOrder::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("currentUserId", this.currentUserId)
        // canFinishEarly and allowNotAvailableLocations go in as plain booleans under their own
        // names.
        result.putBoolean("canFinishEarly", this.canFinishEarly)
        result.putBoolean("allowNotAvailableLocations", this.allowNotAvailableLocations)
        return result
      }
  }

  /**
   * Goes to the packing label printing graph with the caller and an array of
   * PrintPackingLabelsFragmentData.
   */
  private data class ActionTurboLabelPickingFragmentToPackingPrintLabelsNavGraph(
    val caller: PrintPackingLabelsFragmentCaller,
    val packingOrderList: Array<PrintPackingLabelsFragmentData>
  ) : NavDirections {
    override val actionId: Int = R.id.action_turboLabelPickingFragment_to_packing_print_labels_nav_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PrintPackingLabelsFragmentCaller::class.java)) {
          result.putParcelable("printPackingLabelsFragmentCaller", this.caller as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintPackingLabelsFragmentCaller::class.java)) {
          result.putSerializable("printPackingLabelsFragmentCaller", this.caller as Serializable)
        } else {
          throw UnsupportedOperationException(PrintPackingLabelsFragmentCaller::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // packingOrderList is stored under printPackingLabelsFragmentDataLst.
        result.putParcelableArray("printPackingLabelsFragmentDataLst", this.packingOrderList)
        return result
      }
  }

  /**
   * Opens the printing dialog for one box's label. Its three string values match the fields of
   * PrintBoxLabelData.
   */
  private data class ActionTurboLabelPickingFragmentToPrintingDialogFragment(
    val printDialogType: PrintingDialogFragment.PrintDialogType,
    val printDialogPrintLocation: PrintingDialogFragment.PrintDialogPrintLocation,
    val documentName: String,
    val documentExtension: String,
    val documentId: String,
    val packingBox: PackingBox
  ) : NavDirections {
    override val actionId: Int = R.id.action_turboLabelPickingFragment_to_printingDialogFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The two dialog enums go through the same class check as any object value.
        if (Parcelable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogType::class.java)) {
          result.putParcelable("printDialogType", this.printDialogType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogType::class.java)) {
          result.putSerializable("printDialogType", this.printDialogType as Serializable)
        } else {
          throw UnsupportedOperationException(PrintingDialogFragment.PrintDialogType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogPrintLocation::class.java)) {
          result.putParcelable("printDialogPrintLocation", this.printDialogPrintLocation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrintingDialogFragment.PrintDialogPrintLocation::class.java)) {
          result.putSerializable("printDialogPrintLocation", this.printDialogPrintLocation as Serializable)
        } else {
          throw UnsupportedOperationException(PrintingDialogFragment.PrintDialogPrintLocation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The keys follow the dialog's naming: documentName goes in as fileName, documentExtension
        // as fileExt and documentId as labelAttachmentId, the same names PrintBoxLabelData uses.
        result.putString("fileName", this.documentName)
        result.putString("fileExt", this.documentExtension)
        result.putString("labelAttachmentId", this.documentId)
        if (Parcelable::class.java.isAssignableFrom(PackingBox::class.java)) {
          result.putParcelable("packingBox", this.packingBox as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PackingBox::class.java)) {
          result.putSerializable("packingBox", this.packingBox as Serializable)
        } else {
          throw UnsupportedOperationException(PackingBox::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Goes to the select packing location screen. Its view model reads
   * selectPackingLocationFragmentCaller, fromFinishEarly, fulfillmentOrderNotes and
   * allowShippingLocation from these arguments.
   */
  private data class ActionTurboLabelPickingFragmentToSelectPackingLocationFragment(
    val caller: Int,
    val pickingId: Int,
    val pickingType: String,
    val fromfinishEarly: Boolean,
    val fulfillmentOrderId: Int,
    val fulfillmentOrderNotes: String?,
    val allowShippingLocation: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_turboLabelPickingFragment_to_selectPackingLocationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Int is read back through values() as an ordinal of
        // SelectPackingLocationFragmentCaller. It must be a valid index into that enum, or the
        // view model throws on creation.
        result.putInt("selectPackingLocationFragmentCaller", this.caller)
        // pickingId and pickingType are stored as pickingOrderId and pickingOrderType.
        result.putInt("pickingOrderId", this.pickingId)
        result.putString("pickingOrderType", this.pickingType)
        // fromfinishEarly, spelled with a lower-case f, is stored under fromFinishEarly, which the
        // view model reads with a false default.
        result.putBoolean("fromFinishEarly", this.fromfinishEarly)
        result.putInt("fulfillmentOrderId", this.fulfillmentOrderId)
        // A null note is put as null, and the view model reads it back as null.
        result.putString("fulfillmentOrderNotes", this.fulfillmentOrderNotes)
        // The view model uses this only for the TURBO_LABEL_PACKING caller, where true keeps
        // shipping locations in the list.
        result.putBoolean("allowShippingLocation", this.allowShippingLocation)
        return result
      }
  }

  /**
   * Goes to the turbo label orders overview graph with an id, the picking order number and an
   * array of TurboLabelSalesOrderOverviewData.
   */
  private data class ActionTurboLabelPickingFragmentToTurboLabelOrdersOverviewNavGraph(
    val id: Int,
    val pickingOrderNum: String,
    val salesOrdersOverviewData: Array<TurboLabelSalesOrderOverviewData>
  ) : NavDirections {
    override val actionId: Int = R.id.action_turboLabelPickingFragment_to_turbo_label_orders_overview_nav_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("id", this.id)
        result.putString("pickingOrderNum", this.pickingOrderNum)
        // The overview data array must hold Parcelable values for putParcelableArray to accept it.
        result.putParcelableArray("salesOrdersOverviewData", this.salesOrdersOverviewData)
        return result
      }
  }

  /**
   * These factories are the only way to build the actions, since each data class is private;
   * callers get them typed as NavDirections.
   */
  companion object {
    /**
     * The 2 in the name matches the action id, which also carries turboLabelPickingFragment2.
     */
    fun actionTurboLabelPickingFragment2ToSelectLocationFragment(
      selectLocationCaller: SelectLocationCaller,
      location: Location?,
      routeItem: RouteItem,
      product: Product
    ): NavDirections = ActionTurboLabelPickingFragment2ToSelectLocationFragment(
        selectLocationCaller, location, routeItem, product)

    /**
     * caller and requestedQuantity are both Int, and product and location are both nullable, so
     * swapped arguments still compile.
     */
    fun actionTurboLabelPickingFragmentToSelectProductFragment(
      product: Product?,
      caller: Int,
      requestedQuantity: Int,
      shouldGoToLocationListOnDone: Boolean,
      location: Location?
    ): NavDirections = ActionTurboLabelPickingFragmentToSelectProductFragment(
        product, caller, requestedQuantity, shouldGoToLocationListOnDone, location)

    /**
     * The ten arguments pass straight through in declaration order. Several share a type, such as
     * the Ints for quantity and user id and the two Booleans at the end, so swapped positional
     * arguments still compile.
     */
    fun actionTurboLabelPickingFragmentToSelectProductQuantityGraph(
      invokedFrom: Int,
      product: Product,
      location: Location,
      requestedQuantity: Int,
      stocks: Array<Stock>?,
      batchSuggestedList: Array<BatchSuggested>?,
      fulfillmentOrder: FulfillmentOrder?,
      currentUserId: Int,
      canFinishEarly: Boolean,
      allowNotAvailableLocations: Boolean
    ): NavDirections = ActionTurboLabelPickingFragmentToSelectProductQuantityGraph(
        invokedFrom, product, location, requestedQuantity, stocks, batchSuggestedList, fulfillmentOrder, currentUserId, canFinishEarly, allowNotAvailableLocations)

    /**
     * Both arguments are required; an empty array is passed on as it is.
     */
    fun actionTurboLabelPickingFragmentToPackingPrintLabelsNavGraph(
      caller: PrintPackingLabelsFragmentCaller,
      packingOrderList: Array<PrintPackingLabelsFragmentData>
    ): NavDirections = ActionTurboLabelPickingFragmentToPackingPrintLabelsNavGraph(
        caller, packingOrderList)

    /**
     * documentName, documentExtension and documentId are all Strings, so passing them in the wrong
     * order still compiles.
     */
    fun actionTurboLabelPickingFragmentToPrintingDialogFragment(
      printDialogType: PrintingDialogFragment.PrintDialogType,
      printDialogPrintLocation: PrintingDialogFragment.PrintDialogPrintLocation,
      documentName: String,
      documentExtension: String,
      documentId: String,
      packingBox: PackingBox
    ): NavDirections = ActionTurboLabelPickingFragmentToPrintingDialogFragment(
        printDialogType, printDialogPrintLocation, documentName, documentExtension, documentId, packingBox)

    /**
     * caller, pickingId and fulfillmentOrderId are all Int, so positional arguments in the wrong
     * order still compile.
     */
    fun actionTurboLabelPickingFragmentToSelectPackingLocationFragment(
      caller: Int,
      pickingId: Int,
      pickingType: String,
      fromfinishEarly: Boolean,
      fulfillmentOrderId: Int,
      fulfillmentOrderNotes: String?,
      allowShippingLocation: Boolean
    ): NavDirections = ActionTurboLabelPickingFragmentToSelectPackingLocationFragment(
        caller, pickingId, pickingType, fromfinishEarly, fulfillmentOrderId, fulfillmentOrderNotes, allowShippingLocation)

    fun actionTurboLabelPickingFragmentToTurboLabelOrdersOverviewNavGraph(
      id: Int,
      pickingOrderNum: String,
      salesOrdersOverviewData: Array<TurboLabelSalesOrderOverviewData>
    ): NavDirections = ActionTurboLabelPickingFragmentToTurboLabelOrdersOverviewNavGraph(
        id, pickingOrderNum, salesOrdersOverviewData)
  }
}
