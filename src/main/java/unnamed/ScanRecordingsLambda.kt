/*
 * Runs one directory task on the recording store while holding the store's lock, so listing and
 * clearing never overlap with other code that holds the same lock.
 */
package unnamed

import java.util.HashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

// kind 0 lists the recording ids that have a ".json" file; any other kind deletes every file in the directory.
class ScanRecordingsLambda(private val store: RecordingStore, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                store.lock.withLock {
                    val ids = HashSet<String>()
                    for (file in store.listRecordingFiles()) {
                        // Files without the suffix give null and are skipped; the HashSet drops
                        // duplicate ids.
                        val name = file.name.takeIf { it.endsWith(".json") }
                        val id = name?.removeSuffix(".json")
                        if (id != null) {
                            ids.add(id)
                        }
                    }
                    return ids
                }
            }
            else -> {
                store.lock.withLock {
                    // listFiles returns null for a missing or unreadable directory, and the
                    // results of delete are ignored.
                    store.directory.listFiles()?.forEach { it.delete() }
                }
                return Unit
            }
        }
    }
}
