/*
 * Keeps a snapshot of loaded pages and advances it one step per load; the mutex serialises loads,
 * so concurrent callers for the same page trigger only one fetch.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PageLoader(
    initialPages: Map<Int, PageItem>,
    private val source: RetryingPageLoader,
) {
    private val mutex = Mutex()

    @Volatile
    var state = PageSnapshot(
        index = 0,
        pages = initialPages,
    )
        private set

    @Volatile
    var isOpen = true
        private set

    suspend fun loadPage(page: Int): PageSnapshot {
        mutex.withLock {
            if (state.index > page) {
                return state
            }
            val page = source.load()

            // The fetched items replace all earlier pages.
            state = PageSnapshot(
                index = state.index + 1,
                pages = page.associateBy { it.index },
            )
            return state
        }
    }
}
