/*
 * Hosts every screen in one navigation host and acts on MainActivityViewModel's events: a ready
 * session shows the main screen, logout shows login, a home screen choice opens that area's graph,
 * and task counts label the drawer entries. setUp needs the nav controller already set, because
 * its observers and the initial login check navigate. The drawer stays locked while login is shown
 * and is unlocked in showMainScreen. A long press on the toolbar writes the app's logcat output to
 * a cache file and hands it to the view model for upload.
 */
package co.peldario.wms.ui.main

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import co.peldario.wms.BuildConfig
import co.peldario.wms.R
import co.peldario.wms.databinding.ActivityMainBinding
import co.peldario.wms.ui.base.BaseViewModelActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Date

/**
 * The one activity: login first, then the drawer with the home screen of each area, the
 * warehouse and merchant choice and logout. The toolbar shows the user and the warehouse; a long
 * press on it uploads the log file.
 */
@AndroidEntryPoint
class MainActivity : BaseViewModelActivity<MainActivityViewModel>() {

    /** One entry a drawer item; graph is the nav graph of its home screen. */
    enum class DrawerItem(val graph: String) {
        /**
         * openHome turns the graph name into a resource id at runtime, so each string must match a
         * nav graph id. setupDrawer passes the ordinal, so reordering the entries changes those
         * numbers.
         */
        HOME_INCOMING("homeIncomingNavGraph"),
        HOME_PICKING("homePickingNavGraph"),
        HOME_PACKING("homePackingNavGraph"),
        HOME_COUNTING("homeCountingNavGraph"),
        HOME_AUDIT("homeAuditNavGraph"),
        HOME_REPLENISHMENT("homeReplenishmentNavGraph"),
        HOME_RETURNS("homeReturnsNavGraph"),
        HOME_LOADING_UNIT_TASKS("homeLoadingUnitTasksNavGraph"),
        HOME_PRINT("homePrintNavGraph")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViewBinding(ActivityMainBinding.inflate(layoutInflater))
        navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController = navHostFragment.navController
        setupToolbar(viewBinding.toolbar.root)
        setUp()
    }

    override fun getProgressIndicatorView(): View = viewBinding.progressIndicator.root

    override fun setUp() {
        withViewModel<MainActivityViewModel> {
            sessionReady.observe(this@MainActivity) { it.contentIfNotHandled?.let { showMainScreen() } }
            chooseWarehouse.observe(this@MainActivity) {
                it.contentIfNotHandled?.let { navController.navigate(R.id.action_global_warehouseSelectDialog) }
            }
            loggedOut.observe(this@MainActivity) { it.contentIfNotHandled?.let { showLogin() } }
            homeScreen.observe(this@MainActivity) { it.contentIfNotHandled?.let(::openHome) }
            userTasks.observe(this@MainActivity) { tasks ->
                with(viewBinding.drawer) {
                    // Audit and print have no count, so setUp never rewrites their labels.
                    count(incomingTextView, R.string.drawer_incoming, tasks.incoming)
                    count(pickingTextView, R.string.drawer_picking, tasks.picking)
                    count(packingTextView, R.string.drawer_packing, tasks.packing)
                    count(countingTextView, R.string.drawer_counting, tasks.counting)
                    count(replenishmentTextView, R.string.drawer_replenishment, tasks.replenishment)
                    count(returnsTextView, R.string.drawer_returns, tasks.returns)
                    count(loadingUnitsTextView, R.string.drawer_loading_units, tasks.loadingUnits)
                }
            }
        }
        setupDrawer()
        // The log file is written in the long-press callback itself, before the view model
        // receives it.
        setupToolbarCustomLongPress { viewModel.uploadLogFile(writeLogFile()) }
        // An existing session skips the login form and goes straight to onLoggedIn.
        if (viewModel.isLoggedIn) viewModel.onLoggedIn() else showLogin()
    }

    private fun setupDrawer() = with(viewBinding.drawer) {
        val items = mapOf(
            incomingTextView to DrawerItem.HOME_INCOMING, pickingTextView to DrawerItem.HOME_PICKING,
            packingTextView to DrawerItem.HOME_PACKING, countingTextView to DrawerItem.HOME_COUNTING,
            auditTextView to DrawerItem.HOME_AUDIT, replenishmentTextView to DrawerItem.HOME_REPLENISHMENT,
            returnsTextView to DrawerItem.HOME_RETURNS, loadingUnitsTextView to DrawerItem.HOME_LOADING_UNIT_TASKS,
            printTextView to DrawerItem.HOME_PRINT
        )
        // Each entry passes its enum ordinal; for example, the loading unit tasks entry passes 7,
        // since counting starts at 0.
        items.forEach { (view, item) -> view.setOnClickListener { viewModel.switchHomeScreen(item.ordinal) } }
        backToCurrentTaskView.setOnClickListener { closeDrawer() }
        warehouseName.setOnClickListener { closeDrawer(); navController.navigate(R.id.action_global_warehouseSelectDialog) }
        merchants.setOnClickListener { closeDrawer(); navController.navigate(R.id.action_global_merchantTasksFilterDialog) }
        logoutTextView.setOnClickListener { closeDrawer(); viewModel.logout() }
    }

    private fun count(view: TextView, label: Int, count: Int) {
        // A count of zero or less shows only the label; for example, 3 picking tasks show the
        // label followed by " (3)".
        view.text = if (count > 0) "${getString(label)} ($count)" else getString(label)
    }

    /** After login: the drawer shows who works where; the toolbar names the user and warehouse. */
    fun showMainScreen() {
        toolbarVisible(true)
        setupToolbar(viewModel.userName, viewModel.warehouseName)
        with(viewBinding.drawer) {
            userName.text = viewModel.userName
            warehouseName.text = viewModel.warehouseName ?: getString(R.string.select_warehouse)
            companyName.text = viewModel.companyName
            merchants.isVisible = viewModel.isMerchantFilterEnabled
        }
        viewBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        // Login is popped, itself included, only when it is the current destination, so back does
        // not return to it; in any other case the stack is left as it is.
        if (navController.currentDestination?.id == R.id.loginFragment) {
            navController.popBackStack(R.id.loginFragment, true)
        }
        // The host shows an area's screen once one is open; until then only the drawer is left.
        viewBinding.navHostFragment.isVisible = hasOpenScreen()
        viewBinding.drawer.backToCurrentTaskView.isVisible = hasOpenScreen()
        viewBinding.drawerLayout.openDrawer(GravityCompat.START)
        // Task counts are per warehouse: they wait until one is chosen.
        if (viewModel.warehouseName != null) viewModel.loadUserTasks()
    }

    private fun showLogin() {
        // Locked closed so the drawer cannot be swiped open over the login form. Login is
        // navigated to only when it is not already shown, so it is never stacked twice.
        toolbarVisible(false)
        viewBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        if (navController.currentDestination?.id != R.id.loginFragment) {
            navController.navigate(R.id.action_global_loginFragment)
        }
        // showMainScreen may have hidden the host when no screen was open, so it is shown again
        // for the login form.
        viewBinding.navHostFragment.isVisible = true
    }

    /** Opens the home screen of the item's area; an area whose screens are not in the graph has none. */
    private fun openHome(item: DrawerItem) {
        closeDrawer()
        // getIdentifier returns 0 for a name with no id resource, and the graph check skips ids
        // that are not in the current graph; in either case the choice only closes the drawer.
        val graphId = resources.getIdentifier(item.graph, "id", packageName)
        if (graphId != 0 && navController.graph.findNode(graphId) != null) {
            navController.navigate(graphId)
            viewBinding.navHostFragment.isVisible = true
            viewBinding.drawer.backToCurrentTaskView.isVisible = true
        }
    }

    /** Whether a screen (not only a dialog) is on the back stack. */
    private fun hasOpenScreen() = navController.currentBackStack.value.any { it.destination is FragmentNavigator.Destination }

    private fun closeDrawer() = viewBinding.drawerLayout.closeDrawer(GravityCompat.START)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // navigateUp returns false when nothing is left to go up to, so on top-level screens
            // the up button opens the drawer instead.
            if (!navController.navigateUp()) viewBinding.drawerLayout.openDrawer(GravityCompat.START)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** The device log of this app with the version, user and time, in the cache folder. */
    private fun writeLogFile(): File {
        val file = File(cacheDir, "app.log")
        val log = try {
            // logcat -d dumps the current log and exits, so readText returns once the dump ends.
            // Any exception, such as the command failing to run, becomes a single line of text in
            // the file.
            val process = Runtime.getRuntime().exec(arrayOf("logcat", "-d"))
            try {
                process.inputStream.bufferedReader().use { it.readText() }
            } finally {
                // The error stream is closed and the process destroyed in finally, so both are
                // released even when reading fails.
                process.errorStream.close()
                process.destroy()
            }
        } catch (e: Exception) {
            "logcat not available: ${e.message}"
        }
        // Each call overwrites the same file, starting with a line holding the version name,
        // version code, user name and current time.
        file.writeText("${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE}) ${viewModel.userName} ${Date()}\n$log")
        return file
    }
}
