/*
 * Decides how a recording's upload starts: skip it, run it now in a foreground service, or hand it
 * to WorkScheduler as immediate work. dispatchUpload checks, in order, an active transfer, the
 * paused flag, the API level, internet access and metered links. enqueueUpload derives the paused
 * flag from the cached flow, and resetUpload unpauses the job and redispatches. The cancel paths
 * share job cancellation and wake-lock release; one marks the job paused, and stopLocalUpload
 * drops the cached flow instead.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.dravodor.motionex.upload.UploadForegroundService

class UploadScheduler(
    private val context: Context,
    private val repository: Sender
) {
    fun enqueueUpload(entity: Item, wifiOnly: Boolean) {
        // A recording with no cached flow counts as not paused.
        val isAlreadyPaused = SharedFlowRegistry.cache[entity.recordingId]?.value is UploadResult2
        dispatchUpload(entity, wifiOnly, isAlreadyPaused)
    }

    fun dispatchUpload(entity: Item, wifiOnly: Boolean, isPaused: Boolean) {
        val sdkInt = Build.VERSION.SDK_INT
        // Both network flags fall back to false when the manager, active network or capabilities
        // are missing.
        val hasInternet = context.getSystemService(ConnectivityManager::class.java)?.let { manager ->
            manager.activeNetwork?.let(manager::getNetworkCapabilities)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } ?: false
        val isUnmetered = context.getSystemService(ConnectivityManager::class.java)?.let { manager ->
            manager.activeNetwork?.let(manager::getNetworkCapabilities)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        } ?: false

        // The first matching branch wins. On API 34+ every upload that is not skipped is deferred,
        // so Proceed only happens below 34 with internet and, if wifiOnly, an unmetered link.
        // Example: API 33, wifiOnly, metered link → deferred with wifiOnly true.
        val result = when {
            WakeLockHelper.active.containsKey(entity.recordingId) -> SkipDispatch(SkipReason.AlreadyTransferring)
            isPaused -> SkipDispatch(SkipReason.Paused)
            sdkInt >= 34 -> DeferDispatch(wifiOnly, DeferReason.UserInitiatedDataTransfer)
            !hasInternet -> DeferDispatch(wifiOnly, DeferReason.Offline)
            wifiOnly && !isUnmetered -> DeferDispatch(true, DeferReason.WifiOnlyOnMeteredLink)
            else -> Proceed
        }

        when (result) {
            is SkipDispatch -> {
                LoggerHolder.logger.event(
                    "upload",
                    "enqueue.skipped",
                    mapOf(
                        "recordingId" to entity.recordingId,
                        "reason" to result.reason.name
                    )
                )
            }
            Proceed -> launchUpload(entity, wifiOnly)
            is DeferDispatch -> {
                // Deferral uses the flag carried by the result.
                scheduleUpload(entity, result.wifiOnly)
            }
        }
    }

    private fun launchUpload(entity: Item, wifiOnly: Boolean) {
        val applicationContext = context.applicationContext
        val serviceIntent = Intent(applicationContext, UploadForegroundService::class.java).apply {
            putExtra("recordingId", entity.recordingId)
            putExtra("taskId", entity.taskId)
            putExtra("filePath", entity.filePath)
            putExtra("sizeBytes", entity.sizeBytes)
            putExtra("durationSeconds", entity.durationSeconds)
            putExtra("checksum", entity.checksum)
            // A null captureMetadata adds no extra at all.
            entity.captureMetadata?.let { metadata ->
                putExtra("captureMetadata", metadata)
            }
            putExtra("wifiOnly", wifiOnly)
        }

        // The start event is logged only after the service starts. If the start throws, the error
        // is logged and the upload falls back to scheduled work.
        runCatching {
            applicationContext.startForegroundService(serviceIntent)
            LoggerHolder.logger.event(
                "upload",
                "uploadFgs.start",
                mapOf("recordingId" to entity.recordingId)
            )
        }.onFailure { throwable ->
            LoggerHolder.logger.error(
                throwable,
                mapOf(
                    "flow" to "upload",
                    "stage" to "uploadFgs.start"
                ),
                null
            )
            scheduleUpload(entity, wifiOnly)
        }
    }

    private fun scheduleUpload(entity: Item, wifiOnly: Boolean) {
        WorkScheduler.enqueueImmediate(context, entity, wifiOnly)
    }

    suspend fun cancelUpload(recordingId: String) {
        stopLocalUpload(recordingId)
        // A failed remote cancel is swallowed after local state has already stopped.
        runCatching { repository.cancelRemote(recordingId) }
    }

    /**
     * The job id masks off the sign bit, e.g. a hashCode of -5 gives 2147483643.
     */
    suspend fun cancelRecordingUpload(recordingId: String) {
        // With no stored job, nothing is cancelled or published.
        val existing = repository.findJob(recordingId) ?: return
        runCatching {
            // The save is best effort; cancellation and the paused publish still happen if it
            // fails.
            repository.saveJob(existing.copy(paused = true))
        }
        // Job ids are the non-negative hash of the recording id.
        JobSchedulerProvider.from(context).cancel(recordingId.hashCode() and 0x7fffffff)
        WakeLockHelper.active.remove(recordingId)?.let { transfer ->
            try {
                transfer.lease.release()
            } catch (_: Throwable) {
            }
        }
        SharedFlowRegistry.publish(
            recordingId,
            existing.copy(paused = true).toUploadState()
        )
    }

    suspend fun resetUpload(entity: Item, wifiOnly: Boolean) {
        val existing = repository.findJob(entity.recordingId)
        if (existing != null) {
            runCatching {
                repository.saveJob(existing.copy(paused = false))
            }
        }
        // Idle replaces any paused state in the cache before the forced unpaused dispatch.
        SharedFlowRegistry.publish(entity.recordingId, UploadEvent.Idle)
        dispatchUpload(entity, wifiOnly, false)
    }

    /**
     * Leaves the stored job untouched and removes the cached flow rather than publishing a new
     * state.
     */
    fun stopLocalUpload(recordingId: String) {
        // Job ids are the non-negative hash of the recording id.
        JobSchedulerProvider.from(context).cancel(recordingId.hashCode() and 0x7fffffff)
        WakeLockHelper.active.remove(recordingId)?.let { transfer ->
            try {
                transfer.lease.release()
            } catch (_: Throwable) {
            }
        }
        SharedFlowRegistry.cache.remove(recordingId)
    }
}
