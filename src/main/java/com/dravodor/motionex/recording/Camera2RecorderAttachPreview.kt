/*
 * Starts recorder work on a coroutine scope the caller supplies. This covers rebuilding the record
 * session, ensuring the preview session, and an elapsed-time ticker that stops once the state is
 * no longer Capturing.
 */
package com.dravodor.motionex.recording

import com.dravodor.motionex.recording.model.RecordingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun Camera2Recorder.launchRecordSessionRebuild(scope: CoroutineScope) {
    scope.launch { rebuildRecordSession() }
}

internal fun Camera2Recorder.launchPreviewSessionEnsure(scope: CoroutineScope) {
    scope.launch { ensurePreviewSession() }
}

// Publishes the total recorded time every 200 ms for as long as the recorder is capturing.
internal fun Camera2Recorder.launchElapsedTicker(scope: CoroutineScope) {
    scope.launch {
        while (_state.value is RecordingState.Capturing) {
            // Total time is the sum of earlier segments plus the current segment's wall-clock age.
            // For example, 3000 ms already reported plus a segment started 450 ms ago publishes
            // 3450.
            var segmentMs = System.currentTimeMillis() - capturingSegmentStartedAtMs
            // If the wall clock moves backwards, the segment time is clamped to zero so the
            // published total never drops below the earlier segments' sum.
            if (segmentMs < 0L) {
                segmentMs = 0L
            }
            _elapsedMs.value = lastReportedRecordedMs + segmentMs
            delay(200L)
        }
    }
}
