package unnamed

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.resumeWithException
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

class Camera2Recorder(
    private val context: Context,
    private val errorReporter: ErrorReporter,
    private val config: RecordingConfig,
    private val bannedCameraStore: BannedCameraStore,
    private val captureSettings: CaptureSettings,
    private val recordingIndicator: RecordingIndicator?,
) {
    private val _state = MutableStateFlow<RecordingState>(RecordingState.Idle)
    val state: StateFlow<RecordingState> = _state.asStateFlow()

    private val _elapsedMs = MutableStateFlow(0L)
    val elapsedMs: StateFlow<Long> = _elapsedMs.asStateFlow()
    private val _cameraInfo = MutableStateFlow("")
    val cameraInfo: StateFlow<String> = _cameraInfo.asStateFlow()
    private val _error = MutableStateFlow("")
    val error: StateFlow<String> = _error.asStateFlow()

    private var fallbackCameraId: String? = null
    private var currentRecordingId: String? = null
    private var currentOutputFile: File? = null
    private var currentFrameCount: Long = 0L
    private var elapsedOffsetMs = 0L
    private var lastElapsedMs = 0L
    private var elapsedUpdaterJob: Job? = null
    private var frameMonitorJob: Job? = null
    private var cameraThread: HandlerThread? = null
    private var cameraHandler: Handler? = null
    @Volatile var cameraDevice: CameraDevice? = null
    private var mediaRecorder: MediaRecorder? = null
    private var previewSurface: Surface? = null
    private var frameRateFps = 0

    suspend fun openCameraDevice(cameraId: String): CameraDevice = suspendCancellableCoroutine { continuation ->
        val resumeGuard = ResumeGuard(22)
        // The callback and the catch below share one guard, so the continuation is resumed at most
        // once.
        val callback = CameraOpenCallback(cameraId, resumeGuard, continuation, this)
        try {
            getCameraManager().openCamera(cameraId, callback, cameraHandler)
        } catch (e: Exception) {
            // The callback may already have resumed; only fail the open once.
            if (resumeGuard.tryResume() && continuation.isActive) {
                continuation.resumeWithException(e)
            }
        }
    }

    fun pause() {
        val current = _state.value
        // Logged before the state check, so rejected pause requests are recorded too.
        Telemetry.current.breadcrumb(
            "recording", "camera2.pause",
            mapOf(
                "recordingId" to (currentRecordingId ?: ""),
                "lastReportedRecordedMs" to lastElapsedMs.toString(),
            ),
        )
        if (current !is RecordingState.Recording) throw NotRecordingSignal
        recordingIndicator?.setActive(false)
        // Adds the running segment (now minus its start) to time already recorded; e.g. 5000 ms
        // recorded plus a segment started 1200 ms ago gives 6200. Clamped so a clock moved
        // backwards never subtracts.
        val recorded = lastElapsedMs + (System.currentTimeMillis() - elapsedOffsetMs).coerceAtLeast(0L)
        lastElapsedMs = recorded
        _elapsedMs.value = recorded
        // The recorder failure is held until timers and session jobs are stopped, so they stop
        // even when pause fails.
        val pauseResult = runCatching { mediaRecorder?.pause() }
        elapsedUpdaterJob?.cancel()
        elapsedUpdaterJob = null
        frameMonitorJob?.cancel()
        frameMonitorJob = null
        cancelSessionJob()
        val failure = pauseResult.exceptionOrNull()
        if (failure != null) {
            Telemetry.current.captureException(
                failure,
                mapOf("flow" to "recording", "stage" to "camera2.pause"),
                null,
            )
            reportFailure(this, "Recording pause failed: " + (failure.message ?: "unknown error"), false, 6)
            // On failure the Paused state is not set and nothing is published on the bus.
            return
        }
        _state.value = RecordingState.Paused(System.currentTimeMillis(), recorded)
        RecordingStatusBus.publish(RecordingPhase.Paused)
    }

    /**
     * Returns an empty string for a null id or when characteristics cannot be read; otherwise
     * comma-joined physical ids.
     */
    fun getPhysicalIds(cameraId: String?): String {
        if (cameraId == null) return ""
        return runCatching {
            getCameraManager().getCameraCharacteristics(cameraId).physicalCameraIds.joinToString(",")
        }.getOrDefault("")
    }

    // Picks the lens for the requested focal range. When an ultra-wide is wanted (min below 20 mm),
    // ids 0..9 that are neither listed nor physical sub-cameras are probed as well.
    fun selectCamera(spec: FocalSpec): CameraSelection {
        val cameraIds = try {
            getCameraManager().cameraIdList
        } catch (e: CameraAccessException) {
            throw AbortSignal
        }
        val listed = cameraIds.mapNotNull { getLensInfo(it) }
        val min = spec.min
        val ideal = spec.ideal
        val max = spec.max
        // Hidden ids are probed only for ultra-wide requests; ids already listed or exposed as
        // physical sub-cameras are skipped.
        val hidden = if (min < 20f) {
            val listedIds = cameraIds.toHashSet()
            val physicalIds = cameraIds.flatMap { id ->
                runCatching { getCameraManager().getCameraCharacteristics(id).physicalCameraIds }
                    .getOrDefault(emptySet())
            }.toHashSet()
            (0..9).map { it.toString() }
                .filter { it !in listedIds && it !in physicalIds }
                .mapNotNull { getLensInfo(it) }
        } else {
            emptyList()
        }
        val candidates = listed + hidden
        if (candidates.isEmpty()) throw AbortSignal

        val lenses = ArrayList<LensInfo>()
        for ((id, characteristics) in candidates) {
            val info = try {
                readLensInfo(id, characteristics)
            } catch (e: Throwable) {
                onLensProbeFailed(id, e)
                null
            }
            if (info != null) {
                lenses.add(info)
            }
        }
        if (lenses.isEmpty()) throw AbortSignal

        // Bans from the store are merged with the set shared by all instances of this class.
        val banned = bannedCameraStore.bannedLogicalIds + bannedListeners
        val bannedIds = lenses.map { it.id }.filter { it in banned }
        if (bannedIds.isNotEmpty()) {
            Telemetry.current.breadcrumb(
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
        var pool: List<LensInfo> = lenses.filter { it.id !in banned }.ifEmpty { lenses }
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
            FocalPick(lens.id, strategy, zoom)
        } else {
            FocalPick(main.id, "focal-best-effort", 1f)
        }

        val strategy = pick.strategy
        val selectedId = pick.cameraId
        val characteristics = candidates.first { it.first == selectedId }.second

        // The main lens is kept as the fallback camera id.
        var mainPool: List<LensInfo> = lenses.filter { it.id !in banned }.ifEmpty { lenses }
        mainPool = mainPool.filter { it.isRecordCapable }.ifEmpty { mainPool }
        mainPool = mainPool.filter { it.isColorCapable }.ifEmpty { mainPool }
        val mainLens = mainPool.firstOrNull { it.isLogical }
            ?: mainPool.minByOrNull { if (it.equivFocalMm == Float.MAX_VALUE) Float.MAX_VALUE else abs(it.equivFocalMm - 26f) }
        fallbackCameraId = mainLens?.id
        // Counts as ultra-wide when zoom went below 1 or a lens other than the main one was
        // chosen.
        val usedUltrawide = strategy == "ultrawide-zoom" || (mainLens != null && selectedId != mainLens.id)

        val listedIds = runCatching { getCameraManager().cameraIdList }.getOrElse { emptyArray() }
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

        Telemetry.current.breadcrumb(
            "recording", "camera2.cameraSelected",
            mapOf(
                "strategy" to strategy,
                "cameraId" to selectedId,
                "mainCameraId" to (fallbackCameraId ?: ""),
                "equivFocalMm" to computeDiagonalFov(characteristics).toString(),
                "focalSpec" to "$min/$ideal/$max",
                "appliedZoom" to pick.zoom.toString(),
                "ultrawideLens" to usedUltrawide.toString(),
                "hiddenProbeHit" to isCameraMissing(selectedId).toString(),
                "physicalIds" to getPhysicalIds(selectedId),
                "deviceModel" to Build.MODEL,
            ),
        )
        return CameraSelection(pick.cameraId, characteristics, pick.strategy, pick.zoom, usedUltrawide)
    }

    companion object {
        private val bannedListeners = CopyOnWriteArraySet<String>()
    }
}
