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

    fun stopTimer() { if (!previewReady) return; previewReady = false; mainHandler.removeCallbacks(errorListener) }

}
