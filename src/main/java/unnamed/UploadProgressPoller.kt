/*
 * Writes a progress snapshot for one recording to UploadCache over and over until the scope is
 * cancelled. Each snapshot holds the two list sizes and the shared byte counter read at that
 * moment. The worker parameter is stored but never read.
 */
package unnamed

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class UploadProgressPoller(
    private val startedAtMs: Long,
    private val worker: UploadWorker,
    private val request: UploadState,
    private val filesToUpload: ArrayList<*>,
    private val fileNamesList: List<*>,
    private val totalBytesUploaded: AtomicLong,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Poll less often once the upload has been running for five minutes.
        val deadlineMs = 300_000L
        while (scope.isActive) {
            // Example: 299 s after the start the gap is 200 ms, and from 300 s on it is 1000 ms.
            // The delay comes before each write, so the first snapshot follows one interval.
            delay(if (System.currentTimeMillis() - startedAtMs >= deadlineMs) 1000L else 200L)
            UploadCache.update(
                request.recordingId,
                ProgressSnapshot(filesToUpload.size, fileNamesList.size, totalBytesUploaded.get(), request.sizeBytes)
            )
        }
    }
}
