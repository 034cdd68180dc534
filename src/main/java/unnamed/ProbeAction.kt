/*
 * Runs one recording's upload inside a coroutine scope while a sibling coroutine watches the
 * upload cache and copies progress stages into the entry and the service notification; the finally
 * block stops that watcher and drops the entry however the upload ends.
 */
package unnamed

import com.dravodor.motionex.upload.UploadForegroundService
import com.dravodor.motionex.upload.UploadRequest
import com.dravodor.motionex.upload.UploadRunner
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The foreground service's upload of one recording (its launch block): runs the upload, mirrors its
 * part progress into the service's notification, and drops the service's entry when it ends.
 */
class ProbeAction(
    private val deps: UploadDeps,
    private val recordingId: String,
    private val state: UploadState,
    private val service: UploadForegroundService,
    private val entry: ActiveUpload,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * Starts the suspend body on the caller's continuation, returning either its result or the
     * suspension marker.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { upload() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun upload() = coroutineScope {
        val progress = launch {
            UploadCache.observe(recordingId).collect { current ->
                val stage = UploadNotifications.stageOf(current)
                // Stages other than UploadProgress are skipped, so the entry keeps its last
                // progress.
                if (stage is UploadProgress) {
                    entry.progress = stage
                    service.updateNotification()
                }
            }
        }
        try {
            UploadRunner(deps.worker).run(
                UploadRequest(
                    state.recordingId, state.taskId, state.filePath, state.sizeBytes,
                    state.durationSeconds, state.checksum, state.captureMetadataJson,
                ),
            )
        } finally {
            // coroutineScope waits for all its children, so the collector must be cancelled or the
            // upload would not return.
            progress.cancel()
            service.removeUpload(entry)
            service.stopIfIdle()
        }
        Unit
    }
}
