/*
 * Turns the callbacks from CameraCaptureSession configuration into the result of a suspended call.
 * It resumes the waiting continuation with the configured session, or with an
 * IllegalStateException if configuration fails. Either way it first logs a breadcrumb with the
 * number of target surfaces.
 */
package com.dravodor.motionex.recording

import android.hardware.camera2.CameraCaptureSession
import android.view.Surface
import com.dravodor.motionex.appcore.ErrorReporting
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class Camera2RecorderSessionCallback(
    private val cont: CancellableContinuation<CameraCaptureSession>,
    private val targets: List<Surface>
) : CameraCaptureSession.StateCallback() {
    override fun onConfigured(session: CameraCaptureSession) {
        ErrorReporting.reporter.breadcrumb(
            "recording",
            "camera2.sessionConfigured",
            mapOf("targets" to targets.size.toString())
        )
        // The isActive check skips a continuation that was already cancelled or resumed; resuming
        // one twice would throw.
        if (cont.isActive) cont.resume(session)
    }

    override fun onConfigureFailed(session: CameraCaptureSession) {
        ErrorReporting.reporter.breadcrumb(
            "recording",
            "camera2.sessionConfigureFailed",
            mapOf("targets" to targets.size.toString())
        )
        if (cont.isActive) cont.resumeWithException(IllegalStateException("CameraCaptureSession.onConfigureFailed"))
    }
}
