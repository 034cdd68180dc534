package unnamed

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Range
import android.view.Surface
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class Camera2Recorder(
    context: Context,
    storage: RecordingStorage,
    val audioRecord: Watchdog? = null,
) {
    val context: Context = context
    val storage: RecordingStorage = storage
    val stateFlow: MutableStateFlow<Any> = MutableStateFlow(IdleState)
    val stateEvents: MutableSharedFlow<Any> = MutableSharedFlow()
    val elapsedMillisFlow: MutableStateFlow<Long> = MutableStateFlow(0L)
    val elapsedMillis: MutableSharedFlow<Long> = MutableSharedFlow()
    val sessionState: MutableStateFlow<Any?> = MutableStateFlow(null)
    val cameraDeviceFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    val errorState: MutableStateFlow<Any?> = MutableStateFlow(null)
    val errorFlow: MutableSharedFlow<Any> = MutableSharedFlow()
    val infoState: MutableStateFlow<Any?> = MutableStateFlow(null)
    val infoEvents: MutableSharedFlow<Any> = MutableSharedFlow()
    val actionFlow: MutableSharedFlow<Any>
    val cameraManagerLazy: Lazy<CameraManager>
    var currentCameraId: String? = null
    var openedFor: LensSettings? = null
    var recordingId: String? = null
    var outputFile: File? = null
    var recordingStartElapsedMillis: Long = 0L
    var pendingOpenJob: Job? = null
    var autoStopJob: Job? = null
    var sessionActivationJob: Job? = null
    var cameraThread: HandlerThread? = null
    var cameraHandler: Handler? = null
    @Volatile
    var cameraDevice: CameraDevice? = null
    var cameraSession: CameraCaptureSession? = null
    var recorderSurface: Surface? = null
    var previewSurface: Surface? = null
    var outputFps: Int = 30

    val recordingState: MutableStateFlow<Any>
        get() = this.stateFlow

    init {
        this.actionFlow = MutableSharedFlow()
        // "camera" is Context.CAMERA_SERVICE; the cast is deferred until first use.
        val cameraService = context.getSystemService("camera")
        this.cameraManagerLazy = lazy { cameraService as CameraManager }
    }

    fun describeCamera(cameraId: String, isBack: Boolean): String? {
        val chars = runCatching { getCameraManager().getCameraCharacteristics(cameraId) }.getOrNull()
            ?: return null
        val facingValue = try {
            chars.get(CameraCharacteristics.LENS_FACING)
        } catch (e: Throwable) {
            null
        }
        // LENS_FACING_BACK is 1 and LENS_FACING_FRONT is 0; external cameras (2), any other value
        // or a failed lookup all print "X".
        val facing = if (facingValue != null && facingValue == 1) {
            "B"
        } else {
            if (facingValue != null && facingValue == 0) "F" else "X"
        }
        val levelValue = try {
            chars.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        } catch (e: Throwable) {
            null
        }
        // Hardware level constants: LIMITED 0, FULL 1, LEGACY 2, LEVEL_3 3, EXTERNAL 4; null or
        // anything else prints "?".
        val level = if (levelValue != null && levelValue == 2) {
            "Leg"
        } else {
            if (levelValue != null && levelValue == 0) "Lim" else {
                if (levelValue != null && levelValue == 1) "Full" else {
                    if (levelValue != null && levelValue == 3) "L3" else {
                        if (levelValue != null && levelValue == 4) "Ext" else "?"
                    }
                }
            }
        }
        val capabilitiesValue = try {
            chars.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
        } catch (e: Throwable) {
            null
        }
        val capabilities = capabilitiesValue ?: IntArray(0)
        // 11 is the logical multi-camera capability
        var logMatches = false
        var index = 0
        while (index < capabilities.size) {
            if (capabilities[index] == 11) {
                logMatches = true
                break
            }
            index++
        }
        var zoomLo = "-"
        // CONTROL_ZOOM_RATIO_RANGE exists only from API 30, so older devices always report zoomLo
        // as "-".
        if (Build.VERSION.SDK_INT >= 30) {
            val zoomRange = try {
                chars.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE)
            } catch (e: Throwable) {
                null
            }
            if (zoomRange != null) {
                val lower = zoomRange.lower
                if (lower != null) {
                    zoomLo = String.format("%.2f", lower)
                }
            }
        }
        // A failed lookup, including on API levels without this property, yields an empty set and
        // omits the phys section.
        val physicalIds = runCatching { chars.physicalCameraIds }.getOrDefault(emptySet())
        val phys = if (physicalIds.isEmpty()) {
            ""
        } else {
            " phys[" + physicalIds.joinToString(",") { physicalId ->
                val physicalChars = runCatching { getCameraManager().getCameraCharacteristics(physicalId) }.getOrNull()
                if (physicalChars == null) {
                    physicalId
                } else {
                    physicalId + ":" + String.format("%.1fmm", computeDiagonalFov(physicalChars))
                }
            } + "]"
        }
        val marker = if (isBack) "*" else ""
        val activeArray = try {
            chars.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
        } catch (e: Throwable) {
            null
        }
        val megapixels = if (activeArray != null) {
            // Widened to Long before multiplying so large sensors cannot overflow Int, e.g. 4000 x
            // 3000 gives 12000000 / 1e6, printed " 12.0MP".
            String.format(" %.1fMP", activeArray.width().toLong() * activeArray.height() / 1e6)
        } else {
            ""
        }
        val mono = if (!isColorSensor(chars, capabilities)) " mono" else ""
        val focalLength = computeDiagonalFov(chars)
        // computeDiagonalFov returns Float.MAX_VALUE when the value is unknown.
        val focal = if (focalLength == Float.MAX_VALUE) {
            "?mm"
        } else {
            String.format("%.1fmm", focalLength)
        }
        return "[" + cameraId + "]" + marker + " " + facing + " " + level + " " + focal + megapixels + mono +
            " log=" + logMatches + " zoomLo=" + zoomLo + phys
    }

    /**
     * Does nothing unless device, session, recorder surface and camera id are all set; any failure
     * while rebuilding is swallowed and no telemetry is logged.
     */
    fun restartPreview() {
        this.cancelSessionJob()
        val device = this.cameraDevice
        if (device != null) {
            val session = this.cameraSession
            if (session != null) {
                val surface = this.recorderSurface
                if (surface != null) {
                    val cameraId = this.currentCameraId
                    if (cameraId != null) {
                        try {
                            // The old repeating request is stopped first; an error here is ignored
                            // so the rebuild is still attempted.
                            session.stopRepeating()
                        } catch (e: Throwable) {
                        }
                        try {
                            // Template 3 is TEMPLATE_RECORD, and only the recorder surface is
                            // added, so the preview surface no longer receives frames.
                            val builder = device.createCaptureRequest(3)
                            builder.addTarget(surface)
                            // CONTROL_MODE 1 is CONTROL_MODE_AUTO.
                            builder.set(CaptureRequest.CONTROL_MODE, 1)
                            this.applyZoom(builder)
                            // Both ends equal pin auto-exposure to a constant rate, e.g. 30 gives
                            // [30, 30].
                            builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, Range(this.outputFps, this.outputFps))
                            val recordingConfig = this.openedFor
                            // With no openedFor, OIS is requested off.
                            this.applyStabilization(builder, cameraId, recordingConfig?.useOis ?: false)
                            session.setRepeatingRequest(builder.build(), null, this.cameraHandler)
                            Telemetry.logger.event(
                                "recording",
                                "camera2.previewSurfaceDetachedWhileRecording",
                                Collections.singletonMap("recordingId", this.recordingId ?: "")
                            )
                        } catch (e: Throwable) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Jobs are cancelled before the session closes so none of them act on a closing session; state
     * returns to IdleState only after cleanup.
     */
    suspend fun discardRecording() {
        val metadata = mapOf(
            "recordingId" to (this.recordingId ?: ""),
            "state" to this.stateFlow.value.javaClass.simpleName,
        )
        Telemetry.logger.event("recording", "camera2.discard", metadata)
        this.audioRecord?.stop(false)
        MemoryPressure.setLevel(Priority.None)
        this.pendingOpenJob?.cancel()
        this.pendingOpenJob = null
        this.autoStopJob?.cancel()
        this.autoStopJob = null
        this.sessionActivationJob?.cancel()
        this.sessionActivationJob = null
        this.cancelSessionJob()
        // Closing runs on the IO dispatcher, and the field is cleared even if close throws. The
        // camera device itself stays open.
        withContext(Dispatchers.IO) {
            try {
                cameraSession?.close()
            } catch (e: Throwable) {
            }
            cameraSession = null
        }
        val file = this.outputFile
        if (file != null) {
            // The output file is deleted only after the session has been closed.
            RecordingStorage.deleteFile(file)
        }
        this.outputFile = null
        this.recordingId = null
        this.recordingStartElapsedMillis = 0L
        this.elapsedMillisFlow.value = 0L
        this.sessionState.value = null
        this.cameraDeviceFlow.value = null
        this.errorState.value = null
        this.stateFlow.value = IdleState
    }

    fun onDeviceDisconnected(device: CameraDevice) {
        // Returns silently when the disconnected device is the current one; any other device
        // throws.
        if (this.cameraDevice === device) {
            return
        }
        throw IllegalStateException("Camera disconnected after open")
    }

    fun startBackgroundThread() {
        // Calling this again reuses the existing thread; the handler runs on its looper and
        // receives the repeating-request callbacks.
        if (this.cameraThread == null) {
            val handlerThread = HandlerThread("camera2-recorder")
            handlerThread.start()
            this.cameraThread = handlerThread
            this.cameraHandler = Handler(handlerThread.looper)
        }
    }
}
