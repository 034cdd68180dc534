/*
 * Checks that the app's route objects reach the expected destinations with their arguments, and
 * that the helpers that trim the back stack leave the expected entries. A NavHostController is
 * built over the Robolectric application with six empty destinations, starting at task_plaza. Each
 * test navigates through the graph and then compares the route patterns on the back stack.
 */
package com.dravodor.motionex.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoutesNavigationTest {
    /**
     * JUnit makes a new test instance for each test, so each test starts from a fresh controller
     * whose stack holds only task_plaza.
     */
    private val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
        graph = NavGraphBuilder(null, "task_plaza", null).apply {
            for (route in listOf("task_plaza", "task_detail/{taskId}", "pre_record_check/{taskId}", "recording_preview/{recordingId}/{taskId}", "wallet", "withdraw")) {
                composable(route) {}
            }
        }.build()
    }

    /**
     * These are the registered patterns, such as "task_detail/{taskId}", not the filled-in routes,
     * so the assertions below compare against the graph's strings.
     */
    private fun routes() = nav.currentBackStack.value.map { it.destination.route }

    @Test
    fun taskRoutesCarryTheirArgumentsAndTheDetailIsPoppedOnceRecordingStarts() {
        nav.navigate(Routes.TaskDetail("t1"))
        // The pop options remove the task_detail entry, so a stack of plaza then detail becomes
        // plaza then pre-record check rather than growing to three entries.
        nav.navigate(Routes.PreRecordCheck("t1"), PopUpToTaskOptions("t1", 0))
        assertEquals(listOf("task_plaza", "pre_record_check/{taskId}"), routes())
        assertEquals("t1", nav.currentBackStackEntry!!.arguments!!.getString("taskId"))

        nav.navigate(Routes.RecordingPreview("r9", "t1"))
        assertEquals("r9", nav.currentBackStackEntry!!.arguments!!.getString("recordingId"))
        assertEquals("t1", nav.getBackStackEntry(Routes.PreRecordCheck("t1")).arguments!!.getString("taskId"))
        nav.popBackStack()
        assertEquals("pre_record_check/{taskId}", nav.currentDestination!!.route)
    }

    @Test
    fun popToWalletLeavesOneWalletOnTop() {
        nav.navigate(Routes.Wallet)
        nav.navigate(Routes.Withdraw)
        popToWallet(nav)
        assertEquals(listOf("task_plaza", "wallet"), routes())
    }
}
