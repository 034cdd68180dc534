package unnamed

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.TextureView
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CancellationException

class Camera2Recorder(
    val context: Context,
    val scope: RecorderScope,
    val recordingState: MutableStateFlow<RecordingState>,
    val stateEvents: EventChannel,
    val sessionState: MutableStateFlow<RecordingState>,
    val recordingInfo: MutableStateFlow<CaptureState>,
    val recordingInfoEvents: EventChannel,
    val cameraSettings: MutableStateFlow<CameraSettings>,
    val recorderResult: MutableStateFlow<RecorderResult>,
    val resultEvents: EventChannel,
    val cameraOpener: CameraOpener,
    val cameraCallbacks: CameraCallbacks,
    val logger: Logger2,
    val gate: Gate2,
) {
    // camera
    var backgroundThread: HandlerThread? = null
    var backgroundHandler: Handler? = null
    @Volatile var cameraDevice: CameraDevice? = null
    var textureView: TextureView? = null

    // recording
    var cameraId: String = "0"
    var sensorOrientation: Int = 0
    var videoSize: Size = Size(1280, 720)
    var frameRate: Int = 30
    var startTime: Long = 0
    var pauseStartTime: Long = 0
    var totalPausedTime: Long = 0
    lateinit var lensSettings: LensSettings
    var selectionStrategy: String = "main"
    var diagonalFov: Float = 1f
    var fovScale: Float = 1f
    var scaledFov: Float = 1f
    var isUltraWide: Boolean = false
    var pendingJob: RecordingJob? = null

    /** Prepares the camera for recording; progress is published through [recordingState]. */
    suspend fun prepare(lens: LensSettings) {
        val current = recordingState.value
        // Prepare runs only from IdleState or ErrorEvent; any other state is logged and left
        // unchanged, so a repeated call does not reopen the camera.
        if (current !is IdleState && current !is ErrorEvent) {
            Telemetry.logger.event("recording", "camera2.prepareIgnored", mapOf(
                "currentState" to current::class.java.simpleName,
                "taskId" to lens.taskId
            ))
            return
        }
        val resolution = lens.resolution
        Telemetry.logger.event("recording", "camera2.prepare", mapOf(
            "taskId" to lens.taskId,
            "resolution" to resolution.name,
            "maxDurationSeconds" to lens.maxDurationSeconds.toString()
        ))
        lensSettings = lens
        recordingState.value = PreparingState
        // The result is cleared before the attempt, so a failure here never leaves the previous
        // run's result in place.
        recorderResult.value = RecorderResult(null, null, null, null)

        try {
            startBackgroundThread()

            // Probe and select the camera; the probe records perf.strategy and perf.lens
            val probe = Perf.start(PerfStage.CameraProbe)
            // A failed probe is finished with its failure reason and rethrown, so the perf stage
            // is closed on both paths.
            val selection = try {
                selectCamera(lens.zoomRange)
            } catch (e: Throwable) {
                probe.finish(false, mapOf("perf.failure" to Perf.failureReason(e)))
                throw e
            }
            probe.finish(true, mapOf(
                "perf.strategy" to selection.strategy,
                "perf.lens" to if (selection.isUltraWide) "ultrawide" else "wide"
            ))

            val id = selection.cameraId
            val characteristics = selection.characteristics
            cameraId = id
            selectionStrategy = selection.strategy
            val fov = computeDiagonalFov(characteristics)
            diagonalFov = fov
            fovScale = selection.fovScale
            // Float.MAX_VALUE marks an unknown field of view and is kept as is instead of scaled;
            // for example, 78f with fovScale 0.5f gives 39f.
            scaledFov = if (fov != Float.MAX_VALUE) fov * fovScale else Float.MAX_VALUE
            isUltraWide = selection.isUltraWide

            // Characteristics lookups that throw are treated as missing values
            val orientation = try {
                characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)
            } catch (e: Throwable) {
                null
            }
            // A missing or unreadable orientation falls back to 0.
            sensorOrientation = orientation ?: 0
            val quality = findProfileQuality(id, resolution)
            val profile = getCamcorderProfile(quality, id)
            videoSize = Size(profile.videoFrameWidth, profile.videoFrameHeight)
            frameRate = resolveFrameRate(lens, profile, characteristics)

            cameraSettings.value = CameraSettings(
                supports4K = supports4K(id),
                supports60Fps = supports60Fps(characteristics),
                supportsVideoStabilization = (
                    try {
                        // Missing modes become an empty array, so stabilization is reported as
                        // unsupported.
                        characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES)
                    } catch (e: Throwable) {
                        null
                    } ?: intArrayOf()
                ).contains(CameraCharacteristics.CONTROL_VIDEO_STABILIZATION_MODE_ON)
            )
            recordingInfo.value = buildRecordingInfo(lens)
            Telemetry.logger.event("recording", "camera2.profile", mapOf(
                "cameraId" to id,
                "quality" to qualityName(quality),
                "width" to profile.videoFrameWidth.toString(),
                "height" to profile.videoFrameHeight.toString(),
                "fps" to profile.videoFrameRate.toString(),
                "videoBitRate" to profile.videoBitRate.toString(),
                "sensorOrientation" to sensorOrientation.toString()
            ))
            // PreviewState is published before the camera opens below.
            recordingState.value = PreviewState
        } catch (e: RecordingException) {
            // Cancellation is rethrown without handleFailure, leaving state to the canceller;
            // other unexpected errors are logged with device details and surface as AbortSignal.
            handleFailure(e.message ?: "prepare failed"); throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Telemetry.logger.error(e, mapOf(
                "flow" to "recording",
                "stage" to "camera2.prepare",
                "taskId" to lens.taskId,
                "resolution" to resolution.name,
                "deviceManufacturer" to Build.MANUFACTURER,
                "deviceModel" to Build.MODEL,
                "androidSdk" to Build.VERSION.SDK_INT.toString()
            ), null)
            handleFailure(e.message ?: "prepare failed")
            throw AbortSignal
        }

        // This call is outside the try, so its failures skip handleFailure here.
        openCameraAndStartPreview()
    }

    fun applyPreviewTransform() {
        val tv = textureView ?: return
        val current = recordingState.value
        // The transform is applied only while the preview surface is live; post runs it on the
        // view's own thread.
        if (current !is PreviewState &&
            current !is CapturingState &&
            current !is RecordingPaused) return
        tv.post { configureTransform(tv) }
    }
}
