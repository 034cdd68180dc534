/*
 * Treats the name of each .mp4 file, minus the extension, as a recording id and deletes the file
 * when no upload job, accepted task or metadata file carries that id. scan builds its stores from
 * fixed paths under filesDir and collects three sets of referenced ids. It subtracts them from the
 * recording names and then handles each leftover file. The summary breadcrumb appears only when
 * there is at least one orphan, because an empty directory or an empty orphan set returns first.
 */
package com.dravodor.motionex.recording

import android.content.Context
import com.dravodor.motionex.appcore.ErrorReporting
import com.dravodor.motionex.appcore.reportError
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.upload.UploadJobStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import unnamed.RecordingStorage
import unnamed.FileMetadataStore

/**
 * Reconciles `filesDir/Recordings/` against the known upload bookkeeping and deletes orphans
 * (`.mp4` recordings with no referencing upload job, accepted task, or recording metadata).
 * Each deletion leaves a breadcrumb; non-empty files are also reported as errors.
 */
object OrphanRecordingScanner {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun scan(context: Context) {
        val baseDir = File(context.filesDir, "MotionEx")
        val recordingsDir = File(context.filesDir, "Recordings")
        val recordingStore = RecordingStorage(recordingsDir)
        val uploadJobStore = UploadJobStore(File(baseDir, "UploadJobs"))
        val acceptedTaskStore = FileAcceptedTaskStore(File(baseDir, "acceptedTask.json"))
        val metadataStore = FileMetadataStore(File(baseDir, "RecordingMetadata"))

        // Creating the directory first means a fresh install lists an empty folder. The elvis
        // return only covers a failed listing.
        if (!recordingsDir.exists()) recordingsDir.mkdirs()
        val files = recordingsDir.listFiles() ?: return
        // Keying by the bare name lets the set subtraction below compare file names directly with
        // recording ids.
        val recordings = files
            .filter { it.isFile && it.name.endsWith(".mp4") }
            .associateBy { it.name.removeSuffix(".mp4") }
        if (recordings.isEmpty()) return

        val jobIds = withContext(Dispatchers.IO) { uploadJobStore.load() }
            .map { it.recordingId }.toSet()

        val acceptedIds = acceptedTaskStore.all().mapNotNull { it.recordingId }.toSet()

        // Recording ids that still have a metadata file.
        val metadataIds = withContext(Dispatchers.IO) {
            // The metadata store's own mutex is held during the listing, so the snapshot is taken
            // under the same lock the store exposes.
            metadataStore.mutex.withLock {
                metadataStore.directory.listFiles()
                    ?.mapNotNull { file ->
                        file.name.takeIf { it.endsWith(".metadata.json") }
                            ?.removeSuffix(".metadata.json")
                    }
                    ?.toSet()
            }
        } ?: emptySet()

        // For example, recordings {a,b,c} with job ids {a} and metadata ids {c} leave {b} as the
        // only orphan.
        val orphanIds = recordings.keys - jobIds - acceptedIds - metadataIds
        if (orphanIds.isEmpty()) return

        var deletedCount = 0
        var reclaimedBytes = 0L
        val now = System.currentTimeMillis()
        for (recordingId in orphanIds) {
            val file = recordings[recordingId] ?: continue
            // A failed length read counts as 0 bytes. That also keeps the file out of the error
            // report below.
            val size = runCatching { file.length() }.getOrDefault(0L)
            // A modification time later than now is clamped to an age of 0.
            val ageMs = (now - file.lastModified()).coerceAtLeast(0L)

            ErrorReporting.reporter.breadcrumb(
                "recording",
                "orphanRecordingSwept",
                mapOf(
                    "recordingId" to recordingId,
                    "sizeBytes" to size.toString(),
                    "ageMs" to ageMs.toString(),
                ),
            )
            // Empty files get only a breadcrumb, while files with content are also reported as
            // errors.
            if (size > 0L) {
                reportError(
                    IllegalStateException("Orphaned recording swept at startup: $recordingId"),
                    mapOf(
                        "flow" to "recording",
                        "stage" to "orphanScan",
                        "recordingId" to recordingId,
                        "sizeBytes" to size.toString(),
                        "ageMs" to ageMs.toString(),
                    ),
                )
            }
            if (file.exists()) file.delete()
            deletedCount++
            reclaimedBytes += size
        }

        // The counts cover every orphan the loop handled, compared with every .mp4 file found.
        ErrorReporting.reporter.breadcrumb(
            "recording",
            "orphanRecordingScan",
            mapOf(
                "scanned" to recordings.size.toString(),
                "deleted" to deletedCount.toString(),
                "reclaimedBytes" to reclaimedBytes.toString(),
            ),
        )
    }
}
