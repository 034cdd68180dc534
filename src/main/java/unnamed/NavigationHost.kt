/*
 * Builds the app's navigation shell and the helpers that move between its routes.
 * NavigationScaffold starts effects keyed on the session, the environment, the account repository
 * and the pending route. When an updater is present, it also checks for and prompts about updates.
 * It draws the bottom bar only on the tab routes and hands content to AppNavHost. The other
 * functions route notification taps, jump to the my_tasks tab, bundle upload actions and discard a
 * batch of recordings. Every route check goes through isSameRoute, so a route that carries query
 * arguments still matches its tab.
 */
package unnamed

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The list order is the order of the bar items. The routes must match the nav host's destinations,
 * and "task_plaza" is the route the bar and navigateToMyTasksTab pop back to.
 */
val navItems = arrayListOf(
        NavItem("task_plaza", R.string.nav_task_plaza, Icons.AutoMirrored.Filled.List),
        NavItem("my_tasks", R.string.nav_my_tasks, Icons.Filled.Inbox),
        NavItem("wallet", R.string.nav_wallet, Icons.Filled.AccountBalanceWallet),
        NavItem("profile", R.string.nav_profile, Icons.Filled.Person)
)

/** Shows [content] once the account profile has been loaded. */
@Composable
fun WithAccountProfile(
        state: NavigationState,
        content: @Composable (AccountProfile) -> Unit
) {
    // The value stays null until loading finishes, so content is not composed before a profile
    // exists.
    val profile = remember { mutableStateOf<AccountProfile?>(null) }
    // The effect is keyed on the account repository, so a new repository object reloads the
    // profile while the old one stays shown.
    LaunchedEffect(state.repositories.account) {
        profile.value = state.loadAccountProfile()
    }
    val value = profile.value
    if (value != null) {
        content(value)
    }
}

@Composable
fun NavigationScaffold(
        navController: NavHostController,
        state: NavigationState,
        onAction: (Action) -> Unit
) {
    val session = state.session
    // Each effect restarts only when its own keys change. For example, a new accountKey re-runs
    // onSessionChanged but not the environment sync.
    LaunchedEffect(session.accountKey) {
        state.onSessionChanged()
    }
    LaunchedEffect(state.environment, state.serverUrl) {
        state.syncEnvironment()
    }
    LaunchedEffect(state.repositories.account) {
        state.observeAccount()
    }
    // Every new pending route value restarts the effect below and hands that route to
    // openPendingRoute.
    val pendingRouteState = session.preferences.pendingRoute.collectAsState()
    LaunchedEffect(pendingRouteState.value) {
        state.openPendingRoute(navController, pendingRouteState.value)
    }
    // The scope is tied to this composition and passed to AppNavHost, so its work is cancelled
    // when the scaffold leaves composition.
    val scope = rememberCoroutineScope()

    val updater = state.updater
    if (updater != null) {
        val context = LocalContext.current
        // A null updateInfo means no prompt is shown, and downloading chooses which of the two
        // dialogs appears.
        val updateInfo = remember { mutableStateOf<UpdateInfo?>(null) }
        val downloading = remember { mutableStateOf(false) }
        // The update check runs once per updater.source.
        LaunchedEffect(updater.source) {
            updateInfo.value = updater.checkForUpdate()
        }
        // The downloader is rebuilt only when apkConfig changes, which keeps an ongoing download
        // across recompositions.
        val downloader = remember(updater.apkConfig) { UpdateDownloader(context, updater.apkConfig) }
        val info = updateInfo.value
        if (info != null) {
            val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
            // The update prompt is only offered while one of the bottom navigation tabs is shown.
            val isOnBottomNavTab = currentRoute != null && navItems.any { currentRoute.isSameRoute(it.route) }
            // The download dialog ignores the current route, so it stays up after the user leaves
            // a tab. Closing it clears both flags, so no prompt appears again until a new check.
            if (downloading.value) {
                UpdateDownloadDialog(
                        downloader,
                        info,
                        {
                            downloading.value = false
                            updateInfo.value = null
                        }
                )
            } else if (isOnBottomNavTab) {
                UpdateAvailableDialog(
                        info,
                        { downloading.value = true },
                        {
                            // The skipped update is handed to the updater before the prompt is
                            // cleared.
                            updater.skip(info)
                            updateInfo.value = null
                        }
                )
            }
        }
    }

    Scaffold(
            bottomBar = {
                val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
                if (currentRoute != null && navItems.any { currentRoute.isSameRoute(it.route) }) {
                    NavigationBar {
                        navItems.forEach { navItem ->
                            val isSelected = currentRoute.isSameRoute(navItem.route)
                            NavigationBarItem(
                                    icon = { Icon(navItem.icon, contentDescription = stringResource(navItem.labelRes)) },
                                    label = { Text(stringResource(navItem.labelRes)) },
                                    selected = isSelected,
                                    onClick = {
                                        if (!isSelected) navController.navigate(navItem.route) {
                                            // Saving and restoring state gives each tab its own
                                            // back stack, and launchSingleTop avoids stacking a
                                            // second copy of the tab.
                                            popUpTo("task_plaza") { saveState = true }
                                            launchSingleTop = true
                                            restoreState = true
                                        }
                                    }
                            )
                        }
                    }
                }
            }
    ) { innerPadding ->
        AppNavHost(navController, state, scope, onAction, innerPadding)
    }
}

/**
 * Bundles the recordings repository, the device id, the upload queue and the manager's cancel
 * function into one object.
 */
fun createUploadActions(state: NavigationState): UploadActions {
    val uploads = state.uploads
    return UploadActions(
            state.repositories.recordings,
            state.config.deviceId,
            uploads.queue,
            uploads.manager::cancel
    )
}

suspend fun handleNotificationTarget(
        target: NotificationTarget,
        navController: NavHostController,
        state: NavigationState
) {
    when (target) {
        is NotificationTarget.RecordingStatus -> navController.navigate("recording_status/" + target.id)
        NotificationTarget.Wallet -> navController.navigate("wallet")
        is NotificationTarget.TaskDetail -> navController.navigate("task_detail/" + target.id)
        is NotificationTarget.HelpTicket -> {
            // A help ticket opens only for an active account. An inactive status gets exactly one
            // refresh, and if it is still inactive the tap does nothing.
            var status = state.repositories.account.status()
            if (!status.isActive()) {
                // Refresh once before giving up on opening the ticket.
                state.repositories.account.refresh()
                status = state.repositories.account.status()
            }
            if (!status.isActive()) return
            // Profile is opened first so that going back from the ticket lands on profile.
            navController.navigate("profile") { launchSingleTop = true }
            navController.navigate("help_center/ticket/" + target.id) { launchSingleTop = true }
        }
        is NotificationTarget.Unsupported -> Unit
    }
}

fun navigateToMyTasksTab(navController: NavHostController, tab: String?) {
    val route = if (tab != null) "my_tasks?tab=" + tab else "my_tasks"
    val fromDest = navController.currentDestination?.route ?: "?"
    // Without a tab, being on my_tasks already means there is nothing to do. With a tab,
    // navigation goes ahead so the tab can switch.
    if (tab == null && fromDest.isSameRoute("my_tasks")) return
    try {
        // Failures while popping to task_plaza are ignored, and navigation is still attempted.
        navController.popBackStack("task_plaza", inclusive = false)
    } catch (e: Throwable) {
    }
    navController.navigate(route) { launchSingleTop = true }
    // The destination is read again after navigating to find out whether it changed.
    val toDest = navController.currentDestination?.route ?: "?"
    if (!toDest.isSameRoute("my_tasks")) {
        // Navigation did not take effect; report it instead of failing silently.
        val error = IllegalStateException("navigateToMyTasksTab silent no-op: stayed on " + toDest)
        val details = mapOf(
                "flow" to "navigation",
                "stage" to "navigateToMyTasksTab",
                "fromDest" to fromDest,
                "toDest" to toDest,
                "targetTab" to (tab ?: "")
        )
        ErrorReporter.report(error, details, null)
    }
}

/**
 * Each cleanup step has its own try, so one failing step does not stop the rest for that item or
 * for later items.
 */
suspend fun discardRecordings(state: NavigationState, batch: RecordingBatch) {
    for (item in batch.items) {
        try {
            state.uploads.manager.clear(item.id)
        } catch (e: Throwable) {
        }
        try {
            state.uploads.queue.remove(item.id)
        } catch (e: Throwable) {
        }
        val filePath = item.filePath
        // A blank path means there is no file, so only the queue, manager, repository and lock
        // entries are cleared.
        if (!filePath.isBlank()) {
            val file = File(filePath)
            withContext(Dispatchers.IO) { file.delete() }
        }
        try {
            state.repositories.recordings.delete(item.id)
        } catch (e: Throwable) {
        }
        try {
            UploadLocks.release(item.id)
        } catch (e: Throwable) {
        }
    }
}

/** True when this route is [route] itself or [route] followed by query arguments. */
fun String?.isSameRoute(route: String): Boolean {
    // "my_tasks?tab=done" matches "my_tasks", but "my_tasks_archive" does not, because the prefix
    // must be followed by '?'.
    if (this == null) return false
    if (this == route) return true
    return startsWith(route + "?")
}
