package unnamed

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Size
import android.view.Surface
import android.view.TextureView
import java.util.Collections
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

class Camera2Recorder(
    val context: Context,
    val scope: TaskScope,
    val stateFlow: MutableState,
    val eventFlow: ReadOnlyState,
    val elapsedFlow: MutableState,
    val elapsed: ReadOnlyState,
    val infoFlow: ReadOnlyState,
    val deviceFlow: MutableState,
    val device: ReadOnlyState,
    val errorFlow2: MutableState,
    val error: ReadOnlyState,
    val exposureFlow: MutableState,
    val actionChannel: ReadOnlyState,
    val cameraManagerProvider: LazyValue2,
    val bannedCameraStore: SurfaceSource,
    val configProvider: Logger2,
    val mediaFlow: LazyValue2,
    val gate: Gate2,
    val sessionController: RecordingBuffer,
    val audioSource: Watchdog?,
) {
    var cameraId: String? = null

    var fallbackCameraId: String? = null
    var recordingId: String? = null
    var frameCount: Long = 0
    var elapsedOffset = 0L
    var elapsedMillis = 0L
    var recordingConfig: PrepareRequest? = null
    var captureState: CaptureState? = null
    var openJob: Job2? = null
    var watchdogJob: Job2? = null
    var recordingSink: RecordingSink? = null
    var analytics: PerfSpan? = null
    var baseTimestamp = 0L
    var isRecording = false

    var cameraThread: HandlerThread? = null
    var backgroundHandler: Handler? = null
    /**
     * Volatile so a device written under the gate is visible to reads from other threads without
     * taking it.
     */
    @Volatile
    var cameraDevice: CameraDevice? = null
    var captureSession: CameraCaptureSession? = null
    var mediaRecorder: MediaRecorder? = null
    var recorderSurface: Surface? = null
    var previewSurface: Surface? = null
    var previewView: TextureView? = null
    var previewSize: Size? = null
    var frameRate = 0
    var focalLength = 0f
    var zoomRatio = 0f
    var zoomStep = 0f

    /**
     * Rebuilds the capture session under the gate, returning unchanged unless capturing or paused
     * with an active recording, a recorder surface and a camera id. Any exception marks the
     * recording for salvage.
     */
    suspend fun rebuildSession() {
        // Set when the rebuild failed and the recording has to be salvaged afterwards.
        val end = CompletionFlag()
        val rebuildStartMs = SystemClock.elapsedRealtime()
        gate.lock()
        try {
            val state = stateFlow.value
            if (state !is CapturingState && state !is RecordingPaused) {
                return
            }
            if (!isRecording) {
                return
            }
            val surface = recorderSurface
            if (surface == null) {
                return
            }
            val id = cameraId
            if (id == null) {
                return
            }
            var open = cameraDevice
            var reopenedInMs = 0L
            // A null device means it was released, for example by releaseForInterruption; it is
            // reopened here and reopenedInMs stays 0 when the existing device is reused.
            if (open == null) {
                val reopenStartMs = SystemClock.elapsedRealtime()

                open = reopenCamera(id)
                cameraDevice = open
                reopenedInMs = SystemClock.elapsedRealtime() - reopenStartMs
            }

            onDeviceDisconnected(open)
            // Teardown failures are ignored so an already broken session cannot block the rebuild;
            // the field is cleared before the new session exists.
            try {
                captureSession?.stopRepeating()
            } catch (ignored: Throwable) {
            }
            try {
                captureSession?.close()
            } catch (ignored: Throwable) {
            }
            captureSession = null
            // The recorder surface is always the first target; a preview surface is added only
            // when the view already has a SurfaceTexture.
            val surfaces = ArrayList<Surface>()
            surfaces.add(surface)
            val withPreview = CompletionFlag()
            val texture = previewView
            if (texture != null) {
                val tex = texture.surfaceTexture
                if (tex != null) {
                    // The buffer size is set before the Surface is created from the texture so the
                    // preview Surface uses that size.
                    tex.setDefaultBufferSize(previewSize!!.width, previewSize!!.height)
                    try {
                        // The old preview Surface is released before being replaced so each
                        // rebuild does not keep an extra one alive.
                        previewSurface?.release()
                    } catch (ignored: Throwable) {
                    }

                    val newPreviewSurface = Surface(tex)
                    previewSurface = newPreviewSurface
                    surfaces.add(newPreviewSurface)
                    withPreview.value = true
                    previewView?.let {
                        it.post(
                            SizeRunnable(
                                it,
                                previewSize!!.width,
                                previewSize!!.height,
                                1
                            )
                        )
                    }
                }
            }

            val sessionStartMs = SystemClock.elapsedRealtime()
            val session = createSession(open, surfaces)
            val sessionCreatedInMs = SystemClock.elapsedRealtime() - sessionStartMs
            captureSession = session
            onDeviceDisconnected(open)
            val request = createRequest(open, surfaces, id)
            val error2Logged = AtomicBoolean(false)

            session.setRepeatingRequest(
                request.build(),
                createPreviewListener(
                    error2Logged,
                    "rebuild",
                    PreviewCallback(
                        this,
                        rebuildStartMs,
                        1
                    )
                ),
                backgroundHandler
            )
            // The timer restarts only when a preview surface was attached in this rebuild.
            if (withPreview.value) {
                startTimer()
            }

            updateSessionState(
                SessionRebuildStats(
                    reopenedInMs,
                    sessionCreatedInMs,
                    rebuildStartMs,
                    withPreview,
                    0
                )
            )

            LoggerHolder.logger.track(
                "recording",
                "camera2.recordSessionRebuilt",
                mapOfFields(
                    LogField("recordingId", recordingId.orEmpty()),
                    LogField("withPreview", withPreview.value.toString())
                )
            )
        } catch (error: Exception) {
            LoggerHolder.logger.report(
                error,
                mapOfFields(
                    LogField("flow", "recording"),
                    LogField("stage", "camera2.rebuild"),
                    LogField("recordingId", recordingId.orEmpty()),
                    LogField("deviceManufacturer", Build.MANUFACTURER),
                    LogField("deviceModel", Build.MODEL),
                    LogField("androidSdk", Build.VERSION.SDK_INT.toString())
                ),
                null
            )

            LoggerHolder.logger.track(
                "recording",
                "camera2.rebuildFailedSalvaging",
                Collections.singletonMap(
                    "recordingId",
                    recordingId.orEmpty()
                )
            )
            end.value = true
        } finally {
            gate.unlock(null)
        }
        // Salvage runs only after the gate is released in the finally block, so the salvage task
        // never runs while this method holds the gate.
        if (end.value) {
            runWithContext(
                AppDispatchers.context,
                RecorderTask(
                    this,
                    null,
                    6
                )
            )
        }
    }

    suspend fun releaseForInterruption() {
        gate.lock()
        try {
            val state = stateFlow.value
            if (state !is CapturingState && state !is RecordingPaused) {
                return
            }
            // Nothing to release when neither a session nor a device is open, so a repeated
            // interruption is a no-op.
            if (captureSession == null && cameraDevice == null) {
                return
            }
            cancelSessionJob()
            stopTimer()

            try {
                captureSession?.stopRepeating()
            } catch (ignored: Throwable) {
            }
            try {
                captureSession?.close()
            } catch (ignored: Throwable) {
            }
            // Both handles are nulled after closing so a later rebuildSession reopens the camera;
            // the recorder and its surface stay untouched, so the rebuilt session writes into the
            // same recording.
            captureSession = null
            try {
                cameraDevice?.close()
            } catch (ignored: Throwable) {
            }
            cameraDevice = null

            LoggerHolder.logger.track(
                "recording",
                "camera2.cameraReleasedForInterruption",

                Collections.singletonMap(
                    "recordingId",
                    recordingId.orEmpty()
                )
            )
        } finally {
            gate.unlock(null)
        }
    }

    /**
     * terminal selects between the terminal black-screen event and the one that falls back to the
     * main camera.
     */
    fun reportFirstFrameTimeout(cameraId: String, terminal: Boolean) {
        val debug = buildDebugInfo(cameraId)
        LoggerHolder.logger.track(
            "recording",
            if (terminal) "camera2.firstFrameTimeoutTerminal" else "camera2.firstFrameTimeout",
            debug
        )
        LoggerHolder.logger.report(
            IllegalStateException(
                "camera2 $cameraId: no frame within 2500ms " + (if (terminal) "(terminal black screen)" else "(black screen, falling back to main)")
            ),
            mergeMaps(
                debug,
                mapOfFields(
                    LogField("flow", "recording"),
                    LogField("stage", "camera2.firstFrameTimeout"),
                    LogField("terminal", terminal.toString()),
                    LogField("deviceManufacturer", Build.MANUFACTURER),
                    LogField("androidSdk", Build.VERSION.SDK_INT.toString())
                )
            ),
            null
        )
    }

    suspend fun resumeRecording() {
        // The attempt is logged before the state check, so rejected resumes are tracked too.
        val state = stateFlow.value
        LoggerHolder.logger.track(
            "recording",
            "camera2.resume",

            mapOfFields(
                LogField("recordingId", recordingId.orEmpty()),
                LogField("lastReportedRecordedMs", elapsedMillis.toString())
            )
        )
        if (state !is RecordingPaused) {
            throw NotPausedError
        }
        watchdogJob?.cancel(null)
        watchdogJob = null
        // Without a usable device and session the capture pipeline is rebuilt first;
        // the state may have changed while suspended, so it is read again.
        if (cameraDevice == null || captureSession == null) {
            rebuildSession()
            if (stateFlow.value !is RecordingPaused) {
                return
            }
        }
        // On resume failure the error is reported and the state stays paused.
        runCatching {
            mediaRecorder?.resume()
        }.onFailure { error ->
            LoggerHolder.logger.report(
                error,
                mapOfFields(
                    LogField("flow", "recording"),
                    LogField("stage", "camera2.resume")
                ),
                null
            )
            reportError("Recording resume failed: ${error.message ?: "unknown error"}")
            return
        }
        // Wall-clock time of this resume becomes the new offset for elapsed time.
        elapsedOffset = System.currentTimeMillis()
        stateFlow.updateState(null, CapturingState(frameCount))
        MemoryPressure.setLevel(Priority.Capturing)
        audioSource?.setActive(true)
        val request = recordingConfig
        // Any previous job is cancelled first so only one runs after resume.
        openJob?.cancel(null)
        openJob = scope.launchTask(block = RecorderTask(this, null, 5))
        // Auto-stop is scheduled again only when a recording config is kept.
        if (request != null) {
            scheduleAutoStop(request)
        }
    }

    fun reportLensSessionSkipped(cameraId: String?) {
        // Null ids and the fallback camera are never recorded as skipped.
        if (cameraId == null || cameraId == fallbackCameraId) {
            return
        }
        // The set is shared by all instances; a repeated id is stored once, but the event is
        // logged on every call.
        listeners.add(cameraId)
        logEvent(
            "recording",
            "camera2.lensSessionSkipped",
            mapOfFields(
                LogField("cameraId", cameraId),
                LogField("fingerprint", Build.FINGERPRINT)
            )
        )
    }

    companion object {
        @JvmField
        val listeners = CopyOnWriteArraySet<String>()
    }

}
