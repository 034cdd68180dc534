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
}
