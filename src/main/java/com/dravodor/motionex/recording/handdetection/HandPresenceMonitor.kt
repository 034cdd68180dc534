/*
 * Runs MediaPipe's hand landmarker in live-stream mode and turns each result into a
 * HandPresenceStatus. start builds the landmarker and launches a loop in the caller's scope. Every
 * intervalMs the loop pulls a frame and submits it with detectAsync. Results arrive asynchronously
 * in the result listener, which updates status and then calls listener. stop cancels the loop and
 * closes the landmarker. Because it clears both fields, start can be called again afterwards.
 */
package com.dravodor.motionex.recording.handdetection

import android.content.Context
import android.graphics.Bitmap
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Runs the hand landmarker on preview frames and publishes how many hands it sees. */
class HandPresenceMonitor(private val context: Context, private val config: HandDetectorConfig) {
    /**
     * Stays STARTING until the first result arrives, or until an error or a failed build sets
     * DISABLED.
     */
    private val _status = MutableStateFlow(HandPresenceStatus.STARTING)
    val status: StateFlow<HandPresenceStatus> = _status
    /** Hears every result, not only changes (the voice prompt times how long hands stay missing). */
    var listener: ((HandPresenceStatus) -> Any?)? = null
    /**
     * Both fields are non-null only while running; a non-null job is what makes start a no-op.
     */
    private var landmarker: HandLandmarker? = null
    private var job: Job? = null

    /** Checks a frame from [frames] every [HandDetectorConfig.intervalMs] until [stop]. */
    fun start(scope: CoroutineScope, frames: () -> Bitmap?) {
        // A second start while running keeps the first loop and its frame source.
        if (job != null) return
        val options = HandLandmarker.HandLandmarkerOptions.builder()
            .setBaseOptions(BaseOptions.builder().setModelAssetPath(config.modelAssetPath).build())
            .setRunningMode(RunningMode.LIVE_STREAM)
            .setNumHands(config.numHands)
            .setMinHandDetectionConfidence(config.minConfidence)
            .setMinHandPresenceConfidence(config.minConfidence)
            .setMinTrackingConfidence(config.minConfidence)
            .setResultListener { result, _ ->
                val hands = result.landmarks().size
                // With the default numHands of 2: two hands give BOTH_HANDS, one gives ONE_HAND
                // and none gives NO_HANDS. If numHands were 1, a single hand would count as
                // BOTH_HANDS.
                _status.value = when {
                    hands >= config.numHands -> HandPresenceStatus.BOTH_HANDS
                    hands > 0 -> HandPresenceStatus.ONE_HAND
                    else -> HandPresenceStatus.NO_HANDS
                }
                // Runs on the landmarker's result callback, not in the coroutine, and fires on
                // every result, including ones where the status did not change.
                listener?.invoke(_status.value)
            }
            .setErrorListener { _status.value = HandPresenceStatus.DISABLED }
            .build()
        // If the landmarker cannot be created (for example, the model asset fails to load), the
        // error is swallowed. job stays null, so a later start tries again.
        val detector = runCatching { HandLandmarker.createFromOptions(context, options) }.getOrNull()
        if (detector == null) {
            _status.value = HandPresenceStatus.DISABLED
            return
        }
        landmarker = detector
        job = scope.launch {
            while (isActive) {
                // A null frame does not skip the tick; a fresh 1x1 placeholder bitmap is submitted
                // instead.
                val frame = frames() ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                // Live-stream mode needs increasing timestamps, which wall-clock milliseconds give
                // here. Any exception from detectAsync is dropped and the loop carries on.
                runCatching { detector.detectAsync(BitmapImageBuilder(frame).build(), System.currentTimeMillis()) }
                // The delay is also where cancellation from stop takes effect.
                delay(config.intervalMs)
            }
        }
    }

    /**
     * status is not reset, so it keeps the last value it had before stopping.
     */
    fun stop() {
        job?.cancel()
        job = null
        landmarker?.close()
        landmarker = null
    }
}
