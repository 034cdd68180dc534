package com.dravodor.motionex.recording.model

/**
 * Failure modes surfaced by the video recorder.
 */
sealed class RecorderError(message: String) : Exception(message) {

    /** No camera is available on the device. */
    data object NoCamera : RecorderError("No camera available on this device")

    /** prepare() was never called before start(). */
    data object NotPrepared : RecorderError("Recorder was not prepared before start()")

    /** The recorder is not currently recording. */
    data object NotRecording : RecorderError("Recorder is not currently recording")

    /** The recorder is not currently paused. */
    data object NotPaused : RecorderError("Recorder is not currently paused")

    /** Writing the recording file failed. */
    data class WriteFailed(val detail: String) :
        RecorderError("Failed to write recording file: $detail")
}
