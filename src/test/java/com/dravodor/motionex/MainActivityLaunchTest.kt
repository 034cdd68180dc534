package com.dravodor.motionex

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.platform.ComposeHostDriver
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** MainActivity as the launcher starts it: splash, then sign-in for a signed-out user; the launch intent's invite link. */
@RunWith(RobolectricTestRunner::class)
class MainActivityLaunchTest {
    private val server = StubServer().also { System.setProperty("motionex.apiBaseUrl", it.start("127.0.0.2", 0)) }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("motionex.apiBaseUrl")
    }

    private fun settle(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun signedOutUserLandsOnSignInWithTheLinkedInviteCodeKept() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("worldsight://join?code=abc-123"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val activity = controller.get()
        settle { "field Email" in ComposeHostDriver.screen() }

        val screen = ComposeHostDriver.screen()
        assertTrue(screen, "field Email" in screen && "field Password" in screen)
        // The first linked code is kept (normalized) and the link waits for the navigation; a later one changes neither.
        assertEquals("ABC-123", activity.inviteStore.pendingCode)
        activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("worldsight://join?code=other")))
        assertEquals("ABC-123", activity.inviteStore.pendingCode)
        assertEquals("worldsight://join?code=abc-123", activity.pendingDeepLink.value)
        // No Play Store here: the one-time referrer lookup is recorded as done.
        assertTrue(activity.inviteStore.prefs.getBoolean("invite.installReferrerChecked", false))
        // Closed, so a later test's language switch does not recreate it.
        controller.pause().stop().destroy()
    }
}
