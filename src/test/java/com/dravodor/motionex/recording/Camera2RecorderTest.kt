/*
 * Drives Camera2Recorder through prepare, start, pause, resume and stop on Robolectric's main
 * looper, with Devices.addBackCamera giving the device a camera and looper clock advances letting
 * recording time pass. Being lazy, the shared recorder is built on first use, after a test has
 * added its camera. Every recorder call goes through run(), which launches it in the Main scope,
 * idles the looper until the coroutine ends and rethrows its error. Two tests build their own
 * recorder with hand detection on to check the hand prompt and the preview-stall warning, and
 * release it in finally.
 */
package com.dravodor.motionex.recording

import android.os.Looper
import com.dravodor.motionex.recording.handdetection.HandDetectorConfig
import com.dravodor.motionex.recording.model.RecorderError
import com.dravodor.motionex.recording.model.RecordingRequest
import com.dravodor.motionex.recording.model.RecordingResolution
import com.dravodor.motionex.recording.model.RecordingState
import com.dravodor.motionex.recording.model.RecordingVideoCodec
import com.dravodor.motionex.start.Devices
import java.io.File
import java.security.MessageDigest
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.RecordingStorage
import unnamed.FileMetadataStore

@RunWith(RobolectricTestRunner::class)
class Camera2RecorderTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope; Main runs on Robolectric's
     * main looper, so coroutines advance only when that looper is idled.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val recorder by lazy {
        Camera2Recorder(app, scope, RecordingStorage(File(app.filesDir, "Recordings")),
            FileMetadataStore(File(app.filesDir, "MotionEx/RecordingMetadata")), null, false, HandDetectorConfig())
    }

    /**
     * Records 1080p H264; max is the limit the second test lowers to 3 so the take stops on its
     * own.
     */
    private fun request(max: Int = 60) = RecordingRequest("t1", RecordingResolution.HD1080, max, 3, 8000,
        RecordingVideoCodec.H264, FocalSpec(18f, 22f, 24f), 30, false)

    /** Runs [block] on the main looper and lets the device clock pass until it is done. */
    private fun run(block: suspend () -> Unit) {
        var error: Throwable? = null
        // Errors are caught inside the coroutine rather than left to the scope, so they reach the
        // caller of run().
        val job = scope.launch { try { block() } catch (e: Throwable) { error = e } }
        // Advances the looper's clock 100 ms at a time, sleeping 5 ms between steps, until the job
        // completes.
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(5) }
        // Rethrowing on the test thread is what lets runCatching around run() see RecorderError
        // values.
        error?.let { throw it }
    }

    private fun settle(until: () -> Boolean) {
        // At most 200 rounds of 100 ms clock steps, about 20 s of device time; returns quietly if
        // until() never holds.
        repeat(200) { if (until()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(5) }
    }

    @Test
    fun recordsATakeWithFileChecksumAndMetadata() {
        Devices.addBackCamera(app)
        run { recorder.prepare(request()) }
        assertEquals(RecordingState.Prepared, recorder.state.value)
        // The added back camera is the one picked, with id 0.
        assertEquals("0", recorder.cameraId)
        run { recorder.start() }
        assertTrue(recorder.state.value is RecordingState.Capturing)
        run { recorder.pause() }
        assertTrue(recorder.state.value is RecordingState.Paused)
        run { recorder.resume() }
        assertTrue(recorder.state.value is RecordingState.Capturing)
        // Lets two seconds of device time pass while capturing, before stopping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        lateinit var meta: com.dravodor.motionex.recording.model.RecordingMetadata
        // stop() returns the metadata, assigned inside the lambda because run() returns nothing.
        run { meta = recorder.stop() }
        val file = File(meta.filePath)
        assertEquals(RecordingState.ReadyToReview(meta), recorder.state.value)
        assertEquals(file.length(), meta.sizeBytes)
        // Lowercase hex SHA-256 of the whole file, recomputed here from the bytes on disk.
        assertEquals(MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }, meta.checksumSha256)
        // The same metadata must be readable back from the store by its id.
        assertEquals(meta, runBlocking { recorder.metadataStore.get(meta.id) })
        // The capture width matches the requested HD1080.
        assertEquals(1920, meta.capture?.width)
    }

    @Test
    fun stopsByItselfAtTheMaximumAndRefusesWrongStates() {
        Devices.addBackCamera(app)
        run { recorder.prepare(request(max = 3)) }
        // Pausing before start is refused with NotRecording, and resuming while capturing with
        // NotPaused.
        assertEquals(RecorderError.NotRecording, runCatching { run { recorder.pause() } }.exceptionOrNull())
        run { recorder.start() }
        assertEquals(RecorderError.NotPaused, runCatching { run { recorder.resume() } }.exceptionOrNull())
        // Four seconds pass the limit of 3; settle then waits for the state to reach
        // ReadyToReview.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        settle { recorder.state.value is RecordingState.ReadyToReview }
        assertTrue(recorder.state.value is RecordingState.ReadyToReview)
    }

    @Test
    fun asksForBothHandsWhenTheDetectorLosesThem() {
        Devices.addBackCamera(app)
        val withHands = Camera2Recorder(app, scope, RecordingStorage(File(app.filesDir, "Recordings")),
            FileMetadataStore(File(app.filesDir, "MotionEx/RecordingMetadata")), null, true, HandDetectorConfig())
        // A static flag on HandLandmarker makes detection find no hands; finally restores it
        // because a static value outlives this test.
        com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarker.handsPresent = false
        try {
            run { withHands.prepare(request()) }
            run { withHands.start() }
            // Five seconds of capture with no hands are expected to set NO_HANDS and have the
            // voice prompt speak its request.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertEquals(com.dravodor.motionex.recording.handdetection.HandPresenceStatus.NO_HANDS, withHands.handMonitor!!.status.value)
            assertEquals("Please keep both hands in the frame.", shadowOf(withHands.voicePrompt!!.tts).lastSpokenText)
        } finally {
            com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarker.handsPresent = true
            withHands.release()
        }
    }

    @Test
    fun warnsWhileThePreviewStallsAndClearsOnTheNextFrame() {
        Devices.addBackCamera(app)
        val withHands = Camera2Recorder(app, scope, RecordingStorage(File(app.filesDir, "Recordings")),
            FileMetadataStore(File(app.filesDir, "MotionEx/RecordingMetadata")), null, true, HandDetectorConfig())
        try {
            run { withHands.prepare(request()) }
            // A TextureView with a SurfaceTexture gives attachPreview a surface; previewReady
            // turns true once setup ends.
            val view = android.view.TextureView(app).apply { setSurfaceTexture(android.graphics.SurfaceTexture(0)) }
            withHands.attachPreview(view)
            settle { withHands.previewReady }
            // Three seconds with no frame pass the 2500 ms named in the warning text.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertEquals("No preview frame for 2500 ms", withHands.setupTimings!!.value!!.hand!!.stallWarning)
            // Calling the listener's update callback directly delivers a frame event, and a second
            // later the warning is cleared.
            view.surfaceTextureListener!!.onSurfaceTextureUpdated(view.surfaceTexture!!)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(null, withHands.setupTimings!!.value!!.hand!!.stallWarning)
        } finally {
            withHands.release()
        }
    }

    @Test
    fun failsWhenTheDeviceHasNoCamera() {
        // With no camera added, prepare fails with NoCamera and leaves the state Failed.
        assertEquals(RecorderError.NoCamera, runCatching { run { recorder.prepare(request()) } }.exceptionOrNull())
        assertTrue(recorder.state.value is RecordingState.Failed)
    }
}
