/*
 * Folds warmup and inference measurements into a timings record and returns the replacement. Kind
 * 0 rewrites preview timings and any other kind rewrites hand timings; a mismatched value makes
 * the cast throw.
 */
package com.dravodor.motionex.recording

import android.os.SystemClock

internal class MeasuredTimingsUpdate(
    private val warmupStartMs: Long,
    private val warmupEndMs: Long,
    private val firstInferenceMs: Long,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val timings = p0 as SetupTimings.PreviewTimings
                timings.copy(
                    warmupStartMs,
                    warmupEndMs,
                    timings.component3(),
                    SystemClock.elapsedRealtime() - firstInferenceMs
                )
            }
            else -> {
                val timings = p0 as SetupTimings.HandTimings
                // A stored first-result time is kept. Otherwise the warmup duration is used, or
                // null when warmupStartMs is not positive.
                val firstResultMs = timings.firstResultMs
                    ?: if (warmupStartMs > 0L) warmupEndMs - warmupStartMs else null
                // Exponential moving average of the inference time.
                val avgInferenceMs = timings.avgInferenceMs?.let { (it * 0.7 + firstInferenceMs * 0.3).toLong() }
                    ?: firstInferenceMs
                // Example: an average of 100 and a firstInferenceMs of 200 give 130, and a null
                // average starts at 200.
                timings.copy(timings.component1(), firstResultMs, avgInferenceMs, firstInferenceMs)
            }
        }
    }
}
