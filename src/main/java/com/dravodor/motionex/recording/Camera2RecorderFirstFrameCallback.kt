/*
 * Logs a breadcrumb the first time a capture session produces a frame, then runs a first-frame
 * action. It also logs the first capture failure it sees. Each event is guarded by an
 * AtomicBoolean that the caller owns, so the caller decides what "first" covers: one callback, or
 * several that share a flag. Each breadcrumb includes the dimensions the recorder reports for the
 * given kind.
 */
package com.dravodor.motionex.recording

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import com.dravodor.motionex.appcore.ErrorReporting
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.collections.plus
import kotlin.collections.mapOf

class Camera2RecorderFirstFrameCallback(
    private val recorder: Camera2Recorder,
    private val latch: AtomicBoolean,
    private val kind: String,
    private val failureLogged: AtomicBoolean,
    private val onFirstFrame: () -> Unit
) : CameraCaptureSession.CaptureCallback() {

    override fun onCaptureStarted(
        session: CameraCaptureSession,
        request: CaptureRequest,
        timestamp: Long,
        frameNumber: Long
    ) {
        // onCaptureStarted and onCaptureCompleted race on the same latch. compareAndSet lets only
        // the first of them, on any thread, log the breadcrumb and run onFirstFrame, so it runs at
        // most once per latch.
        if (latch.compareAndSet(false, true)) {
            ErrorReporting.reporter.breadcrumb(
                "recording",
                "camera2.firstFrame",
                recorder.firstFrameDimensions(kind)
            )
            onFirstFrame()
        }
    }

    override fun onCaptureCompleted(
        session: CameraCaptureSession,
        request: CaptureRequest,
        result: TotalCaptureResult
    ) {
        if (latch.compareAndSet(false, true)) {
            ErrorReporting.reporter.breadcrumb(
                "recording",
                "camera2.firstFrame",
                recorder.firstFrameDimensions(kind)
            )
            onFirstFrame()
        }
    }

    override fun onCaptureFailed(
        session: CameraCaptureSession,
        request: CaptureRequest,
        failure: CaptureFailure
    ) {
        // Only the first failure per failureLogged flag is recorded, and later failures are
        // dropped. The failure reason and wasImageCaptured are added to the dimension map, and on
        // a key clash the right-hand map wins.
        if (failureLogged.compareAndSet(false, true)) {
            ErrorReporting.reporter.breadcrumb(
                "recording",
                "camera2.captureFailed",
                recorder.firstFrameDimensions(kind) + mapOf(
                    "failureReason" to failure.reason.toString(),
                    "wasImageCaptured" to failure.wasImageCaptured().toString()
                )
            )
        }
    }
}
