/*
 * Loops until its coroutine is cancelled, republishing an UploadingParts snapshot to
 * UploadProgressBus. It reads the same completed-parts list and byte counter that the chunk
 * uploads update.
 */
package com.dravodor.motionex.upload

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.runProgressTicker(
    startedAtMs: Long,
    request: UploadRequest,
    completedParts: MutableList<UploadedPart>,
    totalParts: Int,
    bytesUploaded: AtomicLong,
) {
    fun publishSnapshot() {
        UploadProgressBus.publish(
            request.recordingId,
            UploadState.UploadingParts(
                completed = completedParts.size,
                total = totalParts,
                bytesUploaded = bytesUploaded.get(),
                totalBytes = request.sizeBytes,
            ),
        )
    }
    // The loop ends only on cancellation, and delay also throws when the scope is cancelled.
    while (isActive) {
        val elapsed = System.currentTimeMillis() - startedAtMs
        // Tick less often once the upload has been running for five minutes.
        val delayMs = if (elapsed >= 300_000L) 1_000L else 200L
        // For example, 120 s after start the gap is 200 ms, and from 300 s onward it is 1 s.
        delay(delayMs)
        // Because publishing follows the delay, the first snapshot arrives one interval after
        // start.
        publishSnapshot()
    }
}
