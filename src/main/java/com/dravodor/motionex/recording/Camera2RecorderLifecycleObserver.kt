/*
 * When the app goes to the background, an active capture is paused and the camera released, and
 * one auto-stop job is scheduled that stops the recording if it is still paused after 15 minutes.
 */
package com.dravodor.motionex.recording

import com.dravodor.motionex.appcore.ErrorReporting
import com.dravodor.motionex.recording.model.RecordingState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Returns true when the recording ended up paused and the camera was released.
private suspend fun Camera2Recorder.pauseAndReleaseOnBackground(): Boolean {
    if (_state.value is RecordingState.Capturing) {
        try {
            pause()
        } catch (_: Throwable) {
        }
    }
    // If pause threw, or the state was neither capturing nor paused, the camera is kept and no
    // timeout is scheduled.
    if (_state.value !is RecordingState.Paused) {
        return false
    }
    releaseCameraForInterruption()
    return true
}

private suspend fun Camera2Recorder.autoStopAfterBackgroundTimeout() {
    // 15 minutes
    delay(900_000L)

    if (_state.value !is RecordingState.Paused) {
        return
    }

    ErrorReporting.reporter.breadcrumb(
        "recording",
        "camera2.backgroundedPauseAutoStop",
        mapOf("recordingId" to (recordingId ?: "")),
    )

    backgroundedPauseTimeoutJob = null

    try {
        stop()
    } catch (_: Throwable) {
    }
}

internal suspend fun Camera2Recorder.restartBackgroundedPauseTimeout() {
    if (!pauseAndReleaseOnBackground()) {
        return
    }

    // Cancelling any earlier job leaves only one timeout pending, so backgrounding again starts
    // the 15-minute window over.
    backgroundedPauseTimeoutJob?.cancel()
    backgroundedPauseTimeoutJob =
        coroutineScope.launch {
            autoStopAfterBackgroundTimeout()
        }
}
