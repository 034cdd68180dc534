/*
 * Persists accepted capture tasks as a JSON list in one file, keyed by task id. Records are read
 * once into an in-memory map when the store is built. After that, reads come only from the map,
 * and every change updates the map and then rewrites the whole file. A single mutex serialises all
 * access, and the changing methods move to the IO dispatcher before taking it. Several calls act
 * only when the stored recording id matches the one passed in.
 */
package com.dravodor.motionex.tasks.model

import com.dravodor.motionex.api.motionExJson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

class FileAcceptedTaskStore(private val file: File) {
    private val mutex = Mutex()
    /**
     * Filled by load() before the init block runs, so the parent directory is created only after
     * reading. Iteration order follows the file, and new ids go to the end.
     */
    private val cached: LinkedHashMap<String, AcceptedTaskRecord> = load()

    // Accepts either a list of records or a single record object; unreadable content yields an empty store.
    private fun load(): LinkedHashMap<String, AcceptedTaskRecord> {
        if (!file.exists()) return LinkedHashMap()
        return try {
            val text = file.readText()
            when (val root = motionExJson.parseToJsonElement(text)) {
                is JsonArray -> {
                    // If an id appears more than once in the array, the record read last for it is
                    // kept.
                    motionExJson.decodeFromJsonElement(ListSerializer(AcceptedTaskRecord.serializer()), root)
                        .associateBy { rec -> rec.task.id }
                        .toMap(LinkedHashMap())
                }
                is JsonObject -> {
                    motionExJson.decodeFromJsonElement(AcceptedTaskRecord.serializer(), root)
                        .let { mapOf(it.task.id to it) }
                        .toMap(LinkedHashMap())
                }
                else -> LinkedHashMap()
            }
        } catch (_: Exception) {
            LinkedHashMap()
        }
    }

    init {
        file.parentFile?.mkdirs()
    }

    // Writes to a temporary file and renames it over the target, falling back to a direct write.
    private fun writeAll() {
        // Must run under the mutex, because it snapshots the shared map and every caller uses the
        // same temporary file name.
        val data = motionExJson.encodeToString(ListSerializer(AcceptedTaskRecord.serializer()), cached.values.toList())
        val tmp = File(file.parentFile, "${file.name}.tmp")
        tmp.writeText(data)
        if (!tmp.renameTo(file)) {
            file.writeText(data)
            tmp.delete()
        }
    }

    suspend fun accept(task: CaptureTask, acceptedAtEpochMs: Long) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val prev = cached[task.id]
            // A different acceptance timestamp means a new acceptance, so the previous recording state is dropped.
            val acceptedChanged =
                prev != null && prev.task.acceptedAt != null && task.acceptedAt != null &&
                    prev.task.acceptedAt != task.acceptedAt
            // For example, a stored acceptedAt of X replaced by Y clears recordingId and
            // uploadedAtEpochMs. If either acceptedAt is null, the old recording and upload state
            // carry over. The task and acceptedAtEpochMs are always replaced.
            cached[task.id] = AcceptedTaskRecord(
                task = task.copy(),
                acceptedAtEpochMs = acceptedAtEpochMs,
                recordingId = if (acceptedChanged || prev == null) null else prev.recordingId,
                uploadedAtEpochMs = if (acceptedChanged || prev == null) null else prev.uploadedAtEpochMs,
            )
            writeAll()
        }
    }

    suspend fun all(): List<AcceptedTaskRecord> = mutex.withLock {
        cached.values.toList()
    }

    suspend fun find(id: String): AcceptedTaskRecord? = mutex.withLock {
        cached[id]
    }

    suspend fun clear(taskId: String) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                cached.remove(taskId)
                // An empty store deletes the file instead of writing an empty list. A missing file
                // loads as empty, so the next start sees the same state. An unknown taskId still
                // causes a rewrite when other records remain.
                if (cached.isEmpty()) {
                    if (file.exists()) file.delete()
                } else {
                    writeAll()
                }
            }
        }
    }

    suspend fun clearIfRecordingMatches(taskId: String, recordingId: String?): Boolean =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val existing = cached[taskId] ?: return@withLock false
                // A null recordingId matches only a record with no recording attached. On any
                // mismatch nothing is removed or written.
                if (existing.recordingId != recordingId) return@withLock false
                cached.remove(taskId)
                if (cached.isEmpty()) {
                    if (file.exists()) file.delete()
                } else {
                    writeAll()
                }
                true
            }
        }

    suspend fun attach(toTaskId: String, recordingId: String) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val existing = cached[toTaskId] ?: throw AcceptedTaskStoreError.NotFound
            // Replaces any earlier recording id but leaves uploadedAtEpochMs unchanged, so an
            // earlier upload time stays with the new recording.
            cached[toTaskId] = existing.copy(recordingId = recordingId)
            writeAll()
        }
    }

    /**
     * The default timestamp is taken when the call is made, before the switch to the IO
     * dispatcher.
     */
    suspend fun markUploadedIfRecordingMatches(
        taskId: String,
        recordingId: String,
        atEpochMs: Long = System.currentTimeMillis(),
    ): Boolean = withContext(Dispatchers.IO) {
        mutex.withLock {
            val existing = cached[taskId] ?: return@withLock false
            if (existing.recordingId != recordingId) return@withLock false
            cached[taskId] = existing.copy(uploadedAtEpochMs = atEpochMs)
            writeAll()
            true
        }
    }

    suspend fun setUploadedAt(taskId: String, atEpochMs: Long) = withContext(Dispatchers.IO) {
        mutex.withLock {
            // Unlike markUploadedIfRecordingMatches, this sets the time whatever recording is
            // attached. A missing task throws instead of returning false.
            val existing = cached[taskId] ?: throw AcceptedTaskStoreError.NotFound
            cached[taskId] = existing.copy(uploadedAtEpochMs = atEpochMs)
            writeAll()
        }
    }
}
