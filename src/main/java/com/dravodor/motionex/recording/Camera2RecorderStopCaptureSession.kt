/*
 * Under the camera lock, stops and closes the capture session but leaves the camera device open.
 */
package com.dravodor.motionex.recording

import kotlinx.coroutines.sync.withLock

internal suspend fun Camera2Recorder.stopCaptureSession() {
    cameraMutex.withLock {
        cancelFirstFrameWatchdog()
        // Separate guards let close and reset run even if stopping fails.
        runCatching { captureSession?.stopRepeating() }
        runCatching { captureSession?.close() }
        captureSession = null
    }
}
