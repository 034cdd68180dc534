/*
 * Shows RecordingStatusScreen and AppealScreen in one Compose host under Robolectric, against the
 * stub server's seeded recordings. A mutableStateOf holds the take being appealed: while it is
 * null the status screen shows, and the status screen's callback stores a summary, which swaps in
 * the form; the form's first callback sets it back to null. ComposeHostDriver reads the rendered
 * text and taps or types by label. settle() is called after every action so that server replies
 * and recomposition finish before the next check. The repository is also read directly, to see
 * what the server recorded rather than what the screen shows.
 */
package com.dravodor.motionex.tasks.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeHostDriver
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.dravodor.motionex.api.LiveApiClient
import com.dravodor.motionex.api.StubServerRule
import com.dravodor.motionex.auth.DataStoreTokenStore
import com.dravodor.motionex.auth.NetworkFailureReporter
import com.dravodor.motionex.auth.PersonaAuthService
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import com.dravodor.motionex.tasks.model.RecordingStatus
import com.dravodor.motionex.tasks.model.RecordingSummary
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dravodor.motionex.api.signedInClient

/** The rejected seed take against the server stand-in: its status screen, then the appeal form's 10–500 rule and submit. */
@RunWith(RobolectricTestRunner::class)
class AppealScreenTest {
    @get:Rule val stand = StubServerRule()
    private val server = stand.server

    @Test
    fun rejectedTakeIsAppealedWithinTheLengthRuleAndARefusedAppealShowsTheServerError() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val repo = LiveTasksRecordingsRepository(signedInClient(activity))
        val appealing = mutableStateOf<RecordingSummary?>(null)
        activity.setContent {
            val take = appealing.value
            // The third argument receives the RecordingSummary chosen for appeal, which makes the
            // next composition show the form.
            if (take == null) RecordingStatusScreen(repo, "rec_seed_rejected", { appealing.value = it }, {})
            else AppealScreen(repo, take, { appealing.value = null }, {})
        }
        settle()
        assertTrue(ComposeHostDriver.screen().contains("Rejected"))
        ComposeHostDriver.tap("Appeal")
        settle()
        // The form shows the seeded rejection reason.
        assertTrue(ComposeHostDriver.screen().contains("Bystander face visible for more than 5 seconds."))

        // Too long shows at once; too short only after the first press, which sends nothing.
        ComposeHostDriver.type("Reason", "x".repeat(501))
        // 501 characters is one over the limit, and the error shows without any press of Submit.
        settle()
        assertTrue(ComposeHostDriver.screen().contains("Use at most 500 characters."))
        // The raw string is exactly 10 characters but only 6 without its spaces, so the short-text
        // error expected after Submit means the length is counted on trimmed text.
        ComposeHostDriver.type("Reason", "  blurry  ")
        settle()
        assertFalse(ComposeHostDriver.screen().contains("Write at least 10 characters."))
        ComposeHostDriver.tap("Submit appeal")
        settle()
        assertTrue(ComposeHostDriver.screen().contains("Write at least 10 characters."))
        // The server still reports rejected, which shows that the refused press sent no appeal.
        assertEquals(RecordingStatus.rejected, runBlocking { repo.recording("rec_seed_rejected") }.status)

        ComposeHostDriver.type("Reason", "The face was blurred in the final cut.")
        settle()
        // The reason is 38 characters long, and the counter shows that length against the 500
        // limit.
        assertTrue(ComposeHostDriver.screen().contains("38 / 500"))
        ComposeHostDriver.tap("Submit appeal")
        settle()
        // The first argument prints the whole screen text if the assertion fails.
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("Appeal submitted"))

        // A take that is not rejected: the server refuses and its message is shown on the form.
        val settled = runBlocking { repo.recording("rec_seed_settled") }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { AppealScreen(repo, settled, {}, {}) }
        settle()
        ComposeHostDriver.type("Reason", "The face was blurred in the final cut.")
        settle()
        ComposeHostDriver.tap("Submit appeal")
        settle()
        // The refusal text comes from the server's error and is shown on the form.
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("cannot be appealed"))
    }

    /**
     * The first test shows that the server refuses a take that is no longer rejected, so a second
     * send would put "cannot be appealed" on screen.
     */
    @Test
    fun aDoubleTapOnSubmitSendsTheAppealOnce() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val repo = LiveTasksRecordingsRepository(signedInClient(activity))
        val take = runBlocking { repo.recording("rec_seed_rejected") }
        activity.setContent { AppealScreen(repo, take, {}, {}) }
        settle()
        ComposeHostDriver.type("Reason", "The face was blurred in the final cut.")
        settle()
        // Both presses land before the screen recomposes with the sending state.
        ComposeHostDriver.tap("Submit appeal")
        // No settle() between the two taps, so the second one lands before any recomposition can
        // disable the button.
        ComposeHostDriver.tap("Submit appeal")
        settle()
        assertFalse(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("cannot be appealed"))
        // The status is appealed and no refusal is shown: exactly one appeal reached the server.
        assertEquals(RecordingStatus.appealed, runBlocking { repo.recording("rec_seed_rejected") }.status)
    }

    /**
     * Each of the 8 rounds sleeps 50 ms of real time, giving background network threads time to
     * finish, then runs main-looper tasks due within 100 ms of looper time.
     */
    private fun settle() = repeat(8) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
