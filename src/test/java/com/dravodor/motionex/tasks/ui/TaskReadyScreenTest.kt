/*
 * Accepts the first available task on the stub server through LiveTasksRepository, saves it in the
 * file-backed accepted-task store, then shows TaskReadyScreen for it. The shown flag takes the
 * screen out of the composition when its fifth argument, a callback, runs. The test checks the
 * title, the instructions, an "Expires" label and the formatted duration range. It then taps
 * "Release task" and checks both sides: the local record is gone, and the server lists the task as
 * available again.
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
import com.dravodor.motionex.appcore.TaskCampaign
import com.dravodor.motionex.auth.DataStoreTokenStore
import com.dravodor.motionex.auth.NetworkFailureReporter
import com.dravodor.motionex.auth.PersonaAuthService
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import com.dravodor.motionex.tasks.model.LiveTasksRepository
import com.dravodor.motionex.tasks.model.TaskStatus
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dravodor.motionex.api.signedInClient

/** Task ready against the server stand-in: the accepted task's details, then Release gives it back and clears the local record. */
@RunWith(RobolectricTestRunner::class)
class TaskReadyScreenTest {
    @get:Rule val stand = StubServerRule()
    private val server = stand.server

    @Test
    fun detailsShowAndReleaseAbandonsOnTheServerAndClearsTheRecord() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val client = signedInClient(activity)
        val tasks = LiveTasksRepository(client)
        val store = FileAcceptedTaskStore(File(activity.filesDir, "MotionEx/acceptedTask.json"))
        // The task returned by accept() carries the server's details, and the screen assertions
        // below use them.
        val task = runBlocking { tasks.list(TaskStatus.available).items.first().let { tasks.accept(it.id) } }
        // The store must hold the record before the screen is composed, since the screen receives
        // only the task id and the store.
        runBlocking { store.accept(task, System.currentTimeMillis()) }

        val shown = mutableStateOf(true)
        activity.setContent {
            // The fifth argument sets shown to false, which removes the screen from the
            // composition.
            if (shown.value) TaskReadyScreen(task.id, store, LiveTasksRecordingsRepository(client), {}, { shown.value = false }, {}, TaskCampaign(20, java.time.Instant.parse("2026-12-31T00:00:00Z")))
        }
        settle()
        val screen = ComposeHostDriver.screen()
        // The !! on instructions fails the test if the accepted task has none.
        assertTrue(screen, screen.contains(task.title) && screen.contains(task.instructions!!) && screen.contains("Expires"))
        // The !! fails the test if formatDurationRange gives null for this task's duration bounds.
        assertTrue(screen, screen.contains(formatDurationRange(task.minDurationSeconds, task.maxDurationSeconds)!!))

        ComposeHostDriver.tap("Release task")
        settle()
        assertNull(runBlocking { store.find(task.id) })
        // The released task is back in the server's available list, so the release reached the
        // server and not only the local store.
        assertTrue(runBlocking { tasks.list(TaskStatus.available) }.items.any { it.id == task.id })
    }

    private fun settle() = repeat(8) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
