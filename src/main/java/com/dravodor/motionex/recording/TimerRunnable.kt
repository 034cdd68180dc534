package com.dravodor.motionex.recording

import android.os.SystemClock
import kotlinx.coroutines.flow.update

/**
 * The preview-stall check of [Camera2Recorder.startTimer]: while the preview runs it looks every
 * [CHECK_MS] for a frame and sets the hand stats' stallWarning when none came for [STALL_MS]
 * (cleared again once frames come).
 */
class TimerRunnable(private val recorder: Camera2Recorder) : Runnable {
    override fun run() {
        if (!recorder.previewReady) return
        val stalled = SystemClock.elapsedRealtime() - recorder.lastFrameNanos >= STALL_MS
        val warning = if (stalled) "No preview frame for $STALL_MS ms" else null
        recorder.setupTimings?.update { it?.copy(hand = it.hand?.copy(stallWarning = warning)) }
        recorder.mainHandler.postDelayed(this, CHECK_MS)
    }

    companion object {
        const val STALL_MS = 2500L
        const val CHECK_MS = 1000L
    }
}
