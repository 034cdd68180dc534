/*
 * Clears take files and their metadata. expireTakes writes a .retired marker beside each entry in
 * model.takes and drops its metadata. cleanupTakeFiles deletes each preserved take file, its
 * marker and its metadata. countTakeItems and loadTake both load a model on the IO dispatcher, run
 * expiry and then cleanup on it, and return either a count or the model value. Each file or store
 * call swallows its own exceptions, so one failure does not stop the remaining entries.
 */
package unnamed

import java.io.File
import java.time.Instant

internal class PreservedTakeCleaner(
    private val metadataStore: FileMetadataStore,
    private val configLoader: (String?) -> Model,
    private val preservedTakeStore: (Any?) -> Any?,
    private val cleanupJob: (Any?) -> Any?,
    private val preservedTakeRetentionPolicy: (Any?) -> Any? = { it },
) {
    private val retentionLocks: (Any?) -> Any? = { it }
    private val clock: () -> Long = { System.currentTimeMillis() }

    // 提出済みの take ファイルと .retired マーカーを削除し、メタデータも消す
    suspend fun cleanupTakeFiles(model: Model) {
        val list = model.preservedTakes
        if (list.isEmpty()) return
        var deletedBytes = 0L
        list.forEach { entry ->
            val file = File(entry.path)
            val sz = entry.bytes
            // Negative recorded sizes count as zero, e.g. sizes 100, -1 and 50 give a freedBytes
            // of 150. The sum uses entry.bytes, not the size on disk.
            deletedBytes += (if (sz<0) 0L else sz)
            try { file.delete() } catch (_: Throwable) {}
            try { File(file.parentFile, file.name + ".retired").delete() } catch (_: Throwable) {}
        }
        // Metadata is removed in a second pass, after a deletion has been attempted for every
        // file.
        list.forEach { entry -> try { metadataStore.removeEntry(entry.id) } catch (_: Throwable) {} }
        EventLogger.log(
            "recording",
            "preservedTake.submittedResidue",
            mapOf("count" to model.preservedTakes.size.toString(), "freedBytes" to deletedBytes.toString(), "graceHours" to "24"),
        )
    }

    suspend fun countTakeItems(): Int {
        val model = withContext(Dispatchers.IO) { configLoader(null) }
        withContext(Dispatchers.IO) {
            expireTakes(model)
            cleanupTakeFiles(model)
        }
        // Adds the two list sizes of the loaded model, e.g. 3 takes and 2 preserved takes give 5.
        return model.takes.size + model.preservedTakes.size
    }

    suspend fun loadTake(takeId: String): Any? {
        val model = withContext(Dispatchers.IO) { configLoader(takeId) }
        withContext(Dispatchers.IO) {
            expireTakes(model)
            cleanupTakeFiles(model)
        }
        return model.value
    }

    // 期限切れの take に .retired マーカーを書き、メタデータを削除する（owner 不明の件数も記録）
    suspend fun expireTakes(model: Model) {
        if (model.takes.isEmpty()) return
        val now = clock()
        model.takes.forEach { entry ->
            val f = File(entry.path)
            // A missing path or a directory gets no marker, but its metadata is still removed
            // below.
            val ok = try { f.isFile } catch (_: Throwable) { false }
            if (ok) {
                try { File(f.parentFile, f.name + ".retired").writeText("${Instant.ofEpochMilli(now)} preservedTakeRetention\n") } catch (_: Throwable) {}
            }
            try { metadataStore.removeEntry(entry.id) } catch (_: Throwable) {}
        }
        // The age limits in the log are fixed strings; this method does not compare any take's age
        // with them.
        val ownerless = model.takes.count { resolveOwner(it.owner) == null }
        EventLogger.log(
            "recording",
            "preservedTake.expired",
            mapOf(
                "count" to model.takes.size.toString(),
                "ownerless" to ownerless.toString(),
                "maxAgeDays" to "14",
                "ownerlessMaxAgeHours" to "48",
            ),
        )
    }
}
