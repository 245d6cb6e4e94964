package co.peldario.wms.ui.main

import androidx.lifecycle.MutableLiveData
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.UserTasks
import co.peldario.wms.data.network.model.settings.isEnabled
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject

/** The main screen's state: the session after login, the drawer's names and counts, logout. */
@HiltViewModel
class MainActivityViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: MainActivityInteractor
) : BaseViewModel<MainActivityInteractor>(schedulerProvider, compositeDisposable, interactor) {

    /** Fired once settings, warehouses and merchants of a new session are loaded. */
    val sessionReady = MutableLiveData<Event<Unit>>()

    /** Fired when the user has to choose a warehouse. */
    val chooseWarehouse = MutableLiveData<Event<Unit>>()

    /** Fired when the session has ended (logout). */
    val loggedOut = MutableLiveData<Event<Unit>>()

    /** Fired with the drawer item whose home screen to open. */
    val homeScreen = MutableLiveData<Event<MainActivity.DrawerItem>>()

    val userTasks = MutableLiveData<UserTasks>()

    val warehouseName: String? get() = interactor.sessionHelper.warehouse?.name

    val companyName: String? get() = interactor.sessionHelper.userOrNull?.tenantName

    val isLoggedIn: Boolean get() = interactor.sessionHelper.isLoggedIn

    /** 3PL: the merchant filter is offered only when the tenant works for several merchants. */
    val isMerchantFilterEnabled: Boolean get() = interactor.sessionHelper.getSetting(SETTING_3PL).isEnabled()

    /** Loads what the session needs after login: settings, warehouses and the user's merchants. */
    fun onLoggedIn() {
        callInteractor(interactor.getSettingsAndWarehouses(SETTING_KEYS)) { result ->
            val (settings, warehouses, merchants) = result!!
            with(interactor.sessionHelper) {
                this.settings = settings
                this.merchants = merchants
                // The warehouse chosen earlier in this session stays; with one warehouse there is no choice.
                warehouse = warehouses.firstOrNull { it.id == warehouse?.id } ?: warehouses.singleOrNull()
            }
            sessionReady.value = Event(Unit)
            if (interactor.sessionHelper.warehouse == null && warehouses.isNotEmpty()) chooseWarehouse.value = Event(Unit)
        }
    }

    /** The session's warehouse changed: the main screen shows it and its task counts. */
    fun onWarehouseChanged() {
        sessionReady.value = Event(Unit)
    }

    fun loadUserTasks() {
        callInteractor(interactor.getUserTasks()) { userTasks.value = it }
    }

    fun switchHomeScreen(drawerItemOrdinal: Int) {
        homeScreen.value = Event(MainActivity.DrawerItem.values()[drawerItemOrdinal])
    }

    fun logout() {
        callInteractor(interactor.doLogout()) { loggedOut.value = Event(Unit) }
    }

    /** Sends the log file to the log storage, under the tenant and a time stamp. */
    fun uploadLogFile(file: File) {
        val tenant = interactor.sessionHelper.userOrNull?.tenantId?.toString() ?: "no_tenant"
        callInteractor(interactor.uploadLogFile(tenant, System.currentTimeMillis().toString(), file)) { uploaded ->
            showMessage(if (uploaded == true) R.string.log_upload_done else R.string.log_upload_failed)
        }
    }

    companion object {
        const val SETTING_3PL = "3pl_enabled"

        /** The settings the screens read through SessionHelper.getSetting. */
        val SETTING_KEYS = listOf(
            SETTING_3PL, "accelerate_incoming_goods", "automatic_print_documents_enabled",
            "automatic_print_labels_enabled", "batch_packing_printing_enabled", "counting_tasks_reasons",
            "direct_storing_enabled", "ignore_stock_correction_validation", "incoming_goods_reasons",
            "loading_units_enabled", "quick_pick_with_product_overview", "quick_picking_skip_scan_enabled",
            "reason_codes_enabled", "return_purchase_orders_reasons",
            "scan_each_product_in_packing_accept_enabled", "skip_products_validation_in_packing",
            "skip_shipping_location_scan_enabled", "split_orders_into_fulfillments_criteria_enabled",
            "stock_correction_enabled", "truck_loading_enabled"
        )
    }
}
