package unnamed

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.CamcorderProfile
import android.media.MediaCodecList
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.TextureView
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Records video from a Camera2 device through a MediaRecorder.
 */
class Camera2Recorder(
    val context: Context,
    val scope: ScopeProvider,
    val previewScope: CoroutineRunner,
    internalBuild: Boolean,
    audioSourceProvider: AudioSourceProvider,
) {

    var cameraId: String? = null
    var pendingCameraId: String? = null
    var sensorOrientation: Int = 0
    var deviceRotation: Int = 0
    var outputPath: String? = null
    var outputFile: File? = null
    var recordStartMillis: Long = 0L
    var lastResumeMillis: Long = 0L
    var elapsedOffsetMillis: Long = 0L
    var recordingConfig: EncoderConfig? = null
    var ultrawide = false
    var captureState: CaptureState? = null
    var frameDiagJob: BackgroundJob? = null
    var autoStopJob: BackgroundJob? = null
    var elapsedJob: BackgroundJob? = null
    var diagnostics: DiagnosticsCollector? = null
    var perfTrace: PerfTrace? = null
    var sessionStartMillis: Long = 0L
    var previewJob: BackgroundJob? = null
    var isRecording = false
    var isReleased = false

    @Volatile
    var lastFrameNanos: Long = 0L
    var sessionTracker: SessionTracker? = null

    var cameraThread: HandlerThread? = null
    var cameraHandler: Handler? = null

    @Volatile
    var cameraDevice: CameraDevice? = null
    var captureSession: CameraCaptureSession? = null
    var mediaRecorder: MediaRecorder? = null
    var recorderSurface: Surface? = null
    var previewSurface: Surface? = null
    var previewView: TextureView? = null

    val stateFlow = MutableStateFlow<Any>(IdleState)
    val state: StateFlow<Any> = stateFlow.asStateFlow()

    val elapsedFlow = MutableStateFlow(0L)
    val elapsedMillis: StateFlow<Long> = elapsedFlow.asStateFlow()

    val errorFlow = MutableStateFlow<Any?>(null)
    val error: StateFlow<Any?> = errorFlow.asStateFlow()

    val eventFlow = MutableStateFlow<Any?>(null)
    val events: StateFlow<Any?> = eventFlow.asStateFlow()

    val warningFlow = MutableStateFlow<Any?>(null)
    val warning: StateFlow<Any?> = warningFlow.asStateFlow()

    val infoFlow = MutableStateFlow<Any?>(null)
    val info: StateFlow<Any?> = infoFlow.asStateFlow()

    val cameraManager: CameraManager by lazy {
        context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    val cameraInfo = CameraInfoProvider(context)

    val recorderListener = RecorderListener(0, this)

    /**
     * Lazy, so the codec list is queried at most once per recorder.
     */
    val hevcSupported: Boolean by lazy { isHevcEncoderAvailable() }

    val cameraStateCallback = CameraStateCallback(this)

    var videoSize = Size(1280, 720)
    var frameRate = 30
    var recordingId: String = ""
    var focalLength = Float.MAX_VALUE
    var zoomRatio = 1.0f
    var minFocalLength = Float.MAX_VALUE

    val previewMutex = Mutex()

    // Serializes camera switches with the rest of the session handling.
    val sessionMutex = Mutex()

    val audioInput = AudioInput(context, internalBuild, audioSourceProvider)
    val audioEncoder = AudioEncoder(audioInput, audioSourceProvider)

    val mainHandler = Handler(Looper.getMainLooper())

    val mainThreadTask = MainThreadTask(2, this)

    val internalDiagnostics: InternalDiagnostics? = if (internalBuild) InternalDiagnostics(context) else null

    val recorderTask = RecorderTask(1, this)

    init {
        audioEncoder.callback = EncoderCallback(this, 1)
        audioInput.listener = InputCallback(5, this)
    }

    val sessionCallback = SessionStateCallback(this)

    /** Returns true when [cameraId] is not among the cameras the system reports. */
    fun isCameraMissing(cameraId: String?): Boolean {
        // A null id is never treated as missing.
        if (cameraId == null) return false
        // If the camera list cannot be read, the set is empty and every non-null id counts as
        // missing.
        val ids = runCatching { cameraManager.cameraIdList.toHashSet() }.getOrDefault(HashSet())
        return !ids.contains(cameraId)
    }

    suspend fun switchPreviewCamera(cancelled: AtomicBoolean) {
        sessionMutex.withLock {
            // Cancellation and state are checked only after the lock is held, so a switch queued
            // behind another sees the latest state.
            if (cancelled.get()) return
            if (stateFlow.value !is PreviewingState) return
            val targetId = pendingCameraId
            // Requesting the camera already in use does nothing.
            val switching = targetId != null && cameraId != targetId
            logLensSwitch("preview", !switching)
            if (!switching) return
            previewJob = null
            onCameraClosing(cameraId)
            // Each teardown step swallows its own failure so the later steps still run and the
            // fields are cleared.
            try {
                captureSession?.stopRepeating()
            } catch (e: Throwable) {
            }
            try {
                captureSession?.close()
            } catch (e: Throwable) {
            }
            captureSession = null
            try {
                cameraDevice?.close()
            } catch (e: Throwable) {
            }
            cameraDevice = null
            // Non-null here because switching requires a target id.
            switchToCamera(targetId!!)
        }
        // The returns inside withLock leave the whole function, so preview restarts only after an
        // actual switch, and it runs once the session lock is released.
        startPreview()
    }

    suspend fun switchRecordingCamera(
        cancelled: AtomicBoolean,
        config: EncoderConfig,
        recordingId: String,
        outputFile: File,
        recordAudio: Boolean,
        rotationDegrees: Int,
    ) {
        sessionMutex.withLock {
            if (cancelled.get()) return
            if (stateFlow.value !is RecordingState) return
            val targetId = pendingCameraId
            val switching = targetId != null && cameraId != targetId
            logLensSwitch("record", !switching)
            if (!switching) return
            previewJob = null
            onCameraClosing(cameraId)
            closeCamera()
            switchToCamera(targetId!!)
            // The elapsed time starts again from zero on the new camera.
            recordStartMillis = System.currentTimeMillis()
            lastResumeMillis = recordStartMillis
            elapsedOffsetMillis = 0L
            elapsedFlow.value = 0L
            // A failed restart is logged, shown to the user and followed by a release, all while
            // the lock is still held.
            val failure = runCatching {
                startRecording(config, recordingId, outputFile, recordAudio, rotationDegrees)
            }.exceptionOrNull()
            if (failure != null) {
                Telemetry.error(
                    failure,
                    mapOf(
                        "flow" to "recording",
                        "stage" to "camera2.firstFrameFallback",
                        "recordingId" to recordingId,
                        "deviceManufacturer" to Build.MANUFACTURER,
                        "deviceModel" to Build.MODEL,
                    ),
                    null,
                )
                // Permission failures are flagged separately from other camera errors.
                reportError(cameraErrorMessage(failure), failure is SecurityException)
                releaseAfterFailure()
            }
        }
    }

    companion object {

        val registry = CopyOnWriteArraySet<Any>()

        fun cameraErrorMessage(e: Throwable): String = when (e) {
            is CameraAccessException -> when (e.reason) {
                CameraAccessException.CAMERA_DISABLED -> "Camera is disabled by a device policy."
                CameraAccessException.CAMERA_DISCONNECTED -> "The camera became unavailable. Try again."
                CameraAccessException.CAMERA_IN_USE,
                CameraAccessException.MAX_CAMERAS_IN_USE ->
                    "The camera is in use by another app. Close it and try again."
                else -> "Camera access failed. Try again."
            }
            is SecurityException ->
                "Camera access is blocked. Enable the Camera permission for this app in Settings, then try again."
            is CameraOpenException -> when (e.errorCode) {
                CameraDevice.StateCallback.ERROR_CAMERA_IN_USE,
                CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE ->
                    "The camera is in use by another app. Close any other camera apps, then try again."
                CameraDevice.StateCallback.ERROR_CAMERA_DISABLED -> "Camera is disabled by a device policy."
                CameraDevice.StateCallback.ERROR_CAMERA_DEVICE,
                CameraDevice.StateCallback.ERROR_CAMERA_SERVICE ->
                    "The camera hardware hit an internal error. Restart your phone, then try again."
                else ->
                    "The system closed the camera before it could start. Close any other camera apps, then try again."
            }
            is IllegalStateException -> e.message ?: "Camera recorder hit an unexpected error."
            else -> e.message ?: "Recording failed."
        }

        /** True for camera device or camera service failures reported while opening. */
        fun isFatalCameraError(e: Exception): Boolean {
            // Cameras that are in use or disabled by policy are not treated as fatal.
            if (e is CameraOpenException) {
                val code = e.errorCode
                if (code == CameraDevice.StateCallback.ERROR_CAMERA_DEVICE ||
                    code == CameraDevice.StateCallback.ERROR_CAMERA_SERVICE
                ) {
                    return true
                }
            }
            return false
        }

        /** False for monochrome or near-infrared sensors. */
        fun isColorCamera(characteristics: CameraCharacteristics, capabilities: IntArray): Boolean {
            if (capabilities.contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_MONOCHROME)) {
                return false
            }
            val arrangement = try {
                characteristics.get(CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT)
            } catch (e: Throwable) {
                null
            }
            // A missing or unreadable filter arrangement counts as a colour sensor.
            return arrangement != CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_MONO &&
                arrangement != CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT_NIR
        }

        /** Profile for the camera when its id is numeric and it has one, else the default camera's. */
        fun camcorderProfile(quality: Int, cameraId: String): CamcorderProfile {
            val id = cameraId.toIntOrNull()
            // Non-numeric camera ids cannot be passed to CamcorderProfile, so they use the default
            // camera's profile.
            if (id != null) {
                val profile = runCatching { CamcorderProfile.get(id, quality) }.getOrNull()
                if (profile != null) {
                    return profile
                }
            }
            return CamcorderProfile.get(quality)
        }

        fun bestSupportedQuality(cameraId: String, quality: VideoQuality): Int {
            val id = cameraId.toIntOrNull()
            // Depends on the declaration order of VideoQuality: ordinal 0 is 720p, 1 is 1080p and
            // 2 is 2160p.
            val preferred = when (quality.ordinal) {
                0 -> CamcorderProfile.QUALITY_720P
                1 -> CamcorderProfile.QUALITY_1080P
                2 -> CamcorderProfile.QUALITY_2160P
                else -> throw NoWhenBranchMatchedException()
            }
            val candidates = (
                if (quality == VideoQuality.UHD4K) {
                    listOf(
                        preferred,
                        CamcorderProfile.QUALITY_1080P,
                        CamcorderProfile.QUALITY_720P,
                        CamcorderProfile.QUALITY_LOW,
                    )
                } else {
                    listOf(preferred, CamcorderProfile.QUALITY_720P, CamcorderProfile.QUALITY_LOW)
                }
                ).distinct()
            for (candidate in candidates) {
                val supported = if (id != null) {
                    runCatching { CamcorderProfile.hasProfile(id, candidate) }.getOrDefault(false)
                } else {
                    runCatching { CamcorderProfile.hasProfile(candidate) }.getOrDefault(false)
                }
                if (supported) {
                    return candidate
                }
            }
            // Fall back to the default camera's profiles.
            if (id != null) {
                for (candidate in candidates) {
                    if (runCatching { CamcorderProfile.hasProfile(candidate) }.getOrDefault(false)) {
                        return candidate
                    }
                }
            }
            // Returned even when no candidate is reported as supported.
            return CamcorderProfile.QUALITY_LOW
        }

        fun qualityName(quality: Int): String = when (quality) {
            CamcorderProfile.QUALITY_LOW -> "QUALITY_LOW"
            CamcorderProfile.QUALITY_HIGH -> "QUALITY_HIGH"
            CamcorderProfile.QUALITY_480P -> "QUALITY_480P"
            CamcorderProfile.QUALITY_720P -> "QUALITY_720P"
            CamcorderProfile.QUALITY_1080P -> "QUALITY_1080P"
            CamcorderProfile.QUALITY_2160P -> "QUALITY_2160P"
            else -> "QUALITY_$quality"
        }

        /** Requested frame rate, capped by the fastest rate the sensor can deliver at the profile's size. */
        fun resolveFrameRate(
            config: EncoderConfig,
            profile: CamcorderProfile,
            characteristics: CameraCharacteristics,
        ): Int {
            var fps = config.frameRate
            // Zero or a negative rate means "use the profile's rate".
            if (fps <= 0) {
                fps = profile.videoFrameRate
            }
            // Rates at or below the profile's own rate are taken without asking the sensor, so the
            // sensor is checked only for rates above the profile's.
            if (fps <= profile.videoFrameRate) {
                return fps
            }
            val size = Size(profile.videoFrameWidth, profile.videoFrameHeight)
            val map = try {
                characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            } catch (e: Throwable) {
                null
            }
            var maxFps: Int? = null
            if (map != null) {
                val minDuration = runCatching {
                    map.getOutputMinFrameDuration(MediaRecorder::class.java, size)
                }.getOrNull()
                if (minDuration != null && minDuration > 0L) {
                    // The minimum frame duration is in nanoseconds, so 33,333,333 ns gives 30 fps;
                    // the result is never below 1.
                    maxFps = (1E09 / minDuration).toInt().coerceAtLeast(1)
                }
            }
            // When the sensor limit cannot be read, the profile's rate is used rather than the
            // higher requested one.
            if (maxFps == null) {
                return profile.videoFrameRate
            }
            if (fps > maxFps) {
                fps = maxFps
            }
            return fps
        }

        fun supports2160p(cameraId: String): Boolean {
            // Non-numeric ids never report 2160p support.
            val id = cameraId.toIntOrNull() ?: return false
            return runCatching {
                CamcorderProfile.hasProfile(id, CamcorderProfile.QUALITY_2160P)
            }.getOrDefault(false)
        }

        fun supports60Fps(characteristics: CameraCharacteristics): Boolean {
            val ranges = try {
                characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)
            } catch (e: Throwable) {
                null
            }
            if (ranges != null) {
                for (range in ranges) {
                    // Any auto-exposure range whose upper bound reaches 60 qualifies, even if its
                    // lower bound is far below.
                    if (range.upper >= 60) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * A failed codec query is reported as no HEVC support.
         */
        fun isHevcEncoderAvailable(): Boolean = runCatching {
            MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any { info ->
                info.isEncoder && info.supportedTypes.any { type -> type.equals("video/hevc", ignoreCase = true) }
            }
        }.getOrDefault(false)

        /** 35 mm equivalent focal length of the first lens, or [Float.MAX_VALUE] when unknown. */
        fun equivalentFocalLength(characteristics: CameraCharacteristics): Float {
            val focalLengths = try {
                characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
            } catch (e: Throwable) {
                null
            }
            // Only the first listed focal length is used; a missing list or sensor size gives
            // Float.MAX_VALUE.
            val focal = focalLengths?.firstOrNull() ?: return Float.MAX_VALUE
            val sensor = try {
                characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
            } catch (e: Throwable) {
                null
            } ?: return Float.MAX_VALUE
            val diagonal = kotlin.math.sqrt(sensor.width * sensor.width + sensor.height * sensor.height)
            // Guards against dividing by a zero sensor size.
            if (diagonal <= 0f) {
                return Float.MAX_VALUE
            }
            // 43.27 mm is the diagonal of a full-frame sensor.
            return focal * 43.27f / diagonal
        }

        /** Reports the first frame once per recording. */
        fun markFirstFrame(
            reported: AtomicBoolean,
            trace: PerfTrace,
            recorder: Camera2Recorder,
            kind: String,
            listener: FirstFrameListener,
        ) {
            // compareAndSet lets only one caller report, even when frames arrive on several
            // threads.
            if (reported.compareAndSet(false, true)) {
                trace.finish(
                    true,
                    mapOf(
                        "perf.kind" to kind,
                        "perf.lens" to if (recorder.ultrawide) "ultrawide" else "wide",
                    ),
                )
                Telemetry.event("recording", "camera2.firstFrame", recorder.perfAttributes(kind))
                listener.onFirstFrame()
            }
        }

        /** True when some output size is at least 1280x720, or when the sizes cannot be read. */
        fun <T> hasHdOutput(map: StreamConfigurationMap, klass: Class<T>): Boolean {
            // Unreadable sizes are treated as HD so that the camera is not excluded.
            val sizes = runCatching { map.getOutputSizes(klass) }.getOrNull() ?: return true
            for (size in sizes) {
                // Both sides must reach the minimum, so a portrait 720x1280 size does not count.
                if (size.width >= 1280 && size.height >= 720) {
                    return true
                }
            }
            return false
        }

        /**
         * Depends on the declaration order of RecordingFileIssue.
         */
        fun fileIssueMessage(issue: RecordingFileIssue): String = when (issue.ordinal) {
            0 -> "Recording file is missing."
            1 -> "No video data was captured. Try recording again \u2014 and if you're on an emulator, the camera may not produce real frames."
            2 -> "Recording file is too small for its duration \u2014 the camera may have failed to save. Please record again."
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
