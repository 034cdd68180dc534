/*
 * Renders SignInScreen in a Robolectric activity against a local StubServer and operates it
 * through ComposeHostDriver, which types into labelled fields, taps labelled buttons and returns
 * the screen as text. The server URL is put into the system property motionex.apiBaseUrl while the
 * field initializers run, so it is set before any request, and stop() clears it after each test.
 * Replies arrive asynchronously, so settle() alternates idling the main looper with short sleeps
 * until a condition holds.
 */
package com.dravodor.motionex.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeHostDriver
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.dravodor.motionex.appcore.ConnectivitySnapshot
import java.io.File
import java.nio.file.Files
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The sign-in form against the server stand-in: its checks, a rejected password shown, then success. */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    private val server = StubServer().also { System.setProperty("motionex.apiBaseUrl", it.start()) }
    private val http = OkHttpClient()
    private val service = PersonaAuthService(http, NetworkFailureReporter("h", { ConnectivitySnapshot.UNKNOWN }, { _, _, _ -> }))
    private val session = AppSession(
        DataStoreTokenStore(PreferenceDataStoreFactory.create { File(Files.createTempDirectory("u").toFile(), "a.preferences_pb") }),
        service,
    )

    @After
    fun stop() {
        server.stop()
        System.clearProperty("motionex.apiBaseUrl")
    }

    /**
     * Polls up to 300 times with 10 ms sleeps, about 3 s plus idling. It returns quietly on
     * timeout, so the next assertion is what reports a failure.
     */
    private fun settle(until: () -> Boolean = { true }) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun formChecksThenWrongPasswordThenSignedIn() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SignInScreen(session, service, CredentialManagerGoogleClient(), {}) }
        settle()
        // An email whose domain has no dot keeps the button disabled, even with a valid password.
        ComposeHostDriver.type("Email", "demo@motionex")
        ComposeHostDriver.type("Password", "demo-pass-1")
        settle()
        assertTrue(ComposeHostDriver.screen().contains("[Sign in] (disabled)"))
        ComposeHostDriver.type("Email", "demo@motionex.test")
        // A well-formed email with a five-character password also leaves the button disabled.
        ComposeHostDriver.type("Password", "short")
        settle()
        assertTrue(ComposeHostDriver.screen().contains("[Sign in] (disabled)"))

        // This password passes the form checks but is rejected by the server; the wait ends once a
        // dialog appears on screen.
        ComposeHostDriver.type("Password", "wrong-pass-1")
        settle()
        ComposeHostDriver.tap("Sign in")
        settle { ComposeHostDriver.screen().contains("dialog") }
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("Invalid email or password."))
        ComposeHostDriver.tap("Copy")
        // back() closes the error dialog so the password can be typed again.
        ComposeHostDriver.back()

        ComposeHostDriver.type("Password", "demo-pass-1")
        settle()
        ComposeHostDriver.tap("Sign in")
        // Sign-in completes off the test thread; the wait ends when the session reports SignedIn,
        // and the user id is then expected to be u_demo.
        settle { session.state.value == AuthState.SignedIn }
        assertEquals(AuthState.SignedIn, session.state.value)
        assertEquals("u_demo", session.userId.value)
    }

    @Test
    fun registerAnswersVerificationRequiredAndGoogleWithoutAccountOffersToAddOne() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SignInScreen(session, service, CredentialManagerGoogleClient(), {}) }
        settle()
        // Switches the form to registration, which adds the Name field typed below.
        ComposeHostDriver.tap("Create an account")
        settle()
        ComposeHostDriver.type("Email", "fresh@motionex.test")
        ComposeHostDriver.type("Name", "Fresh")
        ComposeHostDriver.type("Password", "fresh-pass-1")
        settle()
        // The server answers this registration with verification required: the message is shown
        // and the session must not be signed in.
        ComposeHostDriver.tap("Create account")
        settle { ComposeHostDriver.screen().contains("Please verify your email before signing in.") }
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("Please verify your email before signing in."))
        assertTrue(session.state.value != AuthState.SignedIn)

        // With no Google account on the device, Google sign-in ends in an error dialog and an
        // offer to add an account.
        ComposeHostDriver.tap("Continue with Google")
        settle { ComposeHostDriver.screen().contains("Add a Google account") }
        assertTrue(ComposeHostDriver.screen().contains("No Google account on this device."))
        ComposeHostDriver.back() // the error dialog
        settle()
        ComposeHostDriver.tap("Add a Google account")
        // Robolectric records the started intent rather than opening the settings screen, so its
        // action can be read back.
        assertEquals("android.settings.ADD_ACCOUNT_SETTINGS", shadowOf(activity).nextStartedActivity.action)

        // Adds an account of type com.google through AccountManager, so the next attempt finds it
        // and sign-in completes.
        AccountManager.get(activity).addAccountExplicitly(Account("worker@gmail.com", "com.google"), null, null)
        ComposeHostDriver.tap("Continue with Google")
        settle { session.state.value == AuthState.SignedIn }
        assertEquals(AuthState.SignedIn, session.state.value)
    }
}
