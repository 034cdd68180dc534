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
        ComposeHostDriver.tap("signing_agreement_accept_terms_plain")
        settle()
        assertTrue(ComposeHostDriver.screen().contains("[signing_agreement_accept_cta] (disabled)"))
        ComposeHostDriver.tap("signing_agreement_adult_checkbox")
        settle()
        ComposeHostDriver.tap("signing_agreement_accept_cta")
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
        ComposeHostDriver.type("signing_channel_field_label", "ab")
        settle()
        assertTrue(ComposeHostDriver.screen().contains("[common_next] (disabled)"))
        ComposeHostDriver.type("signing_channel_field_label", "nosuch1")
        settle()
        ComposeHostDriver.tap("common_next")
        settle { ComposeHostDriver.screen().contains("auth_error_channel_code_unknown") }
        assertTrue(ComposeHostDriver.screen().contains("auth_error_channel_code_unknown"))
        ComposeHostDriver.type("signing_channel_field_label", " welcome")
        settle()
        ComposeHostDriver.tap("common_next")
        settle { confirmed == 1 }
        assertEquals(1, confirmed)
    }
}
