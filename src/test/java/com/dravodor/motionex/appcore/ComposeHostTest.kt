/*
 * Composes EmptyStateView inside a plain ComponentActivity and checks the texts and the action
 * button. The Retry action increments a remembered counter, and recomposition shows the new count.
 * Once retries reaches 2 the view leaves the composition, so its DisposableEffect records "left".
 */
package com.dravodor.motionex.appcore

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeHostDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's EmptyStateView composed in the host: texts show, its action runs, the next recomposition shows the change. */
@RunWith(RobolectricTestRunner::class)
class ComposeHostTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun emptyStateActionRecomposesAndLeavingDisposes() {
        val events = ArrayList<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The null parent means this composition has no parent composition context.
        activity.setContent(null) {
            var retries by remember { mutableStateOf(0) }
            // The view stays only while retries is below 2: the first tap shows "(1)" and the
            // second removes it.
            if (retries < 2) {
                // Keyed on Unit, so recomposing with a new count does not restart it; "shown" and
                // "left" each occur once.
                DisposableEffect(Unit) { events.add("shown"); onDispose { events.add("left") } }
                EmptyStateView("Nothing here ($retries)", subtitle = "Pull to refresh", action = "Retry" to { retries++ })
            }
        }
        idle()
        val screen = ComposeHostDriver.screen()
        assertTrue(screen, screen.contains("Nothing here (0)") && screen.contains("Pull to refresh") && screen.contains("[Retry]"))
        ComposeHostDriver.tap("Retry")
        idle()
        assertTrue(ComposeHostDriver.screen().contains("Nothing here (1)"))
        ComposeHostDriver.tap("Retry")
        idle()
        // Nothing composed, so the driver reads an empty screen.
        assertEquals("", ComposeHostDriver.screen())
        assertEquals(listOf("shown", "left"), events)
    }
}
