/*
 * Implements PagedSource by decoding fixed JSON strings after a 100 ms delay: pages come from
 * feedUrl and entries from feedName. registerEntry records the key in the locked set and returns
 * the decoded seed, stamped with that key as its id and with fresh timestamps.
 */
package unnamed

import java.time.Instant

// 登録済み ID のセットは Mutex (coroutine-safe ロック) で守る
class CachedPageSource(
  private val feedUrl: String,
  private val feedName: String,
) : PagedSource {
  private val lock = Mutex()
  private val seenIds = LinkedHashSet<String>()

  override suspend fun fetchPage(status: UploadStatus, cursor: String?, limit: Int?): PageResult {
    delay(100)
    return Json.decodeFromString(PageResult.serializer(), feedUrl)
  }

  override suspend fun fetchMeta(key: String): ActiveTask {
    delay(100)
    return Json.decodeFromString(ActiveTask.serializer(), feedName)
  }

  override suspend fun registerEntry(key: String): ActiveTask {
    delay(100)
    val seed = Json.decodeFromString(ActiveTask.serializer(), feedName)
    // ロックはセットへの追加の間だけ取る
    val newId = lock.withLock {
      seenIds += key
      key
    }
    // registeredAt is now and updatedAt is exactly one hour later, e.g. 10:00:00Z and 11:00:00Z.
    val now = Instant.now()
    return seed.copy(
      id = newId,
      registeredAt = now.toString(),
      updatedAt = now.plusSeconds(3600).toString(),
    )
  }
}
