/*
 * Checks which screen MainActivity shows first when it runs against a local StubServer. The
 * version gate is checked before sign-in, a signed-in user's startup state comes next (a channel
 * code prompt, a failed load with retry, onboarding), then the push permission request, and a
 * recreated activity comes back on its screen. launch starts the server from a seed file, sets the
 * onboarding flag and builds the activity. pass then moves the main looper forward in small steps
 * with real sleeps, so network threads can answer between steps. Every test reads the composed
 * screen as text through ComposeHostDriver and taps items by their label.
 */
package com.dravodor.motionex

import android.Manifest
import android.os.Looper
import androidx.compose.ui.platform.ComposeHostDriver
import com.dravodor.motionex.auth.DataStoreTokenStore
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/**
 * The root's first-screen choice: version gate before auth, then the signed-in user's startup state (and push permission request);
 * a recreated activity comes back on the screen it showed.
 */
@RunWith(RobolectricTestRunner::class)
class FirstScreenTest {
    private var server: StubServer? = null
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Mode 0 is MODE_PRIVATE; this is the preferences file whose onboarding flag launch sets and
     * the onboarding test reads back.
     */
    private val settings = RuntimeEnvironment.getApplication().getSharedPreferences("motionex.settings", 0)

    @After
    fun stop() {
        // Closes the activity and the server and clears the base URL property, so the next test
        // builds against its own server and no activity from this test is left running.
        controller?.pause()?.stop()?.destroy()
        server?.stop()
        System.clearProperty("motionex.apiBaseUrl")
    }

    private fun launch(seed: String = File("stubs/stubserver/seed.json").readText(), onboardingSeen: Boolean = true): MainActivity {
        // Each launch writes its seed to a new temporary file, so a changed seed in one test
        // cannot reach another.
        val file = File(Files.createTempDirectory("seed").toFile(), "seed.json").apply { writeText(seed) }
        // Port 0 lets the server pick a free port; start returns the base URL, and the app reads
        // it from motionex.apiBaseUrl.
        server = StubServer(file).also { System.setProperty("motionex.apiBaseUrl", it.start("127.0.0.2", 0)) }
        settings.edit().putBoolean("settings.hasSeenOnboarding", onboardingSeen).commit()
        // The flag must be committed before setup, because the first screen is chosen while the
        // activity is being created.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The 2000 ms pass lets the splash timer end and the first config and session requests
        // finish before the test reads the screen.
        return controller!!.get().also { pass(2000) }
    }

    /** Lets the splash timer run and the app's network calls come back. */
    private fun pass(ms: Long) {
        // Runs ms / 100 steps; for example, pass(1000) is 10 steps, giving 1 s of looper time and
        // about 300 ms of real time. Each step moves the looper clock 100 ms, and the 30 ms sleep
        // gives background network calls time to post their results.
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }

    @Test
    fun configAboveThisBuildShowsTheUpdateScreenInsteadOfSignIn() {
        // Works only while the seed contains the exact text "minBuild": 1; if the formatting
        // changes, replace does nothing and the gate stays open.
        launch(File("stubs/stubserver/seed.json").readText().replace("\"minBuild\": 1", "\"minBuild\": 999"))
        val screen = ComposeHostDriver.screen()
        assertTrue(screen, screen.contains("Update required"))
        assertFalse(screen, screen.contains("field Email"))
    }

    @Test
    fun signedInStartupAsksForTheChannelCodeThenShowsAFailedLoadWithRetry() {
        val activity = launch()
        val session = activity.getSession()
        // Makes the server require a channel code for the demo user before the app signs in as
        // that user.
        server!!.users["u_demo"]!!.channelCodeRequired = true
        // signIn on the auth service gets the credentials from the server; session.signIn then
        // starts the signed-in startup.
        runBlocking { session.signIn(activity.getAuthService().signIn("demo@motionex.test", "demo-pass-1")) }
        pass(1000)
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("Enter channel code"))
        // Declining the code signs out.
        ComposeHostDriver.tap("Cancel")
        pass(500)
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("field Email"))

        // The server is gone when the user is loaded: the error dialog offers a retry.
        val credentials = runBlocking { activity.getAuthService().signIn("demo@motionex.test", "demo-pass-1") }
        // The credentials are fetched first, because signing in needs the server; stopping it only
        // afterwards makes only the user load fail.
        server!!.stop()
        runBlocking { session.signIn(credentials) }
        pass(1000)
        val screen = ComposeHostDriver.screen()
        assertTrue(screen, screen.contains("dialog") && screen.contains("[Try again]"))
    }

    @Test
    fun firstSignInShowsTheOnboardingOnceThenTheApp() {
        // With the flag false, the first sign-in must show the onboarding pages.
        val activity = launch(onboardingSeen = false)
        runBlocking { activity.getSession().signIn(activity.getAuthService().signIn("demo@motionex.test", "demo-pass-1")) }
        pass(1000)
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("Find a task"))
        ComposeHostDriver.tap("Skip")
        pass(1000)
        assertTrue(settings.getBoolean("settings.hasSeenOnboarding", false))
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("Tasks"))
        // Ready, the root asks for the push permission: declining that launch-time request marks it asked once.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in request.requestedPermissions)
        // -1 is PackageManager.PERMISSION_DENIED, so this answers the launch-time request as
        // declined.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        assertTrue(activity.getSharedPreferences("motionex.notifications.permission", 0).getBoolean("askedOnce", false))
    }

    @Test
    fun languageSwitchRecreatesTheActivityBackOnSettings() {
        val activity = launch()
        runBlocking { activity.getSession().signIn(activity.getAuthService().signIn("demo@motionex.test", "demo-pass-1")) }
        pass(1000)
        // Dismisses the optional prompt only when it is shown, so the tab taps that follow reach
        // the main screen.
        if ("[Later]" in ComposeHostDriver.screen()) ComposeHostDriver.tap("Later").also { pass(300) }
        ComposeHostDriver.tap("Profile")
        pass(300)
        ComposeHostDriver.tap("Settings")
        pass(300)
        ComposeHostDriver.tap("日本語")
        pass(1000)
        // Recreated in the new language, the app comes back on Settings (its back stack saved with the activity).
        assertTrue(controller!!.get() !== activity)
        assertTrue(ComposeHostDriver.screen(), "[(*) 日本語]" in ComposeHostDriver.screen())
        ComposeHostDriver.tap("Back")
        pass(300)
        assertTrue(ComposeHostDriver.screen(), "[Settings]" in ComposeHostDriver.screen())
    }
}
