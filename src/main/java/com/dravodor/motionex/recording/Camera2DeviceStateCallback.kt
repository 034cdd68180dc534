/*
 * Bridges the Camera2 open callback into a suspended coroutine: the continuation gets the device
 * when it opens, or an IllegalStateException on disconnect or error, and each event leaves a
 * breadcrumb. Once the continuation is no longer active, a late-opened device is closed. A later
 * disconnect or error clears the recorder's cameraDevice only if it still refers to that same
 * device.
 */
package com.dravodor.motionex.recording

import android.hardware.camera2.CameraDevice
import com.dravodor.motionex.appcore.ErrorReporting
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class Camera2DeviceStateCallback(
    private val id: String,
    private val cont: CancellableContinuation<CameraDevice>,
    private val recorder: Camera2Recorder,
) : CameraDevice.StateCallback() {

    override fun onOpened(cameraDevice: CameraDevice) {
        ErrorReporting.reporter.breadcrumb(
            "recording",
            "camera2.deviceOpened",
            mapOf("cameraId" to id),
        )
        // If the waiting caller was cancelled, nothing will take ownership of the device, so it is
        // closed here to free the camera.
        if (cont.isActive) {
            cont.resume(cameraDevice)
        } else {
            try {
                cameraDevice.close()
            } catch (_: Throwable) {
            }
        }
    }

    override fun onDisconnected(cameraDevice: CameraDevice) {
        ErrorReporting.reporter.breadcrumb(
            "recording",
            "camera2.deviceDisconnected",
            mapOf("cameraId" to id),
        )
        try {
            cameraDevice.close()
        } catch (_: Throwable) {
        }
        // The identity check stops a late callback from clearing a newer device that the recorder
        // has opened since then.
        if (cont.isActive) {
            cont.resumeWithException(IllegalStateException("Camera device disconnected"))
        } else if (recorder.cameraDevice === cameraDevice) {
            recorder.cameraDevice = null
        }
    }

    override fun onError(cameraDevice: CameraDevice, error: Int) {
        ErrorReporting.reporter.breadcrumb(
            "recording",
            "camera2.deviceError",
            mapOf(
                "cameraId" to id,
                "errorCode" to error.toString(),
            ),
        )
        try {
            cameraDevice.close()
        } catch (_: Throwable) {
        }
        if (cont.isActive) {
            cont.resumeWithException(IllegalStateException("Camera device error code=$error"))
        } else if (recorder.cameraDevice === cameraDevice) {
            recorder.cameraDevice = null
        }
    }
}
