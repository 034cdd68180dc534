/*
 * Ends a Camera2 and MediaRecorder recording and turns the file on disk into either a finalized
 * result or a reported failure. The session keeps per-recording fields (id, output file, config,
 * frame count, capture state, elapsed time, pending jobs and the result sink) that stopRecording
 * reads and clears or copies before it suspends. Stopping runs in order: check state, freeze the
 * clock, cancel jobs, stop capture on the IO dispatcher, finalize and measure the file, apply a
 * size gate, then publish. Outcomes go to the state flow, telemetry spans and the sink, whose
 * finish or reset call gives the returned value.
 */
package unnamed

import android.content.Context
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Manages full recording lifecycle via Camera2 + MediaRecorder.
 *
 * Camera2 uses [android.os.HandlerThread] (not coroutines) so we manage
 * a dedicated [cameraThread] with its own background [Handler].
 */
class CameraRecordingSession(
    private val context: Context,
    private val scope: CoroutineScope,
    private val stateFlow: MutableStateFlow<RecorderState>,
    private val eventFlow: MutableSharedFlow<Pair<RecorderEvent, Long>>,
    private val elapsedFlow: MutableStateFlow<Long>,
    private val deviceFlow: MutableStateFlow<CameraDevice?>,
    private val errorFlow2: MutableStateFlow<String?>,
    private val actionChannel: Channel<PendingAction>,
    private val cameraManagerProvider: () -> CameraManager,
    private val bannedCameraStore: BannedCameraStore,
    private val configProvider: () -> VideoRecorderConfig?,
    private val mediaFlow: StateFlow<android.media.projection.MediaProjection?>,
    private val audioSource: RecordingAudioSource?,
) {

    /**
     * Milliseconds captured in earlier segments; at stop the running segment is added to it before
     * it is published to elapsedFlow.
     */
    private var elapsed = 0L

    /** Wall-clock start of the current capture segment. */
    private var resumePauseAccumulation = 0L

    private var recordingId: String? = null
    private var outputFile: File? = null
    private var captureState: CaptureState? = null
    private var frameCount: Long = 0L

    private var recordingConfig: VideoRecorderConfig? = null

    private var openJob: Job? = null
    private var autoStopJob: Job? = null
    private var watchdogJob: Job? = null
    private var recordingSink: RecordingFlow? = null

    /**
     * Volatile because Camera2 callbacks run on the camera thread while this class is used from
     * coroutines.
     */
    @Volatile private var cameraDevice: CameraDevice? = null

    /** Dedicated thread for Camera2 I/O — separate from coroutine & Main thread. */
    private var cameraThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null

    private var mediaRecorder: MediaRecorder? = null
    private var baseTimestamp = 0L

    /**
     * Idempotent: a second call while the thread exists returns early, so only one handler thread
     * and looper exist per session.
     */
    private fun startCameraThread() {
        if (cameraThread != null) return
        cameraThread = HandlerThread("Camera2Thread").apply { start() }
        backgroundHandler = Handler(cameraThread!!.looper)
        Log.i(TAG, "Camera2 thread started")
    }

    private fun stopCameraThread() {
        // Null backgroundHandler FIRST so nothing posts work to a looper
        // that is about to quit.
        backgroundHandler = null
        cameraThread?.quitSafely()
        // Waits at most one second for the looper to drain, then drops the reference whether or
        // not the thread has ended.
        cameraThread?.join(1_000)
        cameraThread = null
        Log.i(TAG, "Camera2 thread stopped")
    }

    // ── STOP ──

    suspend fun stopRecording(): RecordingOutcome? {
        val current = stateFlow.value

        Telemetry.logger.log("recording", "camera2.stop", mapOf(
            "recordingId" to (recordingId ?: ""),
            "state" to current.javaClass.simpleName,
        ))

        // Only a capturing or paused session can stop; any other state throws before any field or
        // flow is changed.
        if (current !is CapturingState && current !is PausedEvent) {
            throw NotRecordingException
        }

        audioSource?.setActive(false)

        // Freeze the elapsed clock at stop, capped at the configured maximum duration.
        if (current is CapturingState) {
            // Example: segment began 10_000 ms ago and elapsed is 50_000, so wall is 60_000; with
            // maxDurationSeconds 55 the cap is 55_000 and elapsed becomes 55_000. A null config or
            // a maximum of 0 gives cap 0, which means no cap. A negative raw value from a clock
            // change counts as 0.
            val raw = System.currentTimeMillis() - resumePauseAccumulation
            val wall = raw.coerceAtLeast(0L) + elapsed
            val cap = (recordingConfig?.maxDurationSeconds ?: 0) * 1000L
            elapsed = if (cap > 0 && wall > cap) cap else wall
            elapsedFlow.value = elapsed
        }
        val sink = recordingSink ?: throw NotRecordingException
        val span = Flows.startCritical(AuthType.RecordStop)
        // Stopping is published before jobs are cancelled so observers see the transition before
        // any blocking work.
        stateFlow.value = RecorderState.Stopping

        // The open, auto-stop and watchdog jobs are cancelled and cleared so none of them acts on
        // this session while the file is stopped and finalized.
        openJob?.cancel()
        openJob = null
        autoStopJob?.cancel()
        autoStopJob = null
        watchdogJob?.cancel()
        watchdogJob = null
        cancelSessionJob()

        // Config, id and file are copied to locals because the calls below suspend, and the rest
        // of the stop must use this recording's values.
        val savedConfig = recordingConfig
        val capturedRecordingId = recordingId
        val capturedOutputFile = outputFile
        try {
            // Stopping capture blocks, so it runs on the IO dispatcher rather than the caller's
            // thread.
            withContext(Dispatchers.IO) {
                stopCaptureBlock(current, capturedRecordingId)
            }

            // Finalizing needs a config, an id and an output file that exists; if any is missing,
            // control falls through to the NoFile failure.
            if (savedConfig != null && capturedRecordingId != null
                && capturedOutputFile != null && capturedOutputFile.exists()
            ) {
                val finalizeSpan = Flows.startCritical(AuthType.RecordFinalize)
                StateHolder.setLevel(RecorderStatus.Finalizing)
                // Mutable holder passed into the finalize block, which may write a wall-clock
                // value into it.
                val wallclockMs = Ref.LongRef()
                val finalizeResult = try {
                    withContext(Dispatchers.IO) {
                        finalizeFileBlock(capturedOutputFile, wallclockMs)
                    }
                } catch (t: Throwable) {
                    // Any Throwable ends the finalize span as failed and is rethrown; the outer
                    // catch then handles it if it is an Exception.
                    finalizeSpan.end(false, mapOf(
                        "perf.failure" to Flows.classifyFailure(t),
                        "perf.mem_peak" to StateHolder.getMemoryBucket(),
                    ))
                    throw t
                }
                // The result holds (probed duration, truncated flag), size in bytes and
                // orientation; a null result counts as failure and reports size -1.
                finalizeSpan.end(finalizeResult != null, mapOf(
                    "perf.size" to Flows.sizeBucket(finalizeResult?.second ?: -1L),
                    "perf.mem_peak" to StateHolder.getMemoryBucket(),
                ))

                // A null result means the file held no usable media, so the take fails with
                // NoValidData and the sink is finished, not reset.
                if (finalizeResult == null) {
                    val message = describeRecordingError(FileCheckResult.NoValidData)
                    span.end(false, mapOf(
                        "perf.mem_peak" to StateHolder.getMemoryBucket(),
                    ))
                    StateHolder.setLevel(RecorderStatus.None)
                    Telemetry.logger.logError(
                        cause = IllegalStateException("camera2 finalize: zero duration, file=${capturedOutputFile.length()}B"),
                        tags = mapOf(
                            "flow" to "recording",
                            "stage" to "camera2.finalize",
                            "recordingId" to capturedRecordingId,
                            "fileSize" to capturedOutputFile.length().toString(),
                            "deviceManufacturer" to Build.MANUFACTURER,
                            "deviceModel" to Build.MODEL,
                        ),
                    )
                    reportError(message)
                    sink.fail(RecordingOutcome.Failure(message))
                    return sink.finish()
                }

                // probedMs is the duration read from the file, which can differ from the
                // wall-clock elapsed value logged beside it.
                val (probedMs, truncated) = finalizeResult.first
                val sizeBytes = finalizeResult.second
                val orientation = finalizeResult.third

                // A truncated take is reported to telemetry but still goes through the size gate.
                if (truncated) {
                    Telemetry.logger.log("recording", "camera2.durationTruncated", mapOf(
                        "recordingId" to capturedRecordingId,
                        "probedMs" to probedMs.toString(),
                        "wallClockMs" to elapsed.toString(),
                    ))
                    Telemetry.logger.logError(
                        cause = IllegalStateException(
                            "camera2 finalize: truncated take, probed ${probedMs}ms vs wall clock ${elapsed}ms"
                        ),
                        tags = mapOf(
                            "flow" to "recording",
                            "stage" to "camera2.finalize",
                            "recordingId" to capturedRecordingId,
                            "probedMs" to probedMs.toString(),
                            "wallClockMs" to elapsed.toString(),
                            "fileSize" to sizeBytes.toString(),
                            "deviceManufacturer" to Build.MANUFACTURER,
                            "deviceModel" to Build.MODEL,
                        ),
                    )
                }

                // Gate check: a file under 64 KB, or under 6250 bytes per
                // second of duration (50 kbps), is rejected as too small.
                val durationSec = probedMs / 1000.0
                // Example: probedMs 30_000 gives 30 s and a floor of 187_500 bytes, so a
                // 100_000-byte file passes the 64 KB check but fails the rate check. With probedMs
                // 0 only the 65_536-byte floor applies.
                if (sizeBytes < 65_536L || (durationSec > 0 && sizeBytes < durationSec * 6_250.0)) {
                    val message = describeRecordingError(FileCheckResult.TooSmall)
                    span.end(false, mapOf(
                        "perf.size" to Flows.sizeBucket(sizeBytes),
                        "perf.mem_peak" to StateHolder.getMemoryBucket(),
                    ))
                    StateHolder.setLevel(RecorderStatus.None)
                    val msg = "camera2 finalize: implausible size ${sizeBytes}B for ${probedMs}ms"
                    Telemetry.logger.logError(
                        cause = IllegalStateException(msg),
                        tags = mapOf(
                            "flow" to "recording",
                            "stage" to "camera2.finalize",
                            "recordingId" to capturedRecordingId,
                            "fileSize" to sizeBytes.toString(),
                            "durationMs" to probedMs.toString(),
                            "deviceManufacturer" to Build.MANUFACTURER,
                            "deviceModel" to Build.MODEL,
                        ),
                    )
                    reportError(message)
                    sink.fail(RecordingOutcome.Failure(message))
                    return sink.finish()
                }

                // The sidecar bundles the file metadata with the session's frame count and capture
                // state; truncated takes are still saved with the flag set.
                val sidecar = SidecarPayload(
                    recordingId = capturedRecordingId,
                    cameraId = savedConfig.cameraId,
                    mediaPath = capturedOutputFile.absolutePath,
                    sizeBytes = sizeBytes,
                    durationMs = probedMs,
                    orientation = orientation,
                    frameCount = frameCount,
                    captureState = captureState,
                    truncated = truncated,
                )
                Telemetry.logger.log("recording", "camera2.finalize", mapOf(
                    "recordingId" to capturedRecordingId,
                    "durationMs" to probedMs.toString(),
                    "sizeBytes" to sizeBytes.toString(),
                    "truncated" to truncated.toString(),
                ))
                // The finalized state is published before the span ends and before the sink stores
                // the sidecar.
                stateFlow.value = RecordingFinalized(sidecar)
                span.end(true, mapOf(
                    "perf.size" to Flows.sizeBucket(sizeBytes),
                    "perf.mem_peak" to StateHolder.getMemoryBucket(),
                ))
                StateHolder.setLevel(RecorderStatus.None)
                sink.save(sidecar)
                // finish() gives the outcome recorded in the sink, here the saved sidecar.
                return sink.finish()
            }

            // Reached when config, id or output file is null or the file does not exist.
            val message = describeRecordingError(FileCheckResult.NoFile)
            span.end(false, mapOf(
                "perf.mem_peak" to StateHolder.getMemoryBucket(),
            ))
            reportError(message)
            sink.fail(RecordingOutcome.Failure(message))
            return sink.finish()

        } catch (e: Exception) {
            // Failures thrown while stopping or finalizing end here: the span is closed with a
            // classified cause and the status level is cleared.
            span.end(false, mapOf(
                "perf.failure" to Flows.classifyFailure(e),
                "perf.mem_peak" to StateHolder.getMemoryBucket(),
            ))
            StateHolder.setLevel(RecorderStatus.None)
            reportFailure(e, mapOf(
                "flow" to "recording",
                "stage" to "camera2.stop",
                "recordingId" to (capturedRecordingId ?: ""),
                "deviceManufacturer" to Build.MANUFACTURER,
                "deviceModel" to Build.MODEL,
            ))
            val desc = describeFailure(e)
            // A SecurityException is reported as terminal; other exceptions are reported as
            // ordinary errors.
            reportError(desc, terminal = e is SecurityException)
            sink.fail(RecordingOutcome.Failure(desc))
            // Unlike the failure paths above, this one returns reset() rather than finish().
            return sink.reset()
        }
    }

    private companion object {
        /**
         * Log tag for the camera thread start and stop messages.
         */
        private const val TAG = "CameraRecordingSession"
    }
}

/**
 * A single shared instance, so every throw carries the stack trace captured when the object was
 * first created.
 */
object NotRecordingException : Exception("Not currently recording")
