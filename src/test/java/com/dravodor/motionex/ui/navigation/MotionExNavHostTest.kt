/*
 * Composes MotionExNavHost with an AppEnvironment built from fixture tasks and mock wallet and
 * user APIs, while recordings and push tokens go to the stub server through a signed-in client.
 * The kitchen task is accepted in advance, so sign-out has a local record to wipe. The test walks
 * the host in order: plaza as the start tab, two deep links fed through the link StateFlow,
 * profile and earnings tabs, back-stack behaviour, then sign-out. At the end it checks the root
 * sign-out callback, the emptied accepted-task store and the server's empty device map for the
 * demo account. Each step is followed by settle(), so composition and server calls finish before
 * the screen text is read.
 */
package com.dravodor.motionex.ui.navigation

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeHostDriver
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.navigation.compose.rememberNavController
import com.dravodor.motionex.api.LiveApiClient
import com.dravodor.motionex.api.StubServerRule
import com.dravodor.motionex.appcore.ClientInfoReporter
import com.dravodor.motionex.auth.DataStoreTokenStore
import com.dravodor.motionex.auth.NetworkFailureReporter
import com.dravodor.motionex.auth.PersonaAuthService
import com.dravodor.motionex.config.AppConfigCoordinator
import com.dravodor.motionex.config.FileAppConfigStore
import com.dravodor.motionex.notifications.FcmTokenCache
import com.dravodor.motionex.notifications.LiveDeviceTokenApi
import com.dravodor.motionex.notifications.NotificationStore
import com.dravodor.motionex.settings.SettingsStore
import com.dravodor.motionex.settlement.MockTaxFormApi
import com.dravodor.motionex.settlement.MockWalletApi
import com.dravodor.motionex.signing.MockUserApi
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import com.dravodor.motionex.tasks.model.MockTasksRepository
import com.dravodor.motionex.tasks.model.TaskAcceptService
import com.dravodor.motionex.upload.UploadCoordinator
import com.dravodor.motionex.upload.UploadJobStore
import io.sentry.Stack
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dravodor.motionex.api.signedInClient
import unnamed.ClientInfoApi
import unnamed.RecordingStorage
import unnamed.FileMetadataStore
import unnamed.FileStore
import unnamed.StubSupportTicketApi
import unnamed.StubConfigApi

/** The app body after sign-in with the fixture task and wallet services: the plaza first, one link after another navigates, the bottom tabs switch, the profile signs out (push token unregistered). */
@RunWith(RobolectricTestRunner::class)
class MotionExNavHostTest {
    @get:Rule val stand = StubServerRule()
    private val server = stand.server

    @Test
    fun plazaIsTheStartTabsSwitchScreensAndProfileSignsOut() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The client signs in the stub server's demo account, whose device map is read below.
        val client = signedInClient(activity)
        fun asset(name: String) = activity.assets.open("fixtures/$name").bufferedReader().readText()
        // Both fixtures are read from the test assets under fixtures/.
        val tasks = MockTasksRepository(asset("tasks.list.json"), asset("tasks.detail.kitchen.json"))
        val dir = File(activity.filesDir, "MotionEx")
        val accepted = FileAcceptedTaskStore(File(dir, "acceptedTask.json"))
        val jobs = UploadJobStore(File(dir, "UploadJobs"))
        // This slot holds one pending deep link at a time; the nav host reads it.
        val link = MutableStateFlow<String?>(null)
        val env = AppEnvironment(
            TasksEnvironment(tasks, LiveTasksRecordingsRepository(client), accepted, TaskAcceptService(tasks, accepted)),
            RecordingEnvironment(Stack(activity, dir), RecordingStorage(File(dir, "Recordings")), FileMetadataStore(File(dir, "RecordingMetadata")),
                { _, _, _, _, _ -> error("no recorder here") }, AppConfigCoordinator(StubConfigApi(0), FileAppConfigStore(File(dir, "appConfig.json")))),
            UploadEnvironment(UploadCoordinator(activity, jobs), jobs),
            SettlementEnvironment(MockWalletApi(), null, MockTaxFormApi()),
            NotificationsEnvironment(NotificationStore(), LiveDeviceTokenApi(client), FcmTokenCache(activity), link),
            StubSupportTicketApi(), FileStore(File(dir, "HelpCenter/ticket-draft.json")),
            SettingsStore(activity, "1.0", "1"), MockUserApi(),
            ClientInfoReporter(ClientInfoApi(14, client), { System.currentTimeMillis() }, {}, { error("not due") }),
            "Ada Lovelace", "ada@example.test", "123456789", null,
        )
        // Accepting at time 0 leaves a record that the sign-out at the end must wipe.
        runBlocking { accepted.accept(tasks.detail("t_kitchen_cook_01"), 0L) }
        var loggedOut = false
        // The third argument is the root sign-out, recorded in loggedOut.
        activity.setContent { MotionExNavHost(rememberNavController(), env, { loggedOut = true }) }
        settle()
        // The nav host registers the install's push token; the messaging service keeps it in the cache.
        val devices = server.users.values.single { it.email == "demo@motionex.test" }.devices
        // Putting the server's registered token in the cache gives the sign-out path a token to
        // unregister.
        FcmTokenCache(activity).prefs.edit().putString("fcm.token", devices.keys.single()).commit()
        val plaza = ComposeHostDriver.screen()
        // The driver renders the selected tab as a bracketed label followed by "(selected)".
        assertTrue(plaza, plaza.contains("Cooking dinner in the kitchen") && plaza.contains("[Tasks Tasks] (selected)"))
        // A link the nav host has taken leaves the slot empty, so the next one is pending in its turn (as MainActivity offers it).
        for (uri in listOf("worldsight://wallet", "worldsight://task/t_kitchen_cook_01")) {
            // compareAndSet(null, uri) succeeds only on an empty slot, so passing for the second
            // link proves the nav host consumed the first and reset the slot to null.
            assertTrue(link.compareAndSet(null, uri))
            settle()
        }
        // The last link opens the kitchen task's detail screen, which shows its accept button.
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("[Accept task]"))

        ComposeHostDriver.tap("Profile")
        settle()
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("ada@example.test"))
        // Earnings is reached from the profile, so back should lead to the profile again.
        ComposeHostDriver.tap("Earnings")
        settle()
        val wallet = ComposeHostDriver.screen()
        assertTrue(wallet, wallet.contains("Available to withdraw") && wallet.contains("[Earnings Earnings] (selected)"))
        // Back returns to the tab shown before.
        ComposeHostDriver.back()
        // Back pops only the earnings entry and lands on the profile.
        settle()
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("ada@example.test"))
        // A bottom tab replaces the tab shown instead of stacking on it: back then leads to the plaza.
        for (tab in listOf("Earnings Earnings", "Profile Profile")) {
            // Each tab tap replaces the current tab entry, so after both taps only the plaza lies
            // below Profile.
            ComposeHostDriver.tap(tab)
            settle()
        }
        ComposeHostDriver.back()
        // One back press from Profile lands on the plaza, not on Earnings.
        settle()
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("[Tasks Tasks] (selected)"))
        ComposeHostDriver.tap("Profile Profile")
        settle()

        // Sign-out from the profile wipes the local task record, then hands over to the root's sign-out.
        ComposeHostDriver.tap("Sign out")
        settle()
        assertTrue(loggedOut)
        // all() is empty, so the kitchen record accepted at the start has been wiped.
        assertTrue(runBlocking { accepted.all() }.isEmpty())
        // The devices map is the server's own for the demo account, so it being empty means the
        // token was unregistered on the server.
        assertTrue(devices.isEmpty()) // unregistered on sign-out
    }

    /**
     * Each of the 8 rounds sleeps 50 ms of real time, then runs main-looper tasks due within 500
     * ms of looper time.
     */
    private fun settle() = repeat(8) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
}
