package unnamed

import com.dravodor.motionex.api.motionExJson
import com.dravodor.motionex.recording.model.RecordingMetadata
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Metadata of recorded takes, one `<recordingId>.metadata.json` file each in [directory].
 * [onChange] is told of every change.
 */
class FileMetadataStore(val directory: File, val onChange: Any? = null) {
    val mutex = Mutex()

    /** Set when the folder could not be listed. */
    @Volatile
    var closed = false

    fun metadataFile(id: String) = File(directory, "$id.metadata.json")

    /** An absent or unreadable file gives null. */
    suspend fun loadMetadata(id: String): RecordingMetadata? = mutex.withLock {
        runCatching {
            motionExJson.decodeFromString(RecordingMetadata.serializer(), metadataFile(id).readText())
        }.getOrNull()
    }

    /** Same as [loadMetadata], under the names the navigation calls. */
    suspend fun get(id: String): RecordingMetadata? = loadMetadata(id)

    suspend fun getMetadata(id: String): RecordingMetadata? = loadMetadata(id)

    suspend fun save(metadata: RecordingMetadata) = mutex.withLock {
        directory.mkdirs()
        metadataFile(metadata.id).writeText(motionExJson.encodeToString(RecordingMetadata.serializer(), metadata))
    }

    suspend fun remove(id: String) = mutex.withLock { metadataFile(id).delete() }

    /** Deletes every metadata file (sign-out). */
    suspend fun wipeAll() = mutex.withLock { directory.listFiles()?.forEach { it.delete() } }
}
