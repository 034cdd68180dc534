/*
 * Renders ProfileScreen with a name, an email, a public id and six callbacks that append labels to
 * taps, then checks the initials, the grouped id, copying to the clipboard and which callbacks
 * fire.
 */
package com.dravodor.motionex.profile

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeHostDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    @Test
    fun initialsGroupedPublicIdCopiedWithCheckMarkAndSignOut() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val taps = mutableListOf<String>()
        activity.setContent {
            // The double space and third word check the initials: AL comes from the first letters
            // of the first two words.
            ProfileScreen("Ada  Lovelace Byron", "ada@example.test", "123456789", { taps += "notifications" }, { taps += "earnings" },
                { taps += "tasks" }, { taps += "settings" }, { taps += "support" }, { taps += "signout" })
        }
        shadowOf(Looper.getMainLooper()).idle()
        val screen = ComposeHostDriver.screen()
        // The nine-digit id is shown in groups of four, as 1234 5678 9.
        assertTrue(screen, screen.contains("AL") && screen.contains("1234 5678 9"))
        ComposeHostDriver.tap("Copy ID")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ComposeHostDriver.screen().contains("ID copied"))
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        // The clipboard gets the id without the grouping spaces.
        assertEquals("123456789", clip?.getItemAt(0)?.text?.toString())
        ComposeHostDriver.tap("Earnings")
        ComposeHostDriver.tap("Sign out")
        // Only the Earnings and Sign out callbacks ran, in tap order; copying the id called none.
        assertEquals(listOf("earnings", "signout"), taps)
    }
}
