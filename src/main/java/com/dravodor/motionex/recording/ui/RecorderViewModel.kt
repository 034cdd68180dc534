package com.dravodor.motionex.recording.ui

import android.content.Context
import android.content.Intent
import androidx.datastore.core.DataStoreCollector
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravodor.motionex.appcore.ErrorReporting
import com.dravodor.motionex.appcore.reportError
import com.dravodor.motionex.recording.Camera2Recorder
import com.dravodor.motionex.recording.RecordingForegroundService
import com.dravodor.motionex.recording.handdetection.HandPresenceStatus
import com.dravodor.motionex.recording.model.RecordingMetadata
import com.dravodor.motionex.recording.model.RecordingRequest
import com.dravodor.motionex.recording.model.RecordingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Thin ViewModel host for the [com.dravodor.motionex.recording.Camera2Recorder] state machine.
 * The screen drives it (prepare/start/pause/resume/stop) and renders from the recorder's
 * StateFlows.
 *
 * The recording foreground service ([RecordingForegroundService]) follows the recorder state and
 * is stopped when the ViewModel is cleared.
 */
class RecorderViewModel(
    internal val recorder: Camera2Recorder,
    internal val request: RecordingRequest,
    private val onRecordingReady: (RecordingMetadata) -> Unit,
    private val appContext: Context?,
) : ViewModel() {

    val state: StateFlow<RecordingState> = recorder.state
    val elapsedMs: StateFlow<Long> = recorder.elapsedMs
    val handPresenceStatus: StateFlow<HandPresenceStatus> =
        recorder.handMonitor?.status ?: MutableStateFlow(HandPresenceStatus.DISABLED)
    val debugCapture: StateFlow<String?> =
        recorder.debugCapture
    val cameraDiagnostics: StateFlow<String?> =
        recorder.cameraDiagnostics
    val captureCapabilities: StateFlow<com.dravodor.motionex.recording.CaptureCapabilities?> =
        recorder.captureCapabilities
    val setupTimings: StateFlow<com.dravodor.motionex.recording.SetupTimings?> =
        recorder.setupTimings ?: MutableStateFlow(null)

    private var foregroundServiceActive = false

    init {
        // Keep the FGS in sync with whether we're actively capturing.
        viewModelScope.launch {
            // The compiled form of this collector (DataStoreCollector kind 4) also keeps the process-exit flags.
            recorder.state.collect(DataStoreCollector(4, this@RecorderViewModel))
        }
    }

    companion object {
        /** Recorded duration in seconds. */
        fun durationSeconds(liveElapsedMs: Long, current: RecordingState): Double {
            // While paused, the accumulated time is used instead of the live counter; e.g. 90_500
            // ms gives 90.5 s.
            val ms = when (current) {
                is RecordingState.ReadyToReview -> current.metadata.durationMs
                is RecordingState.Paused -> current.accumulatedMs
                else -> liveElapsedMs
            }
            return ms / 1_000.0
        }
    }

    /** Promote/demote the recording foreground service. No-op unless an appContext was supplied. */
    internal fun setForegroundService(active: Boolean) {
        val context = appContext ?: return
        // The state collector re-emits on every state change and onCleared also stops, so this
        // flag keeps start/stop from being issued twice. It is set before the call, so a failed
        // start still counts as active and a later stop is still sent.
        if (active == foregroundServiceActive) return
        foregroundServiceActive = active
        val app = context.applicationContext
        if (active) {
            val intent = Intent(app, RecordingForegroundService::class.java)
            runCatching {
                app.startForegroundService(intent)
                ErrorReporting.reporter.breadcrumb("recording", "recordingFgs.start", emptyMap<String, String>())
            }.onFailure {
                reportError(it, mapOf("flow" to "recording", "stage" to "recordingFgs.start"))
            }
        } else {
            // Unlike start, a failed stop is not reported.
            runCatching {
                app.stopService(Intent(app, RecordingForegroundService::class.java))
                ErrorReporting.reporter.breadcrumb("recording", "recordingFgs.stop", emptyMap<String, String>())
            }
        }
    }

    /** Leaving the screen: stop the foreground service. */
    override fun onCleared() {
        // By the time this runs viewModelScope is cancelled, so the state collector can no longer
        // demote the service; this call does it directly.
        setForegroundService(false)
    }

    // ---- UI-driven actions ----

    /** Prepare the recorder for [request]. */
    fun prepare() {
        viewModelScope.launch {
            try {
                recorder.prepare(request)
            } catch (e: Exception) {
                // The recorder has already reported the failure and shows it as Failed.
            }
        }
    }

    fun start() {
        viewModelScope.launch {
            try {
                recorder.start()
            } catch (e: Exception) {
                // The recorder has already reported a failed start and shows it as Failed; a start
                // outside Prepared is only logged.
            }
        }
    }

    fun pause() {
        viewModelScope.launch {
            try {
                recorder.pause()
            } catch (e: Exception) {
            }
        }
    }

    fun resume() {
        viewModelScope.launch {
            try {
                recorder.resume()
            } catch (e: Exception) {
            }
        }
    }

    /** Stop capture and hand the finished recording to review if it meets the minimum duration. */
    fun stopAndReview() {
        viewModelScope.launch {
            try {
                // Only a live take calls recorder.stop(). ReadyToReview reuses its metadata so a
                // repeated tap doesn't stop twice, and any other state does nothing.
                val metadata = when (val current = state.value) {
                    is RecordingState.Capturing, is RecordingState.Paused -> recorder.stop()
                    is RecordingState.ReadyToReview -> current.metadata
                    else -> return@launch
                }
                val durationSeconds = metadata.durationMs / 1_000.0
                // A minimum of zero or less turns the check off. Otherwise a short take is not
                // handed on, e.g. minimum 3 with 2_500 ms gives 2.5 s, so the callback is skipped
                // even though the recorder was already stopped.
                if (request.minDurationSeconds > 0 && durationSeconds < request.minDurationSeconds) return@launch
                onRecordingReady(metadata)
            } catch (e: Exception) {
                reportError(e, mapOf("flow" to "recording", "stage" to "recorder.stop"))
            }
        }
    }

    /** Discard the current recording. */
    fun discard() {
        viewModelScope.launch {
            recorder.discard()
        }
    }
}
