package unnamed

import java.io.File
import kotlinx.coroutines.sync.withLock

/**
 * Writes [metadata] to a temporary file and renames it into place. If the rename
 * fails, the metadata file is written directly and the temporary file removed.
 * With [removeOld], the stale file for the same id is deleted on a best-effort basis.
 */
suspend fun writeMetadata(store: MetadataStore, metadata: EntryMetadata, removeOld: Boolean) {
    // The lock stops two writes from interleaving on the same temp file.
    store.mutex.withLock {
        val id = metadata.id
        // The temp file sits in the store directory, so the rename stays within one directory.
        val temp = File(store.directory, "$id.metadata.json.tmp")
        val json = StoreJson.json
        temp.writeText(json.encodeToString(EntryMetadata.serializer(), metadata))
        // When the rename fails, the direct write replaces the file in place rather than
        // atomically.
        if (!temp.renameTo(store.metadataFile(id))) {
            store.metadataFile(id).writeText(json.encodeToString(EntryMetadata.serializer(), metadata))
            temp.delete()
        }
        if (removeOld) {
            // Both thrown errors and a false return from delete are ignored.
            try {
                store.staleFile(id).delete()
            } catch (e: Throwable) {
                // Cleanup failures are ignored.
            }
        }
    }
}
