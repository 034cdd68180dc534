package com.dravodor.motionex.upload

import com.dravodor.motionex.api.motionExJson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Upload checkpoints, one JSON file per recording id in [dir]. Unreadable files count as absent.
 */
class UploadJobStore(val dir: File) {
    private val mutex = Mutex()

    private fun fileFor(recordingId: String) = File(dir, "$recordingId.json")

    private fun read(file: File): UploadJob? =
        runCatching { motionExJson.decodeFromString(UploadJob.serializer(), file.readText()) }.getOrNull()

    suspend fun load(recordingId: String): UploadJob? = withContext(Dispatchers.IO) {
        mutex.withLock { fileFor(recordingId).takeIf { it.exists() }?.let(::read) }
    }

    suspend fun load(): List<UploadJob> = withContext(Dispatchers.IO) {
        mutex.withLock {
            dir.listFiles { f -> f.name.endsWith(".json") }.orEmpty().sortedBy { it.name }.mapNotNull(::read)
        }
    }

    suspend fun save(job: UploadJob) = withContext(Dispatchers.IO) {
        mutex.withLock {
            dir.mkdirs()
            val tmp = File(dir, "${job.recordingId}.json.tmp")
            tmp.writeText(motionExJson.encodeToString(UploadJob.serializer(), job))
            if (!tmp.renameTo(fileFor(job.recordingId))) {
                fileFor(job.recordingId).writeText(tmp.readText())
                tmp.delete()
            }
        }
    }

    suspend fun remove(recordingId: String) = withContext(Dispatchers.IO) {
        mutex.withLock { fileFor(recordingId).delete() }
    }

    suspend fun clearAll() = withContext(Dispatchers.IO) {
        mutex.withLock { dir.listFiles()?.forEach { it.delete() } }
    }
}
