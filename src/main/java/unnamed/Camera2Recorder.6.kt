package unnamed

import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.util.Range
import android.util.Size
import android.view.Surface
import android.view.TextureView
import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

// Camera2-based video recorder: applies zoom and stabilization to capture requests, looks up
// camera characteristics, selects a camera, builds recording settings, and starts and stops
// the recording pipeline.
class Camera2Recorder(private val context: Context) {

    private val gate: Gate2
    private val scope: CoroutineScope

    val state: MutableStateFlow<RecorderResult?>
    val prepareEvent: StateFlow<RecorderResult?>

    private val _elapsed: MutableStateFlow<kotlin.time.Duration>
    val elapsed: StateFlow<kotlin.time.Duration>

    private val _deviceInfo: MutableStateFlow<ProfileSettings?>
    val exposureState: StateFlow<ProfileSettings?>

    private val bannedCameraStore: CameraCallbacks

    private var recordingConfig: PrepareRequest? = null
    private var currentSettings: ProfileSettings? = null
    private var pendingTrace: PerfTrace? = null
    private var backgroundHandler: Handler? = null
    @Volatile private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var mediaRecorder: MediaRecorder? = null
    private var recorderSurface: Surface? = null
    private var previewSurface: Surface? = null
    private var previewView: TextureView? = null
    private var outputFile: File? = null

    private var captureGeneration = 0L
    private var currentDuration = kotlin.time.Duration.ZERO
    private var durationBase = kotlin.time.Duration.ZERO
    private var recordingJob: Job? = null
    private var timerJob: Job? = null

    private var previewSize: Size? = null
    private var sensorOrientation = 90
    private var orientationHint = 0

    private var frameRate = 60
    private var isRecording = false
    private var currentCameraId: String? = null
    private var previousCameraId: String? = null
    private var focusMode = "main-fallback"
    private var focalLength = 0f
    private var zoomRatio = 1f
    private var fov = 0f
    private var ultrawide = false

    private val mainHandler: Handler

    fun applyZoom(builder: CaptureRequest.Builder) {
        val zoom = zoomRatio
        if (zoom == 1f) return
        if (Build.VERSION.SDK_INT >= 30) {
            builder.set(CaptureRequest.CONTROL_ZOOM_RATIO, zoom)
        } else if (zoom > 1f) {
            val cameraId = currentCameraId ?: return
            val chars = runCatching { getCameraManager().getCameraCharacteristics(cameraId) }
                .getOrNull()
            val activeArray = chars?.let {
                runCatching { it.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) }.getOrNull()
            }
            if (activeArray != null) {
                // Below API 30 zoom is emulated by a centred crop of the active array. For
                // example, a 4000x3000 array at zoom 2 gives a 2000x1500 crop offset by 1000 and
                // 750 from its left and top. A zoom below 1 cannot widen past the array, so
                // nothing is set for it.
                val cropWidth = (activeArray.width() / zoom).toInt().coerceAtLeast(1)
                val cropHeight = (activeArray.height() / zoom).toInt().coerceAtLeast(1)
                val x = activeArray.left + (activeArray.width() - cropWidth) / 2
                val y = activeArray.top + (activeArray.height() - cropHeight) / 2
                builder.set(CaptureRequest.SCALER_CROP_REGION, Rect(x, y, x + cropWidth, y + cropHeight))
            }
        }
    }

    fun applyStabilization(builder: CaptureRequest.Builder, cameraId: String, useEis: Boolean) {
        val chars = runCatching { getCameraManager().getCameraCharacteristics(cameraId) }.getOrNull()
        val videoStabModes = if (useEis && chars != null) {
            runCatching { chars.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES) }
                .getOrNull() ?: intArrayOf()
        } else {
            intArrayOf()
        }
        // EIS is enabled only when the caller requests it and the camera lists it. Every other
        // case explicitly sets OFF instead of leaving the template default.
        val videoStabMode = if (useEis && CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON in videoStabModes) {
            CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON
        } else {
            CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF
        }
        builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, videoStabMode)

        // OIS is switched on whenever the lens supports it, independent of useEis.
        val ois = chars?.let {
            runCatching { it.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION) }.getOrNull()
        } ?: intArrayOf()
        if (CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON in ois) {
            builder.set(
                CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON
            )
        }
    }

    fun getLensInfo(cameraId: String): Pair<String, CameraCharacteristics>? {
        val chars = runCatching { getCameraManager().getCameraCharacteristics(cameraId) }.getOrNull() ?: return null
        val facing = runCatching { chars.get(CameraCharacteristics.LENS_FACING) }.getOrNull()
        // Returns null for front or external lenses, LEGACY hardware, or unreadable
        // characteristics. Only non-legacy back cameras are offered.
        if (facing != CameraMetadata.LENS_FACING_BACK) return null
        val hwLevel = runCatching { chars.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) }.getOrNull()
        return if (hwLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) null else Pair(cameraId, chars)
    }

    fun banCamera(cameraId: String?) {
        // The previously used camera is never banned, so a fallback target always remains.
        if (cameraId == null || cameraId == previousCameraId) return
        // The ids form a set, so banning the same id twice stores it once. The build fingerprint
        // is stored with them, tying the list to this firmware.
        val ids = bannedCameraStore.bannedIds().toMutableSet()
        ids.add(cameraId)
        val fingerprint = Build.FINGERPRINT
        bannedCameraStore.prefs.edit()
            .putString("fingerprint", fingerprint)
            .putStringSet("banned_ids", ids)
            .apply()
        Telemetry.logger.log("recording", "camera2.lensBanned", mapOf(
            "cameraId" to cameraId,
            "fingerprint" to fingerprint))
    }

    fun selectCamera(cameraId: String) {
        val chars = runCatching { getCameraManager().getCameraCharacteristics(cameraId) }.getOrNull()
        currentCameraId = cameraId
        // If characteristics can't be read, the previous sensor orientation is kept rather than
        // reset.
        sensorOrientation = chars?.let {
            runCatching { it.get(CameraCharacteristics.SENSOR_ORIENTATION) }.getOrNull()
        } ?: sensorOrientation
        zoomRatio = 1f
        focusMode = "main-fallback"
        ultrawide = false
        // Float.MAX_VALUE marks an unknown field of view. buildRecordingInfo reports it as null.
        val diagFov = chars?.let { computeDiagonalFov(it) } ?: Float.MAX_VALUE
        focalLength = diagFov
        fov = diagFov

        val rc = recordingConfig
        // Preview size and frame rate change only when both characteristics and a recording config
        // are available. Otherwise the earlier values remain.
        if (chars != null && rc != null) {
            val quality = findProfileQuality(cameraId, rc.resolution)
            val profile = getCamcorderProfile(quality, cameraId)
            previewSize = Size(profile.videoFrameWidth, profile.videoFrameHeight)
            frameRate = resolveFrameRate(rc, profile, chars)
        }

        val rotation = Mode.orientationHint((previewView?.context ?: context), sensorOrientation)
        orientationHint = rotation
    }

    fun buildRecordingInfo(rc: PrepareRequest): ProfileSettings {
        val useHevc = rc.codec == VideoCodec.H265 && isHevcEncodingSupported()
        // The bitrate is clamped to at least 1, so 0 or negative values become 1.
        val bitrateMbps = if (rc.bitrateMbps >= 1) rc.bitrateMbps else 1
        return ProfileSettings(
            ProfileLabels.current(),
            if (ultrawide) "ultrawide" else "wide",
            "${currentCameraId ?: ""}/$focusMode",
            if (focalLength == Float.MAX_VALUE) null else focalLength.toDouble(),
            zoomRatio.toDouble(),
            if (fov == Float.MAX_VALUE) null else fov.toDouble(),
            previewSize!!.width,
            previewSize!!.height,
            if (useHevc) "h265" else "h264",
            bitrateMbps,
            frameRate.toDouble()
        )
    }

    fun updateSetupState(transform: (RecorderStatus) -> RecorderStatus) {
        // MutableStateFlow.update retries on contention, so the transform may run more than once
        // and must not have side effects. A null state is seeded with an empty result first.
        state.update { cur ->
            val r = cur ?: RecorderResult(null, null, null, null)
            val d = r.setup ?: RecorderStatus(null, null, null, null)
            r.copy(setup = transform(d))
        }
    }

    fun createRequest(device: CameraDevice, surfaces: List<Surface>, cameraId: String): CaptureRequest.Builder {
        val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
        for (s in surfaces) builder.addTarget(s)
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
        applyZoom(builder)
        // Equal lower and upper bounds lock auto-exposure to exactly this frame rate.
        val fpsRange = Range(frameRate, frameRate)
        builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange)

        applyStabilization(builder, cameraId, recordingConfig?.eisEnabled == true)
        return builder
    }

    fun updateSessionState(transform: (TransitionInfo) -> TransitionInfo) {
        state.update { cur ->
            val r = cur ?: RecorderResult(null, null, null, null)
            val d = r.session ?: TransitionInfo(null, null, null, null, null)
            r.copy(session = transform(d))
        }
    }

    fun cancelSessionJob() {
        timerJob?.cancel(null)
        timerJob = null
    }

    fun updateRecordingState(transform: (RecordingInfo) -> RecordingInfo) {
        state.update { cur ->
            val r = cur ?: RecorderResult(null, null, null, null)
            val d = r.recording ?: RecordingInfo(null, null, null, null, null)
            r.copy(recording = transform(d))
        }
    }

    fun stopRecording() {
        cancelSessionJob()

        recordingJob?.cancel(null)
        recordingJob = null
        // stop() is only valid on a started recorder, so it is guarded by isRecording. Every
        // teardown step is wrapped separately, so one failure cannot skip the rest.
        if (isRecording) {
            try { mediaRecorder?.stop() } catch (e: Throwable) {}; isRecording = false
        }
        try { mediaRecorder?.reset() } catch (e: Throwable) {}
        try { mediaRecorder?.release() } catch (e: Throwable) {}
        mediaRecorder = null
        try { recorderSurface?.release() } catch (e: Throwable) {}
        recorderSurface = null
        stopTimer()
        try { captureSession?.close() } catch (e: Throwable) {}
        captureSession = null
        try { cameraDevice?.close() } catch (e: Throwable) {}
        cameraDevice = null
        val file = outputFile
        // The field is cleared before cleanup is launched, so a repeated stop never launches a
        // second cleanup.
        outputFile = null
        if (file != null) scope.launch { cleanupCoroutine(context, file) }
    }

    fun releaseResources() {
        // Unlike stopRecording, this neither calls stop() nor cancels the jobs or output cleanup.
        // It only frees camera and recorder handles.
        try { captureSession?.close() } catch (e: Throwable) {}
        captureSession = null
        try { cameraDevice?.close() } catch (e: Throwable) {}
        cameraDevice = null
        try { mediaRecorder?.reset() } catch (e: Throwable) {}
        try { mediaRecorder?.release() } catch (e: Throwable) {}
        mediaRecorder = null
        try { recorderSurface?.release() } catch (e: Throwable) {}
        recorderSurface = null
        isRecording = false
    }

    suspend fun startRecording(
        rc: PrepareRequest,
        recordingId: String,
        outputFile: File,
        useHevc: Boolean,
        videoBitRate: Int
    ) {
        val cameraId = currentCameraId ?: throw RecorderException.noCamera
        val quality = findProfileQuality(cameraId, rc.resolution)
        val profile = getCamcorderProfile(quality, cameraId)
        val settings = buildRecordingInfo(rc)
        currentSettings = settings
        _deviceInfo.value = settings

        // HEVC replaces the profile's codec only when the caller asks for it. The profile still
        // supplies the container format and the preview dimensions.
        val videoCodec = if (useHevc) MediaRecorder.VideoEncoder.HEVC else profile.videoCodec
        val recorderCreationStart = SystemClock.elapsedRealtime()
        val recorder = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else MediaRecorder()
        // MediaRecorder enforces this order: source before output format, format before encoder,
        // size, rate and file, and everything before prepare(). Reordering these calls throws
        // IllegalStateException.
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        recorder.setOutputFormat(profile.fileFormat)
        recorder.setVideoEncoder(videoCodec)
        recorder.setVideoSize(previewSize!!.width, previewSize!!.height)
        recorder.setVideoFrameRate(frameRate)
        recorder.setVideoEncodingBitRate(videoBitRate)
        recorder.setOutputFile(outputFile.absolutePath)
        recorder.setOrientationHint(orientationHint)
        recorder.setOnErrorListener(RecorderErrorListener(this, recordingId))
        recorder.setOnInfoListener(RecorderInfoListener(this, recordingId))
        recorder.prepare()
        val recorderSetupMs = SystemClock.elapsedRealtime() - recorderCreationStart
        mediaRecorder = recorder
        // The input surface is only valid after prepare(), so it is read here and not at
        // construction.
        recorderSurface = recorder.surface

        previewView?.surfaceTexture?.let { st ->
            st.setDefaultBufferSize(profile.videoFrameWidth, profile.videoFrameHeight)
            if (previewSurface == null) previewSurface = Surface(st)
        }

        previewView?.let { it.post(PreviewResizeTask(it, profile.videoFrameWidth, profile.videoFrameHeight, 2)) }

        // An already-open device is reused, so a restart skips the open and its latency.
        val device = cameraDevice ?: openCamera(cameraId).also { cameraDevice = it }
        onDeviceDisconnected(device)

        val surfaces = ArrayList<Surface>()
        // The recorder surface is added first and the preview surface is optional. The session
        // needs at least one target, so an empty list fails before any session is created.
        recorderSurface?.let { surfaces.add(it) }
        previewSurface?.let { surfaces.add(it) }
        if (surfaces.isEmpty()) error("No surfaces to attach to capture session")

        val sessionSetupStart = SystemClock.elapsedRealtime()
        val session = createSession(device, surfaces)
        val sessionSetupMs = SystemClock.elapsedRealtime() - sessionSetupStart
        captureSession = session
        onDeviceDisconnected(device)
        val request = createRequest(device, surfaces, cameraId)
        Telemetry.logger.log(
            "recording",
            "camera2.captureRequest",
            mapOf(
                "fpsLocked" to frameRate.toString(),
                "eisEnabled" to rc.eisEnabled.toString()
            )
        )
        val paused = AtomicBoolean(false)
        // The repeating request starts before recorder.start(), so frames are already reaching the
        // recorder surface when encoding begins.
        session.setRepeatingRequest(request.build(), createPreviewListener(paused, "record", PreviewCallback(this, captureGeneration, 2)), backgroundHandler)

        val recorderStartTime = SystemClock.elapsedRealtime()
        recorder.start()
        val recorderStartTimeMs = SystemClock.elapsedRealtime() - recorderStartTime
        isRecording = true
        Telemetry.logger.log("recording", "camera2.recordingStarted", Collections.singletonMap("recordingId", recordingId))
        _elapsed.value = currentDuration
        // Remember the memory reading at the first capture start only.
        synchronized(MemoryPressure.lock) {
            if (MemoryPressure.residentAtStart == null) {
                MemoryPressure.residentAtStart = MemoryPressure.residentReader()
            }
        }
        MemoryPressure.setLevel(CapturingState.Capturing)
        // The trace is finished once and then cleared, so a restart does not report it again.
        pendingTrace?.finish(true, mapOf(
            "perf.lens" to (if (ultrawide) "ultrawide" else "wide"),
            "perf.codec" to (if (useHevc) "h265" else "h264"),
            "perf.mem_start" to MemoryPressure.snapshot()
        ))
        pendingTrace = null
        updateRecordingState(RecordingTimingUpdate(recorderSetupMs, sessionSetupMs, recorderStartTimeMs, this, 1))
        val previewJob = RefreshTokenJob(this, paused, rc, recordingId, outputFile, useHevc, videoBitRate, null)
        // Any previous timer is cancelled before relaunching, so at most one runs per recorder.
        timerJob?.cancel(null)
        timerJob = scope.launch(block = BackgroundTaskCoroutine(paused, previewJob, null, 9))
    }

    suspend fun createSession(device: CameraDevice, surfaces: List<Surface>): CameraCaptureSession {
        return suspendCancellableCoroutine { continuation ->
            val resumeGate = Gate2(22)
            val stateCallback = PreviewCallbackList(surfaces, resumeGate, continuation)
            // The same gate is handed to the state callback, so only the first path to enter
            // resumes the continuation. A synchronous throw here cannot race a later callback into
            // a second resume.
            try { device.createCaptureSession(surfaces, stateCallback, backgroundHandler) } catch (e: Exception) { if (resumeGate.tryEnter() && continuation.isActive) continuation.resumeWith(Result.failure(e)) }
        }
    }

}
