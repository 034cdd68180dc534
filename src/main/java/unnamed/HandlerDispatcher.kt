/*
 * Calls bringIntoViewIfAttached on each of the first size queued handlers in turn, passing the
 * same event.
 */
package unnamed

class HandlerDispatcher {
    private val handlers = RequestQueue(arrayOfNulls<PointerHandler>(16))

    suspend fun dispatchAll(event: PointerEvent) {
        val items = handlers.items
        for (index in 0 until handlers.size) {
            (items[index] as PointerHandler).bringIntoViewIfAttached(event)
        }
    }
}
