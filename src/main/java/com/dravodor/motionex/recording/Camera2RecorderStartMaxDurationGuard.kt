/*
 * Waits out the remaining time limit, then stops a capture that is still running.
 */
package com.dravodor.motionex.recording

import com.dravodor.motionex.recording.model.RecordingState

import kotlinx.coroutines.delay

internal suspend fun Camera2Recorder.startMaxDurationGuard(remainingMs: Long) {
    delay(remainingMs)
    // State may change during the delay.
    if (_state.value !is RecordingState.Capturing) return
    maxDurationJob = null
    // Failures while stopping are ignored.
    runCatching { stop() }
}
