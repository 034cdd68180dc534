/*
 * Re-schedules persisted uploads at startup. run reads the Wi-Fi-only preference, which defaults
 * to true, and passes it with the upload job store and coordinator to reenqueuePersisted. That
 * method loads the stored records and leaves paused ones alone. It cancels and deletes records
 * whose file no longer exists, then enqueues the rest unless a wake-lock entry or a pending system
 * job already covers the recording. Scan counts, per-record errors and totals go to telemetry,
 * while store and scheduler failures are swallowed so startup carries on.
 */
package unnamed

import com.dravodor.motionex.MainActivity
import com.dravodor.motionex.settings.SettingsStore
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.upload.UploadCoordinator
import com.dravodor.motionex.upload.UploadJobStore
import com.dravodor.motionex.upload.UploadRequest
import com.dravodor.motionex.upload.jobScheduler
import java.io.File
import java.util.Collections

/**
 * Startup step that re-enqueues pending uploads, honouring the
 * Wi-Fi-only upload setting.
 */
class UploadConfigurer(
    private val workManager: UploadCoordinator,
    private val uploadJob: UploadJobStore,
    private val uploadSource: FileMetadataStore,
    private val uploadConfig: FileAcceptedTaskStore,
    private val preferences: SettingsStore,
    private val activity: MainActivity,
) {
    suspend fun run() {
        val wifiOnly = preferences.prefs.getBoolean("settings.wifiOnlyUpload", true)
        // The same job store is passed as both loader and remover, and file presence is checked by
        // path on the local filesystem.
        reenqueuePersisted(
            scheduler = workManager,
            store = uploadJob,
            records = uploadJob,
            enqueueFlag = wifiOnly,
            fileExists = { File(it).exists() },
        )
    }

    /**
     * Drops persisted uploads whose file is gone and schedules the remaining ones again,
     * unless they are running or already have a pending job.
     */
    private suspend fun reenqueuePersisted(
        scheduler: UploadCoordinator,
        store: UploadJobStore,
        records: UploadJobStore,
        enqueueFlag: Boolean,
        fileExists: (String) -> Boolean
    ) {
        // A failing load is treated like an empty store, so the method returns early and nothing
        // is cancelled or scheduled.
        val persisted = try {
            store.load()
        } catch (ignored: Throwable) {
            emptyList()
        }

        if (persisted.isEmpty()) return

        // Paused records are filtered out before the file check, so they are neither deleted nor
        // re-enqueued; they only show up in the scan's paused count.
        val nonPaused = persisted.filter { !it.paused }
        val candidates = nonPaused.filter { fileExists(it.filePath) }
        val fileGone = nonPaused.filterNot { fileExists(it.filePath) }

        Telemetry.logger.log(
            "upload",
            "reenqueue.scan",
            mapOf(
                "persisted" to persisted.size.toString(),
                "candidates" to candidates.size.toString(),
                "paused" to persisted.count { it.paused }.toString(),
                "fileGone" to fileGone.size.toString()
            )
        )

        // Cancel and remove sit in separate try blocks, so a failed cancel still lets the record
        // be removed from the store.
        for (entity in fileGone) {
            try {
                scheduler.cancel(entity.recordingId)
            } catch (ignored: Throwable) {
            }
            try {
                records.remove(entity.recordingId)
            } catch (ignored: Throwable) {
            }
        }

        if (candidates.isEmpty()) return

        var reenqueued = 0
        var skippedLive = 0
        for (entity in candidates) {
            val recordingId = entity.recordingId
            // A recording in the wake-lock map counts as live and falls through to skippedLive, as
            // does one that already has a pending job.
            if (!WakeLockHelper.active.containsKey(recordingId)) {
                // The job id masks off the sign bit so it is never negative; for example, a
                // hashCode of -5 becomes 2147483643.
                val pendingJob = jobScheduler(scheduler.context)
                    .getPendingJob(recordingId.hashCode() and 0x7FFFFFFF)
                if (pendingJob == null) {
                    val workItem = UploadRequest(
                        entity.recordingId,
                        entity.taskId,
                        entity.filePath,
                        entity.sizeBytes,
                        entity.durationSeconds,
                        entity.checksumSha256,
                        null
                    )
                    // A failed enqueue is logged but counted neither as reenqueued nor as
                    // skippedLive, so the done totals can add up to less than the candidates.
                    try {
                        scheduler.enqueue(workItem, enqueueFlag)
                        reenqueued++
                    } catch (e: Throwable) {
                        Telemetry.logger.log(
                            "upload",
                            "reenqueue.error",
                            Collections.singletonMap("recordingId", entity.recordingId)
                        )
                    }
                    // This continue skips the skippedLive increment for every record that reached
                    // the enqueue attempt.
                    continue
                }
            }
            skippedLive++
        }

        Telemetry.logger.log(
            "upload",
            "reenqueue.done",
            mapOf(
                "reenqueued" to reenqueued.toString(),
                "skippedLive" to skippedLive.toString()
            )
        )
    }
}
