/*
 * Lists and deletes metadata files in the store's directory while holding the store's mutex, so
 * these operations never interleave with other holders.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

class MetadataScanJob(
    private val input: FileMetadataStore
) {
    suspend fun listNames(): Set<String> = input.mutex.withLock {
        val files = input.directory.listFiles()
        // A null listing marks the store closed and yields an empty set; a successful listing
        // clears the flag.
        input.closed = files == null
        files?.mapNotNull { file ->
            file.name.removeSuffix(".metadata.json").takeIf { file.name.endsWith(".metadata.json") }
        }?.toSet().orEmpty()
    }

    suspend fun deleteAll() {
        input.mutex.withLock {
            input.directory.listFiles()?.forEach { it.delete() }
        }
    }
}
