/*
 * Keeps records in memory keyed by string and persists them as a JSON list in one file. The
 * constructor loads the file if it exists; a parse failure leaves the map empty and sets both
 * corrupt and hasError. Mutating calls switch to IoDispatcher and take the gate and then the map's
 * monitor. save takes only the monitor and writes through a temporary file. refresh compares the
 * file's modification time and length with the last stamp to decide whether to check the file
 * again.
 */
package unnamed

import java.io.File

class PersistentCache(
    val file: File,
) : ProbeResult {
    val mutex = Gate2()

    @Volatile
    var lastStamp: Pair<Long, Long> = snapshotStamp()

    @Volatile
    var corrupt = false

    @Volatile
    override var hasError: Boolean = false

    val entries: LinkedHashMap<String, LocalRecording>

    init {
        var map: LinkedHashMap<String, LocalRecording>
        if (!file.exists()) {
            map = LinkedHashMap()
        } else {
            try {
                map = LinkedHashMap()
                parseEntries(ResultUtils.read(file)).forEach { map[it.item.id] = it }
            } catch (_: Exception) {
                // Sticky: refresh never clears it, so hasError stays true for this instance.
                corrupt = true
                hasError = true
                map = LinkedHashMap()
            }
        }
        entries = map
        file.parentFile?.mkdirs()
    }

    /**
     * Falls back to (0, 0) if reading the file metadata throws.
     */
    fun snapshotStamp(): Pair<Long, Long> = runCatching {
        Pair(file.lastModified(), file.length())
    }.getOrDefault(Pair(0L, 0L))

    suspend fun putEntry(key: String, value: String, timestamp: Long = System.currentTimeMillis()) =
        withContext(IoDispatcher) {
            mutex.withLock {
                // The monitor is still needed because save copies entries under it without taking
                // the gate.
                synchronized(entries) { entries[key] = LocalRecording(key, value, timestamp) }
            }
        }

    suspend fun getEntry(key: String): LocalRecording? = mutex.withLock { entries[key] }

    fun refresh() {
        val current = snapshotStamp()
        if (current == lastStamp) {
            return
        }
        lastStamp = current
        hasError = if (corrupt) {
            true
        } else {
            // Only checks that the new contents parse; entries is not reloaded from the file.
            !runCatching {
                if (file.exists()) {
                    parseEntries(ResultUtils.read(file))
                }
            }.isSuccess
        }
    }

    fun save() {
        val encoded = JsonSupport.json.encode(
            ListCodec(LocalRecording.Companion.serializer()),
            synchronized(entries) { entries.values.toList() },
        )
        // Write to a temporary file first, fall back to writing in place if the rename fails
        val temporaryFile = File(file.parentFile, file.name + ".tmp")
        ResultUtils.write(temporaryFile, encoded)
        if (!temporaryFile.renameTo(file)) {
            ResultUtils.write(file, encoded)
            temporaryFile.delete()
        }
        lastStamp = snapshotStamp()
    }

    suspend fun clearEntries() =
        withContext(IoDispatcher) {
            mutex.withLock { synchronized(entries) { entries.clear() } }
        }

    suspend fun removeEntry(key: String) {
        withContext(IoDispatcher) {
            mutex.withLock { synchronized(entries) { entries.remove(key) } }
        }
    }

    companion object {
        // Accepts either a list of entries or a single entry object
        @JvmStatic
        fun parseEntries(text: String): List<LocalRecording> {
            val parsed = JsonSupport.json.parseElement(text)
            // Any other top-level JSON value, such as a number, yields an empty list rather than
            // an error.
            return when (parsed) {
                is JsonArrayNode -> JsonSupport.json.decode(ListCodec(LocalRecording.Companion.serializer()), parsed)
                is JsonObjectNode -> listOf(JsonSupport.json.decode(LocalRecording.Companion.serializer(), parsed))
                else -> emptyList()
            }
        }
    }
}
