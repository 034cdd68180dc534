package unnamed

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.view.Surface
import android.view.TextureView
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class Camera2Recorder(val appContext: Context, val scope: CoroutineState2) {

    val scope2 = CoroutineScope(Dispatchers.Main + SupervisorJob())
    val stateFlow = MutableStateFlow<RecordingState>(IdleState)
    val eventFlow = MutableSharedFlow<RecorderEvent>()
    val elapsedFlow = MutableStateFlow<Long?>(null)
    val errorFlow = MutableStateFlow<CameraError?>(null)
    val infoFlow = MutableSharedFlow<RecorderInfo>()
    val deviceFlow = MutableStateFlow<String?>(null)
    val errorFlow2 = MutableStateFlow<CaptureError?>(null)
    val error = MutableSharedFlow<CaptureError>()
    val exposureFlow = MutableStateFlow<RecorderResult?>(RecorderResult(null, null, null, null))
    val actionChannel = MutableSharedFlow<UserAction>()
    val cameraManagerProvider = LazyValue2 { appContext.getSystemService("camera") as CameraManager }
    val bannedCameraStore = SurfaceSource.getValue(scope)
    val configProvider = Logger2({ appContext.cacheDir.resolve("video_capture") }, 6)
    val mediaFlow = LazyValue2 { DefaultMediaFlow() }
    val cameraStateCallback = CameraStateCallback(this)
    val frameMutex = Mutex()
    val gate = Mutex()
    val cameraController = EventSink2(0L)
    val mainHandler = Handler(Looper.getMainLooper())
    val errorListener = TimerRunnable(this)
    val audioSource: Watchdog? = Watchdog()
    var cameraId: String? = null
    var fallbackCameraId: String? = null
    var sensorOrientation: Int = 0
    var orientationHint: Int = 0
    var recordingId: String? = null
    var outputFile: File? = null
    var frameCount = 0L
    var elapsedOffset: Long = 0L
    var elapsedMillis: Long = 0L
    var recordingConfig: LensSettings? = null
    var openJob: Job? = null
    var autoStopJob: Job? = null
    var watchdogJob: Job? = null
    var recordingSink: CompletableDeferred<Unit>? = null
    var analytics: PerfSpan? = null
    var baseTimestamp = 0L
    var isRecording = false
    var previewReady = false
    @Volatile var lastFrameNanos: Long = 0L
    var cameraThread: HandlerThread? = null
    var backgroundHandler: Handler? = null
    @Volatile var cameraDevice: CameraDevice? = null
    var captureSession: CameraCaptureSession? = null
    var mediaRecorder: MediaRecorder? = null
    var recorderSurface: Surface? = null
    var previewView: TextureView? = null
    suspend fun startRecording() {
        val currentState = stateFlow.value
        if (currentState !is PreviewState) {
            recorderLogger.event("recording", "camera2.startIgnored", mapOf(
                "reason" to "wrongState",
                "currentState" to currentState.javaClass.simpleName
            ))
            return
        }
        // Only one start may run at a time. A second call while one is in flight returns at once
        // instead of waiting, and the lock is released in the outer finally on every path.
        if (!frameMutex.tryLock()) {
            val map = mapOf("reason" to "alreadyInFlight")
            recorderLogger.event("recording", "camera2.startIgnored", map)
            return
        }
        try {
            // A missing config aborts before the inner try, so no failure is logged or shown and
            // no span is opened.
            val config = recordingConfig ?: throw RecordingAbort.ABORT
            val videoCodec = config.videoCodec
            val id = "rec_" + UUID.randomUUID()
            val file = File(scope.outputDirectory(), "$id.mp4")
            recordingId = id
            outputFile = file
            val now = System.currentTimeMillis()
            frameCount = now; elapsedOffset = now; elapsedMillis = 0L; elapsedFlow.value = 0L
            // HEVC is used only when both requested and supported; every other case records H.264.
            val useHevc = videoCodec == VideoCodec.H265 && isHevcEncodingSupported()
            // The config gives kilobits per second and MediaRecorder takes bits, with a floor of 1
            // kbps. For example, 8000 becomes 8,000,000, and 0 becomes 1000.
            val bitRate = maxOf(config.videoBitRateKbps, 1) * 1000
            val context = previewView?.context ?: appContext
            orientationHint = computeOrientationHint(context, sensorOrientation)
            recorderLogger.event("recording", "camera2.start", mapOf(
                "recordingId" to id,
                "fileName" to file.name,
                "requestedCodec" to videoCodec.name,
                "videoCodec" to (if (useHevc) "hevc" else "h264"),
                "videoBitRate" to bitRate.toString(),
                "sensorOrientation" to sensorOrientation.toString(),
                "orientationHint" to orientationHint.toString()
            ))
            val recordingSink = CompletableDeferred<Unit>()
            this.recordingSink = recordingSink
            baseTimestamp = SystemClock.elapsedRealtime()
            analytics = Perf.startSpan(PerfStage.RecordStart)
            try {
                gate.lock()
                try {
                    // One retry on the fallback camera when the session fails to configure or open.
                    var fallbackAttempted = false
                    while (true) {
                        try { startCapture(config, id, file, useHevc, bitRate); break }
                        catch (e: Exception) {
                            val fallback = fallbackCameraId
                            // Configure failures are recognised only by this text in an
                            // IllegalStateException message.
                            val configureFailed = e is IllegalStateException && e.message?.contains("onConfigureFailed") == true
                            // Rethrow unless this is the first failure, it is a configure failure
                            // or a transient one, a fallback exists, and the failing camera is not
                            // already the fallback.
                            if (fallbackAttempted || (!configureFailed && !isTransientFailure(e)) || fallback == null || cameraId == fallback) throw e
                            recorderLogger.event("recording", "camera2.recordFallbackToMain", mapOf(
                                "fromCameraId" to cameraId.orEmpty(),
                                "toCameraId" to fallback,
                                "recordingId" to id,
                                "cause" to (if (configureFailed) "configureFailed" else "openError")
                            ))
                            val from = cameraId
                            // Only a configure failure bans the failing camera. Resources are
                            // released before the fallback is selected, so the next attempt starts
                            // from a closed state.
                            if (configureFailed) banCamera(from) else openCamera(from)
                            releaseResources()
                            selectCamera(fallback)
                            fallbackAttempted = true
                        }
                    }
                } finally {
                    // The gate covers only session setup. Audio, elapsed tracking and auto-stop
                    // start after it is released.
                    gate.unlock()
                }
                audioSource?.setActive(true)
                // Cancel any earlier tracker so two never update the elapsed time at once.
                openJob?.cancel(); openJob = scope2.launch { trackElapsedTime() }
                scheduleAutoStop(config)
            } catch (e: Exception) {
                // Cleared so the span cannot be finished a second time.
                analytics?.finish(success = false, mapOf("perf.failure" to Perf.failureFields(e))); analytics = null
                recorderLogger.logError(e, mapOf(
                    "flow" to "recording",
                    "stage" to "camera2.start",
                    "recordingId" to id,
                    "deviceManufacturer" to Build.MANUFACTURER,
                    "deviceModel" to Build.MODEL,
                    "androidSdk" to Build.VERSION.SDK_INT.toString()
                ), null)
                val message = describeFailure(e)
                showFailure(this, message, e is SecurityException, 4)
                // Teardown runs while frameMutex is still held. Callers awaiting recordingSink
                // then fail with the same message that is thrown.
                stopRecording()
                recordingSink.completeExceptionally(RecorderFailure(message))
                throw RecorderFailure(message)
            }
        } finally {
            frameMutex.unlock()
        }
    }
    fun startTimer() {
        // This is a no-op when disabled or already running, so errorListener is never posted
        // twice.
        if (!cameraController.enabled || previewReady) return
        previewReady = true; lastFrameNanos = SystemClock.elapsedRealtime()
        // Any earlier stall warning is cleared, and missing result or stats objects are filled
        // with all-null defaults.
        exposureFlow.update {
            val result = it ?: RecorderResult(null, null, null, null)
            val stats = result.frameStats ?: FrameStats(null, null, null, null)
            result.copy(frameStats = stats.copy(stallWarning = null))
        }
        mainHandler.post(errorListener)
    }

    fun scheduleAutoStop(config: LensSettings) {
        // Only one auto-stop may be pending at a time.
        autoStopJob?.cancel()
        // The time left is the maximum minus the time already recorded, never negative. For
        // example, 60 s with 15000 ms elapsed leaves 45000 ms, and an overrun gives 0.
        val remainingMs = (config.maxDurationSeconds * 1000L - elapsedMillis).coerceAtLeast(0L)
        autoStopJob = scope2.launch { stopAfter(remainingMs) }
    }
    fun stopTimer() { if (!previewReady) return; previewReady = false; mainHandler.removeCallbacks(errorListener) }

}
