/*
 * Tests the Send flow of SupportScreen against the built-in support configuration. A blank message
 * is refused with an inline error and nothing is started. A typed message opens an ACTION_SENDTO
 * mailto: intent addressed to the configured email, with the message as EXTRA_TEXT, and a thanks
 * line appears. When no activity can take that intent, the screen offers to copy the address, puts
 * it on the clipboard and shows a snackbar.
 */
package com.dravodor.motionex.settings

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeHostDriver
import com.dravodor.motionex.config.ResolvedSupportConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SupportScreenTest {
    @Test
    fun blankFeedbackIsRefusedAndAMessageOpensTheMailApp() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val config = ResolvedSupportConfig.BAKED_IN_DEFAULT
        activity.setContent { SupportScreen(config, {}, {}) }
        settle()
        ComposeHostDriver.tap("Send")
        settle()
        assertTrue(ComposeHostDriver.screen().contains("Please enter a message"))
        // Nothing is started for the blank message.
        assertNull(shadowOf(activity).nextStartedActivity)

        ComposeHostDriver.type("Message", "The upload stalls")
        settle()
        ComposeHostDriver.tap("Send")
        settle()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The recipient travels in the mailto: URI, not in an extra.
        assertEquals("mailto:" + config.email, mail.dataString)
        assertEquals("The upload stalls", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(ComposeHostDriver.screen().contains("Thanks — we'll read this."))
    }

    @Test
    fun withoutAMailAppTheSupportAddressIsCopiedWithItsSnackbar() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        shadowOf(activity.application).checkActivities(true) // no app on the device takes mailto:
        val config = ResolvedSupportConfig.BAKED_IN_DEFAULT
        activity.setContent { SupportScreen(config, {}, {}) }
        settle()
        ComposeHostDriver.type("Message", "The upload stalls")
        settle()
        ComposeHostDriver.tap("Send")
        settle()
        // The failure is shown on screen rather than thrown, and a copy action is offered instead.
        assertTrue(ComposeHostDriver.screen().contains("No email app"))
        ComposeHostDriver.tap("Copy address")
        settle()
        val clip = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        // The first clip item holds exactly the configured address.
        assertEquals(config.email, clip.getItemAt(0).text.toString())
        // The driver renders a snackbar as text prefixed with snackbar:, so its message can be
        // matched like any other screen text.
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("snackbar: Email address copied"))
    }

    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
