package unnamed

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Range
import android.util.Size
import android.view.Surface
import android.view.TextureView
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class Camera2Recorder(
    val context: Context,
    val coroutineState: CoroutineState2,
    val scope: CoroutineScope,
    val _state: MutableStateFlow<Any>,
    val state: StateFlow<Any>,
    val _progress: MutableStateFlow<Any>,
    val progress: StateFlow<Any>,
    val _info: MutableStateFlow<Any>,
    val info: StateFlow<Any>,
    val _settings: MutableStateFlow<Any>,
    val settings: StateFlow<Any>,
    val _events: MutableStateFlow<Any>,
    val events: StateFlow<Any>,
    val cameraManagerLazy: Lazy<Any>,
    val surfaceSource: SurfaceSource,
    val logger: Logger2,
    val cameraInfoLazy: Lazy<Any>,
    val sessionConfig: SessionConfig,
    val mutex: Mutex,
    val eventSink: EventSink2,
    val watchdog: Watchdog?
) {
    // State
    var cameraThread: HandlerThread? = null
    var cameraHandler: Handler? = null

    @Volatile var cameraDevice: CameraDevice? = null
    var captureSession: CameraCaptureSession? = null
    var mediaRecorder: MediaRecorder? = null
    var recorderSurface: Surface? = null
    var previewSurface: Surface? = null
    var textureView: TextureView? = null

    var cameraId: String? = null
    var mainCameraId: String? = null
    var outputFile: File? = null
    var profile: RecordingProfile? = null
    var captureSettings: CaptureSettings? = null
    lateinit var previewSize: Size
    var frameRate = 0
    lateinit var strategy: String

    var isUltrawide = false

    var recordingJob: Job? = null
    var timerJob: Job? = null
    var firstFrameJob: Job? = null
    var isRecording = false

    suspend fun openCameraAndStartPreview() {
        var retry = false
        mutex.lock()
        try {
            // Every early return here still releases the mutex through the finally block.
            if (_state.value !is PreviewState) return
            val id = cameraId ?: return
            // A session with a live device means preview is already running.
            if (captureSession != null && cameraDevice != null) return
            val surfaceTexture = textureView?.surfaceTexture ?: return
            val prepareStart = SystemClock.elapsedRealtime()
            val span = Perf.start(PerfStage.CameraPrepare)
            try {
                // The buffer size is set before the Surface is built from this texture, so camera
                // frames arrive at previewSize.
                surfaceTexture.setDefaultBufferSize(previewSize.width, previewSize.height)
                try {
                    // Any surface from an earlier attempt is released before being replaced.
                    previewSurface?.release()
                } catch (ignored: Throwable) {
                }
                val surface = Surface(surfaceTexture)
                previewSurface = surface
                textureView?.let { tv ->
                    val width = previewSize.width
                    val height = previewSize.height
                    tv.post { configurePreviewTransform(tv, width, height) }
                }
                // Read before opening, so a reused device reports an open time of 0.
                val reused = cameraDevice != null
                val openStart = SystemClock.elapsedRealtime()
                val device = cameraDevice ?: openCamera(id).also { cameraDevice = it }
                val openMs = if (reused) 0L else SystemClock.elapsedRealtime() - openStart
                onDeviceDisconnected(device)
                val sessionStart = SystemClock.elapsedRealtime()
                val session = createSession(device, listOf(surface))
                val sessionMs = SystemClock.elapsedRealtime() - sessionStart
                captureSession = session
                onDeviceDisconnected(device)
                val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                builder.addTarget(surface)
                builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO)
                applyZoom(builder)
                // A fixed range pins auto-exposure to one rate, for example 30 gives [30, 30].
                builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, Range(frameRate, frameRate))
                applyStabilization(builder, id, profile?.stabilization ?: false)
                // Shared by the capture callback and awaitFirstFrame to tell whether any frame has
                // arrived.
                val started = AtomicBoolean(false)
                session.setRepeatingRequest(
                    builder.build(),
                    createCaptureCallback(started, "preview") {
                        // Measured from prepareStart, so it includes device open and session
                        // creation.
                        updateSetupState { it.copy(firstFrameMs = SystemClock.elapsedRealtime() - prepareStart) }
                    },
                    cameraHandler
                )
                updateSetupState {
                    it.copy(openMs = openMs, sessionMs = sessionMs, prepareStartedAt = prepareStart)
                }
                span.finish(
                    true,
                    mapOf(
                        "perf.reused" to reused.toString(),
                        "perf.lens" to if (isUltrawide) "ultrawide" else "wide"
                    )
                )
                startTimer()
                Telemetry.current.logEvent("recording", "camera2.previewStarted", mapOf("cameraId" to id))
                // Watches for the first preview frame once the repeating request runs.
                val onNoFirstFrame: suspend () -> Unit = { handleMissingFirstFrame(started) }
                // Cancels any earlier watcher so only one waits on the current session.
                firstFrameJob?.cancel()
                firstFrameJob = scope.launch { awaitFirstFrame(started, onNoFirstFrame) }
            } catch (e: Exception) {
                span.finish(false, mapOf("perf.failure" to Perf.failureReason(e)))
                val mainId = mainCameraId
                // Fallback is only for a transient failure on a camera other than the main one;
                // any other failure, or no main id, is reported as fatal and recording stops.
                if (!isTransientFailure(e) || mainId == null || id == mainId) {
                    Telemetry.current.logError(
                        e,
                        mapOf(
                            "flow" to "recording",
                            "stage" to "camera2.preview",
                            "deviceManufacturer" to Build.MANUFACTURER,
                            "deviceModel" to Build.MODEL,
                            "androidSdk" to Build.VERSION.SDK_INT.toString()
                        ),
                        null
                    )
                    // A SecurityException is flagged as a permission denial; every error shown
                    // here is fatal.
                    showError(describeFailure(e), e is SecurityException, true)
                    stopRecording()
                } else {
                    // Fall back to the main camera and try again once the lock is released.
                    val errorCode = (e as CameraOpenException).errorCode?.toString() ?: ""
                    Telemetry.current.logEvent(
                        "recording",
                        "camera2.openErrorFallbackToMain",
                        mapOf("fromCameraId" to id, "toCameraId" to mainId, "errorCode" to errorCode)
                    )
                    switchToFallback(id)
                    // Session and device are closed and nulled so the retry passes the "already
                    // open" guard and opens a fresh device instead of reusing the failed one.
                    try {
                        captureSession?.close()
                    } catch (ignored: Throwable) {
                    }
                    captureSession = null
                    try {
                        cameraDevice?.close()
                    } catch (ignored: Throwable) {
                    }
                    cameraDevice = null
                    selectCamera(mainId)
                    retry = true
                }
            }
        } finally {
            mutex.unlock()
        }
        // The retry runs only after the finally block has unlocked, because kotlinx Mutex is not
        // reentrant and locking again while holding it would suspend forever.
        if (retry) {
            openCameraAndStartPreview()
        }
    }

    /**
     * Disables the watchdog and resets the primary mode before publishing the error state.
     */
    fun showError(message: String, permissionDenied: Boolean, fatal: Boolean) {
        watchdog?.setEnabled(false)
        PrimaryState.set(PrimaryMode.None)
        _state.value = ErrorEvent(message, permissionDenied, fatal)
    }

    /**
     * Each callback gets its own reported flag and first-frame span.
     */
    fun createCaptureCallback(started: AtomicBoolean, label: String, onFirstFrame: () -> Unit): Resource {
        val reported = AtomicBoolean(false)
        val span = Perf.start(PerfStage.CameraFirstFrame)
        return Resource(started, span, this, label, onFirstFrame, reported)
    }

    fun logFields(kind: String): Map<String, String> {
        return mapOf(
            "kind" to kind,
            "cameraId" to (cameraId ?: ""),
            "mainCameraId" to (mainCameraId ?: ""),
            "strategy" to strategy,
            "ultrawideLens" to isUltrawide.toString(),
            "hiddenProbeHit" to isCameraMissing(cameraId).toString(),
            "physicalIds" to getPhysicalIds(cameraId),
            "state" to _state.value::class.java.simpleName,
            "deviceModel" to Build.MODEL
        )
    }

    fun cameraManager(): CameraManager {
        return cameraManagerLazy.value as CameraManager
    }
}
