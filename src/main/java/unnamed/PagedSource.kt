/*
 * Contract for a cursor-paged source plus metadata lookup and registration; fetchAll is built on
 * fetchPage alone.
 */
package unnamed

interface PagedSource {
  suspend fun fetchPage(status: UploadStatus, cursor: String?, limit: Int?): PageResult

  // カーソルをたどって最大 50 ページ分をまとめて取得する
  suspend fun fetchAll(status: UploadStatus): List<Int> {
    val all = ArrayList<Int>()
    var cursor: String? = null
    var safety = 50
    // The post-decrement lets the body run at most 50 times, so at most 5,000 items at 100 per
    // page.
    while (safety-- > 0) {
      val page = fetchPage(status, cursor, 100)
      all += page.items
      val next = page.nextCursor
      // 同じカーソルが返っても無限ループしない
      if (next == null || next == cursor) break
      cursor = next
    }
    return all
  }

  suspend fun fetchMeta(key: String): ActiveTask

  suspend fun registerEntry(key: String): ActiveTask
}
