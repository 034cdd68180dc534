/*
 * Drives the agreement acceptance form and the channel-code entry screen under Robolectric,
 * reading the rendered text through ComposeHostDriver. A fake InviteApi accepts only the code
 * WELCOME. The second test therefore sees a failed format check, a server rejection, and finally a
 * code that is accepted after the screen handles its spacing and case. The shared settle helper
 * runs the main looper until a condition holds.
 */
package com.dravodor.motionex.signing

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeHostDriver
import com.dravodor.motionex.invite.AttachInviteCodeResponse
import com.dravodor.motionex.invite.InviteApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AcceptanceAndChannelCodeTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Up to 200 rounds of idling the main looper with 10 ms real sleeps, returning as soon as
     * until() holds; the default returns after the first idle.
     */
    private fun settle(until: () -> Boolean = { true }) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun acceptWaitsForBothCheckboxes() {
        var accepted = 0
        activity.setContent { AcceptanceForm(onAccept = { accepted++ }, onCancel = {}) }
        settle()
        ComposeHostDriver.tap("I have read and accept the Terms of Service and Privacy Policy")
        settle()
        // One checkbox alone leaves the button disabled.
        assertTrue(ComposeHostDriver.screen().contains("[Accept and continue] (disabled)"))
        ComposeHostDriver.tap("I confirm that I am 18 or older")
        settle()
        ComposeHostDriver.tap("Accept and continue")
        // The tap reaches onAccept straight away, exactly once.
        assertEquals(1, accepted)
    }

    @Test
    fun channelCodeIsFormatCheckedAndServerRejectionShown() {
        var confirmed = 0
        val api = object : InviteApi {
            override suspend fun attach(code: String) =
                if (code == "WELCOME") AttachInviteCodeResponse(true) else AttachInviteCodeResponse(false, "invalid_code")
        }
        activity.setContent { ChannelCodeEntryScreen(api, onConfirm = { confirmed++ }, onCancel = {}) }
        settle()
        // Two characters fail the format check, so Next stays disabled.
        ComposeHostDriver.type("Channel code", "ab")
        settle()
        assertTrue(ComposeHostDriver.screen().contains("[Next] (disabled)"))
        ComposeHostDriver.type("Channel code", "nosuch1")
        settle()
        ComposeHostDriver.tap("Next")
        // Waits for the suspend attach call's rejection to reach the screen, which may take
        // several looper rounds.
        settle { ComposeHostDriver.screen().contains("Channel code not recognized.") }
        assertTrue(ComposeHostDriver.screen().contains("Channel code not recognized."))
        // A leading space and lower case: the test still expects confirmation, though the fake
        // accepts only the exact string WELCOME.
        ComposeHostDriver.type("Channel code", " welcome")
        settle()
        ComposeHostDriver.tap("Next")
        settle { confirmed == 1 }
        assertEquals(1, confirmed)
    }
}
