/*
 * Drives SettingsScreen and PrivacyCenterScreen in a bare activity. The first test turns off
 * Wi-Fi-only upload, picks Vietnamese so that the app-level locale list becomes vi, and opens the
 * privacy centre through its callback. The second checks that the permission rows reflect the
 * current grant state and refresh after a grant made while the activity was away.
 */
package com.dravodor.motionex.settings

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ComposeHostDriver
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @Test
    fun wifiOnlyIsStoredLanguageAppliedPerAppAndPrivacyCenterOpens() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Asserting on the store itself shows that the toggle's change lands in SettingsStore, not
        // only in screen state.
        val store = SettingsStore(activity, "1.0", "1")
        var opened = ""
        activity.setContent {
            SettingsScreen(store, { opened = "tax" }, { opened = "support" }, {}, { opened = "privacy" })
        }
        settle()
        ComposeHostDriver.tap("Upload on Wi-Fi only")
        settle()
        assertFalse(store.wifiOnlyUpload)

        ComposeHostDriver.tap("Tiếng Việt")
        settle()
        // The language is applied through AppCompatDelegate's per-app locales rather than the
        // activity's own configuration.
        assertEquals("vi", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        ComposeHostDriver.tap("Privacy center")
        assertEquals("privacy", opened)
        // Either label passes, so the check holds whichever notification row text the screen
        // shows.
        assertTrue(ComposeHostDriver.screen().contains("Allow notifications") || ComposeHostDriver.screen().contains("Notifications"))
    }

    @Test
    fun privacyCenterShowsPermissionStatesAndOpensDataDeletion() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        var deletion = false
        activity.setContent { PrivacyCenterScreen { deletion = true } }
        settle()
        val screen = ComposeHostDriver.screen()
        // Each row reads as name, newline, state; the camera is granted before composition and the
        // microphone is not.
        assertTrue(screen, screen.contains("Camera\nAllowed") && screen.contains("Microphone\nNot allowed"))
        // Allowed in the system settings meanwhile: the row shows it on return.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        // The full pause, stop, restart and resume cycle is what has to make the screen read the
        // permissions again.
        controller.pause().stop().restart().resume()
        settle()
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("Microphone\nAllowed"))
        ComposeHostDriver.tap("Delete my data")
        assertTrue(deletion)
    }

    /**
     * Three 100 ms steps of the main looper give recomposition and posted work time to run.
     */
    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
