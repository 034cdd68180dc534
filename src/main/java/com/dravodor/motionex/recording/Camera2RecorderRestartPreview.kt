package com.dravodor.motionex.recording

import com.dravodor.motionex.recording.model.RecordingState

import kotlinx.coroutines.sync.withLock

internal suspend fun Camera2Recorder.restartPreview() {
    // Tear down the current session and device only while prepared, then rebuild the preview.
    cameraMutex.withLock {
        if (_state.value is RecordingState.Prepared) {
            cancelFirstFrameWatchdog()
            // Each teardown call is guarded on its own, so a throwing call still lets the later
            // closes run and the references get cleared.
            runCatching { captureSession?.stopRepeating() }
            runCatching { captureSession?.close() }
            captureSession = null

            runCatching { cameraDevice?.close() }
            cameraDevice = null
        }
    }

    // Runs after the lock is released and in every state, not only Prepared.
    ensurePreviewSession()
}
