/*
 * Turns a MediaRecorder error callback into three steps: a breadcrumb, a reported
 * IllegalStateException and a failure of the owning Camera2Recorder. The exception is tagged with
 * the recording id, the codes and the device make and model. Both reports carry the raw what and
 * extra values plus a readable label.
 */
package com.dravodor.motionex.recording

import android.media.MediaRecorder
import android.os.Build
import com.dravodor.motionex.appcore.ErrorReporting
import com.dravodor.motionex.appcore.reportError

internal class MediaRecorderErrorListener(
    private val recorder: Camera2Recorder,
    private val recordingId: String,
) : MediaRecorder.OnErrorListener {
    override fun onError(mediaRecorder: MediaRecorder, what: Int, extra: Int) {
        // Unrecognized codes keep the generic label, so what=42 becomes ERROR_42; the two known
        // codes replace it.
        var whatName = "ERROR_$what"
        if (what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN) {
            whatName = "MEDIA_RECORDER_ERROR_UNKNOWN"
        }
        if (what == MediaRecorder.MEDIA_ERROR_SERVER_DIED) {
            whatName = "MEDIA_ERROR_SERVER_DIED"
        }
        ErrorReporting.reporter.breadcrumb(
            "recording",
            "camera2.mediaRecorderError",
            mapOf(
                "recordingId" to recordingId,
                "what" to what.toString(),
                "whatName" to whatName,
                "extra" to extra.toString()
            )
        )
        val illegalStateException =
            IllegalStateException("MediaRecorder error: $whatName (what=$what extra=$extra)")
        reportError(
            illegalStateException,
            mapOf(
                "flow" to "recording",
                "stage" to "camera2.mediaRecorder",
                "recordingId" to recordingId,
                "what" to what.toString(),
                "whatName" to whatName,
                "extra" to extra.toString(),
                "deviceManufacturer" to Build.MANUFACTURER,
                "deviceModel" to Build.MODEL
            )
        )
        // This runs after both reports, so the error is already recorded before the recorder is
        // failed.
        recorder.failTo("MediaRecorder error: $whatName", false)
    }
}
