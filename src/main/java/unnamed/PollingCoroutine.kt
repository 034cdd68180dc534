/*
 * Waits for events until one is at least 40 units past the previous timestamp, then returns that
 * event.
 */
package unnamed

class PollingCoroutine (
    private val previous: Timestamp2
) {
    suspend fun poll(scope: EventScope): Timestamp2 {
        scope.config
        val pollingUntil = previous.value + 40
        var item: Timestamp2
        do {
            item = scope.awaitNext()
        } while (item.value < pollingUntil)
        return item
    }
}
