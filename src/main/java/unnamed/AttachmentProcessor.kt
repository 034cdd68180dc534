/*
 * Loads an attachment's preview, serialises competing mutations and finishes downloaded videos.
 * process resets four state holders, then picks a branch by MIME prefix: it fetches a bitmap on
 * the IO dispatcher or takes a file value from client.upload, and reports loading and failure
 * through the holders. runExclusive claims a Mutation in the guard's atomic slot before taking its
 * mutex, so a newcomer cancels the running job unless that job outranks it. finishDownload and
 * appendJournalEntry do their file moves and writes under the store's or journal's mutex, and
 * hashing happens after the lock is released.
 */
package unnamed

import android.graphics.Bitmap
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AttachmentProcessor (
    private val client: ApiConfig,
    private val attachment: AttachmentInfo,
    private val imageOptions: ImageOptions
) {

    suspend fun process(
        loading: StateUpdater,
        failed: StateUpdater,
        thumbnailBitmap: StateUpdater,
        selectedFile: StateUpdater
    ) {
        // All four holders are reset before work starts, so a thumbnail or file from an earlier
        // call is cleared while the new load runs.
        loading.setValue(true)
        failed.setValue(false)
        thumbnailBitmap.setValue(null)
        selectedFile.setValue(null)
        // Any throwable, including the unsupported-type IOException, ends in the failure branch;
        // cancellation is rethrown there without touching the states.
        runCatching {
            when {
                // The branch is chosen by prefix: "image/png" takes this branch, "video/mp4" the
                // next one, and "text/plain" ends in the IOException.
                attachment.type.startsWith("image/") -> {
                    // A null bitmap is stored as it is and still counts as success.
                    val bitmap: Bitmap? = withContext(Dispatchers.IO) {
                        client.loadBitmap(attachment.url, imageOptions)
                    }
                    thumbnailBitmap.setValue(bitmap)
                }
                attachment.type.startsWith("video/") -> {
                    val file = client.upload(
                        url = attachment.url
                    )

                    selectedFile.setValue(file.value)
                }
                else -> throw IOException("Unsupported attachment type")
            }
        }.onSuccess {
            loading.setValue(false)
        }.onFailure {
            if (it is CancellationException) throw it
            loading.setValue(false)
            failed.setValue(true)
        }
    }
}

// Takes over the guard for this coroutine's job, cancelling a running mutation unless that one has a higher priority
suspend fun <T, R> CoroutineScope.runExclusive(
    guard: PriorityMutex,
    priority: MutationPriority,
    receiver: T,
    block: suspend T.() -> R,
): R {
    // Requires a Job in the coroutine context; without one the !! throws.
    val mutation = Mutation(priority, coroutineContext[Job]!!)
    while (true) {
        val current = guard.currentMutation.get()
        // Equal priorities do not throw, so a newcomer of the same priority replaces the current
        // mutation.
        if (current != null && mutation.priority < current.priority) {
            throw CancellationException("Current mutation had a higher priority")
        }
        // The loop retries when another caller swapped the slot between the get and this
        // compareAndSet.
        if (guard.currentMutation.compareAndSet(current, mutation)) {
            if (current != null) {
                // The cancelled job may still hold the mutex, so this caller waits in withLock
                // until that job releases it.
                current.job.cancel(InterruptedMutationException("Mutation interrupted"))
            }
            break
        }
    }
    return guard.mutex.withLock {
        try {
            receiver.block()
        } finally {
            // The slot is cleared only if it still holds this mutation, so a newer mutation that
            // has taken over is not erased.
            guard.currentMutation.compareAndSet(mutation, null)
        }
    }
}

// Moves a finished download into the directory as <id>.mp4 and describes it with its SHA-256 hash
suspend fun finishDownload(
    store: DownloadStore,
    record: DownloadRecord,
    name: String,
    directory: File,
): DownloadedVideo? {
    val file = store.mutex.withLock {
        // Only a complete, uncancelled record with a positive duration is moved; anything else
        // yields null.
        if (record.isComplete && record.durationMs > 0L && !record.isCancelled) {
            val partial = store.partialFile(record.id)
            if (partial.isFile) {
                val target = File(directory, record.id + ".mp4")
                // An existing target is never overwritten, and a rename that fails or throws
                // leaves the partial and state files in place and returns null.
                if (!target.exists() && runCatching { partial.renameTo(target) }.getOrDefault(false)) {
                    runCatching { store.stateFile(record.id).delete() }
                    target
                } else {
                    null
                }
            } else {
                // With no partial file, the state file is dropped and the result is null.
                runCatching { store.stateFile(record.id).delete() }
                null
            }
        } else {
            null
        }
    }
    if (file == null) {
        return null
    }
    // A read failure returns null, and the rename done above stays in effect.
    val hash = runCatching {
        val digest = MessageDigest.getInstance("SHA-256")
        FileInputStream(file).use { stream ->
            val buffer = ByteArray(65536)
            while (true) {
                val read = stream.read(buffer)
                if (read <= 0) {
                    break
                }
                digest.update(buffer, 0, read)
            }
        }
        // Each byte becomes two lowercase hex digits, so the 32-byte digest gives a 64-character
        // string.
        digest.digest().joinToString("") { "%02x".format(it) }
    }.getOrNull() ?: return null
    // If reading the length throws, the record's total byte count is used instead.
    val size = runCatching { file.length() }.getOrDefault(record.totalBytes)
    return DownloadedVideo(
        record.id,
        name,
        file.absolutePath,
        size,
        record.durationMs,
        hash,
        record.createdAt,
        null,
        record.expiresAt,
        record.title,
    )
}

// Appends the entry as one JSON line to the journal file
suspend fun appendJournalEntry(
    journal: JournalStore,
    id: String,
    status: StatusEntry,
    fileName: String,
) {
    journal.mutex.withLock {
        val line = sharedJson.encodeToString(JournalLine.serializer(), JournalLine(id, status.code, status.message))
        // The file is opened in append mode, so earlier lines are kept, and the mutex stops
        // concurrent writers from interleaving lines.
        FileOutputStream(journal.fileFor(fileName), true).use { stream ->
            stream.write((line + "\n").toByteArray(Charsets.UTF_8))
        }
    }
}
