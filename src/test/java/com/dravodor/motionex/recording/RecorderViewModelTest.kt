/*
 * Exercises RecorderViewModel on a real Camera2Recorder under Robolectric, with a fake back camera
 * added. One test records twice. A take below its required minimum is not handed on, while a take
 * with a zero minimum reaches the callback with its file on disk; capture starts and stops the
 * recording foreground service. The other test pauses a take, checks the flags it left in shared
 * preferences, then replays an application start with a recorded process exit and expects those
 * flags turned into an error event and cleared.
 */
package com.dravodor.motionex.recording

import android.app.ActivityManager
import android.os.Looper
import com.dravodor.motionex.MotionExApplication
import com.dravodor.motionex.recording.handdetection.HandDetectorConfig
import com.dravodor.motionex.recording.model.RecordingMetadata
import com.dravodor.motionex.recording.model.RecordingRequest
import com.dravodor.motionex.recording.model.RecordingResolution
import com.dravodor.motionex.recording.model.RecordingState
import com.dravodor.motionex.recording.model.RecordingVideoCodec
import com.dravodor.motionex.recording.ui.RecorderViewModel
import com.dravodor.motionex.start.Devices
import io.sentry.Sentry
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder
import unnamed.RecordingStorage
import unnamed.FileMetadataStore

@RunWith(RobolectricTestRunner::class)
class RecorderViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a fresh recorder and model on each call, writing takes and metadata under the app's
     * files directory. minSeconds is the fourth RecordingRequest argument, and ready receives a
     * finished take's metadata.
     */
    private fun model(minSeconds: Int, ready: (RecordingMetadata) -> Unit): RecorderViewModel {
        val recorder = Camera2Recorder(app, CoroutineScope(SupervisorJob() + Dispatchers.Main), RecordingStorage(File(app.filesDir, "Recordings")),
            FileMetadataStore(File(app.filesDir, "MotionEx/RecordingMetadata")), null, false, HandDetectorConfig())
        return RecorderViewModel(recorder, RecordingRequest("t1", RecordingResolution.HD720, 60, minSeconds, 4000,
            RecordingVideoCodec.H264, FocalSpec(18f, 22f, 24f), 30, false), ready, app)
    }

    /**
     * Polls up to 300 times, advancing the main looper's clock by 100 ms and sleeping 5 ms between
     * polls. That allows at most about 30 s of looper time, and the helper returns without failing
     * if the condition never holds.
     */
    private fun settle(until: () -> Boolean) {
        repeat(300) { if (until()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(5) }
    }

    @Test
    fun capturesInTheForegroundServiceAndHandsOnOnlyATakeThatReachesTheMinimum() {
        Devices.addBackCamera(app)
        var handedOn: RecordingMetadata? = null
        // The take requires 3 seconds, but it is stopped as soon as capture begins, so it falls
        // short of the minimum.
        val short = model(minSeconds = 3) { handedOn = it }
        short.prepare(); settle { short.state.value == RecordingState.Prepared }
        short.start(); settle { short.state.value is RecordingState.Capturing }
        val started = shadowOf(app).nextStartedService
        assertEquals(RecordingForegroundService::class.java.name, started.component!!.className)
        // The started intent is replayed into a real service instance so that its start command
        // runs and posts the foreground notification.
        val service = Robolectric.buildService(RecordingForegroundService::class.java, started).create().startCommand(0, 1).get()
        assertEquals(11968, shadowOf(service).lastForegroundNotificationId)
        short.stopAndReview(); settle { short.state.value is RecordingState.ReadyToReview }
        // Spends the whole polling budget so that any late hand-off would have arrived before the
        // null check below.
        settle { false }
        assertNull(handedOn)
        // Ending the take also stops the foreground service that capture started.
        assertEquals(RecordingForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)

        val long = model(minSeconds = 0) { handedOn = it }
        long.prepare(); settle { long.state.value == RecordingState.Prepared }
        long.start(); settle { long.state.value is RecordingState.Capturing }
        long.stopAndReview(); settle { handedOn != null }
        assertTrue(File(handedOn!!.filePath).exists())
    }

    @Test
    fun aTakeInProgressEvenPausedIsFlaggedForTheNextStartsExitReport() {
        Devices.addBackCamera(app)
        // This is the preferences file the recorder writes while a take is active and the
        // application reads on start.
        val flags = app.getSharedPreferences("process_exit_diagnostics", 0)
        val vm = model(minSeconds = 0) {}
        vm.prepare(); settle { vm.state.value == RecordingState.Prepared }
        vm.start(); settle { vm.state.value is RecordingState.Capturing }
        vm.pause(); settle { vm.state.value is RecordingState.Paused }
        assertTrue(flags.getBoolean("recording_active", false))
        assertEquals("t1", flags.getString("recording_task_id", null))
        assertNull(shadowOf(app).nextStoppedService) // the foreground service stays on while paused
        // the process is killed here; the next start reports what was in flight
        shadowOf(app.getSystemService(ActivityManager::class.java)).addApplicationExitInfo(
            ApplicationExitInfoBuilder.newBuilder().setReason(3).setTimestamp(2_000).build(),
        )
        (app as MotionExApplication).onCreate()
        // Rerunning onCreate reads the recorded exit together with the flags and reports one
        // Sentry event: its message names LOW_MEMORY and its exit.taskId tag carries t1.
        assertEquals("t1", Sentry.getEvents().single { it.throwable?.message == "Process killed while recording: LOW_MEMORY" }.tags["exit.taskId"])
        // With a default of true, this passes only if the key is stored as false; a removed key
        // would fail.
        assertTrue(!flags.getBoolean("recording_active", true))
    }
}
