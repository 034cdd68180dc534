package com.dravodor.motionex.recording

import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.StreamConfigurationMap
import android.hardware.display.DisplayManager
import android.media.CamcorderProfile
import android.media.MediaCodecList
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.util.Range
import android.util.Size
import android.view.Surface
import android.view.TextureView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dravodor.motionex.appcore.ErrorReporting
import com.dravodor.motionex.appcore.reportError
import com.dravodor.motionex.recording.handdetection.HandDetectorConfig
import com.dravodor.motionex.recording.handdetection.HandPresenceMonitor
import com.dravodor.motionex.recording.handdetection.HandPresenceVoicePrompt
import com.dravodor.motionex.recording.model.CaptureMetadata
import com.dravodor.motionex.recording.model.RecorderError
import com.dravodor.motionex.recording.model.RecordingMetadata
import com.dravodor.motionex.recording.model.RecordingRequest
import com.dravodor.motionex.recording.model.RecordingResolution
import com.dravodor.motionex.recording.model.RecordingState
import com.dravodor.motionex.recording.model.RecordingVideoCodec
import java.io.File
import java.security.MessageDigest
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resumeWithException
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.RecordingStorage
import unnamed.FileMetadataStore
import unnamed.MemoryPressure
import unnamed.Priority
import unnamed.Telemetry

/**
 * Records video from a Camera2 device through a MediaRecorder.
 */
class Camera2Recorder(
    val appContext: Context,
    val coroutineScope: CoroutineScope,
    val storage: RecordingStorage,
    val metadataStore: FileMetadataStore,
    lifecycleOwner: LifecycleOwner?,
    handDetection: Boolean,
    handConfig: HandDetectorConfig,
) {
    internal val _state = MutableStateFlow<RecordingState>(RecordingState.Idle)
    val state: StateFlow<RecordingState> = _state.asStateFlow()

    internal val _elapsedMs = MutableStateFlow(0L)
    val elapsedMs: StateFlow<Long> = _elapsedMs.asStateFlow()
    private val _cameraInfo = MutableStateFlow("")
    val cameraInfo: StateFlow<String> = _cameraInfo.asStateFlow()

    val handMonitor: HandPresenceMonitor? = if (handDetection) HandPresenceMonitor(appContext, handConfig) else null
    val voicePrompt: HandPresenceVoicePrompt? = if (handDetection) HandPresenceVoicePrompt(appContext) else null
    // Diagnostics the recorder screen collects: capture capabilities of the chosen camera and setup timings.
    val debugCapture = MutableStateFlow<String?>(null)
    val cameraDiagnostics: StateFlow<String> = cameraInfo
    val captureCapabilities = MutableStateFlow<CaptureCapabilities?>(null)
    val setupTimings: MutableStateFlow<SetupTimings?>? = MutableStateFlow(SetupTimings(null, null, null, null))

    var cameraId: String? = null
    var pendingCameraId: String? = null
    var fallbackCameraId: String? = null
    var sensorOrientation: Int = 0
    var orientationHint: Int = 0
    var request: RecordingRequest? = null
    var recordingId: String? = null
    var outputFile: File? = null
    var capturingSegmentStartedAtMs: Long = 0L
    var lastReportedRecordedMs: Long = 0L
    var recordSetupT0: Long = 0L
    var maxDurationJob: Job? = null
    var backgroundedPauseTimeoutJob: Job? = null
    var firstFrameJob: Job? = null
    @JvmField var isRecording = false
    var ultrawide = false
    var strategy = "main"

    var cameraThread: HandlerThread? = null
    var cameraHandler: Handler? = null

    @Volatile
    @JvmField var cameraDevice: CameraDevice? = null
    @JvmField var captureSession: CameraCaptureSession? = null
    @JvmField var mediaRecorder: MediaRecorder? = null
    @JvmField var recorderSurface: Surface? = null
    var previewSurface: Surface? = null
    var previewView: TextureView? = null

    val cameraManager: CameraManager by lazy { SystemServiceProvider(this, 0).invoke() as CameraManager }

    var videoSize = Size(1280, 720)
    var frameRate = 30
    var focalLength = Float.MAX_VALUE
    var zoomRatio = 1.0f

    // Serializes camera switches with the rest of the session handling.
    val cameraMutex = Mutex()
    val sessionMutex = cameraMutex

    val mainHandler = Handler(Looper.getMainLooper())
    // Preview-stall watchdog: errorListener re-posts itself on mainHandler while previewReady.
    val errorListener = TimerRunnable(this)
    var previewReady = false
    @Volatile var lastFrameNanos: Long = 0L
    private val displayListener = Camera2RecorderDisplayListener(this)
    private val lifecycle: Lifecycle? = lifecycleOwner?.lifecycle

    // Backgrounding pauses the take and releases the camera (15-minute auto-stop while paused).
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP && _state.value is RecordingState.Capturing) {
            coroutineScope.launch { restartBackgroundedPauseTimeout() }
        }
    }

    init {
        lifecycle?.addObserver(lifecycleObserver)
        runCatching { (SystemServiceProvider(this, 1).invoke() as DisplayManager).registerDisplayListener(displayListener, mainHandler) }
        // Every hand result goes to the voice prompt's cadence (RecorderEventHandler kind 1).
        handMonitor?.listener = RecorderEventHandler(this, 1)
    }

    /** The preview view: its surface texture becomes the preview target (see PreviewSurfaceTextureListener). */
    fun attachPreview(view: TextureView) {
        previewView = view
        view.surfaceTextureListener = PreviewSurfaceTextureListener(this)
        view.surfaceTexture?.let { previewSurface = Surface(it) }
        coroutineScope.launch { ensurePreviewSession() }
    }

    /** Returns true when [cameraId] is not among the cameras the system reports. */
    fun isCameraMissing(cameraId: String?): Boolean {
        // A null id is never treated as missing.
        if (cameraId == null) return false
        // If the camera list cannot be read, the set is empty and every non-null id counts as
        // missing.
        val ids = runCatching { cameraManager.cameraIdList.toHashSet() }.getOrDefault(HashSet())
        return !ids.contains(cameraId)
    }

    /** Prepares the camera for recording; progress is published through [state]. */
    suspend fun prepare(lens: RecordingRequest) {
        val current = _state.value
        // Prepare runs only from Idle or Failed; any other state is logged and left
        // unchanged, so a repeated call does not reopen the camera.
        if (current !is RecordingState.Idle && current !is RecordingState.Failed) {
            Telemetry.logger.log("recording", "camera2.prepareIgnored", mapOf(
                "currentState" to current::class.java.simpleName,
                "taskId" to lens.taskId
            ))
            return
        }
        val resolution = lens.resolution
        Telemetry.logger.log("recording", "camera2.prepare", mapOf(
            "taskId" to lens.taskId,
            "resolution" to resolution.name,
            "maxDurationSeconds" to lens.maxDurationSeconds.toString()
        ))
        request = lens
        _state.value = RecordingState.Preparing

        try {
            startBackgroundThread()

            // Probe and select the camera; the probe records perf.strategy and perf.lens
            val probeStart = SystemClock.elapsedRealtime()
            val selection = selectCamera(lens.focalSpec)
            unnamed.Perf.record(unnamed.PerfStage.CameraProbe, SystemClock.elapsedRealtime() - probeStart, true, mapOf(
                "perf.strategy" to selection.strategy,
                "perf.lens" to if (selection.isUltrawideLens) "ultrawide" else "wide"
            ))

            val id = selection.id
            val characteristics = selection.characteristics
            cameraId = id
            strategy = selection.strategy
            zoomRatio = selection.appliedZoom
            focalLength = equivalentFocalLength(characteristics)
            ultrawide = selection.isUltrawideLens

            // Characteristics lookups that throw are treated as missing values
            val orientation = try {
                characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)
            } catch (e: Throwable) {
                null
            }
            // A missing or unreadable orientation falls back to 0.
            sensorOrientation = orientation ?: 0
            val quality = bestSupportedQuality(id, resolution)
            val profile = camcorderProfile(quality, id)
            videoSize = Size(profile.videoFrameWidth, profile.videoFrameHeight)
            frameRate = resolveFrameRate(lens, profile, characteristics)

            captureCapabilities.value = CaptureCapabilities(
                supports2160p(id),
                supports60Fps(characteristics),
                (
                    try {
                        // Missing modes become an empty array, so stabilization is reported as
                        // unsupported.
                        characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES)
                    } catch (e: Throwable) {
                        null
                    } ?: intArrayOf()
                ).contains(CameraCharacteristics.CONTROL_VIDEO_STABILIZATION_MODE_ON)
            )
            Telemetry.logger.log("recording", "camera2.profile", mapOf(
                "cameraId" to id,
                "quality" to qualityName(quality),
                "width" to profile.videoFrameWidth.toString(),
                "height" to profile.videoFrameHeight.toString(),
                "fps" to profile.videoFrameRate.toString(),
                "videoBitRate" to profile.videoBitRate.toString(),
                "sensorOrientation" to sensorOrientation.toString()
            ))
            // Prepared is published before the camera opens below.
            _state.value = RecordingState.Prepared
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            reportError(e, mapOf(
                "flow" to "recording",
                "stage" to "camera2.prepare",
                "taskId" to lens.taskId,
                "resolution" to resolution.name,
                "deviceManufacturer" to Build.MANUFACTURER,
                "deviceModel" to Build.MODEL,
                "androidSdk" to Build.VERSION.SDK_INT.toString()
            ))
            failTo(cameraErrorMessage(e), e is SecurityException)
            throw e
        }

        // This call is outside the try, so its failures skip the report here.
        ensurePreviewSession()
        handMonitor?.start(coroutineScope) { previewView?.bitmap }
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

    fun getLensInfo(cameraId: String): Pair<String, CameraCharacteristics>? {
        val chars = runCatching { cameraManager.getCameraCharacteristics(cameraId) }.getOrNull() ?: return null
        val facing = runCatching { chars.get(CameraCharacteristics.LENS_FACING) }.getOrNull()
        // Returns null for front or external lenses, LEGACY hardware, or unreadable
        // characteristics. Only non-legacy back cameras are offered.
        if (facing != CameraMetadata.LENS_FACING_BACK) return null
        val hwLevel = runCatching { chars.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) }.getOrNull()
        return if (hwLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) null else Pair(cameraId, chars)
    }

    /** Focal, zoom range and capabilities of one back lens. */
    fun readLensInfo(id: String, characteristics: CameraCharacteristics): BackCameraInfo {
        val capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) ?: IntArray(0)
        val zoom = if (Build.VERSION.SDK_INT >= 30) runCatching { characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) }.getOrNull() else null
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        return BackCameraInfo(id, equivalentFocalLength(characteristics),
            capabilities.contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA),
            zoom?.lower, zoom?.upper, map == null || hasHdOutput(map, MediaRecorder::class.java), isColorCamera(characteristics, capabilities))
    }

    /**
     * Returns an empty string for a null id or when characteristics cannot be read; otherwise
     * comma-joined physical ids.
     */
    fun getPhysicalIds(cameraId: String?): String {
        if (cameraId == null) return ""
        return runCatching {
            cameraManager.getCameraCharacteristics(cameraId).physicalCameraIds.joinToString(",")
        }.getOrDefault("")
    }

    // Picks the lens for the requested focal range. When an ultra-wide is wanted (min below 20 mm),
    // ids 0..9 that are neither listed nor physical sub-cameras are probed as well.
    internal fun selectCamera(spec: FocalSpec): CameraSelection {
        val cameraIds = try {
            cameraManager.cameraIdList
        } catch (e: CameraAccessException) {
            throw RecorderError.NoCamera
        }
        val listed = cameraIds.mapNotNull { getLensInfo(it) }
        val min = spec.minMm
        val ideal = spec.idealMm
        val max = spec.maxMm
        // Hidden ids are probed only for ultra-wide requests; ids already listed or exposed as
        // physical sub-cameras are skipped.
        val hidden = if (min < 20f) {
            val listedIds = cameraIds.toHashSet()
            val physicalIds = cameraIds.flatMap { id ->
                runCatching { cameraManager.getCameraCharacteristics(id).physicalCameraIds }
                    .getOrDefault(emptySet())
            }.toHashSet()
            (0..9).map { it.toString() }
                .filter { it !in listedIds && it !in physicalIds }
                .mapNotNull { getLensInfo(it) }
        } else {
            emptyList()
        }
        val candidates = listed + hidden
        if (candidates.isEmpty()) throw RecorderError.NoCamera

        val lenses = ArrayList<BackCameraInfo>()
        for ((id, characteristics) in candidates) {
            val info = try {
                readLensInfo(id, characteristics)
            } catch (e: Throwable) {
                null
            }
            if (info != null) {
                lenses.add(info)
            }
        }
        if (lenses.isEmpty()) throw RecorderError.NoCamera

        // Bans from the store are merged with the set shared by all instances of this class.
        val banned = bannedIds() + bannedListeners
        val bannedIds = lenses.map { it.id }.filter { it in banned }
        if (bannedIds.isNotEmpty()) {
            ErrorReporting.reporter.breadcrumb(
                "recording", "camera2.bannedLensSkipped",
                mapOf(
                    "ids" to bannedIds.joinToString(","),
                    "count" to bannedIds.size.toString(),
                ),
            )
        }

        require(lenses.isNotEmpty()) { "candidates must be non-empty" }
        // Each filter is a soft preference: if it would empty the pool, the previous pool is kept,
        // so a banned lens is still used when every lens is banned.
        var pool: List<BackCameraInfo> = lenses.filter { it.id !in banned }.ifEmpty { lenses }
        pool = pool.filter { it.isRecordCapable }.ifEmpty { pool }
        pool = pool.filter { it.isColorCapable }.ifEmpty { pool }
        // Without a logical camera, the lens nearest 26 mm equivalent is main; lenses with unknown
        // focal (Float.MAX_VALUE) rank last.
        val main = pool.firstOrNull { it.isLogical }
            ?: pool.minBy { if (it.equivFocalMm == Float.MAX_VALUE) Float.MAX_VALUE else abs(it.equivFocalMm - 26f) }

        // Focal data is known for at least one lens here; otherwise the main lens is used unzoomed
        // as "focal-best-effort".
        val pick = if (pool.any { it.equivFocalMm != Float.MAX_VALUE }) {
            val targetFocal = ideal.coerceIn(min, max)
            val mainInRange = main.equivFocalMm != Float.MAX_VALUE && min <= main.equivFocalMm && main.equivFocalMm <= max
            val widest = pool.filter { it.equivFocalMm != Float.MAX_VALUE }.minBy { it.equivFocalMm }
            val lens = if (mainInRange) main else widest
            val focal = lens.equivFocalMm
            // Only a lower zoom ratio below 1 widens the range; anything else keeps 1 as the
            // floor.
            val minZoom = lens.zoomRatioLower?.takeIf { it < 1f } ?: 1f
            // Zoom is the target over the lens focal, clamped to the lens range. For spec 13/16/20
            // with main at 26 mm (out of range) and widest at 13 mm: 16 / 13 ≈ 1.23, so
            // "crop-to-ideal". The focal > 0 check avoids dividing by zero.
            val zoom = (if (focal > 0f) targetFocal / focal else 1f)
                .coerceIn(minZoom, lens.zoomRatioUpper ?: Float.MAX_VALUE)
            val strategy = when {
                zoom < 1f -> "ultrawide-zoom"
                zoom > 1f && focal < ideal -> "crop-to-ideal"
                lens.id == main.id && mainInRange -> "focal-main"
                else -> "focal-ultrawide"
            }
            CameraChoice(lens.id, strategy, zoom)
        } else {
            CameraChoice(main.id, "focal-best-effort", 1f)
        }

        val strategy = pick.strategy
        val selectedId = pick.id
        val characteristics = candidates.first { it.first == selectedId }.second

        // The main lens is kept as the fallback camera id.
        var mainPool: List<BackCameraInfo> = lenses.filter { it.id !in banned }.ifEmpty { lenses }
        mainPool = mainPool.filter { it.isRecordCapable }.ifEmpty { mainPool }
        mainPool = mainPool.filter { it.isColorCapable }.ifEmpty { mainPool }
        val mainLens = mainPool.firstOrNull { it.isLogical }
            ?: mainPool.minByOrNull { if (it.equivFocalMm == Float.MAX_VALUE) Float.MAX_VALUE else abs(it.equivFocalMm - 26f) }
        fallbackCameraId = mainLens?.id
        // Counts as ultra-wide when zoom went below 1 or a lens other than the main one was
        // chosen.
        val usedUltrawide = strategy == "ultrawide-zoom" || (mainLens != null && selectedId != mainLens.id)

        val listedIds = runCatching { cameraManager.cameraIdList }.getOrElse { emptyArray() }
        val listedIdSet = listedIds.toSet()
        val listedDescriptions = listedIds.map { id ->
            val description = try {
                describeCamera(id, false)
            } catch (e: Throwable) {
                null
            }
            // Listed cameras always appear in the info text, with a placeholder if unreadable;
            // hidden ids that fail to describe are dropped.
            description ?: "[$id] <unreadable>"
        }
        val hiddenDescriptions = (0..9).map { it.toString() }
            .filter { it !in listedIdSet }
            .mapNotNull { id ->
                try {
                    describeCamera(id, true)
                } catch (e: Throwable) {
                    null
                }
            }
        _cameraInfo.value = "pick=" + strategy + "\n" + (listedDescriptions + hiddenDescriptions).joinToString("\n")

        ErrorReporting.reporter.breadcrumb(
            "recording", "camera2.cameraSelected",
            mapOf(
                "strategy" to strategy,
                "cameraId" to selectedId,
                "mainCameraId" to (fallbackCameraId ?: ""),
                "equivFocalMm" to equivalentFocalLength(characteristics).toString(),
                "focalSpec" to "$min/$ideal/$max",
                "appliedZoom" to pick.appliedZoom.toString(),
                "ultrawideLens" to usedUltrawide.toString(),
                "hiddenProbeHit" to isCameraMissing(selectedId).toString(),
                "physicalIds" to getPhysicalIds(selectedId),
                "deviceModel" to Build.MODEL,
            ),
        )
        return CameraSelection(pick.id, characteristics, pick.strategy, pick.appliedZoom, usedUltrawide)
    }

    fun selectCamera(cameraId: String) {
        val chars = runCatching { cameraManager.getCameraCharacteristics(cameraId) }.getOrNull()
        this.cameraId = cameraId
        // If characteristics can't be read, the previous sensor orientation is kept rather than
        // reset.
        sensorOrientation = chars?.let {
            runCatching { it.get(CameraCharacteristics.SENSOR_ORIENTATION) }.getOrNull()
        } ?: sensorOrientation
        zoomRatio = 1f
        strategy = "main-fallback"
        ultrawide = false
        // Float.MAX_VALUE marks an unknown focal length.
        focalLength = chars?.let { equivalentFocalLength(it) } ?: Float.MAX_VALUE

        val rc = request
        // Preview size and frame rate change only when both characteristics and a recording config
        // are available. Otherwise the earlier values remain.
        if (chars != null && rc != null) {
            val quality = bestSupportedQuality(cameraId, rc.resolution)
            val profile = camcorderProfile(quality, cameraId)
            videoSize = Size(profile.videoFrameWidth, profile.videoFrameHeight)
            frameRate = resolveFrameRate(rc, profile, chars)
        }
    }

    /** Lenses banned on this firmware (a configure failure bans a lens); a new build fingerprint clears them. */
    val bannedPrefs by lazy { appContext.getSharedPreferences("camera2_banned_lenses", Context.MODE_PRIVATE) }

    fun bannedIds(): Set<String> =
        if (bannedPrefs.getString("fingerprint", null) == Build.FINGERPRINT) bannedPrefs.getStringSet("banned_ids", null) ?: emptySet() else emptySet()

    fun banCamera(cameraId: String?) {
        // The main (fallback) camera is never banned, so a fallback target always remains.
        if (cameraId == null || cameraId == fallbackCameraId) return
        // The ids form a set, so banning the same id twice stores it once. The build fingerprint
        // is stored with them, tying the list to this firmware.
        val ids = bannedIds().toMutableSet()
        ids.add(cameraId)
        val fingerprint = Build.FINGERPRINT
        bannedPrefs.edit()
            .putString("fingerprint", fingerprint)
            .putStringSet("banned_ids", ids)
            .apply()
        Telemetry.logger.log("recording", "camera2.lensBanned", mapOf(
            "cameraId" to cameraId,
            "fingerprint" to fingerprint))
    }

    fun reportLensSessionSkipped(cameraId: String?) {
        // Null ids and the fallback camera are never recorded as skipped.
        if (cameraId == null || cameraId == fallbackCameraId) {
            return
        }
        // The set is shared by all instances; a repeated id is stored once, but the event is
        // logged on every call.
        bannedListeners.add(cameraId)
        Telemetry.logger.log(
            "recording",
            "camera2.lensSessionSkipped",
            mapOf(
                "cameraId" to cameraId,
                "fingerprint" to Build.FINGERPRINT
            )
        )
    }

    fun onDeviceDisconnected(device: CameraDevice) {
        // Returns silently when the disconnected device is the current one; any other device
        // throws.
        if (this.cameraDevice === device) {
            return
        }
        throw IllegalStateException("Camera disconnected after open")
    }

    fun describeCamera(cameraId: String, isBack: Boolean): String? {
        val chars = runCatching { cameraManager.getCameraCharacteristics(cameraId) }.getOrNull()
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
                val physicalChars = runCatching { cameraManager.getCameraCharacteristics(physicalId) }.getOrNull()
                if (physicalChars == null) {
                    physicalId
                } else {
                    physicalId + ":" + String.format("%.1fmm", equivalentFocalLength(physicalChars))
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
        val mono = if (!isColorCamera(chars, capabilities)) " mono" else ""
        val focalLength = equivalentFocalLength(chars)
        // equivalentFocalLength returns Float.MAX_VALUE when the value is unknown.
        val focal = if (focalLength == Float.MAX_VALUE) {
            "?mm"
        } else {
            String.format("%.1fmm", focalLength)
        }
        return "[" + cameraId + "]" + marker + " " + facing + " " + level + " " + focal + megapixels + mono +
            " log=" + logMatches + " zoomLo=" + zoomLo + phys
    }


    suspend fun openCamera(cameraId: String): CameraDevice = suspendCancellableCoroutine { continuation ->
        // The callback resumes the continuation once; a synchronous failure is only passed on
        // while it is still active.
        val callback = Camera2DeviceStateCallback(cameraId, continuation, this)
        try {
            cameraManager.openCamera(cameraId, callback, cameraHandler)
        } catch (e: Exception) {
            if (continuation.isActive) {
                continuation.resumeWithException(e)
            }
        }
    }

    suspend fun createSession(device: CameraDevice, surfaces: List<Surface>): CameraCaptureSession {
        return suspendCancellableCoroutine { continuation ->
            val stateCallback = Camera2RecorderSessionCallback(continuation, surfaces)
            try { device.createCaptureSession(surfaces, stateCallback, cameraHandler) } catch (e: Exception) { if (continuation.isActive) continuation.resumeWith(Result.failure(e)) }
        }
    }

    fun applyZoom(builder: CaptureRequest.Builder) {
        val zoom = zoomRatio
        if (zoom == 1f) return
        if (Build.VERSION.SDK_INT >= 30) {
            builder.set(CaptureRequest.CONTROL_ZOOM_RATIO, zoom)
        } else if (zoom > 1f) {
            val cameraId = cameraId ?: return
            val chars = runCatching { cameraManager.getCameraCharacteristics(cameraId) }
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
        val chars = runCatching { cameraManager.getCameraCharacteristics(cameraId) }.getOrNull()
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

    fun createRequest(device: CameraDevice, surfaces: List<Surface>, cameraId: String, template: Int = CameraDevice.TEMPLATE_RECORD): CaptureRequest.Builder {
        val builder = device.createCaptureRequest(template)
        for (s in surfaces) builder.addTarget(s)
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
        applyZoom(builder)
        // Equal lower and upper bounds lock auto-exposure to exactly this frame rate.
        val fpsRange = Range(frameRate, frameRate)
        builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange)

        applyStabilization(builder, cameraId, request?.eisEnabled == true)
        return builder
    }

    /** Opens the camera and runs the preview while prepared and a preview surface exists. */
    suspend fun ensurePreviewSession() {
        cameraMutex.withLock {
            // Every early return here still releases the mutex.
            if (_state.value !is RecordingState.Prepared) return
            val id = cameraId ?: return
            // A session with a live device means preview is already running.
            if (captureSession != null && cameraDevice != null) return
            val surface = previewSurface ?: return
            val prepareStart = SystemClock.elapsedRealtime()
            try {
                previewView?.let { tv -> tv.post(PreviewTransformTask(tv, videoSize.width, videoSize.height, 0)) }
                // Read before opening, so a reused device reports an open time of 0.
                val reused = cameraDevice != null
                val device = cameraDevice ?: openCamera(id).also { cameraDevice = it }
                val openMs = if (reused) 0L else SystemClock.elapsedRealtime() - prepareStart
                val sessionStart = SystemClock.elapsedRealtime()
                val session = createSession(device, listOf(surface))
                val sessionMs = SystemClock.elapsedRealtime() - sessionStart
                captureSession = session
                val builder = createRequest(device, listOf(surface), id, CameraDevice.TEMPLATE_PREVIEW)
                session.setRepeatingRequest(
                    builder.build(),
                    Camera2RecorderFirstFrameCallback(this, AtomicBoolean(false), "preview", AtomicBoolean(false), TimingsUpdateAction(this, prepareStart, 1)::invoke),
                    cameraHandler
                )
                updatePreviewTimings { SetupTimings.PreviewTimings(openMs, sessionMs, null, null) }
                ErrorReporting.reporter.breadcrumb("recording", "camera2.previewStarted", mapOf("cameraId" to id))
                startTimer()
            } catch (e: Exception) {
                reportError(e, mapOf(
                    "flow" to "recording",
                    "stage" to "camera2.preview",
                    "deviceManufacturer" to Build.MANUFACTURER,
                    "deviceModel" to Build.MODEL,
                    "androidSdk" to Build.VERSION.SDK_INT.toString()
                ))
                // A SecurityException is flagged as a permission denial.
                _state.value = RecordingState.Failed(cameraErrorMessage(e), e is SecurityException)
                releaseResources()
            }
        }
    }

    /** Starts capturing into a new `rec_<uuid>.mp4` file in the recordings folder. */
    suspend fun start() {
        val currentState = _state.value
        if (currentState !is RecordingState.Prepared) {
            Telemetry.logger.log("recording", "camera2.startIgnored", mapOf(
                "reason" to "wrongState",
                "currentState" to currentState.javaClass.simpleName
            ))
            throw RecorderError.NotPrepared
        }
        // A missing config aborts before the inner try, so no failure is logged or shown.
        val config = request ?: throw RecorderError.NotPrepared
        val videoCodec = config.videoCodec
        val id = "rec_" + UUID.randomUUID()
        val file = File(storage.outputDirectory(), "$id.mp4")
        recordingId = id
        outputFile = file
        // HEVC is used only when both requested and supported; every other case records H.264.
        val useHevc = videoCodec == RecordingVideoCodec.H265 && isHevcEncoderAvailable()
        // The config gives kilobits per second and MediaRecorder takes bits, with a floor of 1
        // kbps. For example, 8000 becomes 8,000,000, and 0 becomes 1000.
        val bitRate = maxOf(config.videoBitrateKbps, 1) * 1000
        ErrorReporting.reporter.breadcrumb("recording", "camera2.start", mapOf(
            "recordingId" to id,
            "fileName" to file.name,
            "requestedCodec" to videoCodec.name,
            "videoCodec" to (if (useHevc) "hevc" else "h264"),
            "videoBitRate" to bitRate.toString(),
            "sensorOrientation" to sensorOrientation.toString(),
        ))
        recordSetupT0 = SystemClock.elapsedRealtime()
        try {
            cameraMutex.withLock { startRecording(config, id, file, useHevc, bitRate) }
        } catch (e: Exception) {
            reportError(e, mapOf(
                "flow" to "recording",
                "stage" to "camera2.start",
                "recordingId" to id,
                "deviceManufacturer" to Build.MANUFACTURER,
                "deviceModel" to Build.MODEL,
                "androidSdk" to Build.VERSION.SDK_INT.toString()
            ))
            failTo(cameraErrorMessage(e), e is SecurityException)
            throw e
        }
        val now = System.currentTimeMillis()
        capturingSegmentStartedAtMs = now
        lastReportedRecordedMs = 0L
        _elapsedMs.value = 0L
        _state.value = RecordingState.Capturing(now)
        MemoryPressure.level = Priority.Capturing
        voicePrompt?.cadence?._isOpen = true
        launchElapsedTicker(coroutineScope)
        scheduleAutoStop(config)
    }

    suspend fun startRecording(
        rc: RecordingRequest,
        recordingId: String,
        outputFile: File,
        useHevc: Boolean,
        videoBitRate: Int
    ) {
        val cameraId = cameraId ?: throw RecorderError.NoCamera
        val quality = bestSupportedQuality(cameraId, rc.resolution)
        val profile = camcorderProfile(quality, cameraId)

        // HEVC replaces the profile's codec only when the caller asks for it. The profile still
        // supplies the container format and the preview dimensions.
        val videoCodec = if (useHevc) MediaRecorder.VideoEncoder.HEVC else profile.videoCodec
        val recorderCreationStart = SystemClock.elapsedRealtime()
        val recorder = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(appContext) else MediaRecorder()
        mediaRecorder = recorder
        // MediaRecorder enforces this order: source before output format, format before encoder,
        // size, rate and file, and everything before prepare(). Reordering these calls throws
        // IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        recorder.setOutputFormat(profile.fileFormat)
        recorder.setVideoEncoder(videoCodec)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        recorder.setVideoSize(videoSize.width, videoSize.height)
        recorder.setVideoFrameRate(frameRate)
        recorder.setVideoEncodingBitRate(videoBitRate)
        recorder.setOutputFile(outputFile.absolutePath)
        recorder.setOrientationHint(orientationHint)
        recorder.setOnErrorListener(MediaRecorderErrorListener(this, recordingId))
        recorder.setOnInfoListener(MediaRecorderInfoListener(this, recordingId))
        recorder.prepare()
        val recorderSetupMs = SystemClock.elapsedRealtime() - recorderCreationStart
        mediaRecorder = recorder
        // The input surface is only valid after prepare(), so it is read here and not at
        // construction.
        recorderSurface = recorder.surface

        // An already-open device is reused, so a restart skips the open and its latency.
        val openCamStart = SystemClock.elapsedRealtime()
        val device = cameraDevice ?: openCamera(cameraId).also { cameraDevice = it }
        val surfaces = ArrayList<Surface>()
        // The recorder surface is added first and the preview surface is optional. The session
        // needs at least one target, so an empty list fails before any session is created.
        recorderSurface?.let { surfaces.add(it) }
        previewSurface?.let { surfaces.add(it) }
        if (surfaces.isEmpty()) error("No surfaces to attach to capture session")
        // The preview session (if any) is replaced by the recording one.
        runCatching { captureSession?.close() }
        val sessionSetupStart = SystemClock.elapsedRealtime()
        val session = createSession(device, surfaces)
        val sessionSetupMs = SystemClock.elapsedRealtime() - sessionSetupStart
        captureSession = session
        val request = createRequest(device, surfaces, cameraId)
        Telemetry.logger.log(
            "recording",
            "camera2.captureRequest",
            mapOf(
                "fpsLocked" to frameRate.toString(),
                "eisEnabled" to rc.eisEnabled.toString()
            )
        )
        val firstFrame = AtomicBoolean(false)
        // The repeating request starts before recorder.start(), so frames are already reaching the
        // recorder surface when encoding begins.
        session.setRepeatingRequest(request.build(), Camera2RecorderFirstFrameCallback(this, firstFrame, "record", AtomicBoolean(false), TimingsUpdateAction(this, openCamStart, 0)::invoke), cameraHandler)

        val recorderStartTime = SystemClock.elapsedRealtime()
        recorder.start()
        val recorderStartTimeMs = SystemClock.elapsedRealtime() - recorderStartTime
        isRecording = true
        updateRecordTimings { SetupTimings.RecordTimings(recorderSetupMs, sessionSetupMs, recorderStartTimeMs, null, null) }
        updateRecordTimings(SetupTimingsUpdate(recorderSetupMs, sessionSetupMs, recorderStartTimeMs, this, 0))
        Telemetry.logger.log("recording", "camera2.recordingStarted", Collections.singletonMap("recordingId", recordingId))
        // The first frame is awaited for 2500 ms before the recovery action runs.
        firstFrameJob?.cancel()
        firstFrameJob = coroutineScope.launch {
            delay(2500L)
            if (!firstFrame.get()) firstFrameTimeoutAction(firstFrame, recordingId, useHevc, videoBitRate, rc, outputFile).invoke()
        }
    }

    fun scheduleAutoStop(config: RecordingRequest) {
        // Only one auto-stop may be pending at a time.
        maxDurationJob?.cancel()
        // The time left is the maximum minus the time already recorded, never negative. For
        // example, 60 s with 15000 ms elapsed leaves 45000 ms, and an overrun gives 0.
        if (config.maxDurationSeconds <= 0) return
        val remainingMs = (config.maxDurationSeconds * 1000L - lastReportedRecordedMs).coerceAtLeast(0L)
        maxDurationJob = coroutineScope.launch { startMaxDurationGuard(remainingMs) }
    }

    suspend fun pause() {
        val current = _state.value
        // Logged before the state check, so rejected pause requests are recorded too.
        ErrorReporting.reporter.breadcrumb(
            "recording", "camera2.pause",
            mapOf(
                "recordingId" to (recordingId ?: ""),
                "lastReportedRecordedMs" to lastReportedRecordedMs.toString(),
            ),
        )
        if (current !is RecordingState.Capturing) throw RecorderError.NotRecording
        // Adds the running segment (now minus its start) to time already recorded; e.g. 5000 ms
        // recorded plus a segment started 1200 ms ago gives 6200. Clamped so a clock moved
        // backwards never subtracts.
        val recorded = lastReportedRecordedMs + (System.currentTimeMillis() - capturingSegmentStartedAtMs).coerceAtLeast(0L)
        lastReportedRecordedMs = recorded
        _elapsedMs.value = recorded
        // The recorder failure is held until timers and session jobs are stopped, so they stop
        // even when pause fails.
        val pauseResult = runCatching { mediaRecorder?.pause() }
        maxDurationJob?.cancel()
        maxDurationJob = null
        val failure = pauseResult.exceptionOrNull()
        if (failure != null) {
            reportError(
                failure,
                mapOf("flow" to "recording", "stage" to "camera2.pause"),
            )
            failTo("Recording pause failed: " + (failure.message ?: "unknown error"), false)
            // On failure the Paused state is not set.
            return
        }
        _state.value = RecordingState.Paused(System.currentTimeMillis(), recorded)
        MemoryPressure.level = Priority.Paused
        voicePrompt?.cadence?._isOpen = false
    }

    suspend fun resume() {
        // The attempt is logged before the state check, so rejected resumes are tracked too.
        val state = _state.value
        ErrorReporting.reporter.breadcrumb(
            "recording",
            "camera2.resume",
            mapOf(
                "recordingId" to recordingId.orEmpty(),
                "lastReportedRecordedMs" to lastReportedRecordedMs.toString()
            )
        )
        if (state !is RecordingState.Paused) {
            throw RecorderError.NotPaused
        }
        backgroundedPauseTimeoutJob?.cancel(null)
        backgroundedPauseTimeoutJob = null
        // Without a usable device and session the capture pipeline is rebuilt first;
        // the state may have changed while suspended, so it is read again.
        if (cameraDevice == null || captureSession == null) {
            rebuildRecordSession()
            if (_state.value !is RecordingState.Paused) {
                return
            }
        }
        // On resume failure the error is reported and the state stays paused.
        runCatching {
            mediaRecorder?.resume()
        }.onFailure { error ->
            reportError(
                error,
                mapOf(
                    "flow" to "recording",
                    "stage" to "camera2.resume"
                )
            )
            failTo("Recording resume failed: ${error.message ?: "unknown error"}", false)
            return
        }
        // Wall-clock time of this resume becomes the new offset for elapsed time.
        capturingSegmentStartedAtMs = System.currentTimeMillis()
        lastReportedRecordedMs = state.accumulatedMs
        _state.value = RecordingState.Capturing(capturingSegmentStartedAtMs - state.accumulatedMs)
        MemoryPressure.level = Priority.Capturing
        voicePrompt?.cadence?._isOpen = true
        launchElapsedTicker(coroutineScope)
        // Auto-stop is scheduled again only when a recording config is kept.
        request?.let { scheduleAutoStop(it) }
    }

    /**
     * Rebuilds the capture session, returning unchanged unless capturing or paused with an active
     * recording, a recorder surface and a camera id. A failure fails the take.
     */
    suspend fun rebuildRecordSession() {
        val rebuildStartMs = SystemClock.elapsedRealtime()
        cameraMutex.withLock {
            val state = _state.value
            if (state !is RecordingState.Capturing && state !is RecordingState.Paused) return
            if (!isRecording) return
            val surface = recorderSurface ?: return
            val id = cameraId ?: return
            try {
                var open = cameraDevice
                // A null device means it was released, for example by releaseCameraForInterruption; it
                // is reopened here.
                if (open == null) {
                    open = openCamera(id)
                    cameraDevice = open
                }
                // Teardown failures are ignored so an already broken session cannot block the rebuild;
                // the field is cleared before the new session exists.
                runCatching { captureSession?.stopRepeating() }
                runCatching { captureSession?.close() }
                captureSession = null
                // The recorder surface is always the first target; a preview surface is added only
                // when there is one.
                val surfaces = ArrayList<Surface>()
                surfaces.add(surface)
                previewSurface?.let { surfaces.add(it) }
                val session = createSession(open, surfaces)
                captureSession = session
                val request = createRequest(open, surfaces, id)
                session.setRepeatingRequest(request.build(), Camera2RecorderFirstFrameCallback(this, AtomicBoolean(false), "rebuild", AtomicBoolean(false), TimingsUpdateAction(this, rebuildStartMs, 2)::invoke), cameraHandler)
                updateRebuildTimings { SetupTimings.RebuildTimings(null, null, null, null, surfaces.size > 1) }
                Telemetry.logger.log("recording", "camera2.recordSessionRebuilt", mapOf(
                    "recordingId" to recordingId.orEmpty(),
                    "withPreview" to (surfaces.size > 1).toString()
                ))
            } catch (error: Exception) {
                reportError(error, mapOf(
                    "flow" to "recording",
                    "stage" to "camera2.rebuild",
                    "recordingId" to recordingId.orEmpty(),
                    "deviceManufacturer" to Build.MANUFACTURER,
                    "deviceModel" to Build.MODEL,
                    "androidSdk" to Build.VERSION.SDK_INT.toString()
                ))
                _state.value = RecordingState.Failed(cameraErrorMessage(error), error is SecurityException)
            }
        }
    }

    /**
     * Does nothing unless device, session, recorder surface and camera id are all set; a failure
     * while rebuilding is reported and fails the take.
     */
    fun restartPreviewWhileRecording() {
        this.cancelFirstFrameWatchdog()
        val device = this.cameraDevice
        if (device != null) {
            val session = this.captureSession
            if (session != null) {
                val surface = this.recorderSurface
                if (surface != null) {
                    val cameraId = this.cameraId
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
                            builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, Range(this.frameRate, this.frameRate))
                            val recordingConfig = this.request
                            // With no openedFor, OIS is requested off.
                            this.applyStabilization(builder, cameraId, recordingConfig?.eisEnabled ?: false)
                            session.setRepeatingRequest(builder.build(), null, this.cameraHandler)
                            Telemetry.logger.log(
                                "recording",
                                "camera2.previewSurfaceDetachedWhileRecording",
                                Collections.singletonMap("recordingId", this.recordingId ?: "")
                            )
                        } catch (e: Throwable) {
                            reportError(e, mapOf("flow" to "recording", "stage" to "camera2.previewDetach"))
                            failTo(cameraErrorMessage(e), e is SecurityException)
                        }
                    }
                }
            }
        }
    }

    suspend fun releaseCameraForInterruption() {
        cameraMutex.withLock {
            val state = _state.value
            if (state !is RecordingState.Capturing && state !is RecordingState.Paused) {
                return
            }
            // Nothing to release when neither a session nor a device is open, so a repeated
            // interruption is a no-op.
            if (captureSession == null && cameraDevice == null) {
                return
            }
            cancelFirstFrameWatchdog()
            runCatching { captureSession?.stopRepeating() }
            runCatching { captureSession?.close() }
            // Both handles are nulled after closing so a later rebuild reopens the camera;
            // the recorder and its surface stay untouched, so the rebuilt session writes into the
            // same recording.
            captureSession = null
            runCatching { cameraDevice?.close() }
            cameraDevice = null
            Telemetry.logger.log("recording", "camera2.cameraReleasedForInterruption", Collections.singletonMap("recordingId", recordingId.orEmpty()))
        }
    }

    /** Ends the take: the file is checked, its SHA-256 computed and its metadata saved. */
    suspend fun stop(): RecordingMetadata {
        val current = _state.value
        val recorded = when (current) {
            is RecordingState.Capturing -> lastReportedRecordedMs + (System.currentTimeMillis() - capturingSegmentStartedAtMs).coerceAtLeast(0L)
            is RecordingState.Paused -> current.accumulatedMs
            else -> throw RecorderError.NotRecording
        }
        _state.value = RecordingState.Stopping
        MemoryPressure.level = Priority.Finalizing
        voicePrompt?.cadence?._isOpen = false
        _elapsedMs.value = recorded
        val id = recordingId.orEmpty()
        val file = outputFile
        withContext(Dispatchers.IO) { stopRecording() }
        val metadata = try {
            val issue = when {
                file == null || !file.exists() -> RecordingFileIssue.Missing
                file.length() == 0L -> RecordingFileIssue.Empty
                // Under 1 KB per recorded second the camera has not saved real video.
                file.length() < recorded / 1000L * 1024L -> RecordingFileIssue.TooSmall
                else -> null
            }
            if (issue != null) throw RecorderError.WriteFailed(fileIssueMessage(issue))
            val request = request ?: throw RecorderError.NotPrepared
            RecordingMetadata(id, request.taskId, file!!.absolutePath, file.length(), recorded,
                withContext(Dispatchers.IO) { sha256(file) }, System.currentTimeMillis(), captureMetadata(request))
                .also { metadataStore.save(it) }
        } catch (e: Exception) {
            failTo(e.message ?: "Recording failed.", false)
            throw e
        } finally {
            MemoryPressure.level = Priority.None
        }
        _state.value = RecordingState.ReadyToReview(metadata)
        Telemetry.logger.log("recording", "camera2.stopped", mapOf("recordingId" to id, "durationMs" to recorded.toString()))
        return metadata
    }

    /** What the take was captured with (model, lens, focal, size, codec). */
    fun captureMetadata(rc: RecordingRequest): CaptureMetadata {
        val useHevc = rc.videoCodec == RecordingVideoCodec.H265 && isHevcEncoderAvailable()
        val focal = if (focalLength == Float.MAX_VALUE) null else focalLength.toDouble()
        return CaptureMetadata(Build.MODEL, if (ultrawide) "ultrawide" else "wide", "${cameraId ?: ""}/$strategy",
            null, focal, zoomRatio.toDouble(), focal?.times(zoomRatio), videoSize.width, videoSize.height,
            if (useHevc) "h265" else "h264", maxOf(rc.videoBitrateKbps, 1), frameRate.toDouble())
    }

    fun stopRecording() {
        cancelFirstFrameWatchdog()
        stopTimer()
        maxDurationJob?.cancel(null)
        maxDurationJob = null
        backgroundedPauseTimeoutJob?.cancel(null)
        backgroundedPauseTimeoutJob = null
        // Repeating requests are stopped before the recorder is stopped, so the camera stops
        // feeding the recorder surface first.
        runCatching { captureSession?.stopRepeating() }
        // stop() is only valid on a started recorder, so it is guarded by isRecording. Every
        // teardown step is wrapped separately, so one failure cannot skip the rest.
        if (isRecording) {
            try { mediaRecorder?.stop() } catch (e: Throwable) {
                Telemetry.logger.log("recording", "camera2.mediaRecorderStopFailed", mapOf("recordingId" to recordingId.orEmpty(), "errorClass" to e.javaClass.simpleName))
            }; isRecording = false
        }
        releaseResources()
    }

    fun releaseResources() {
        // Unlike stopRecording, this neither calls stop() nor cancels the jobs.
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

    /**
     * Jobs are cancelled before the session closes so none of them act on a closing session; state
     * returns to Idle only after cleanup.
     */
    suspend fun discard() {
        val metadata = mapOf(
            "recordingId" to (this.recordingId ?: ""),
            "state" to this._state.value.javaClass.simpleName,
        )
        Telemetry.logger.log("recording", "camera2.discard", metadata)
        MemoryPressure.level = Priority.None
        withContext(Dispatchers.IO) { stopRecording() }
        val file = this.outputFile
        if (file != null) {
            // The output file is deleted only after the session has been closed.
            file.delete()
        }
        recordingId?.let { metadataStore.remove(it) }
        this.outputFile = null
        this.recordingId = null
        this.lastReportedRecordedMs = 0L
        this._elapsedMs.value = 0L
        this._state.value = RecordingState.Idle
    }

    /** Leaves the screen: everything is released (a running take is stopped without review). */
    fun release() {
        lifecycle?.removeObserver(lifecycleObserver)
        runCatching { (SystemServiceProvider(this, 1).invoke() as DisplayManager).unregisterDisplayListener(displayListener) }
        handMonitor?.stop()
        voicePrompt?.shutdown()
        stopRecording()
        if (MemoryPressure.level != Priority.None) MemoryPressure.level = Priority.None
        runCatching { previewSurface?.release() }
        previewSurface = null
        cameraThread?.quitSafely()
        cameraThread = null
        cameraHandler = null
    }

    /** Fails the take with [reason]; the camera and recorder are released. */
    fun failTo(reason: String, permissionBlocked: Boolean) {
        voicePrompt?.cadence?._isOpen = false
        stopRecording()
        MemoryPressure.level = Priority.None
        _state.value = RecordingState.Failed(reason, permissionBlocked)
    }

    fun cancelFirstFrameWatchdog() {
        firstFrameJob?.cancel()
        firstFrameJob = null
    }

    fun startTimer() {
        // This is a no-op when disabled or already running, so errorListener is never posted
        // twice.
        if (handMonitor == null || previewReady) return
        previewReady = true; lastFrameNanos = SystemClock.elapsedRealtime()
        // Any earlier stall warning is cleared, and missing result or stats objects are filled
        // with all-null defaults.
        setupTimings?.update {
            val result = it ?: SetupTimings(null, null, null, null)
            val stats = result.hand ?: SetupTimings.HandTimings(null, null, null, null)
            result.copy(hand = stats.copy(stallWarning = null))
        }
        mainHandler.post(errorListener)
    }

    fun stopTimer() { if (!previewReady) return; previewReady = false; mainHandler.removeCallbacks(errorListener) }

    /**
     * terminal selects between the terminal black-screen event and the one that falls back to the
     * main camera.
     */
    suspend fun onRecordFirstFrameTimeout(recordFirstFrame: AtomicBoolean, req: RecordingRequest, id: String, file: File, useHevc: Boolean, videoBitRate: Int) {
        if (recordFirstFrame.get() || _state.value !is RecordingState.Capturing) return
        val terminal = fallbackCameraId == null || cameraId == fallbackCameraId
        val camera = cameraId.orEmpty()
        ErrorReporting.reporter.breadcrumb("recording",
            if (terminal) "camera2.firstFrameTimeoutTerminal" else "camera2.firstFrameTimeout", firstFrameDimensions("record"))
        reportError(
            IllegalStateException(
                "camera2 $camera: no frame within 2500ms " + (if (terminal) "(terminal black screen)" else "(black screen, falling back to main)")
            ),
            firstFrameDimensions("record") + mapOf(
                "flow" to "recording",
                "stage" to "camera2.firstFrameTimeout",
                "terminal" to terminal.toString(),
                "deviceManufacturer" to Build.MANUFACTURER,
                "androidSdk" to Build.VERSION.SDK_INT.toString()
            ),
        )
        if (terminal) return
        // The lens that gave no frame is skipped from now on, and the take restarts on the main camera.
        bannedListeners.add(camera)
        pendingCameraId = fallbackCameraId
        switchRecordingCamera(AtomicBoolean(false), req, id, file, useHevc, videoBitRate)
    }

    fun firstFrameDimensions(kind: String): Map<String, String> {
        return mapOf(
            "kind" to kind,
            "cameraId" to (cameraId ?: ""),
            "mainCameraId" to (fallbackCameraId ?: ""),
            "strategy" to strategy,
            "ultrawideLens" to ultrawide.toString(),
            "hiddenProbeHit" to isCameraMissing(cameraId).toString(),
            "physicalIds" to getPhysicalIds(cameraId),
            "state" to _state.value::class.java.simpleName,
            "deviceModel" to Build.MODEL
        )
    }

    fun reapplyPreviewTransform() {
        val tv = previewView ?: return
        val current = _state.value
        // The transform is applied only while the preview surface is live; post runs it on the
        // view's own thread.
        if (current !is RecordingState.Prepared &&
            current !is RecordingState.Capturing &&
            current !is RecordingState.Paused) return
        tv.post(PreviewTransformTask(tv, videoSize.width, videoSize.height, 1))
    }

    fun updatePreviewTimings(transform: (Any?) -> Any?) {
        setupTimings?.update { it?.copy(preview = transform(it.preview ?: SetupTimings.PreviewTimings(null, null, null, null)) as SetupTimings.PreviewTimings) }
    }

    fun updateRecordTimings(transform: (Any?) -> Any?) {
        setupTimings?.update { it?.copy(record = transform(it.record ?: SetupTimings.RecordTimings(null, null, null, null, null)) as SetupTimings.RecordTimings) }
    }

    fun updateRebuildTimings(transform: (Any?) -> Any?) {
        setupTimings?.update { it?.copy(rebuild = transform(it.rebuild ?: SetupTimings.RebuildTimings(null, null, null, null, null)) as SetupTimings.RebuildTimings) }
    }

    private fun sha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    suspend fun switchPreviewCamera(cancelled: AtomicBoolean) {
        sessionMutex.withLock {
            // Cancellation and state are checked only after the lock is held, so a switch queued
            // behind another sees the latest state.
            if (cancelled.get()) return
            if (_state.value !is RecordingState.Prepared) return
            val targetId = pendingCameraId
            // Requesting the camera already in use does nothing.
            val switching = targetId != null && cameraId != targetId
            logLensSwitch("preview", !switching)
            if (!switching) return
            cancelFirstFrameWatchdog()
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
            selectCamera(targetId!!)
        }
        // The returns inside withLock leave the whole function, so preview restarts only after an
        // actual switch, and it runs once the session lock is released.
        ensurePreviewSession()
    }

    suspend fun switchRecordingCamera(
        cancelled: AtomicBoolean,
        config: RecordingRequest,
        recordingId: String,
        outputFile: File,
        useHevc: Boolean,
        videoBitRate: Int,
    ) {
        sessionMutex.withLock {
            if (cancelled.get()) return
            if (_state.value !is RecordingState.Capturing) return
            val targetId = pendingCameraId
            val switching = targetId != null && cameraId != targetId
            logLensSwitch("record", !switching)
            if (!switching) return
            cancelFirstFrameWatchdog()
            releaseResources()
            selectCamera(targetId!!)
            // The elapsed time starts again from zero on the new camera.
            capturingSegmentStartedAtMs = System.currentTimeMillis()
            lastReportedRecordedMs = 0L
            _elapsedMs.value = 0L
            // A failed restart is logged, shown to the user and followed by a release, all while
            // the lock is still held.
            val failure = runCatching {
                startRecording(config, recordingId, outputFile, useHevc, videoBitRate)
            }.exceptionOrNull()
            if (failure != null) {
                reportError(
                    failure,
                    mapOf(
                        "flow" to "recording",
                        "stage" to "camera2.firstFrameFallback",
                        "recordingId" to recordingId,
                        "deviceManufacturer" to Build.MANUFACTURER,
                        "deviceModel" to Build.MODEL,
                    ),
                )
                // Permission failures are flagged separately from other camera errors.
                failTo(cameraErrorMessage(failure), failure is SecurityException)
            }
        }
    }


    fun logLensSwitch(kind: String, skipped: Boolean) {
        ErrorReporting.reporter.breadcrumb("recording", "camera2.lensSwitch", mapOf("kind" to kind, "skipped" to skipped.toString(), "cameraId" to cameraId.orEmpty(), "targetCameraId" to pendingCameraId.orEmpty()))
    }

    companion object {

        val registry = CopyOnWriteArraySet<Any>()
        private val bannedListeners = CopyOnWriteArraySet<String>()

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

        fun bestSupportedQuality(cameraId: String, quality: RecordingResolution): Int {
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
                if (quality == RecordingResolution.UHD4K) {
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
            config: RecordingRequest,
            profile: CamcorderProfile,
            characteristics: CameraCharacteristics,
        ): Int {
            var fps = config.fps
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
            startedAt: Long,
            recorder: Camera2Recorder,
            kind: String,
            onFirstFrame: () -> Unit,
        ) {
            // compareAndSet lets only one caller report, even when frames arrive on several
            // threads.
            if (reported.compareAndSet(false, true)) {
                unnamed.Perf.record(
                    unnamed.PerfStage.CameraFirstFrame, SystemClock.elapsedRealtime() - startedAt, true,
                    mapOf(
                        "perf.kind" to kind,
                        "perf.lens" to if (recorder.ultrawide) "ultrawide" else "wide",
                    ),
                )
                Telemetry.logger.log("recording", "camera2.firstFrame", recorder.firstFrameDimensions(kind))
                onFirstFrame()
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
