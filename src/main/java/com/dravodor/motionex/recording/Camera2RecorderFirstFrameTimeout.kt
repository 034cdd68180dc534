package com.dravodor.motionex.recording

import java.io.File
import com.dravodor.motionex.recording.model.RecordingRequest
import java.util.concurrent.atomic.AtomicBoolean

// Recovery action for a recording whose first frame did not arrive.
internal fun Camera2Recorder.firstFrameTimeoutAction(
    recordFirstFrame: AtomicBoolean,
    id: String,
    useHevc: Boolean,
    videoBitRate: Int,
    req: RecordingRequest,
    file: File
): suspend () -> Unit = {
    onRecordFirstFrameTimeout(recordFirstFrame, req, id, file, useHevc, videoBitRate)
}
