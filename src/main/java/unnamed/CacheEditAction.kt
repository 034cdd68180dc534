/*
 * Holding the cache mutex, variant 0 overwrites the entry's value with expectedValue. Variant 1
 * deletes the entry only if it holds expectedValue. Any other variant clears the value to null
 * under the same match. Each path that changes an entry then persists the cache.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

// Edits one cache entry under the cache's mutex; the variant picks the edit.
class CacheEditAction(
    private val cache: PersistentCache,
    private val key: String,
    private val expectedValue: String,
    private val variant: Int,
) {
    /**
     * Variant 0 yields Unit and the others a Boolean, so the result type is Any.
     */
    suspend fun run(): Any = cache.mutex.withLock {
        when (variant) {
            0 -> {
                // Variant 0 never compares values: a missing key throws before anything changes,
                // otherwise expectedValue becomes the stored value.
                val rec = cache.entries[key] ?: throw CacheErrors.missingEntry
                cache.entries[key] = rec.copy(value = expectedValue)
                cache.save()
                Unit
            }
            1 -> {
                val entries = cache.entries
                val file = cache.file
                val current = entries[key]
                // A missing key or a different stored value, say "a" against expected "b", returns
                // false and leaves the file untouched.
                if (current == null || current.value != expectedValue) false
                else {
                    entries.remove(key)
                    // Nothing left to persist: the file is removed instead of saved.
                    if (entries.isEmpty()) {
                        if (file.exists()) file.delete()
                    } else {
                        cache.save()
                    }
                    true
                }
            }
            else -> {
                val current = cache.entries[key]
                if (current == null || current.value != expectedValue) false
                else {
                    // The key stays in the map with a null value instead of being removed.
                    cache.entries[key] = current.copy(value = null)
                    cache.save()
                    true
                }
            }
        }
    }
}
