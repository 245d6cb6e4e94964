package co.peldario.wms.ui.picking.pickingerrorhelper

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.R
import co.peldario.wms.data.network.model.picking.PickingOrder
import co.peldario.wms.data.network.model.picking.RouteItem
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import com.afollestad.materialdialogs.MaterialDialog
import com.androidnetworking.error.ANError
import com.google.gson.Gson

/**
 * The route errors of a picking order (BaseViewModel leaves them to the picking screens): the
 * server could not build a route for some products, or found no priority location for them. The
 * error answer names those products (SKUs) in "products".
 */
class PickingErrorHelper(private val viewModel: BaseViewModel<*>, var pickingOrderNum: String) {

    private class RouteError(val errorString: String?, val products: List<String>?)

    private val _showRoutesProductsNotAvailableError = MutableLiveData<Event<List<String>>>()
    val showRoutesProductsNotAvailableError: LiveData<Event<List<String>>> get() = _showRoutesProductsNotAvailableError
    private val _showPriorityLocationsNotFoundError = MutableLiveData<Event<List<String>>>()
    val showPriorityLocationsNotFoundError: LiveData<Event<List<String>>> get() = _showPriorityLocationsNotFoundError

    /** For loading a picking order or its route; other errors were already shown by the view model. */
    val errorConsumerInit: (Throwable) -> Unit = { error ->
        val routeError = (error as? ANError)?.errorBody?.let {
            try {
                Gson().fromJson(it, RouteError::class.java)
            } catch (e: Exception) {
                null
            }
        }
        val products = routeError?.products.orEmpty()
        when (routeError?.errorString) {
            "unable_to_generate_picking_route" ->
                if (products.isEmpty()) viewModel.showError(R.string.route_not_available)
                else _showRoutesProductsNotAvailableError.value = Event(products)
            "location_priority_not_found" -> _showPriorityLocationsNotFoundError.value = Event(products)
        }
    }

    /**
     * Lists the products without a route. With onChoice the user either finishes early (true, only
     * when showFinishEarly) or gives the order back (false); without it the dialog only informs.
     */
    fun showRoutesForProductsNotAvailableError(context: Context, items: List<String>, showFinishEarly: Boolean, onChoice: ((Boolean) -> Unit)?) {
        MaterialDialog(context).show {
            title(R.string.route_not_available)
            message(text = context.getString(R.string.routes_for_products_not_available, pickingOrderNum) + "\n" + items.joinToString("\n"))
            cancelOnTouchOutside(false)
            if (onChoice == null) {
                positiveButton(android.R.string.ok)
            } else {
                if (showFinishEarly) {
                    positiveButton(R.string.finish_early) { onChoice(true) }
                    negativeButton(R.string.unassign_picking) { onChoice(false) }
                } else {
                    positiveButton(R.string.unassign_picking) { onChoice(false) }
                }
            }
        }
    }

    fun showPriorityLocationsNotFoundError(context: Context, items: List<String>) {
        MaterialDialog(context).show {
            message(text = context.getString(R.string.priority_locations_not_found, pickingOrderNum) + "\n" + items.joinToString("\n"))
            positiveButton(android.R.string.ok)
        }
    }

    /**
     * Calls onProblem only when the loaded order can't be picked on: true when it is no longer
     * taken (given back, cancelled or ended), false when an open item has no route.
     */
    fun checkPickingOrderStateAndRoutes(pickingOrder: PickingOrder, routes: List<RouteItem>, onProblem: (Boolean) -> Unit) {
        when {
            !pickingOrder.state.equals("taken", ignoreCase = true) -> onProblem(true)
            pickingOrder.pickingItemList.any { item ->
                item.pickedQuantity < item.requestedQuantity && routes.none { it.pickingItemId == item.id }
            } -> onProblem(false)
        }
    }
}
