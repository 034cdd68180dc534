/*
 * Hosts ProfileScreen and DeepLinkRoute.NotificationCenterScreen in a NavHost with plain text
 * destinations for task, recording and wallet, then seeds a NotificationStore and taps each item.
 * The route after each tap is recorded, and anything other than the list is popped, so every item
 * is tapped from the list.
 */
package com.dravodor.motionex.notifications

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ComposeHostDriver
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dravodor.motionex.profile.ProfileScreen
import com.dravodor.motionex.ui.navigation.NavHostAction
import com.dravodor.motionex.ui.navigation.NavHostItemAction
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile's top-bar action opens the notification center (NavHostAction 24); it lists the items, and a tap routes by
 * the item's deep link (task, recording, wallet), none stays.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {
    @Test
    fun tapsRouteByTheItemsDeepLink() {
        val store = NotificationStore()
        // Writes the store's backing _items directly, so no push is needed; the fourth item has no
        // deep link.
        store._items.value = listOf(
            NotificationItem("1", NotificationKind.newTask, "New task", "b", "t", "worldsight://task/t1"),
            NotificationItem("2", NotificationKind.reviewRejected, "Rejected", "b", "t", "worldsight://recording/r9"),
            NotificationItem("3", NotificationKind.settlementCredited, "Paid", "b", "t", "worldsight://wallet"),
            NotificationItem("4", NotificationKind.supportTicketReply, "Reply", "b", "t", null),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, "profile") {
                // The fourth argument is the notifications callback, as ProfileScreenTest shows;
                // the other callbacks do nothing.
                composable("profile") { ProfileScreen("Ada", null, null, NavHostAction(nav, 24), {}, {}, {}, {}, {}) }
                // The trailing lambda pops the back stack.
                composable("notifications") { DeepLinkRoute.NotificationCenterScreen(store, NavHostItemAction(nav, 6)) { nav.popBackStack() } }
                composable("task_detail/{taskId}") { Text("task ${it.arguments?.getString("taskId")}") }
                composable("recording_status/{recordingId}") { Text("recording") }
                composable("wallet") { Text("wallet") }
            }
        }
        settle()
        ComposeHostDriver.tap("Notifications")
        val opened = listOf("New task", "Rejected", "Paid", "Reply").map { title ->
            settle()
            ComposeHostDriver.tap(title)
            settle()
            // Records the current destination and pops back when it left the list; the item
            // without a link keeps the route at notifications.
            nav.currentDestination?.route.also { if (it != "notifications") nav.popBackStack() }
        }
        // currentDestination reports route patterns, not filled-in routes, so the expected list
        // holds {taskId} and {recordingId}.
        assertEquals(listOf("task_detail/{taskId}", "recording_status/{recordingId}", "wallet", "notifications"), opened)
    }

    /**
     * Advances the main looper's clock 300 ms in three 100 ms steps, running whatever falls due in
     * each.
     */
    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
