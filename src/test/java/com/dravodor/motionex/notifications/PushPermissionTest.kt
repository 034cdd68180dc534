/*
 * Drives SettingsScreen's notification-permission row through Robolectric's permission shadows.
 * Each tap on the allow button issues a request, decline() answers it with a denial, and the
 * rationale flag set on the package manager decides whether that denial is permanent. The test
 * also reads the askedOnce preference and checks DeepLinkRoute.status after a grant.
 */
package com.dravodor.motionex.notifications

import android.Manifest
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeHostDriver
import com.dravodor.motionex.settings.SettingsScreen
import com.dravodor.motionex.settings.SettingsStore
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Android 13+: the push permission's status on the settings screen, its request, and the asked-once flag. */
@RunWith(RobolectricTestRunner::class)
class PushPermissionTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun decline() {
        // The last request the activity made; it must include POST_NOTIFICATIONS.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in request.requestedPermissions)
        // -1 is PERMISSION_DENIED, delivered through the activity's own result callback so the
        // screen updates.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        settle()
    }

    @Test
    fun askedOnceTellsNeverAskedFromDontAskAgainAndAGrantAuthorizes() {
        activity.setContent { SettingsScreen(SettingsStore(activity, "1.0", "1"), {}, {}, {}, {}) }
        settle()
        // Before any request, with askedOnce unset, the row reads as never asked.
        assertTrue(ComposeHostDriver.screen().contains("Not asked yet"))

        // Declined with a rationale offered: a plain denial, still askable.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        ComposeHostDriver.tap("Allow notifications")
        decline()
        assertTrue(ComposeHostDriver.screen().contains("Not allowed"))

        // Declined again, no rationale: "don't ask again" — the button goes.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, false)
        ComposeHostDriver.tap("Allow notifications")
        decline()
        val refused = ComposeHostDriver.screen()
        // The whole screen text is the assertion message, so a failure shows what was rendered.
        assertTrue(refused, refused.contains("turn them on in system settings") && !refused.contains("Allow notifications"))
        // No rationale is shown both before the first request and after a permanent refusal, so
        // this askedOnce flag in private preferences is what tells the two apart.
        assertTrue(activity.getSharedPreferences("motionex.notifications.permission", 0).getBoolean("askedOnce", false))

        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The grant is read through status directly rather than from the screen.
        assertEquals(PushPermissionStatus.Authorized, DeepLinkRoute.status(activity))
    }

    /**
     * Advances the main looper's clock 300 ms in three 100 ms steps.
     */
    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
