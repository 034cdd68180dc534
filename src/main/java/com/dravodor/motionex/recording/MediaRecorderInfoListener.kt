/*
 * Logs each MediaRecorder info callback as a recording breadcrumb with the recording id, the raw
 * codes and a readable label. It only records: it never stops, fails or otherwise changes the
 * recording, even for limit-reached events.
 */
package com.dravodor.motionex.recording

import android.media.MediaRecorder
import com.dravodor.motionex.appcore.ErrorReporting

internal class MediaRecorderInfoListener(
    recorder: Camera2Recorder,
    private val recordingId: String,
) : MediaRecorder.OnInfoListener {
    override fun onInfo(mediaRecorder: MediaRecorder, what: Int, extra: Int) {
        // Unknown codes stay as INFO_<what>, for example INFO_900. The five checked constants are
        // distinct, so at most one of them overwrites the label.
        var whatName = "INFO_$what"
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            whatName = "MEDIA_RECORDER_INFO_MAX_DURATION_REACHED"
        }
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
            whatName = "MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED"
        }
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING) {
            whatName = "MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING"
        }
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_NEXT_OUTPUT_FILE_STARTED) {
            whatName = "MEDIA_RECORDER_INFO_NEXT_OUTPUT_FILE_STARTED"
        }
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN) {
            whatName = "MEDIA_RECORDER_INFO_UNKNOWN"
        }
        // The extra value is sent as text without interpretation.
        ErrorReporting.reporter.breadcrumb(
            "recording",
            "camera2.mediaRecorderInfo",
            mapOf(
                "recordingId" to recordingId,
                "what" to what.toString(),
                "whatName" to whatName,
                "extra" to extra.toString()
            )
        )
    }
}
