/*
 * Stops a paused Camera2 recording after a fixed delay and manages the watchdog coroutine that
 * does it. restartWatchdog cancels any earlier watchdog and, only while the session is paused,
 * launches a new one in the session's scope. autoStopWhenBackgrounded waits, checks the state
 * again, logs, clears the watchdog reference and stops recording on the main dispatcher.
 */
package unnamed

import com.dravodor.motionex.recording.Camera2Recorder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

// 15 minutes
private const val PAUSED_AUTO_STOP_MS = 900_000L

internal suspend fun CoroutineScope.autoStopWhenBackgrounded(session: Camera2Recorder) {
    delay(PAUSED_AUTO_STOP_MS)
    val state = session.state.value
    // The state is read after the wait, so a recording resumed or stopped in the meantime is left
    // alone.
    if (state !is RecordingState.Paused) return
    LoggerHolder.logger.log(
        tag = "recording",
        message = "camera2.backgroundedPauseAutoStop",
        fields = mapOf("recordingId" to (session.recordingId ?: "")),
    )
    session.watchdogJob = null
    // Failures while stopping are ignored.
    runCatching {
        withContext(Dispatchers.Main) {
            session.stopRecording()
        }
    }
}

internal suspend fun CoroutineScope.resumeAutoStopCheck(session: Camera2Recorder) {
    if (session.state.value is RecordingState.Recording) {
        runCatching { session.releaseResources() }
    }
    if (session.state.value is RecordingState.Paused) {
        session.discardRecording()
    }
}

internal suspend fun CoroutineScope.restartWatchdog(session: Camera2Recorder) {
    if (session.state.value is RecordingState.Recording) {
        runCatching { session.releaseResources() }
    }
    if (session.state.value !is RecordingState.Paused) return
    val previous = session.watchdogJob
    previous?.cancel()
    session.watchdogJob = session.scope.launch {
        autoStopWhenBackgrounded(session)
    }
}
