/*
 * Builds the app's main navigation shell: a fixed list of bottom tabs, a route matcher that
 * accepts query-suffixed routes, and a composable that wraps the NavHost in a Scaffold with a
 * bottom bar. When it is first composed, the host starts keyed side effects: token upload, client
 * info report and config load. It also follows any pending deep link. The bar decides which tab is
 * selected, and whether a click navigates, through tabMatchesRoute. The My Tasks tab instead goes
 * through navigateToMyTasksTab, which pops, navigates and then checks where it landed.
 */
package com.dravodor.motionex.ui.navigation

import ai.videobank.app.R
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import com.dravodor.motionex.appcore.reportError
import com.dravodor.motionex.notifications.DeepLinkRoute
import com.dravodor.motionex.profile.ProfileScreen
import com.dravodor.motionex.settings.DataDeletionScreen
import com.dravodor.motionex.tasks.ui.TaskPlazaScreenLambda1
import kotlinx.coroutines.launch
import unnamed.HelpCenterScreen
import unnamed.NewTicketScreen
import unnamed.TicketCreatedScreen
import unnamed.TicketListScreen
import unnamed.TicketScreen
import unnamed.UpdateAvailableDialog
import unnamed.UpdateDownloadDialog
import unnamed.UpdateDownloader
import unnamed.UpdateInfo

/**
 * The order of entries here is the left-to-right order of items in the bottom bar.
 */
val bottomTabs = listOfNotNull(
    BottomTab(
        route = "task_plaza",
        labelResId = R.string.shell_tab_tasks,
        icon = Icons.AutoMirrored.Filled.List,
    ),
    BottomTab(
        route = "my_tasks",
        labelResId = R.string.shell_tab_my_tasks,
        icon = Icons.Filled.Inbox,
    ),
    BottomTab(
        route = "wallet",
        labelResId = R.string.shell_tab_earnings,
        icon = Icons.Filled.AccountBalanceWallet,
    ),
    BottomTab(
        route = "profile",
        labelResId = R.string.shell_tab_profile,
        icon = Icons.Filled.Person,
    ),
)

/**
 * Matches a (possibly query-suffixed) route against a base tab route:
 * exact match or "<tab>?..." prefix.
 */
fun tabMatchesRoute(currentRoute: String?, tab: String): Boolean =
    currentRoute == tab || (currentRoute?.startsWith("$tab?") == true)

/**
 * Navigates to the My Tasks tab, selecting [tab] through the route's `tab` query
 * when given. Does nothing when already on My Tasks and no tab is requested;
 * reports an error when the navigation does not end up on My Tasks.
 */
fun NavHostController.navigateToMyTasksTab(tab: String?) {
    // For example, tab = "active" gives "my_tasks?tab=active", while null gives the bare
    // "my_tasks".
    val route = if (tab != null) "my_tasks?tab=$tab" else "my_tasks"
    // The "?" placeholder matches no tab route, so with no destination the early return below is
    // skipped.
    val fromDest = currentDestination?.route ?: "?"
    // Only a plain request made while already on My Tasks returns early. A request that names a
    // tab always navigates, so the query reaches the screen even from My Tasks.
    if (tab == null && tabMatchesRoute(fromDest, "my_tasks")) {
        return
    }
    // A failing pop must not stop the navigation below.
    runCatching { popBackStack() }
    // launchSingleTop stops a second copy of the top entry being pushed when it already has this
    // route.
    navigate(route) {
        launchSingleTop = true
    }
    // Verify we actually arrived.
    val toDest = currentDestination?.route ?: "?"
    // Both the bare "my_tasks" and any "my_tasks?..." route count as arriving.
    if (!tabMatchesRoute(toDest, "my_tasks")) {
        // The report carries the source and landing routes, plus the requested tab, or an empty
        // string when none was given.
        reportError(
            IllegalStateException("navigateToMyTasksTab silent no-op: stayed on $toDest"),
            mapOf(
                "flow" to "navigation",
                "stage" to "navigateToMyTasksTab",
                "fromDest" to fromDest,
                "toDest" to toDest,
                "targetTab" to (tab ?: ""),
            ),
        )
    }
}

/**
 * Main navigation host: a Scaffold with the bottom tab bar around the app's NavHost.
 */
@Composable
fun MotionExNavHost(
    navController: NavHostController,
    appEnvironment: AppEnvironment,
    onLogout: () -> Unit,
) {
    val notifications = appEnvironment.notifications

    // Device token upload, keyed on the device token API.
    LaunchedEffect(notifications.deviceTokenApi) {
        // This effect reruns only when a different deviceTokenApi instance is supplied, not on
        // every recomposition.
        appEnvironment.notifications.deviceTokenApi.uploadCurrentToken()
    }

    // On-mount client info report.
    LaunchedEffect(appEnvironment.clientInfoReporter) {
        appEnvironment.clientInfoReporter.reportIfDue()
    }

    // Load the app config; a failure must not crash the nav graph.
    LaunchedEffect(appEnvironment.recording.appConfigCoordinator) {
        try {
            appEnvironment.recording.appConfigCoordinator.refresh()
        } catch (t: Throwable) {
            // Cancellation is rethrown so the effect can stop when its key changes or the host
            // leaves composition. Every other failure is only logged by its message.
            if (t is kotlinx.coroutines.CancellationException) throw t
            android.util.Log.w("MotionExNavHost", "loadAppConfigIfNeeded threw: ${t.message}")
        }
    }

    // Deep link stashed by a notification tap.
    val pendingDeepLink by notifications.pendingDeepLink.collectAsState()
    // Each non-null value is taken once: the slot is emptied, so the next link (the same one too)
    // is pending in its turn. Null does nothing.
    LaunchedEffect(pendingDeepLink) {
        val uri = pendingDeepLink ?: return@LaunchedEffect
        notifications.pendingDeepLink.value = null
        val route = when (val link = DeepLinkRoute.route(uri)) {
            is DeepLinkRoute.Task -> Routes.TaskDetail(link.id)
            is DeepLinkRoute.Recording -> Routes.RecordingStatus(link.id)
            DeepLinkRoute.Wallet -> Routes.Wallet
            else -> return@LaunchedEffect
        }
        navController.navigate(route) { launchSingleTop = true }
    }

    // The sideload update, as the nav host's other version (unnamed/NavigationHost.kt) shows it.
    val updater = appEnvironment.updater
    if (updater != null) {
        val context = LocalContext.current
        val updateInfo = remember { mutableStateOf<UpdateInfo?>(null) }
        val downloading = remember { mutableStateOf(false) }
        LaunchedEffect(updater.source) {
            updateInfo.value = updater.checkForUpdate()
        }
        // A new downloader is created only when the APK config changes.
        val downloader = remember(updater.apkConfig) { UpdateDownloader(context, updater.apkConfig) }
        val info = updateInfo.value
        if (info != null) {
            val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
            // The update prompt is only offered while one of the bottom navigation tabs is shown.
            val isOnBottomNavTab = currentRoute != null && bottomTabs.any { tabMatchesRoute(currentRoute, it.route) }
            // The download dialog stays up on any route once started. Only the initial prompt is
            // limited to the tabs.
            if (downloading.value) {
                UpdateDownloadDialog(
                        downloader,
                        info,
                        {
                            downloading.value = false
                            // Clearing the info hides all update UI until the check runs again
                            // when updater.source changes.
                            updateInfo.value = null
                        }
                )
            } else if (isOnBottomNavTab) {
                UpdateAvailableDialog(
                        info,
                        { downloading.value = true },
                        {
                            updater.skip(info)
                            updateInfo.value = null
                        }
                )
            }
        }
    }

    Scaffold(
        bottomBar = {
            val backStackEntry by navController.currentBackStackEntryAsState()
            val currentRoute = backStackEntry?.destination?.route
            NavigationBar {
                // Selection uses prefix matching, so a current route of "my_tasks?tab=x" still
                // highlights the My Tasks item.
                bottomTabs.forEach { tab ->
                    NavigationBarItem(
                        selected = tabMatchesRoute(currentRoute, tab.route),
                        onClick = {
                            if (tab.route == "my_tasks") {
                                // Clicks on My Tasks always go through this function. If My Tasks
                                // is already showing, the click does nothing there.
                                navController.navigateToMyTasksTab(null)
                            } else if (!tabMatchesRoute(currentRoute, tab.route)) {
                                // Every other tab navigates only when it is not already selected,
                                // so tapping the current tab does nothing. Popping up to the plaza
                                // replaces the tab shown instead of stacking it.
                                navController.navigate(tab.route) {
                                    launchSingleTop = true
                                    restoreState = true
                                    popUpTo("task_plaza") { saveState = true }
                                }
                            }
                        },
                        icon = {
                            Icon(
                                imageVector = tab.icon,
                                contentDescription = stringResource(id = tab.labelResId),
                            )
                        },
                        label = {
                            Text(text = stringResource(tab.labelResId))
                        },
                    )
                }
            }
        },
    ) { innerPadding ->
        NavHost(
            navController = navController,
            startDestination = "task_plaza",
            modifier = Modifier.padding(innerPadding),
        ) {
            // The app's graph is the compiled builder's: every route, each shown by
            // MotionExNavHostLambda under its destination id, profile and data deletion by
            // AccountRouteContent.
            TaskPlazaScreenLambda1(appEnvironment, navController, onLogout, 3)(this)
            // The help-center routes, as the graph's other version (unnamed/MultiStepEffect) has them.
            val tickets = appEnvironment.tickets
            composable("help_center") {
                HelpCenterScreen(tickets, { navController.navigate("help_center/new") }, { navController.navigate("help_center/tickets") }, { navController.popBackStack() })
            }
            composable("help_center/tickets") {
                TicketListScreen(tickets, { navController.navigate("help_center/ticket/${Uri.encode(it)}") }, { navController.popBackStack() })
            }
            composable("help_center/new") {
                NewTicketScreen(tickets, appEnvironment.ticketDrafts, { id, no ->
                    navController.navigate("help_center/created/${Uri.encode(id)}/${Uri.encode(no)}") { popUpTo("help_center") }
                }, { navController.popBackStack() }, appEnvironment.ticketUploads)
            }
            composable("help_center/created/{ticketId}/{ticketNo}") { entry ->
                val args = entry.arguments
                TicketCreatedScreen(args?.getString("ticketId").orEmpty(), args?.getString("ticketNo").orEmpty(),
                    { navController.navigate("help_center/ticket/${Uri.encode(it)}") }, { navController.popBackStack() })
            }
            composable("help_center/ticket/{ticketId}") { entry ->
                TicketScreen(entry.arguments?.getString("ticketId").orEmpty(), tickets, appEnvironment.ticketUploads) { navController.popBackStack() }
            }
        }
    }
}

/**
 * Content of the profile route (built with the controller second) and of the data-deletion route
 * (built with the sign-out callback second), as the graph builder registers them.
 */
class AccountRouteContent private constructor(
    private val appEnvironment: AppEnvironment,
    private val navController: NavHostController,
    private val onLogout: () -> Unit,
    private val profile: Boolean,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    constructor(appEnvironment: AppEnvironment, navController: NavHostController, onLogout: Function0<*>) :
        this(appEnvironment, navController, { onLogout() }, true)

    constructor(appEnvironment: AppEnvironment, onLogout: Function0<*>, navController: NavHostController) :
        this(appEnvironment, navController, { onLogout() }, false)

    @Composable
    override fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        if (profile) {
                val scope = rememberCoroutineScope()
                // The arguments are positional, so their order must follow ProfileScreen's
                // parameter order.
                ProfileScreen(
                    appEnvironment.displayName,
                    appEnvironment.email,
                    appEnvironment.publicId,
                    // The top bar's action: the notification center (the graph's only way there).
                    NavHostAction(navController, 24),
                    { navController.navigate(Routes.EARNINGS_SETTINGS) },
                    { navController.navigate(Routes.PAYOUT_CONNECT) },
                    { navController.navigate(Routes.SETTINGS_PRIVACY) },
                    { navController.navigate(Routes.SYSTEM_SETTINGS) },
                    { scope.launch { signOutLocally(appEnvironment, onLogout) } },
                )
        } else {
                val scope = rememberCoroutineScope()
                DataDeletionScreen(
                    {
                        // The deletion request is issued first, and the user is logged out
                        // afterwards.
                        scope.launch { appEnvironment.requestDataDeletion(onLogout) }
                    },
                    { navController.popBackStack() },
                )
        }
    }
}
