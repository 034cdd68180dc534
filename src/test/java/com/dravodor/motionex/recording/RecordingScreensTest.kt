package com.dravodor.motionex.recording

import android.Manifest
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeHostDriver
import com.dravodor.motionex.recording.handdetection.HandDetectorConfig
import com.dravodor.motionex.recording.model.RecordingRequest
import com.dravodor.motionex.recording.model.RecordingResolution
import com.dravodor.motionex.recording.model.RecordingState
import com.dravodor.motionex.recording.model.RecordingVideoCodec
import com.dravodor.motionex.recording.ui.PreRecordCheckScreen
import com.dravodor.motionex.recording.ui.RecorderScreen
import com.dravodor.motionex.recording.ui.RecordingPreviewScreen
import com.dravodor.motionex.recording.model.RecordingMetadata
import com.dravodor.motionex.start.Devices
import com.dravodor.motionex.start.holdDevice
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.ConfigLambda
import unnamed.RecordingStorage
import io.sentry.Stack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class RecordingScreensTest {
    /**
     * Five idle passes let work that one pass posts, such as recomposition after a state change,
     * run before the screen is read.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun preRecordCheckAsksForCameraAndMicrophoneAndContinuesOnceGranted() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // 900,000 available blocks of 4096 bytes is about 3.7 GB, above the 2 GB a take needs, so
        // only the missing permissions hold back Next.
        ShadowStatFs.registerStats(activity.filesDir, 1_000_000, 900_000, 900_000)
        val taps = mutableListOf<String>()
        activity.setContent {
            PreRecordCheckScreen(Stack(activity, activity.filesDir), { taps += "continue" }, { taps += "back" }, currentComposer as ComposerImpl, 0)
        }
        idle()
        val before = ComposeHostDriver.screen()
        // Next is rendered but disabled while camera access is missing.
        assertTrue(before, before.contains("Camera access needed") && before.contains("[Next] (disabled)"))
        ComposeHostDriver.tap("Grant access")
        // Tapping Grant access must issue one runtime request that asks for the camera and the
        // microphone together.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Both result codes are 0, PackageManager.PERMISSION_GRANTED; the shadow grant just before
        // makes any fresh permission check agree with the result.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
        idle()
        val after = ComposeHostDriver.screen()
        assertTrue(after, !after.contains("Camera access needed") && !after.contains("[Next] (disabled)"))
        ComposeHostDriver.tap("Next")
        // Back is never tapped, so only the continue callback should have fired.
        assertEquals(listOf("continue"), taps)
    }

    @Test
    fun recorderWaitsForLandscapeThenRecordsPausesAndHandsTheTakeOn() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        Devices.addBackCamera(activity)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // The object ConfigLambda returns is cast to Camera2Recorder so that the test can read its
        // state, setupTimings and recordingId.
        val recorder = ConfigLambda(0, RecordingStorage(File(activity.filesDir, "Recordings")))
            .invoke(activity, activity, scope, false, HandDetectorConfig()) as Camera2Recorder
        // The fourth argument, the minimum length, is 0, so any take is handed on.
        val request = RecordingRequest("t1", RecordingResolution.HD720, 60, 0, 4000, RecordingVideoCodec.H264, FocalSpec(18f, 22f, 24f), 30, false)
        val finished = mutableListOf<String>()
        activity.setContent {
            RecorderScreen(recorder, request, { id: String -> finished += id }, { }, currentComposer as ComposerImpl, 0)
        }
        settle { recorder.state.value == RecordingState.Prepared }
        settle { recorder.setupTimings!!.value!!.preview?.firstFrameMs != null } // the preview runs on the screen's view
        assertTrue(recorder.setupTimings!!.value!!.preview?.firstFrameMs != null)
        assertTrue(ComposeHostDriver.screen().contains("Turn your phone to landscape to start recording."))
        // Recording is offered only in landscape; the landscape prompt disappearing is the signal
        // that the screen now accepts a take.
        holdDevice(activity, landscape = true)
        idle()
        assertTrue(!ComposeHostDriver.screen().contains("Turn your phone to landscape to start recording."))
        ComposeHostDriver.tap("") // the record button
        settle { recorder.state.value is RecordingState.Capturing }
        settle { recorder.setupTimings!!.value!!.record?.firstFrameMs != null } // no black screen
        assertTrue(recorder.setupTimings!!.value!!.record?.firstFrameMs != null)
        ComposeHostDriver.tap("") // the pause target
        settle { recorder.state.value is RecordingState.Paused }
        assertTrue(ComposeHostDriver.screen().contains("Paused"))
        ComposeHostDriver.tap("Done")
        settle { finished.isNotEmpty() }
        // The finished callback receives the recorder's own recordingId, which ties the hand-off
        // to this take.
        assertEquals(listOf(recorder.recordingId), finished)
    }

    @Test
    fun aFinishedTakeWithinThirtySecondsOfTheMaximumShowsNoStopCountdown() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        Devices.addBackCamera(activity)
        val recorder = ConfigLambda(0, RecordingStorage(File(activity.filesDir, "Recordings")))
            .invoke(activity, activity, CoroutineScope(SupervisorJob() + Dispatchers.Main), false, HandDetectorConfig()) as Camera2Recorder
        // A 30 s maximum puts every take within the stop countdown's window.
        val request = RecordingRequest("t1", RecordingResolution.HD720, 30, 0, 4000, RecordingVideoCodec.H264, FocalSpec(18f, 22f, 24f), 30, false)
        val finished = mutableListOf<String>()
        activity.setContent {
            RecorderScreen(recorder, request, { id: String -> finished += id }, { }, currentComposer as ComposerImpl, 0)
        }
        settle { recorder.state.value == RecordingState.Prepared }
        settle { recorder.setupTimings!!.value!!.preview?.firstFrameMs != null }
        holdDevice(activity, landscape = true)
        idle()
        ComposeHostDriver.tap("") // the record button
        settle { recorder.state.value is RecordingState.Capturing }
        // The countdown appears as soon as capture starts, because the whole 30 s take lies inside
        // its window.
        assertTrue(ComposeHostDriver.screen().contains("Recording stops in"))
        ComposeHostDriver.tap("") // the pause target
        settle { recorder.state.value is RecordingState.Paused }
        ComposeHostDriver.tap("Done")
        settle { finished.isNotEmpty() }
        val screen = ComposeHostDriver.screen()
        // After Done the status reads Stopped, and the countdown must be gone even though the take
        // ended inside its window.
        assertTrue(screen, screen.contains("Stopped") && !screen.contains("Recording stops in"))
    }

    @Test
    fun previewPlaysTheTakeAndOffersSubmitAndDiscardWithConfirmation() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val take = File(activity.filesDir, "Recordings/rec_1.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        // The shadow retriever reports 65,000 ms for this path, the same duration the metadata
        // carries.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(take.path, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "65000")
        val taps = mutableListOf<String>()
        activity.setContent {
            RecordingPreviewScreen(RecordingMetadata("rec_1", "t1", take.path, 2048, 65000, "00", 1L), { taps += "submit" },
                { taps += "discard" }, { taps += "exit" }, currentComposer as ComposerImpl, 0)
        }
        idle()
        // 65,000 ms is 65 s, shown as 1 min 5 sec; the text after the separator is not checked.
        assertTrue(ComposeHostDriver.screen().contains("1 min 5 sec · "))
        ComposeHostDriver.tap("Submit recording")
        // The first Discard tap only opens the confirmation dialog; the second, on the dialog's
        // button, fires the callback. Exit is never invoked.
        ComposeHostDriver.tap("Discard")
        idle()
        ComposeHostDriver.tap("Discard")
        idle()
        assertEquals(listOf("submit", "discard"), taps)
        // The confirmed discard closes the dialog.
        assertTrue(!ComposeHostDriver.screen().contains("dialog"))
    }

    private fun settle(until: () -> Boolean) {
        // Unlike the helper in RecorderViewModelTest, this one idles the looper again once the
        // condition holds, so the screen has caught up before assertions read it. After 300 polls
        // it returns without failing.
        repeat(300) { if (until()) { idle(); return }; shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(5) }
    }
}
